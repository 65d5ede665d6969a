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
        // The clearing runs 800 ms later on the layout's message queue, so the UI thread is not
        // held while the last caption stays up.
        this.layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only onStop clears these views; onStart leaves them untouched.
                layout.featuresFreeTips.setAlpha(0.0f);
                layout.timeMachineText.setText("");
                layout.futureBabyText.setText("");
                layout.genderSwapText.setText("");
                layout.magicBallText.setText("");
                layout.timeMachineIcon.setVisibility(View.GONE);
                layout.futureBabyIcon.setVisibility(View.GONE);
                layout.genderSwapIcon.setVisibility(View.GONE);
                layout.magicBallIcon.setVisibility(View.GONE);
            }
        }, 800);
    }
}
