/*
 * Receives the drawn cards and stores them on the delegate. The names and reverse flags go to the
 * three places, and each card view gets its picture URL. Only after that does the deck get dealt.
 * A failed load shows the delegate's error view.
 */
package com.module.horoscope.main.tarot;

import com.ide.res.LoadCallback;

import java.util.List;

import app.abtest.TarotCard;

import palm.horoscope.tarot.reading.R;

/**
 * Three cards drawn: their names and pictures go on the places and the deck is dealt. A failure shows the
 * retry view.
 */
final class CardLoadCallback implements LoadCallback {
    private final TarotSelectionDelegate delegate;

    CardLoadCallback(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Object result, boolean fromCache) {
        // The result must be a list of at least three TarotCard objects, because indexes 0 to 2
        // are read directly.
        List<TarotCard> cards = (List<TarotCard>) result;
        delegate.cards = cards;
        delegate.threeTarotLayout.setCardNames(cards.get(0).getName(), cards.get(0).isReverse(),
                cards.get(1).getName(), cards.get(1).isReverse(),
                cards.get(2).getName(), cards.get(2).isReverse());
        // The id order matches the card order, so cards.get(0) lands on card_1, and so on.
        int[] cardIds = {R.id.card_1, R.id.card_2, R.id.card_3};
        for (int i = 0; i < 3; i++) {
            ((TarotCardView) delegate.threeTarotLayout.findViewById(cardIds[i])).setImageUrl(cards.get(i).getImageUrl());
        }
        // Dealing starts only after every name and image is set, so the places are filled before
        // the cards are shown.
        TarotSelectionDelegate.showCards(delegate);
    }

    @Override
    public final void onFail(int code, String msg) {
        // The error code and message are not used; any failure leads to the same error view.
        delegate.showError();
    }
}
