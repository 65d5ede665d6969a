/*
 * Lists the three scan view modes: BLUR, CONTENT and FAKE.
 */
package com.module.horoscope.main.palmscan;

public enum ScanViewMode {

    BLUR, CONTENT, FAKE;

}
