/*
 * Fades ViewPager pages by their distance from the centre: BasePageTransformer picks the branch,
 * and this class maps position linearly to an alpha between minAlpha and 1, with offscreen pages
 * fully transparent.
 */
package com.module.horoscope.main;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class AlphaPageTransformer extends BasePageTransformer {

    private float minAlpha = 0.4f;

    public AlphaPageTransformer() {
    }

    /**
     * 最小透明度为 0，参数值不使用
     */
    public AlphaPageTransformer(byte marker) {
        minAlpha = 0.f;
    }

    @Override
    public final void transformOffscreen(View page) {
        ViewCompat.setAlpha(page, 0);
    }

    @Override
    public final void transformLeft(View page, float position) {
        // Example: position -0.5 gives 0.4 + 0.6 × 0.5 = 0.7, and at 0 the page is opaque.
        ViewCompat.setAlpha(page, (minAlpha + (1 - minAlpha) * (1 + position)));
    }

    @Override
    public final void transformRight(View page, float position) {
        ViewCompat.setAlpha(page, (minAlpha + (1 - minAlpha) * (1 - position)));
    }
}
