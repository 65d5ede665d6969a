/*
 * Holds one pass's radius, x and y offsets and color, all final and set once by the constructor.
 */
package com.module.horoscope.widget;

/** One shadow pass of a ShineTextView. */
final class ShineParams {
    final float radius;
    final float dx;
    final float dy;
    final int color;

    ShineParams(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }
}
