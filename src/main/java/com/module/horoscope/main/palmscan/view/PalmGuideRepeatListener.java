package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.module.horoscope.main.palmscan.PalmScanGuideConfig;

/**
 * On each repeat of the guide animation, hides the guide text, advances the layout's state
 * counter, turns the guide off in PalmScanGuideConfig and enables the start button.
 */
final class PalmGuideRepeatListener extends AnimatorListenerAdapter {
    private PalmGuideVideoLayout layout;

    PalmGuideRepeatListener(PalmGuideVideoLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        layout.videoText.setAlpha(0f);
        // state grows by one on every repeat, so after three repeats it has risen by three.
        layout.state++;
        PalmScanGuideConfig.getInstance().disableGuide();
        layout.startButton.setEnabled(true);
    }
}
