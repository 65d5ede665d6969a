/*
 * Wraps a CameraView and turns integer action codes and setup calls into camera changes;
 * CameraLayout creates it in initialize and routes button actions, capture, close and destroy
 * through it.
 */
package com.module.horoscope.camera;

import com.otaliastudios.cameraview.Audio;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.Facing;
import com.otaliastudios.cameraview.Flash;
import com.otaliastudios.cameraview.Mode;

public final class CameraController {

    private CameraView cameraView;

    public CameraController(CameraView view) {
        this.cameraView = view;
    }

    /**
     * FACING toggles the lens only while no picture or video is being captured; FLASH swaps
     * between TORCH and OFF and leaves any other flash mode as it is; every other code does
     * nothing here.
     */
    public final void applyAction(int action) {
        switch (action) {
            case CameraControl.FACING:
                if (!cameraView.isTakingPicture() && !cameraView.isTakingVideo()) {
                    cameraView.toggleFacing();
                }
                break;
            case CameraControl.FLASH:
                switch (this.cameraView.getFlash()) {
                    case TORCH:
                        this.cameraView.setFlash(Flash.OFF);
                        break;
                    case OFF:
                        this.cameraView.setFlash(Flash.TORCH);
                }
                break;
        }
    }

    public final void close() {
        this.cameraView.close();
    }

    public final void destroy() {
        this.cameraView.destroy();
    }

    /**
     * Skipped in video mode or while a capture is already running, so quick repeated requests
     * start at most one snapshot at a time.
     */
    public final void takePicture() {
        if (this.cameraView.getMode() == Mode.VIDEO)
            return;
        if (this.cameraView.isTakingPicture())
            return;
        this.cameraView.takePictureSnapshot();
    }

    /**
     * Resets audio to off, mode to picture and flash to off, then picks the lens from a
     * CameraFacing code; any other code keeps the current facing. Returns this so it can be
     * chained after the constructor.
     */
    public final CameraController configureMode(int lt) {
        this.cameraView.setAudio(Audio.OFF);
        this.cameraView.setMode(Mode.PICTURE);
        this.cameraView.setFlash(Flash.OFF);
        switch (lt) {
            case CameraFacing.FRONT:
                this.cameraView.setFacing(Facing.FRONT);
                break;
            case CameraFacing.BACK:
                this.cameraView.setFacing(Facing.BACK);
                break;
        }
        return this;
    }

    public final void setFlash(Flash flashMode) {
        this.cameraView.setFlash(flashMode);
    }
}
