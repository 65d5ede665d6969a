/*
 * Reacts to the end of an animation on a BabyScanHeadLayout. When built with fadeIn true, it then
 * animates the layout's momText and dadText together to full opacity over 1000 ms. When built with
 * fadeIn false, the end of the animation changes nothing.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class BabyScanFadeListener extends AnimatorListenerAdapter {

    private BabyScanHeadLayout headLayout;
    private boolean             fadeIn;

    BabyScanFadeListener(BabyScanHeadLayout headLayout, boolean fadeIn) {
        this.headLayout = headLayout;
        this.fadeIn = fadeIn;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (!fadeIn) {
            return;
        }
        headLayout.momText.animate().alpha(1).setDuration(1000).start();
        headLayout.dadText.animate().alpha(1).setDuration(1000).start();
    }
}
