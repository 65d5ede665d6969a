/*
 * End listener for a scan animation. It hides ScanLayout's notice text, and stops and hides
 * correctAnimView, before forwarding the end event to the wrapped listener. The wrapped listener
 * therefore always sees the views already cleaned up.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class ScanEndListener2 extends AnimatorListenerAdapter {

    private ScanLayout scanLayout;
    private AnimatorListenerAdapter endListener;

    ScanEndListener2(ScanLayout scanLayout, AnimatorListenerAdapter endListener) {
        this.scanLayout = scanLayout;
        this.endListener = endListener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        scanLayout.noticeText.setVisibility(View.INVISIBLE);
        scanLayout.correctAnimView.cancelAnimation();
        scanLayout.correctAnimView.setVisibility(View.INVISIBLE);
        endListener.onAnimationEnd(animation);
    }
}
