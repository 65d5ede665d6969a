/*
 * One questionnaire step: display resources, its step number out of totalSteps, and an ordered
 * option list. addOptions links each option back to this question and appends it, returning this
 * for chaining. getSelectedIndex turns selectedOption into a list position, which is -1 when that
 * option is not in the list.
 */
package com.module.horoscope.main.palm;

import com.ui.core.delegate.CoreDelegate;

import java.util.ArrayList;
import java.util.List;

final class PalmQuestion {
    boolean conditionMet;
    CoreDelegate delegate;
    int step;
    int bannerRes;
    int layoutRes;
    int totalSteps = 5;
    int titleRes;
    int buttonTextRes;
    List<PalmOption> options = new ArrayList<>();
    PalmOption selectedOption;


    final PalmQuestion addOptions(PalmOption... option) {
        for (PalmOption palmOption : option) {
            palmOption.question = this;
            this.options.add(palmOption);
        }
        return this;
    }

    final int getSelectedIndex() {
        return options.indexOf(selectedOption);
    }
}
