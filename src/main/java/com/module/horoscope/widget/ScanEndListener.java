/*
 * When the animation ends, notifies the layout's bottom-state listener if one is set.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ScanEndListener extends AnimatorListenerAdapter {
    private ScanBottomStateLayout layout;

    ScanEndListener(ScanBottomStateLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Also runs after cancel, since cancelling an animator still delivers onAnimationEnd.
        super.onAnimationEnd(animation);
        if (layout.bottomStateListener != null) {
            layout.bottomStateListener.onStart();
        }
    }
}
