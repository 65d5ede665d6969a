/*
 * Turns one animation progress value into drawing state held in package-visible fields: rotation,
 * visibility, scale, alpha, position and bounds. applyProgress maps the value to an initial state
 * or to one of five phases, and passes each phase a fraction from 0 to 1. Subclasses implement the
 * phase hooks and supply start and end points and middle sizes.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.graphics.Rect;

abstract class AbstractTarotPhaseAnimator {
    float rotation;
    private ThreeTarotLayout layout;
    boolean visible;
    float scale;
    float alpha;
    Point position;
    Rect bounds;

    /**
     * Every instance starts visible at full scale and alpha, with its own Point and Rect.
     */
    private AbstractTarotPhaseAnimator(ThreeTarotLayout layout) {
        this.layout = layout;
        this.visible = true;
        this.scale = 1.0F;
        this.alpha = 1.0F;
        this.position = new Point();
        this.bounds = new Rect();
    }

    // Phases 3 to 5 repeat: a progress of 5 maps back to the end of phase 2 and larger values wrap by 3.
    final void applyProgress(float progress) {
        // Only values above 5 loop, losing 3 on each pass. For example, 6.5 becomes 3.5 and runs
        // applyFourthPhase(0.5), while 8.0 becomes 5.0 and then 2.0, giving applySecondPhase(1.0).
        while (true) {
            if (progress == 5.0F) {
                progress = 2.0F;
            }

            // Exactly 0 gets the initial state rather than phase one with fraction 0.
            if (progress == 0.0F) {
                this.applyInitial();
            } else if (progress <= 1.0F) {
                this.applyFirstPhase(progress);
            } else if (progress <= 2.0F) {
                this.applySecondPhase(progress - 1.0F);
            } else if (progress <= 3.0F) {
                this.applyThirdPhase(progress - 2.0F);
            } else if (progress <= 4.0F) {
                this.applyFourthPhase(progress - 3.0F);
            } else if (progress <= 5.0F) {
                this.applyFifthPhase(progress - 4.0F);
            } else {
                // Negative or NaN progress ends up here and applies no state at all.
                if (progress > 5.0F) {
                    progress -= 3.0F;
                    continue;
                }

            }

            return;
        }
    }

    abstract void applyInitial();

    abstract void resetState();

    abstract Point getStartPoint();

    abstract Point getEndPoint();

    abstract void applyFirstPhase(float fraction);

    abstract void applySecondPhase(float fraction);

    abstract void applyThirdPhase(float fraction);

    abstract void applyFourthPhase(float fraction);

    abstract void applyFifthPhase(float fraction);

    abstract int getMiddleY();

    abstract int getMiddleX();

    /**
     * The byte argument is ignored.
     */
    AbstractTarotPhaseAnimator(ThreeTarotLayout layout, byte marker) {
        this(layout);
    }
}
