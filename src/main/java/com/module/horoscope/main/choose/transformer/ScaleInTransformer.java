/*
 * Shrinks ViewPager pages about their center as they move away from it, from full size at position
 * 0 to half size at ±1 and to nothing at ±2 and beyond.
 */
package com.module.horoscope.main.choose.transformer;

import android.view.View;

public class ScaleInTransformer extends BasePageTransformer {

    private float minScale;

    public ScaleInTransformer() {
        minScale = 0.85F;
    }

    public ScaleInTransformer(byte unused) {
        minScale = 0.5F;
    }

    @Override
    public final void transformItem(View page, float position) {
        final int width = page.getWidth();
        // The pivot is set to the middle of the page on every call, so scaling shrinks the page
        // toward its center rather than toward the top-left corner.
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(width / 2);
        if (position < -2) { // [-Infinity,-2)
            page.setScaleX(0.0F);
            page.setScaleY(0.0F);
        } else if (position < -1) { // [-2,-1)
            float scale = (position + 2) * 0.5F;
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else if (position <= 1) { // [-1,1]
            // Position −0.6 gives half −0.3 and so scale 0.7; at ±1.5 the outer branches give
            // 0.25.
            float half = position * 0.5F;
            page.setScaleX(1.0f - Math.abs(half));
            page.setScaleY(1.0f - Math.abs(half));
        } else if (position <= 2) { // (1,2]
            float scale = (2 - position) * 0.5F;
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else if (position > 2) { // (2,+Infinity]
            page.setScaleX(0.0F);
            page.setScaleY(0.0F);
        }
    }
}
