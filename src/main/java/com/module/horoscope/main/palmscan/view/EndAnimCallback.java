package com.module.horoscope.main.palmscan.view;

import android.view.View;

import com.module.horoscope.widget.TypingCallback;

final class EndAnimCallback implements TypingCallback {
    private SbuEndAnimLayout layout;

    EndAnimCallback(SbuEndAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
        // Sleeps 800 ms on whatever thread calls onStop. An interrupt only prints its trace, and
        // the clearing below still runs.
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Only onStop clears these views; onStart leaves them untouched.
        this.layout.featuresFreeTips.setAlpha(0.0f);
        this.layout.timeMachineText.setText("");
        this.layout.futureBabyText.setText("");
        this.layout.genderSwapText.setText("");
        this.layout.magicBallText.setText("");
        this.layout.timeMachineIcon.setVisibility(View.GONE);
        this.layout.futureBabyIcon.setVisibility(View.GONE);
        this.layout.genderSwapIcon.setVisibility(View.GONE);
        this.layout.magicBallIcon.setVisibility(View.GONE);
    }
}
