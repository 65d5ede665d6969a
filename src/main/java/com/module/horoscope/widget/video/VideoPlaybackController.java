/*
 * Wraps a texture video view in a small play, pause, stop and destroy API that keeps its own
 * playing flag. The constructor installs a prepared listener that receives this controller. play
 * sets the URI and starts at once. pause and stop act only while the flag is set. destroy is the
 * final step: it stops, releases the view and detaches its prepared and error listeners.
 */
package com.module.horoscope.widget.video;

import android.net.Uri;
import android.text.TextUtils;

import com.amazon.utils.AnalyticsLogger;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPlaybackController {
    private FixedTextureVideoView videoView;
    /**
     * Only exposed through isAutoPlay; nothing in this class acts on it.
     */
    private boolean autoPlay;
    private String tag;
    private boolean playing;

    /**
     * constructor
     */
    public VideoPlaybackController(FixedTextureVideoView videoView, boolean autoPlay) {
        Intrinsics.checkParameterIsNotNull(videoView, "videoView");
        this.videoView = videoView;
        this.autoPlay = autoPlay;
        tag = "MediaController";
        this.videoView.setOnPreparedListener(new PlaybackPreparedListener(this));
    }

    public final boolean isAutoPlay() {
        return autoPlay;
    }

    public final void play(String uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        // A null URI fails the parameter check above and an empty one fails here, so both are
        // rejected before the view is touched.
        if (TextUtils.isEmpty(uri)) throw new IllegalArgumentException("uri must not empty");

        //播放
        if (AnalyticsLogger.isDebug()) {
            AnalyticsLogger.e(tag, "play: ");
        }

        //--播放参数
        videoView.setVideoURI(Uri.parse(uri));

        videoView.start();
        // Set right after start without waiting for the prepared callback, so pause and stop act
        // even before the view reports it is prepared.
        playing = true;
    }

    public final void pause() {
        if (!playing) return;

        //暂停
        if (AnalyticsLogger.isDebug()) {
            AnalyticsLogger.e(tag, "pause: ");
        }
        videoView.pause();
        playing = false;
    }

    public final void stop() {
        if (!playing) return;

        //停止
        if (AnalyticsLogger.isDebug()) {
            AnalyticsLogger.e(tag, "stop: ");
        }
        videoView.stopPlayback();
        videoView.destroyDrawingCache();
        playing = false;
    }

    public final void destroy() {
        // Runs first so playback is stopped before the view is released; when the flag is already
        // clear it does nothing.
        stop();

        //销毁
        if (AnalyticsLogger.isDebug()) {
            AnalyticsLogger.e(tag, "destroy: ");
        }
        videoView.release();
        videoView.setOnPreparedListener(null);
        videoView.setOnErrorListener(null);
    }

}
