package com.module.horoscope.main.tarot;

/**
 * A card of the three: flips in during the intro, spreads to its end point, then turns in the
 * carousel between the left, centre (front) and right places, passing behind through the top
 * centre when it goes from right to left.
 */
abstract class CardPhaseAnimator extends CardStateSlot {
    private final TarotCardView cardView;

    CardPhaseAnimator(ThreeTarotLayout layout, TarotCardView cardView) {
        super(layout, cardView);
        this.cardView = cardView;
    }

    /**
     * The card turns over around its vertical axis; past half way its face shows.
     */
    final void applyCardEntrance(float entrance) {
        applyInitial();
        rotation = 180f * entrance;
        cardView.setFaceUp(entrance >= 0.5f);
    }

    @Override
    void applySecondPhase(float fraction) {
        cardView.setFaceUp(true);
        rotation = 0f;
        moveBetween(getStartPoint(), getEndPoint(), fraction);
        scale = layout.baseScale + (layout.sideScale - layout.baseScale) * fraction;
        alpha = layout.unitScale;
    }

    final void moveCardFromCenter(float fraction) {
        cardView.setFaceUp(true);
        rotation = 0f;
        moveBetween(layout.centerPoint, layout.rightMidPoint, fraction);
        scale = layout.focusScale + (layout.sideScale - layout.focusScale) * fraction;
    }

    final void moveCardFromRight(float fraction) {
        cardView.setFaceUp(true);
        rotation = 0f;
        if (fraction < 0.5f) {
            moveBetween(layout.rightMidPoint, layout.centerTopPoint, fraction * 2);
            scale = layout.sideScale + (layout.mediumScale - layout.sideScale) * fraction * 2;
        } else {
            moveBetween(layout.centerTopPoint, layout.leftMidPoint, fraction * 2 - 1);
            scale = layout.mediumScale + (layout.sideScale - layout.mediumScale) * (fraction * 2 - 1);
        }
    }

    final void moveCardFromLeft(float fraction) {
        cardView.setFaceUp(true);
        rotation = 0f;
        moveBetween(layout.leftMidPoint, layout.centerPoint, fraction);
        scale = layout.sideScale + (layout.focusScale - layout.sideScale) * fraction;
    }
}
