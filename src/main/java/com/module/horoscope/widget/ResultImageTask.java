/*
 * Shows a merged result image. The Base64 JPEG is decoded and scaled to a square of dp_300, stored
 * in the layout field that matches the holder's key, and displayed. When AbTestManager has rating
 * enabled, a RateDialog then opens with back press disabled, and its type is reported.
 */
package com.module.horoscope.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import app.abtest.AbTestManager;
import app.abtest.RateDialog;

import palm.horoscope.tarot.reading.R;

final class ResultImageTask implements Runnable {
    private ResultLayoutCallback holder;
    private String imagePath;

    ResultImageTask(ResultLayoutCallback holder, String imagePath) {
        this.holder = holder;
        this.imagePath = imagePath;
    }


    @Override
    public final void run() {
        // A null or empty path leaves the button and image untouched.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        holder.layout.resultButton.setEnabled(true);
        holder.layout.resultButton.setVisibility(View.VISIBLE);
        // getDimension returns pixels, and the cast truncates them; for example, 300dp at density
        // 2.75 gives 825.
        int size = (int) holder.layout.getResources().getDimension(R.dimen.dp_300);
        // Each key writes to its own bitmap field. An unrecognised key leaves every field and the
        // displayed image unchanged, although the button has already been shown above.
        switch (holder.key) {
            case "AGE_60_YEAR_OLD":
                holder.layout.result60Bitmap = decodeResult(imagePath, size);
                holder.layout.setResultBitmap(holder.layout.result60Bitmap);
                break;
            case "AGE_100_YEAR_OLD":
                holder.layout.result100Bitmap = decodeResult(imagePath, size);
                holder.layout.setResultBitmap(holder.layout.result100Bitmap);
                break;
            case "GENDER_SWITCH":
                holder.layout.genderSwitchBitmap = decodeResult(imagePath, size);
                holder.layout.setResultBitmap(holder.layout.genderSwitchBitmap);
                break;
            default:
                break;
        }
        if (AbTestManager.getInstance().isRateEnabled()) {
            // "OLD_SWITCH" maps to "face". Anything else, including null, maps to "gender",
            // because TextUtils.equals accepts nulls.
            String type;
            if (TextUtils.equals(holder.layout.delegate.switchType, "OLD_SWITCH")) {
                type = "face";
            } else {
                type = "gender";
            }
            new RateDialog(holder.layout.activity, type).configureCancelable().setBackPressEnabled(false).show();
            android.arch.lifecycle.zkjaEeH.LrKqGtc(type, 1);
        }
    }

    /** The merge result is a Base64 JPEG. */
    private static Bitmap decodeResult(String base64, int size) {
        // Malformed Base64 throws IllegalArgumentException. decodeByteArray returns null for bytes
        // it cannot decode, and that null is passed on. createScaledBitmap forces a square, so a
        // non-square image is stretched.
        byte[] jpeg = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
}
