/*
 * Which side CameraLayout's overlays face; RIGHT mirrors them horizontally.
 */
package com.module.horoscope.camera;

public enum HandOrientation {
    LEFT, RIGHT;
}
