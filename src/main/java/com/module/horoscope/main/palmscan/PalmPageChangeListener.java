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
        // This runs for every selected page, before the unlock check, so it still runs once
        // everything is unlocked.
        zkjaEeH.OBvUfqP(position);
        // When the whole result is unlocked, the overlay is hidden on every page, whatever that
        // page's own flag says.
        if (delegate.unlockState.isUnlocked()) {
            delegate.unlockLayout.setVisibility(View.GONE);
            return;
        }
        // Pages 0, 1 and 2 are palm line, finger and palm shape. Any other position leaves the
        // overlay as it was.
        switch (position) {
            case 0: {
                delegate.unlockLayout.setVisibility(delegate.palmLineUnlocked ? View.GONE : View.VISIBLE);
                // The video and sbu checks are separate, so both calls can run for the same page
                // when both layouts are visible.
                if (delegate.unlockLayout.getVideoLayoutVisibility() == View.VISIBLE && !delegate.palmLineUnlocked) {
                    zkjaEeH.BSxhbgm("palm_line");
                }
                if (delegate.unlockLayout.getSbuLayoutVisibility() == View.VISIBLE && !delegate.palmLineUnlocked) {
                    zkjaEeH.MOFsiZq("palm_line");
                }
                break;
            }
            case 1: {
                delegate.unlockLayout.setVisibility(delegate.fingerUnlocked ? View.GONE : View.VISIBLE);
                if (delegate.unlockLayout.getVideoLayoutVisibility() == View.VISIBLE && !delegate.fingerUnlocked) {
                    zkjaEeH.BSxhbgm("finger");
                }
                if (delegate.unlockLayout.getSbuLayoutVisibility() == View.VISIBLE && !delegate.fingerUnlocked) {
                    zkjaEeH.MOFsiZq("finger");
                }
                break;
            }
            case 2: {
                delegate.unlockLayout.setVisibility(delegate.palmShapeUnlocked ? View.GONE : View.VISIBLE);
                if (delegate.unlockLayout.getVideoLayoutVisibility() == View.VISIBLE && !delegate.palmShapeUnlocked) {
                    zkjaEeH.BSxhbgm("palm_shape");
                }
                if (delegate.unlockLayout.getSbuLayoutVisibility() == View.VISIBLE && !delegate.palmShapeUnlocked) {
                    zkjaEeH.MOFsiZq("palm_shape");
                }
                break;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
