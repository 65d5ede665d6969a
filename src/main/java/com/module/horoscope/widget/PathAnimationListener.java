/*
 * Moves ballThree of a SplashBallLayout along a path. On each animation frame the animated float
 * is read as a distance along the PathMeasure's path, and the ball is placed at that point.
 * getPosTan clamps distances to the range 0 to the path length.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

final class PathAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private SplashBallLayout splashLayout;
    private PathMeasure pathMeasure;


    PathAnimationListener(SplashBallLayout layout, PathMeasure pathMeasure) {
        this.splashLayout = layout;
        this.pathMeasure = pathMeasure;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        float[] pos = new float[2];
        // The tangent array is null because only the position is used.
        pathMeasure.getPosTan(value, pos, null);
        splashLayout.ballThree.setX(pos[0]);
        splashLayout.ballThree.setY(pos[1]);
    }
}
