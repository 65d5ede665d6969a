// Stand-in for CameraView (com.otaliastudios.cameraview): the flash setting.
package com.otaliastudios.cameraview;

public enum Flash {
    OFF, TORCH
}
