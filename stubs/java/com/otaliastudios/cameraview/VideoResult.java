// Stand-in for CameraView (com.otaliastudios.cameraview): a recorded video (the stand-in records none).
package com.otaliastudios.cameraview;

public class VideoResult {
}
