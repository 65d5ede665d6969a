/*
 * When the watched animation ends, shows the time-machine icon and starts typing string n0 into
 * the time-machine text.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import palm.horoscope.tarot.reading.R;

final class SbuEndListener extends AnimatorListenerAdapter
{
    private SbuEndAnimLayout layout;

    SbuEndListener(
            SbuEndAnimLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(
            Animator animation)
    {
        super.onAnimationEnd(animation);
        layout.timeMachineIcon.setVisibility(View.VISIBLE);
        // The current text length is read before typing starts and passed to updateTypeDelay,
        // which runs first, so startTyping reads whatever typeDelay it leaves.
        final int start = layout.timeMachineText.getText().length();
        SbuEndAnimLayout.updateTypeDelay(layout, start);
        layout.timeMachineText.startTyping(layout.getContext().getString(R.string.n0), layout.typeDelay);
    }
}
