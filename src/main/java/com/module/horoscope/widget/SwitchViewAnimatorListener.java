/*
 * When a switch animation ends, hides the outgoing view, then makes the view that MMqIfDd returns
 * for OBvUfqP visible and fades it in from alpha 0 to 1 over 250 ms.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

final class SwitchViewAnimatorListener extends AnimatorListenerAdapter {
    private MultiStateView stateView;
    private View viewToHide;

    SwitchViewAnimatorListener(MultiStateView view, View viewToHide) {
        this.stateView = view;
        this.viewToHide = viewToHide;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.viewToHide.setVisibility(View.GONE);
        this.stateView.MMqIfDd(this.stateView.OBvUfqP).setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(this.stateView.MMqIfDd(this.stateView.OBvUfqP), "alpha", 0.0F, 1.0F).setDuration(250L).start();
    }
}
