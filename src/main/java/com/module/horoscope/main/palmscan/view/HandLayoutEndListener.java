/*
 * On animation end, reveals the hand layout's success area, switches it to its success state and
 * starts its fadeInFromBelow with no further listener.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HandLayoutEndListener extends AnimatorListenerAdapter
{
    private HandLayout layout;

    HandLayoutEndListener(
            HandLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(
            Animator animation)
    {
        super.onAnimationEnd(animation);
        layout.successAnimLayout.setVisibility(View.VISIBLE);

        // 显示图标
        layout.successAnimLayout.showSuccess();
        // Alpha is zeroed after the view is made visible, so it stays unseen until the fade
        // starts.
        layout.successAnimLayout.setAlpha(0f);
        layout.successAnimLayout.fadeInFromBelow(null);
    }
}
