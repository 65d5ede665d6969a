/*
 * Reports each step of the result layout to zkjaEeH.MMqIfDd under "palm_result" with the step
 * position; all other events keep NoOpSpreadListener's behavior.
 */
package com.module.horoscope.main.palmscan;

import android.arch.lifecycle.zkjaEeH;

import com.module.horoscope.widget.NoOpSpreadListener;

/**
 * 结果界面步骤回调事件
 */
final class PalmResultLayoutListener extends NoOpSpreadListener {
    private PalmScanResultLayout resultLayout;

    PalmResultLayoutListener(PalmScanResultLayout layout) {
        this.resultLayout = layout;
    }

    @Override
    public final void onStep(int position) {
        zkjaEeH.MMqIfDd("palm_result", position);
    }
}
