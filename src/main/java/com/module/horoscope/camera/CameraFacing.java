/*
 * Integer lens codes that CameraController.configureMode maps to the front or back camera;
 * values() returns a copy of both.
 */
package com.module.horoscope.camera;

public final class CameraFacing {

    public final static int FRONT = 0x00000001;
    public final static int BACK = 0x00000002;

    private static final int[] VALUES = new int[]{
        FRONT, BACK
    };

    public static int[] values() {
        return VALUES.clone();
    }

    protected CameraFacing() { }
}
