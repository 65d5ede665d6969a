/*
 * Gives the fragmentation library's FragmentAnimator the tarot fade resources for enter, exit,
 * pop-enter and pop-exit.
 */
package com.module.horoscope.main.tarot;

import android.os.Parcel;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

import palm.horoscope.tarot.reading.R;

/**
 * Fades screens in and out instead of sliding them.
 */
final class AlphaAnimator extends FragmentAnimator {
    /**
     * Lets the animator be rebuilt from a Parcel through the Parcel constructor.
     */
    public static final AlphaAnimatorCreator CREATOR = new AlphaAnimatorCreator();

    AlphaAnimator() {
        super(R.anim.tarot_fade_in, R.anim.tarot_fade_out, R.anim.tarot_fade_in, R.anim.tarot_fade_out);
    }

    AlphaAnimator(Parcel in) {
        super(in);
    }
}
