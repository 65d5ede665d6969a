/*
 * Splits ViewPager's page position into three cases and hands each to a subclass hook: offscreen
 * beyond ±1, left for [-1, 0] and right for (0, 1].
 */
package com.module.horoscope.main;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Position 0 counts as left, so the centred page goes to transformLeft.
        if (position < -1 || position > 1) {
            transformOffscreen(page);
        } else if (position <= 0) {
            transformLeft(page, position);
        } else if (position <= 1) {
            transformRight(page, position);
        } else {
            // 位置无法比较（如 NaN）时按屏幕外处理
            transformOffscreen(page);
        }
    }

    public abstract void transformOffscreen(View page);

    public abstract void transformLeft(View page, float position);

    public abstract void transformRight(View page, float position);
}
