/*
 * Shared motion for a card name. It starts hidden and fades in with a colour change during the
 * entrance. In each carousel move it travels between name points while its scale eases among
 * normalScale, scaleStep and hoverScale. Subclasses choose the points and which move each phase
 * uses.
 */
package com.module.horoscope.main.tarot;

import android.widget.TextView;

/**
 * A card name: fades in above its card during the intro, then follows its card through the
 * carousel.
 */
abstract class TextPhaseAnimator extends CardStateSlot {
    private final TextView textView;

    TextPhaseAnimator(ThreeTarotLayout layout, TextView textView) {
        super(layout, textView);
        this.textView = textView;
    }

    @Override
    void applyInitial() {
        super.applyInitial();
        // The name starts invisible until the entrance raises alpha.
        alpha = 0f;
    }

    final void applyTextEntrance(float fraction, int selectedIndex, int color) {
        super.applyInitial();
        alpha = fraction;
        // The colour runs from highlightColor at fraction 0 to the given colour at 1.
        textView.setTextColor((Integer) layout.colorEvaluator.evaluate(fraction, layout.highlightColor, color));
    }

    @Override
    void applySecondPhase(float fraction) {
        moveBetween(getStartPoint(), getEndPoint(), fraction);
        alpha = 1f;
    }

    final void moveTextFromCenter(float fraction) {
        moveBetween(layout.centerNamePoint, layout.rightNamePoint, fraction);
        scale = layout.hoverScale + (layout.scaleStep - layout.hoverScale) * fraction;
    }

    final void moveTextFromRight(float fraction) {
        // Splits the move into halves through centerCardPoint: fraction 0.25 is halfway to that
        // point, and the scale dips from scaleStep to normalScale and back.
        if (fraction < 0.5f) {
            moveBetween(layout.rightNamePoint, layout.centerCardPoint, fraction * 2);
            scale = layout.scaleStep + (layout.normalScale - layout.scaleStep) * fraction * 2;
        } else {
            moveBetween(layout.centerCardPoint, layout.leftNamePoint, fraction * 2 - 1);
            scale = layout.normalScale + (layout.scaleStep - layout.normalScale) * (fraction * 2 - 1);
        }
    }

    final void moveTextFromLeft(float fraction) {
        moveBetween(layout.leftNamePoint, layout.centerNamePoint, fraction);
        scale = layout.scaleStep + (layout.hoverScale - layout.scaleStep) * fraction;
    }
}
