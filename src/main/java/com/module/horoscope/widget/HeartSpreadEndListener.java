/*
 * When the animator ends, hides the host's tickerLayout (alpha 0), shows markText (alpha 1), then
 * calls onRefresh on showVideoListener if one is set.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画结束监听类
 */
final class HeartSpreadEndListener extends AnimatorListenerAdapter {

    private HeartSpreadLayout host;

    HeartSpreadEndListener(HeartSpreadLayout layout) {
        host = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        host.tickerLayout.setAlpha(0);
        host.markText.setAlpha(1);
        if (host.showVideoListener != null) {
            host.showVideoListener.onRefresh();
        }
    }
}
