package com.module.horoscope.widget.video;

import android.media.MediaPlayer;

/** An auto-playing video (play() already started it) plays on in a loop once prepared. */
final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    private final VideoPlaybackController controller;

    PlaybackPreparedListener(VideoPlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setLooping(controller.isAutoPlay());
    }
}
