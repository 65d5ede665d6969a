/*
 * States of a scan: still detecting, failed, or succeeded.
 */
package com.module.horoscope.widget;

enum ScanState {

    /**
     * 正在检测
     */
    DETECTING,

    /**
     * 异常
     */
    FAIL,

    /**
     * 正常
     */
    SUCCESS
}
