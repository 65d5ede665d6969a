// Stand-in for CameraView (com.otaliastudios.cameraview): keeps flash, facing, mode and open state; a snapshot is the image file named by the system property "cameraview.picture".
package com.otaliastudios.cameraview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public static final String PICTURE_PROPERTY = "cameraview.picture";

    private final List<CameraListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Flash flash = Flash.OFF;
    private Facing facing = Facing.BACK;
    private Mode mode = Mode.PICTURE;
    private Audio audio = Audio.OFF;
    private boolean opened;
    private boolean takingPicture;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void open() {
        if (opened) {
            return;
        }
        opened = true;
        // Opening uses no camera hardware and needs no permission. It only posts onCameraOpened to
        // the listeners on the main looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener l : new ArrayList<>(listeners)) {
                    l.onCameraOpened(new CameraOptions());
                }
            }
        });
    }

    public boolean isOpened() {
        return opened;
    }

    public void close() {
        opened = false;
        flash = Flash.OFF;
    }

    public void destroy() {
        close();
        listeners.clear();
    }

    public Flash getFlash() {
        return flash;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public Facing toggleFacing() {
        facing = facing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        return facing;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    public boolean isTakingVideo() {
        return false;
    }

    /** Reads the picture file when the capture completes, on the main looper. */
    public void takePictureSnapshot() {
        if (!opened || takingPicture) {
            return;
        }
        takingPicture = true;
        // The capture is the bytes of the file named by the cameraview.picture system property,
        // delivered on a later main-looper pass. A missing property or an unreadable file raises
        // onCameraError instead of producing a real capture.
        handler.post(new Runnable() {
            @Override
            public void run() {
                takingPicture = false;
                String path = System.getProperty(PICTURE_PROPERTY);
                byte[] data = null;
                try {
                    if (path != null) {
                        data = Files.readAllBytes(new File(path).toPath());
                    }
                } catch (IOException ignored) {
                }
                for (CameraListener l : new ArrayList<>(listeners)) {
                    if (data == null) {
                        l.onCameraError(new CameraException("no picture at " + path));
                    } else {
                        l.onPictureTaken(new PictureResult(data));
                    }
                }
            }
        });
    }
}
