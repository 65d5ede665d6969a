/*
 * Shows or hides the delegate's sbuVideoLayout each time a ViewPager page is selected, and reports
 * the selection and each visible, unrewarded video or sbu section to zkjaEeH. It reads the
 * delegate's resultManager and three reward flags, one per page, so those must be set on the
 * delegate before pages change.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.zkjaEeH;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * PalmPageChangeListener
 * <p>
 * 页面切换事件
 */
final class PalmPageChangeListener implements ViewPager.OnPageChangeListener {
    private PalmResultingDelegate delegate;

    PalmPageChangeListener(PalmResultingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onPageSelected(int position) {
        // The selection is reported before any check, so it is sent even when the result is
        // already unlocked.
        zkjaEeH.OBvUfqP(position);
        // Once unlocked, the layout is hidden on every page and no section reports are made.
        if (delegate.resultManager.isUnlocked()) {
            delegate.sbuVideoLayout.setVisibility(View.GONE);
            return;
        }
        // Pages 0, 1 and 2 use videoRewarded, tabRewarded and shadeRewarded with the labels
        // "palm_line", "finger" and "palm_shape"; any other position leaves the layout's
        // visibility unchanged.
        switch (position) {
            case 0: {
                delegate.sbuVideoLayout.setVisibility(delegate.videoRewarded ? View.GONE : View.VISIBLE);
                // The reward flag is checked again here, so a visible inner section sends nothing
                // once this page's reward is earned.
                if (delegate.sbuVideoLayout.getVideoLayoutVisibility() == View.VISIBLE && !delegate.videoRewarded) {
                    zkjaEeH.BSxhbgm("palm_line");
                }
                if (delegate.sbuVideoLayout.getSbuLayoutVisibility() == View.VISIBLE && !delegate.videoRewarded) {
                    zkjaEeH.MOFsiZq("palm_line");
                }
                break;
            }
            case 1: {
                delegate.sbuVideoLayout.setVisibility(delegate.tabRewarded ? View.GONE : View.VISIBLE);
                if (delegate.sbuVideoLayout.getVideoLayoutVisibility() == View.VISIBLE && !delegate.tabRewarded) {
                    zkjaEeH.BSxhbgm("finger");
                }
                if (delegate.sbuVideoLayout.getSbuLayoutVisibility() == View.VISIBLE && !delegate.tabRewarded) {
                    zkjaEeH.MOFsiZq("finger");
                }
                break;
            }
            case 2: {
                delegate.sbuVideoLayout.setVisibility(delegate.shadeRewarded ? View.GONE : View.VISIBLE);
                if (delegate.sbuVideoLayout.getVideoLayoutVisibility() == View.VISIBLE && !delegate.shadeRewarded) {
                    zkjaEeH.BSxhbgm("palm_shape");
                }
                if (delegate.sbuVideoLayout.getSbuLayoutVisibility() == View.VISIBLE && !delegate.shadeRewarded) {
                    zkjaEeH.MOFsiZq("palm_shape");
                }
                break;
            }
        }
    }

    /**
     * Scroll progress and scroll state are ignored; only the final selection drives the layout.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
