package com.module.horoscope.main.palm;

/**
 * One answer of a PalmQuestion. conditionMet marks the male look of the option.
 */
final class PalmOption {
    int iconRes;
    int imageRes;
    int titleRes;
    int subtitleRes;
    int badgeRes;
    int badgeIconRes;
    boolean conditionMet;
    PalmQuestion question;

    final void select() {
        question.selectedOption = this;
    }
}
