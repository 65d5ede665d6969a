/*
 * Reports screen width and height in pixels, read from the given DisplayMetrics on every call, so
 * later changes to that object show through.
 */
package app.abtest;

import android.util.DisplayMetrics;

final class DisplayScreenMetrics implements ScreenMetrics {
    private final DisplayMetrics metrics;

    public DisplayScreenMetrics(DisplayMetrics metrics) {
        this.metrics = metrics;
    }

    @Override
    public int getWidth() {
        return metrics.widthPixels;
    }

    @Override
    public int getHeight() {
        return metrics.heightPixels;
    }
}
