/*
 * Fades ViewPager pages by distance from the center, symmetrically: full opacity at 0, falling
 * linearly to 0.5 at ±1 and to 0 at ±2.
 */
package com.module.horoscope.main.choose.transformer;

import android.view.View;

public class AlphaPageTransformer extends BasePageTransformer {

    private float alphaFactor;

    public AlphaPageTransformer() {
        alphaFactor = 0.5F;
    }

    public AlphaPageTransformer(byte unused) {
        alphaFactor = 0.5F;
    }

    @Override
    public final void transformItem(View page, float position) {
        if (position < -2) { // [-Infinity,-2)
            page.setAlpha(0.0F);
        } else if (position < -1) { // [-2,-1)
            page.setAlpha((2F + position) * (1.0F - alphaFactor));
        } else if (position <= 1) { // [-1,1]
            // With alphaFactor 0.5, position 0.5 gives 1 − 0.25 = 0.75; the outer ranges start
            // from the same 0.5 at ±1, so opacity does not jump there.
            page.setAlpha(1.0f - Math.abs(alphaFactor * position));
        } else if (position <= 2) { // (1,2]
            page.setAlpha((2.0f - position) * (1.0f - alphaFactor));
        } else if (position > 2) { // (2,+Infinity]
            page.setAlpha(0.0F);
        }
    }
}
