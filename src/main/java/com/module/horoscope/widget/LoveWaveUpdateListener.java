/*
 * On each frame, resets the wave path, advances phase by waveSpeed and invalidates. The animated
 * value is ignored, so the drift depends on the frame count.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;

final class LoveWaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private LoveWaveView loveWaveView;

    LoveWaveUpdateListener(LoveWaveView loveWaveView) {
        this.loveWaveView = loveWaveView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        loveWaveView.wavePath.reset();
        loveWaveView.phase += loveWaveView.waveSpeed;
        loveWaveView.invalidate();
    }
}
