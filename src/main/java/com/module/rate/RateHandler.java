/*
 * Decides whether the rating dialog may appear and shows it, running on the main thread's looper.
 * canShow checks, in order: network access, a recorded successful review, the config's on/off
 * switch and source mode, the time since install, the time since the last refusal, the refusal
 * count, and whether the activity is finishing or a dialog is already marked showing. The first
 * failing check logs and returns false. showRate builds the dialog from the same config, falling
 * back to defaults when none is loaded.
 */
package com.module.rate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amazon.utils.AnalyticsLogger;
import com.amazon.utils.NetUtils;

import abtest.AbTestSdk;
import kotlin.jvm.internal.Intrinsics;
import app.abtest.RateDialog;

final class RateHandler extends Handler {
    /**
     * Set only through setShowing; canShow refuses while it is true.
     */
    private boolean isShowing;
    private String source = "";
    // 配置表id
    private int configId = 1202;


    public final void setShowing(boolean showing) {
        this.isShowing = showing;
    }


    /**
     * constructor
     */
    public RateHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg != null) {
            int what = msg.what;
            RateManager.getHandlerKey();
        }
    }

    /**
     * rateFrom is compared against fixed source names, so its exact spelling decides eligibility.
     */
    public final boolean canShow(Activity context, String rateFrom) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(rateFrom, "rateFrom");
        AnalyticsLogger.d("GpReview", "开始检测");
        if (!NetUtils.isNetworkAvailable((Context) context)) {
            AnalyticsLogger.d("GpReview", "no net");
            return false;
        }
        //if has Reviewed, return false.
        com.module.horoscope.rate.GpRatingStore dataManger = com.module.horoscope.rate.GpRatingStore.getInstance();
        if (dataManger.isReviewsSuccess()) {
            AnalyticsLogger.d("GpReview", "has Reviewed");
            return false;
        }

        RateBean conf = AbTestSdk.getProviderData(configId, RateBean.class);
        // With no loaded config the check goes on with default values and also triggers a config
        // request for this id.
        if (conf == null) {
            AnalyticsLogger.d("GpReview", "AB bean = null");
            conf = new RateBean();
            AnalyticsLogger.d("GpReview", "bean-->" + conf);
            AbTestSdk.requestConfig(configId);
        }

        if (conf.getAdSwitch() == 2) {
            AnalyticsLogger.d("GpReview", "AB bean 开关：" + conf.getAdSwitch());
            return false;
        } else if (conf.getFunRateTimes() == 1) {
            if (!Intrinsics.areEqual("lucky", rateFrom) &&
                    !Intrinsics.areEqual("ttaro", rateFrom) &&
                    !Intrinsics.areEqual("ltaro", rateFrom) &&
                    !Intrinsics.areEqual("com", rateFrom) &&
                    !Intrinsics.areEqual("wz", rateFrom)) {
                AnalyticsLogger.d("GpReview", "类型不匹配");
                return false;
            }
        } else if (conf.getFunRateTimes() == 2) {
            if (!Intrinsics.areEqual("tclick", rateFrom)) {
                AnalyticsLogger.d("GpReview", "类型不匹配");
                return false;
            }
        } else if (conf.getFunRateTimes() == 3) {
            //暂无
        } else if (conf.getFunRateTimes() == 4) {
            if (!Intrinsics.areEqual("planscan", rateFrom)) {
                AnalyticsLogger.d("GpReview", "类型不匹配");
                return false;
            }
        } else {
            AnalyticsLogger.d("GpReview", "类型不匹配");
            return false;
        }

        // 安装时间
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked, so a missing own package aborts the call instead of returning
            // false.
            throw sneakyThrow(e);
        }
        if (packageInfo == null) {
            return false;
        }

        long firstInstallTime = packageInfo.firstInstallTime;

        long currentTimeMillis = System.currentTimeMillis();
        // Absolute difference, so a clock set before the install time still yields a positive
        // span.
        long installationLength = Math.abs(currentTimeMillis - firstInstallTime);
        // Seconds to milliseconds in long arithmetic: the default 30 gives 30000.
        long length = conf.getFunRateTime() * 1000L;

        if (installationLength < length) {
            AnalyticsLogger.d("GpReview", "Length of installation is not enough " + conf.getFunRateTime());
            return false;
        }

        long previousShow = dataManger.getRefusedLast();
        long shouCwTime = Math.abs(currentTimeMillis - previousShow);
        // Minutes to milliseconds: the default 3 gives 180000, so a refusal less than three
        // minutes ago blocks.
        long again = conf.getFunRateAgain() * 60000L;
        if (shouCwTime < again) {
            AnalyticsLogger.d("GpReview", "previous show  is not enough " + conf.getFunRateAgain());
            return false;
        }

        //限制次数
        int showTimes = dataManger.getRefusedTimes();
        // With the default top of 1, a single recorded refusal already blocks every later prompt.
        if (showTimes >= conf.getFunRateTop()) {
            AnalyticsLogger.d("GpReview", "showTimes [" + showTimes + "] is over  " + conf.getFunRateTop());
            return false;
        }

        if (context.isFinishing() || isShowing) {
            AnalyticsLogger.d("GpReview", "showing or activity is finish");
            return false;
        }

        return true;
    }

    public final void showRate(Activity activity, String rateFrom) {
        Intrinsics.checkParameterIsNotNull(activity, "context");
        Intrinsics.checkParameterIsNotNull(rateFrom, "rateFrom");
        RateDialog dialog = new RateDialog(activity);
        // Looked up again rather than passed from canShow; a missing config falls back to defaults
        // here without requesting one.
        RateBean conf = AbTestSdk.getProviderData(configId, RateBean.class);
        if (conf == null) {
            conf = new RateBean();
        }
        dialog.setConfig(conf);
        dialog.show(rateFrom);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
