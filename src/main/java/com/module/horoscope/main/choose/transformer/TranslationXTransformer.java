/*
 * Shifts ViewPager pages sideways toward the center, so the neighbours overlap the current page by
 * overlapFactor of a page width (0.4, or 0.73 with the byte constructor).
 */
package com.module.horoscope.main.choose.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class TranslationXTransformer extends BasePageTransformer {

    private float overlapFactor;

    private ViewPager viewPager;

    public TranslationXTransformer() {
        overlapFactor = 0.4f;
    }

    public TranslationXTransformer(byte unused) {
        overlapFactor = 0.73F;
    }

    @Override
    public final void transformItem(View page, float position) {
        if (viewPager == null) {
            viewPager = (ViewPager) page.getParent();
        }

        final int itemWidth = page.getMeasuredWidth();
        final float overlap = page.getMeasuredWidth() * overlapFactor;
        // Positions at or above 2 and anything at or below -2 are reset to 0.
        if (position <= -2) { // [-Infinity,-2]
            page.setTranslationX(0.0f);
        } else if (position < -1) { // (-2,-1)
            page.setTranslationX(-itemWidth * (position + 1) + overlap);
        } else if (position <= 1) { // [-1,1]
            // With a 1000 px page and factor 0.4 the overlap is 400: position 1 moves by −400 and
            // position −1 by +400.
            page.setTranslationX(-overlap * position);
        } else if (position < 2) { // (1,2)
            // For pages laid out one width apart, any position in (1,2) ends at the same spot as
            // position 1; at 1.5 the shift is −500 − 400 = −900, which lands the page 600 px right
            // of center, like the page at 1.
            page.setTranslationX(-itemWidth * (position - 1) - overlap);
        } else { // [2,+Infinity]
            page.setTranslationX(0.0f);
        }
    }

}
