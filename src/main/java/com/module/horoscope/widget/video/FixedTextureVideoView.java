/*
 * Drives a MediaPlayer that renders into this TextureView's surface. It tracks currentState, what
 * the player is doing, and targetState, what the caller last asked for. A player is opened only
 * when both a uri and a surface texture exist, so setVideoURI and onSurfaceTextureAvailable both
 * try, and whichever comes second succeeds. Calls made before preparation record their intent in
 * targetState or seekWhenPrepared instead of touching the player. Destroying the surface releases
 * both the Surface and the player.
 */
package com.module.horoscope.widget.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.MediaController;

import java.io.IOException;

/**
 * A video player on a TextureView that keeps the size the layout gives it. States: -1 error,
 * 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed.
 */
public class FixedTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    static final int STATE_ERROR = -1;
    static final int STATE_IDLE = 0;
    static final int STATE_PREPARING = 1;
    static final int STATE_PREPARED = 2;
    static final int STATE_PLAYING = 3;
    static final int STATE_PAUSED = 4;
    static final int STATE_COMPLETED = 5;

    MediaPlayer mediaPlayer;
    MediaPlayer.OnPreparedListener onPreparedListener;
    MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    MediaController mediaController;
    /**
     * currentState follows the player, while targetState holds the last request and can run ahead
     * of it, for example PLAYING while still PREPARING.
     */
    int currentState = STATE_IDLE;
    int targetState = STATE_IDLE;
    boolean canSeekBack;
    boolean canSeekForward;
    boolean seekable = true;
    int videoWidth;
    int videoHeight;
    /**
     * A seek in milliseconds asked for outside a playback state; 0 means none is pending.
     */
    int seekWhenPrepared;
    private Uri uri;
    private Surface surface;

    public FixedTextureVideoView(Context context) {
        this(context, null);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        // A new uri drops any seek recorded for the previous one.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    private boolean inPlaybackState() {
        // True from PREPARED through COMPLETED, the MediaPlayer states in which start, pause and
        // seekTo are allowed.
        return mediaPlayer != null && currentState != STATE_ERROR && currentState != STATE_IDLE
                && currentState != STATE_PREPARING;
    }

    /** Opens the player once there is both a uri and a surface to draw on. */
    private void openVideo() {
        if (uri == null || getSurfaceTexture() == null) {
            return;
        }
        // Any earlier player is reset and released first, but targetState is kept, so a start
        // requested before the surface or uri arrived stays on record.
        releasePlayer(false);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
            mediaPlayer.setOnInfoListener(new VideoInfoListener(this));
            mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                    videoWidth = width;
                    videoHeight = height;
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    currentState = STATE_COMPLETED;
                    targetState = STATE_COMPLETED;
                    if (onCompletionListener != null) {
                        onCompletionListener.onCompletion(mp);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    currentState = STATE_ERROR;
                    targetState = STATE_ERROR;
                    return onErrorListener != null && onErrorListener.onError(mp, what, extra);
                }
            });
            mediaPlayer.setDataSource(getContext(), uri);
            // The Surface wraps the current texture and is reused by later opens until the texture
            // is destroyed.
            if (surface == null) {
                surface = new Surface(getSurfaceTexture());
            }
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            // prepareAsync returns at once, and the player reports later through the prepared
            // listener set above.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public void start() {
        // Before preparation only targetState changes, which records that playback is wanted.
        if (inPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void pause() {
        // A player that is not actually playing is left alone, but targetState still becomes
        // PAUSED.
        if (inPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    public void seekTo(int msec) {
        if (inPlaybackState()) {
            mediaPlayer.seekTo(msec);
            // Example: seekTo(5000) while PREPARING stores 5000. In a playback state the seek goes
            // straight to the player and the stored value is cleared.
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return inPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getCurrentPosition() {
        // Outside a playback state the position is reported as 0 instead of being asked of the
        // player.
        return inPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            // Unlike release(), this stops the player before releasing it, and it always clears
            // both states.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    public void release() {
        releasePlayer(true);
    }

    private void releasePlayer(boolean clearTarget) {
        if (mediaPlayer != null) {
            // reset returns the player to idle before release, and clearTarget decides whether the
            // caller's requested state survives.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (clearTarget) {
                targetState = STATE_IDLE;
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // The surface has arrived, so a uri set earlier can now be opened.
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The Surface belongs to the destroyed texture, so it is dropped here and a new one is
        // made on the next open.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        releasePlayer(true);
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
