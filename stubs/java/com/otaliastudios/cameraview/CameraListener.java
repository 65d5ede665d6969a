// Stand-in for CameraView (com.otaliastudios.cameraview): the camera's event listener.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    public void onCameraOpened(CameraOptions options) {
    }

    public void onPictureTaken(PictureResult result) {
    }

    public void onVideoTaken(VideoResult result) {
    }

    public void onCameraError(CameraException exception) {
    }
}
