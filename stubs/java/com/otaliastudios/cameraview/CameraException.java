// Stand-in for CameraView (com.otaliastudios.cameraview): a camera failure.
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {
    public CameraException(String message) {
        super(message);
    }
}
