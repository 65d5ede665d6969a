// Stand-in for CameraView (com.otaliastudios.cameraview): which camera faces the scene.
package com.otaliastudios.cameraview;

public enum Facing {
    FRONT, BACK
}
