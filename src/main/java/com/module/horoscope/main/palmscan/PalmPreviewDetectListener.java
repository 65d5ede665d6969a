/*
 * Starts palm detection when the scan view reports it has finished, using the preview page's
 * loader, host activity and stored bitmap.
 */
package com.module.horoscope.main.palmscan;

import com.module.horoscope.widget.OnFinishListener;

/**
 * 手部扫描可检测时开始识别
 */
final class PalmPreviewDetectListener implements OnFinishListener {

    private PalmPreviewDelegate delegate;

    PalmPreviewDetectListener(PalmPreviewDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onFinished() {
        delegate.loader.detect(delegate.getHostActivity(), "palm", delegate.palmBitmap);
    }
}
