package com.module.horoscope.main.palmscan.view;

import android.media.MediaPlayer;

/**
 * A guide video that cannot play is skipped quietly: the captions go on without it.
 */
final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    private PalmGuideVideoLayout layout;

    VideoErrorListener(PalmGuideVideoLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
