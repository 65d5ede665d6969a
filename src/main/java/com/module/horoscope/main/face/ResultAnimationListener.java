package com.module.horoscope.main.face;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.arch.lifecycle.zkjaEeH;

import app.abtest.SessionReporter;

final class ResultAnimationListener extends AnimatorListenerAdapter {
    private FaceDetectListener resultHolder;

    ResultAnimationListener(FaceDetectListener holder) {
        resultHolder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);

        // status must be set before it is passed to dMbinPi and to the session report, so both
        // record "success".
        resultHolder.delegate.status = "success";
        zkjaEeH.dMbinPi(resultHolder.delegate.status);
        new SessionReporter(resultHolder.delegate.tracker).report(resultHolder.delegate);
    }
}
