// Stand-in for CameraView (com.otaliastudios.cameraview): the audio setting of a capture.
package com.otaliastudios.cameraview;

public enum Audio {
    OFF
}
