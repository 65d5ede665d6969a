package com.module.horoscope.widget;

import android.view.View;

/**
 * The unlock page's "get result" button: the next step of the switch callback (the subscription page).
 */
final class GetResultClickListener implements View.OnClickListener {
    private final TimeMachineResultLayout layout;

    GetResultClickListener(TimeMachineResultLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        if (layout.switchCallback != null) {
            layout.switchCallback.onNextStep();
        }
    }
}
