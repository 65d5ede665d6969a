/*
 * Moves ballOne along a path. Each frame's animated value, which must be a float or the cast
 * fails, is read as a distance along the path measure. The point at that distance is looked up,
 * and ballOne is placed on it with x shifted 150 to the left.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;

/**
 * 移动动画更新时监听器
 */
final class PathMoveListener2 implements ValueAnimator.AnimatorUpdateListener {

    private SplashBallLayout host;
    private PathMeasure pathMeasure;

    PathMoveListener2(SplashBallLayout layout, PathMeasure measure) {
        host = layout;
        pathMeasure = measure;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {/**在动画的每次更新时调用*/

        /**get current distance along the path*/
        float value = (float) animation.getAnimatedValue();
        /**pos 数组用于存放该点的坐标值*/
        float[] pos = new float[2];

        /**get current pos*/
        pathMeasure.getPosTan(value, pos, null);

        /**set pos value*/
        host.ballOne.setX(pos[0] - 150.0F);
        host.ballOne.setY(pos[1]);
    }
}
