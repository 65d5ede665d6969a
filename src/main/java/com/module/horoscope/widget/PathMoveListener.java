/*
 * Moves the layout's ballTwo along a path. Each animated value is a distance along the measured
 * path, which is turned into x and y coordinates.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

final class PathMoveListener implements ValueAnimator.AnimatorUpdateListener {
    private SplashBallLayout layout;
    private PathMeasure measure;

    PathMoveListener(SplashBallLayout layout, PathMeasure measure) {
        this.layout = layout;
        this.measure = measure;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = ((Float) animation.getAnimatedValue());
        float[] pos = new float[2];
        // getPosTan clamps the distance to the path length; passing null skips the tangent.
        measure.getPosTan(value, pos, null);
        layout.ballTwo.setX(pos[0]);
        layout.ballTwo.setY(pos[1]);
    }
}
