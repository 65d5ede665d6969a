package com.module.horoscope.widget;

import android.view.animation.Animation;

/** When the expand or collapse ends, the view drops the animation and lets touches through again. */
final class ExpandAnimationListener implements Animation.AnimationListener {
    private final ExpandableTextView view;

    ExpandAnimationListener(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.touchIntercepted = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
