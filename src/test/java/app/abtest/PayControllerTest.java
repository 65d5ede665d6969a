/*
 * Robolectric test of PayController with the test hooks of BillingClient. Purchases are posted to
 * the main looper, so the store sees a pending sku only after an idle. The test then completes or
 * cancels that purchase and reads the events from PayListener. Checks cover the product list text,
 * unlocking via PalmViewTracker, cancel and unknown-sku errors, and a stored subscription that
 * ends after refresh and apply.
 */
package app.abtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.HtrlBmz;
import com.android.billingclient.api.Purchase;
import com.module.horoscope.main.ScreenHost;
import com.module.horoscope.sbu.SbuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PayControllerTest {
    /**
     * One string per listener call, in order, compared as a list.
     */
    private final List<String> events = new ArrayList<>();
    private final PayListener listener = new PayListener() {
        @Override
        public void onPurchased(HtrlBmz purchase) {
            events.add("purchased " + purchase.getSku());
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onError(String message, int code) {
            events.add("error " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        // A US locale fixes the price text to forms like "USD 59.99 / year". ScreenHost is reset
        // before and after each test so no state crosses tests.
        Locale.setDefault(Locale.US);
        ScreenHost.reset();
    }

    @After
    public void tearDown() throws Exception {
        ScreenHost.reset();
    }

    @Test
    public void unpaidShowsTheProductsAndKeepsGatesLocked() {
        PayController pay = PayController.getInstance();
        pay.init();
        assertTrue(pay.isAvailable());
        assertFalse(pay.isSubscribed());

        // generate(false) puts the checked yearly plan first, with its name as display text, and
        // the monthly plan second, with its price as display text. generate(true) shows the yearly
        // price instead of its name.
        List<SbuItem> items = pay.generate(false);
        assertTrue(items.get(0).isChecked());
        assertFalse(items.get(1).isChecked());
        assertEquals("Yearly plan", items.get(0).getDisplayText());
        assertEquals("USD 59.99 / year", items.get(0).getDetailText());
        assertTrue(items.get(0).getSubText().startsWith("USD 5.00 / month. "));
        assertEquals("USD 9.99 / month", items.get(1).getDisplayText());
        assertEquals("Monthly plan", items.get(1).getSubText());
        assertEquals("USD 59.99 / year", pay.generate(true).get(0).getDisplayText());
    }

    @Test
    public void purchaseCompletedByTheStoreUnlocks() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayController pay = PayController.getInstance();
        pay.init();
        pay.addListener(listener);
        // Nothing reaches the store until the main looper runs, so the pending sku is null before
        // the idle and set after it.
        pay.purchase(activity, "monthly_1");
        assertNull(BillingClient.getPendingSkuForTest());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("monthly_1", BillingClient.getPendingSkuForTest());
        assertFalse(pay.isSubscribed());

        // Completing the purchase notifies the listener once and marks the user subscribed.
        // PalmViewTracker then carries the sku as sspId and the purchase's twxjNVS as order_id.
        Purchase purchase = BillingClient.completePendingPurchaseForTest();
        assertEquals("[purchased monthly_1]", events.toString());
        assertTrue(pay.isSubscribed());
        assertTrue(PalmViewTracker.getInstance().isVip());
        assertEquals("monthly_1", PalmViewTracker.getInstance().getSubscription().sspId);
        assertEquals(purchase.twxjNVS(), PalmViewTracker.getInstance().getSubscription().getJson().getString("order_id"));
    }

    @Test
    public void cancelAndUnknownSkuLeaveTheUserUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayController pay = PayController.getInstance();
        // setPayListener is used here instead of addListener; either way the events list receives
        // the callbacks.
        pay.setPayListener(listener);
        pay.purchase(activity, "yearly_1");
        shadowOf(Looper.getMainLooper()).idle();
        BillingClient.cancelPendingPurchaseForTest();
        // Of the two purchases, the cancelled one reports "cancel" and the unknown sku reports the
        // item_unavailable error, in that order, and neither subscribes.
        pay.purchase(activity, "lifetime");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[cancel, error item_unavailable]", events.toString());
        assertFalse(pay.isSubscribed());
    }

    @Test
    public void storedSubscriptionWithoutStorePurchaseExpiresOnRefresh() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayController pay = PayController.getInstance();
        pay.purchase(activity, "yearly_1");
        shadowOf(Looper.getMainLooper()).idle();
        BillingClient.completePendingPurchaseForTest();
        assertTrue(pay.isSubscribed());

        // After the reset the tracker still reports the stored subscription, but refresh followed
        // by apply of that subscription leaves the controller unsubscribed.
        ScreenHost.reset();
        assertTrue(PalmViewTracker.getInstance().isSubscribed());
        PayController.getInstance().refresh();
        PayController.apply(PalmViewTracker.getInstance().getSubscription());
        assertFalse(PayController.getInstance().isSubscribed());
    }
}
