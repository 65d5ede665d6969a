package com.module.horoscope.main.tarot;

/**
 * A card reached place 0, 1 or 2: that place shows the card; with all three placed the deck
 * leaves.
 */
final class CardFlopListener {
    private final TarotSelectionDelegate delegate;

    CardFlopListener(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    final void onFlop(int target) {
        if (target == 0) {
            delegate.threeTarotLayout.showFirstCard();
        } else if (target == 1) {
            delegate.threeTarotLayout.showSecondCard();
        } else {
            delegate.threeTarotLayout.showThirdCard();
        }
        if (delegate.cardGroupView.getRightCount() == 3) {
            TarotSelectionDelegate.hideCardGroupView(delegate);
        }
    }
}
