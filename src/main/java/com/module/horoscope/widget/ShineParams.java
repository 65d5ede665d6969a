package com.module.horoscope.widget;

/**
 * One glow drawn behind a ShineTextView's text: its radius, offset and colour.
 */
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
