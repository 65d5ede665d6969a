/*
 * Static entry point for the rating prompt and the feedback mail. A single RateHandler, built at
 * class load, does the eligibility checks and shows the dialog; showIfEligible returns true only
 * when it was shown. sendFeedbackEmail opens an email chooser with a subject built from app and
 * device details.
 */
package com.module.rate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.amazon.utils.AnalyticsLogger;
import com.amazon.utils.AppInfo;
import com.amazon.utils.DeviceInfo;

import kotlin.jvm.internal.Intrinsics;

public final class RateManager {

    private static RateHandler handler = new RateHandler();

    /**
     * Derived from the hash of the JavaClassProvider instance and read by
     * RateHandler.handleMessage.
     */
    private static final int handlerKey = JavaClassProvider.INSTANCE.hashCode();

    public static final RateHandler getHandler() {
        return handler;
    }

    public static final int getHandlerKey() {
        return handlerKey;
    }


    public static final boolean showIfEligible(Activity context1, String rateFrom) {
        Intrinsics.checkParameterIsNotNull(context1, "activity");
        Intrinsics.checkParameterIsNotNull(rateFrom, "rateFrom");

        if (handler.canShow(context1, rateFrom)) {
            handler.showRate(context1, rateFrom);
            return true;
        }

        return false;
    }


    public static final void sendFeedbackEmail(Context context1, String email) {
        Intrinsics.checkParameterIsNotNull(context1, "context");
        Intrinsics.checkParameterIsNotNull(email, "email");

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type narrows the chooser to apps that handle email.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            // Version name and code are joined directly; for example, name 1.2 and code 5 give
            // Feedback_1.25_ followed by the model and device description. A missing model leaves
            // an empty segment.
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback_"
                    + AppInfo.getVersionName(context1, context1.getPackageName())
                    + AppInfo.getVersionCode(context1, context1.getPackageName())
                    + "_" + (TextUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL) + "_" + DeviceInfo.describe()
            );
            intent.putExtra(Intent.EXTRA_TEXT, "");
            context1.startActivity(Intent.createChooser(intent, "Select email application."));

        } catch (Throwable e) {
            AnalyticsLogger.e("GpRate", e.toString());
        }

    }


}
