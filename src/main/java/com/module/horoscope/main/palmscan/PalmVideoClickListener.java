/*
 * On click, finds the current ViewPager page's title resource, maps it to a label for a zkjaEeH
 * report, and asks AdFlags to show a reward video under "palm scan" with a PalmScanRewardListener
 * for that title.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import com.module.horoscope.ad.AdFlags;
import com.module.horoscope.main.palmscan.result.adapter.PalmScanRewardListener;

import palm.horoscope.tarot.reading.R;

/**
 * PalmVideoClickListener
 * <p>
 * 点击看视频的时候触发
 */
final class PalmVideoClickListener implements View.OnClickListener {
    private PalmResultingDelegate delegate;

    PalmVideoClickListener(PalmResultingDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // A title outside the three cases leaves id null, and the null is still reported.
        String id = null;
        switch (delegate.pageTitles[delegate.viewPager.getCurrentItem()]) {
            case R.string.lm:
                id = "palm_line";
                break;
            case R.string.ln:
                id = "finger";
                break;
            case R.string.lo:
                id = "palm_shape";
                break;

        }
        zkjaEeH.UkzaVcq("video_get_c", id);
        // The listener is given the page's title resource id, looked up again here, not the label
        // string.
        AdFlags.showRewardVideo(delegate.getProxyActivity(), "palm scan",
                new PalmScanRewardListener(delegate.pageTitles[delegate.viewPager.getCurrentItem()]));
    }
}
