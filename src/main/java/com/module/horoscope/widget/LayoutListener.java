/*
 * On a global layout pass, copies the laid-out bounds of three head layouts into three rects on
 * the shared BabyScanHeadLayout. It then gives babyHeadLayout the same top margin as momHeadLayout
 * and stores that margin in scanTopMargin. On API 16 and above it then unregisters itself from
 * momHeadLayout's ViewTreeObserver.
 */
package com.module.horoscope.widget;

import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private BabyScanHeadLayout headLayout;

    LayoutListener(BabyScanHeadLayout layout) {
        headLayout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        // The work runs only while all three rects are still null; once they are filled, any later
        // call returns early, which also covers devices below API 16 where the listener is never
        // removed.
        if (headLayout.babyHeadRect != null) return;
        if (headLayout.momHeadRect != null) return;
        if (headLayout.dadHeadRect != null) return;

        // getLeft, getTop and the other bound getters hold real values only after layout, which is
        // why the copy happens in this callback.
        headLayout.babyHeadRect = new Rect();
        headLayout.babyHeadRect.left = headLayout.momHeadLayout.getLeft();
        headLayout.babyHeadRect.top = headLayout.momHeadLayout.getTop();
        headLayout.babyHeadRect.right = headLayout.momHeadLayout.getRight();
        headLayout.babyHeadRect.bottom = headLayout.momHeadLayout.getBottom();

        headLayout.momHeadRect = new Rect();
        headLayout.momHeadRect.left = headLayout.dadHeadLayout.getLeft();
        headLayout.momHeadRect.top = headLayout.dadHeadLayout.getTop();
        headLayout.momHeadRect.right = headLayout.dadHeadLayout.getRight();
        headLayout.momHeadRect.bottom = headLayout.dadHeadLayout.getBottom();

        headLayout.dadHeadRect = new Rect();
        headLayout.dadHeadRect.left = headLayout.babyHeadLayout.getLeft();
        headLayout.dadHeadRect.top = headLayout.babyHeadLayout.getTop();
        headLayout.dadHeadRect.right = headLayout.babyHeadLayout.getRight();
        headLayout.dadHeadRect.bottom = headLayout.babyHeadLayout.getBottom();

        // The cast requires momHeadLayout to sit in a FrameLayout; other layout params would throw
        // ClassCastException.
        int topMargin = ((FrameLayout.LayoutParams) headLayout.momHeadLayout.getLayoutParams()).topMargin;
        BabyScanHeadLayout.setTopMargin(topMargin, headLayout.babyHeadLayout);
        headLayout.scanTopMargin = topMargin;

        // removeOnGlobalLayoutListener first exists in API 16.
        if (Build.VERSION.SDK_INT >= 16)
            headLayout.momHeadLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
