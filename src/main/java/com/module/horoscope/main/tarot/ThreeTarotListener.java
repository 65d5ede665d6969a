package com.module.horoscope.main.tarot;

/**
 * A tap on a place before the cards are turned marks the pick as made by tapping.
 */
final class ThreeTarotListener implements TarotTouchListener {
    private final TarotSelectionDelegate delegate;

    ThreeTarotListener(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onTap() {
        TarotSelectionDelegate.useSecondPickType(delegate);
    }
}
