/*
 * Holds a CameraLayout reference and is given to PermissionRequest as its PalmScanListener.
 */
package com.module.horoscope.camera;

import permission.PalmScanListener;

final class PalmScanCallback implements PalmScanListener {

    private CameraLayout layout;

    PalmScanCallback(CameraLayout layout) {
        this.layout = layout;
    }
}
