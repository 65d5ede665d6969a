/*
 * One subscription product shown on the purchase page, wrapping a billing SkuDetails and a checked
 * flag. refresh builds the title and subtitle strings from the price and period; SbuListAdapter
 * then reads them for display. The texts differ for A and B group users and for yearly and monthly
 * periods. The shared label strings are static and read from resources when the class loads.
 */
package com.module.horoscope.sbu;

import com.amazon.utils.AnalyticsLogger;
import com.android.billingclient.api.SkuDetails;
import com.module.horoscope.app.MainApp;

import java.io.Serializable;

import palm.horoscope.tarot.reading.R;

public class SbuItem implements Serializable{
    private static final String TAG = "BrTPDEK";
    private SkuDetails skuDetails;
    private boolean checked;
    private boolean isGroupB = false;
    private String displayText;
    private String subText;
    /**
     * Static fields are set at class initialization, so MainApp.getAppContext() must already
     * return a context before SbuItem is first used.
     */
    public static final String renewHint = MainApp.getAppContext().getResources().getString(R.string.nt);
    private static final String yearlyText = MainApp.getAppContext().getResources().getString(R.string.pc);
    private static final String monthlyText = MainApp.getAppContext().getResources().getString(R.string.nr);
    private static final String autoRenewText = MainApp.getAppContext().getResources().getString(R.string.bl);
    public static final String selectedText = MainApp.getAppContext().getResources().getString(R.string.nq);
    private String detailText = null;

    private static final String priceSuffix = MainApp.getAppContext().getResources().getString(R.string.lv);
    public static final String yearSuffix = MainApp.getAppContext().getResources().getString(R.string.lx);

    static {
        // These strings are loaded at class init but not kept
        MainApp.getAppContext().getResources().getString(R.string.lw);
        MainApp.getAppContext().getResources().getString(R.string.nv);
        MainApp.getAppContext().getResources().getString(R.string.nu);
        MainApp.getAppContext().getResources().getString(R.string.nw);
        MainApp.getAppContext().getResources().getString(R.string.ny);
        MainApp.getAppContext().getResources().getString(R.string.nx);
        MainApp.getAppContext().getResources().getString(R.string.nz);
    }


    /**
     * displayText and subText start empty and stay empty until refresh is called; detailText
     * starts null.
     */
    public SbuItem(boolean checked, SkuDetails skuDetails) {
        this.checked = checked;
        this.skuDetails = skuDetails;
        this.displayText = "";
        this.subText = "";
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final String getDisplayText() {
        return displayText;
    }

    public final String getSubText() {
        return subText;
    }

    public final SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public final String getDetailText() {
        return detailText;
    }

    /**
     * Chooses by period, checking "Y" before "M", then fills both builders and replaces
     * displayText and subText. Returns this so the call can be chained after construction.
     */
    public final SbuItem refresh(boolean isGroupB) {
        this.isGroupB = isGroupB;
        long priceMicros = skuDetails.getPriceAmountMicros();
        StringBuilder displayTextBuilder = new StringBuilder();
        StringBuilder subTextBuilder = new StringBuilder();
        if (skuDetails.getSubscriptionPeriod().toUpperCase().contains("Y")) {
            // The yearly price is shown whole and divided by 12. For priceMicros 59990000 the text
            // is "59.99" plus yearSuffix, and the monthly part is 59.99 / 12 = 4.999, formatted as
            // "5.00". String.format uses the default locale, so the decimal separator may be a
            // comma.
            detailText = skuDetails.getPriceCurrencyCode() + " " + String.format("%.2f", (priceMicros / 1000000f)) + yearSuffix;
            String monthPrice = skuDetails.getPriceCurrencyCode() + " " + String.format("%.2f", ((priceMicros / 1000000f) / 12.0f)) + priceSuffix;
            // Both groups get the same subtitle; group A shows yearlyText as the title, and group
            // B shows the full yearly price.
            if (!this.isGroupB) {
                AnalyticsLogger.w(TAG, "处理年商品-A用户");
                monthPrice = monthPrice + ". " + autoRenewText + ".";
                displayTextBuilder.append(yearlyText);
                subTextBuilder.append(monthPrice);
            } else {
                AnalyticsLogger.w(TAG, "处理年商品-B用户");
                displayTextBuilder.append(detailText);
                subTextBuilder.append(monthPrice + ". " + autoRenewText + ".");
            }
        } else if (skuDetails.getSubscriptionPeriod().toUpperCase().contains("M")) {
            // A monthly item shows its price as it is: 9990000 micros gives "9.99" plus
            // priceSuffix.
            detailText = skuDetails.getPriceCurrencyCode() + " " + String.format("%.2f", (priceMicros / 1000000f)) + priceSuffix;
            String monthPrice = detailText;
            if (!this.isGroupB) {
                AnalyticsLogger.w(TAG, "处理月商品-A用户");
                displayTextBuilder.append(monthPrice);
                subTextBuilder.append(monthlyText);
            } else {
                AnalyticsLogger.w(TAG, "处理月商品-B用户");
                displayTextBuilder.append(monthPrice);
                subTextBuilder.append(monthPrice + ". " + autoRenewText + ".");
            }
        }
        // For a period with neither Y nor M, such as "P1W", both texts become empty and detailText
        // keeps its earlier value.
        this.displayText = displayTextBuilder.toString();
        this.subText = subTextBuilder.toString();
        return this;
    }
}
