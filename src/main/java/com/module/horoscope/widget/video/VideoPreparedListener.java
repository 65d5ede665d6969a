/*
 * Handles the player's prepared callback by writing the texture video view's state fields
 * directly. It marks the view prepared, copies seekability, notifies the view's own listener and
 * controller, records the video size and applies any pending seek. It then starts playback when
 * the target state asks for it, or pins the controls on screen when the video is paused partway
 * in.
 */
package com.module.horoscope.widget.video;

import android.media.MediaPlayer;

final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    private FixedTextureVideoView videoView;

    VideoPreparedListener(FixedTextureVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // 2: prepared
        videoView.currentState = 2;
        videoView.canSeekBack = videoView.canSeekForward = videoView.seekable;

        if (videoView.onPreparedListener != null) {
            // Passes the view's stored player rather than the callback argument, and runs before
            // the pending seek is applied.
            videoView.onPreparedListener.onPrepared(videoView.mediaPlayer);
        }
        if (videoView.mediaController != null) {
            videoView.mediaController.setEnabled(true);
        }
        videoView.videoWidth = mp.getVideoWidth();
        videoView.videoHeight = mp.getVideoHeight();

        int seekToPosition = videoView.seekWhenPrepared;
        // Zero means no pending seek, so a requested seek to the very start is skipped.
        if (seekToPosition != 0) {
            videoView.seekTo(seekToPosition);
        }
        if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
            // Matches the surface buffer to the decoded frame size, but only once both dimensions
            // are known.
            videoView.getSurfaceTexture().setDefaultBufferSize(videoView.videoWidth, videoView.videoHeight);
            // 3: playing
            if (videoView.targetState == 3) {
                videoView.start();
                if (videoView.mediaController != null) {
                    videoView.mediaController.show();
                }
            } else if (!videoView.isPlaying() &&
                    (seekToPosition != 0 || videoView.getCurrentPosition() > 0)) {
                if (videoView.mediaController != null) {
                    // Show the media controls when we're paused into a video and make 'em stick.
                    videoView.mediaController.show(0);
                }
            }
        } else {
            // We don't know the video size yet, but should start anyway.
            if (videoView.targetState == 3) {
                videoView.start();
            }
        }

    }
}
