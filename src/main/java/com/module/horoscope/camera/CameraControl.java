/*
 * Integer action codes for the camera screen's buttons, shared by OperateLayout, CameraLayout and
 * CameraController; values() returns a fresh copy.
 */
package com.module.horoscope.camera;

public final class CameraControl {
    public static final int FACING = 1;
    public static final int FLASH = 2;
    public static final int GALLERY = 3;
    public static final int HAND_ORIENTATION = 4;
    private static final int[] VALUES = new int[]{
        FACING, FLASH, GALLERY, HAND_ORIENTATION
    };

    public static int[] values() {
        return VALUES.clone();
    }

    protected CameraControl() { }
}
