/*
 * Relays media player info events from the video view's player to the view's own optional info
 * listener.
 */
package com.module.horoscope.widget.video;

import android.media.MediaPlayer;

final class VideoInfoListener implements MediaPlayer.OnInfoListener {

    private FixedTextureVideoView videoView;

    VideoInfoListener(FixedTextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onInfo(MediaPlayer player, int i, int i1) {
        if (videoView.onInfoListener != null) {
            videoView.onInfoListener.onInfo(player, i, i1);
        }
        // Reports every event as handled, even when no listener is set.
        return true;
    }
}
