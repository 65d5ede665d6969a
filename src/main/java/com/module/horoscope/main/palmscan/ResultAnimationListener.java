/*
 * When the attached animation starts, makes the result delegate's tabLayout and viewPager visible,
 * then fills them through PalmResultingDelegate.showResultPages with the stored HandResultInfo.
 */
package com.module.horoscope.main.palmscan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.module.horoscope.net.starparty.bean.HandResultInfo;

final class ResultAnimationListener extends AnimatorListenerAdapter {

    private PalmResultingDelegate delegate;
    private HandResultInfo resultInfo;

    ResultAnimationListener(PalmResultingDelegate delegate, HandResultInfo resultInfo) {
        this.delegate = delegate;
        this.resultInfo = resultInfo;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // This runs at animation start rather than at the end, so the pages appear while the
        // animation is still playing.
        delegate.tabLayout.setVisibility(View.VISIBLE);
        delegate.viewPager.setVisibility(View.VISIBLE);
        PalmResultingDelegate.showResultPages(delegate, resultInfo);
    }
}
