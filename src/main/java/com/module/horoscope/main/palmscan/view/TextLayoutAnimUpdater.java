/*
 * Drives a timed script on an SbuMutiLanguageTextLayout from an integer animator value. Each step
 * is tied to a window of values: caption my, the palm animation, captions n0, mv, mw and mx, the
 * ball animation, and last the end animation. The layout's shown flag is the only state carried
 * from frame to frame. A step therefore runs only when one frame lands in the gap before its
 * window and a later frame lands inside the window.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ValueAnimator;

import palm.horoscope.tarot.reading.R;

final class TextLayoutAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    private SbuMutiLanguageTextLayout layout;

    TextLayoutAnimUpdater(SbuMutiLanguageTextLayout layout) {
        this.layout = layout;
    }

    // Each step fires once while the animated time is inside its window; the gaps between reset the flag.
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator built from int values, since a float animator throws here.
        int currentTime = (Integer) animation.getAnimatedValue();
        if (currentTime < 100) {
            // Values below 100 clear the flag, so restarting the animator from zero replays the
            // first caption.
            this.layout.shown = Boolean.valueOf(false);
        } else if (currentTime > 100 && currentTime < 1000) {
            if (!this.layout.shown) {
                // The text is set before showShineText so the shine shows the new caption; a frame
                // at 500 fires this, and later frames up to 999 skip it.
                this.layout.videoShineText.setText(R.string.my);
                this.layout.showShineText();
            }
            this.layout.shown = Boolean.valueOf(true);
        } else if (currentTime <= 1000 || currentTime >= 1500) {
            // Values lying on a bound, such as 100, 1000, 1500 or 2999 to 3000, match neither a
            // window nor a gap and leave the flag as it was.
            if (currentTime > 1500 && currentTime < 2999) {
                if (!this.layout.shown) {
                    this.layout.showPalmAnim();
                }
                this.layout.shown = Boolean.valueOf(true);
            } else if (currentTime <= 3000 || currentTime >= 5000) {
                if (currentTime > 5000 && currentTime < 7999) {
                    if (!this.layout.shown) {
                        this.layout.videoShineText.setText(R.string.n0);
                        this.layout.showShineText();
                    }
                    this.layout.shown = Boolean.valueOf(true);
                } else if (currentTime <= 8000 || currentTime >= 19000) {
                    if (currentTime > 19000 && currentTime < 19999) {
                        if (!this.layout.shown) {
                            this.layout.videoShineText.setText(R.string.mv);
                            this.layout.showShineText();
                        }
                        this.layout.shown = Boolean.valueOf(true);
                    } else if (currentTime <= 20000 || currentTime >= 28500) {
                        if (currentTime > 28500 && currentTime < 29999) {
                            if (!this.layout.shown) {
                                this.layout.videoShineText.setText(R.string.mw);
                                this.layout.showShineText();
                            }
                            this.layout.shown = Boolean.valueOf(true);
                        } else if (currentTime <= 30000 || currentTime >= 38000) {
                            if (currentTime > 38000 && currentTime < 38999) {
                                if (!this.layout.shown) {
                                    this.layout.videoShineText.setText(R.string.mx);
                                    this.layout.showShineText();
                                }
                                this.layout.shown = Boolean.valueOf(true);
                            } else if (currentTime <= 39000 || currentTime >= 39500) {
                                // Nothing matches from 39500 to 40000, so the flag cleared in the
                                // 39000 to 39500 gap stays false until this window.
                                if (currentTime > 40000 && currentTime < 40500) {
                                    if (!this.layout.shown) {
                                        this.layout.showBallAnim();
                                    }
                                    this.layout.shown = Boolean.valueOf(true);
                                } else if (currentTime <= 40500 || currentTime >= 41500) {
                                    // This window has no upper bound, and the flag stays true
                                    // afterwards, so showEndAnim runs once however long the
                                    // animator keeps reporting.
                                    if (currentTime > 41500) {
                                        if (!this.layout.shown) {
                                            this.layout.showEndAnim();
                                        }
                                        this.layout.shown = Boolean.valueOf(true);
                                    }
                                } else {
                                    this.layout.shown = Boolean.valueOf(false);
                                }
                            } else {
                                this.layout.shown = Boolean.valueOf(false);
                            }
                        } else {
                            this.layout.shown = Boolean.valueOf(false);
                        }
                    } else {
                        this.layout.shown = Boolean.valueOf(false);
                    }
                } else {
                    this.layout.shown = Boolean.valueOf(false);
                }
            } else {
                this.layout.shown = Boolean.valueOf(false);
            }
        } else {
            this.layout.shown = Boolean.valueOf(false);
        }
    }
}
