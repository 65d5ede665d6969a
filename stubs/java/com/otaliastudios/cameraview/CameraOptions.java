// Stand-in for CameraView (com.otaliastudios.cameraview): what an opened camera supports (nothing read).
package com.otaliastudios.cameraview;

public class CameraOptions {
}
