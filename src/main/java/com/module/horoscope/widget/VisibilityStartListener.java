/*
 * Wraps another start listener and makes the layout visible when the animation starts.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class VisibilityStartListener extends AnimatorListenerAdapter {
    private TarotAdVideoLayout layout;
    private AnimatorListenerAdapter adapter;

    VisibilityStartListener(TarotAdVideoLayout layout, AnimatorListenerAdapter adapter) {
        this.layout = layout;
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // The wrapped adapter is called first and must not be null; the layout is shown after it
        // returns.
        adapter.onAnimationStart(animator);
        layout.setVisibility(View.VISIBLE);
    }
}
