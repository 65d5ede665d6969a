/*
 * Receives OperateLayout clicks: the take button, or a side button's action code.
 */
package com.module.horoscope.camera;

interface PalmScanOperateListener {


    void onTakePictureClick();

    void onOperateAction(int value);
}
