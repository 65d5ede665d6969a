/*
 * Callbacks for face status changes, errors and camera readiness.
 */
package com.module.horoscope.main.face;

public interface FaceStatusListener {
    void onStatusChanged(String status);

    void onError(String error);

    void onCameraReady();
}
