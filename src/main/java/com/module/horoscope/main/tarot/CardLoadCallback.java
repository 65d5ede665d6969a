package com.module.horoscope.main.tarot;

import com.ide.res.LoadCallback;

import java.util.List;

import app.abtest.TarotCard;

/**
 * Three cards drawn: their names go on the places and the deck is dealt. A failure shows the
 * retry view.
 */
final class CardLoadCallback implements LoadCallback {
    private final TarotSelectionDelegate delegate;

    CardLoadCallback(TarotSelectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(Object result, boolean fromCache) {
        List<TarotCard> cards = (List<TarotCard>) result;
        delegate.cards = cards;
        delegate.threeTarotLayout.setCardNames(cards.get(0).getName(), cards.get(0).isReverse(),
                cards.get(1).getName(), cards.get(1).isReverse(),
                cards.get(2).getName(), cards.get(2).isReverse());
        TarotSelectionDelegate.showCards(delegate);
    }

    @Override
    public final void onFail(int code, String msg) {
        delegate.showError();
    }
}
