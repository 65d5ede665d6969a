package com.module.horoscope.main.palmscan.view;

/**
 * The caption phases of the palm guide video, kept as the caption's tag.
 */
enum GuideTextPhase {
    PHASE_1, PHASE_2, PHASE_3, PHASE_4, PHASE_5
}
