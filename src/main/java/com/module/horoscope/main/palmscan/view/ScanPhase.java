/*
 * Five phases, PHASE_1 through PHASE_5, whose ordinals run from 0 to 4.
 */
package com.module.horoscope.main.palmscan.view;

public enum ScanPhase {
    PHASE_1,
    PHASE_2,
    PHASE_3,
    PHASE_4,
    PHASE_5
}
