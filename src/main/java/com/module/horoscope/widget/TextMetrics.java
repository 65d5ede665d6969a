/*
 * Immutable holder for a text block's height, width and padding, plus a static helper for a
 * paint's line height.
 */
package com.module.horoscope.widget;

import android.graphics.Paint;

public final class TextMetrics {
    private final int height;
    private final int width;
    private final int padding;

    /**
     * The height is descent minus ascent, and ascent is negative. For example, ascent -30.5 and
     * descent 8 give 38.5, truncated to 38.
     */
    public static int textHeight(Paint paint) {
        Paint.FontMetrics fo = paint.getFontMetrics();
        return (int) (fo.descent - fo.ascent);
    }

    public TextMetrics(int height, int width, int padding) {
        this.height = height;
        this.width = width;
        this.padding = padding;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getPadding() {
        return padding;
    }
}
