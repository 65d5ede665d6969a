package com.module.horoscope.widget;

/** Told which star (1-based level) the user tapped in a StarViewLayout. */
public interface StarRatingCallback {
    void onStarSelected(int level);
}
