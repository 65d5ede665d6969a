// Stand-in for CameraView (com.otaliastudios.cameraview): picture or video capture.
package com.otaliastudios.cameraview;

public enum Mode {
    PICTURE, VIDEO
}
