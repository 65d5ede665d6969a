package com.module.horoscope.main.tarot;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import palm.horoscope.tarot.reading.R;

/**
 * One of the three places: an empty slot until a card is put there, then the card's back, and
 * once turned over its face with the name, drawn upside down for a reversed card.
 */
public class TarotCardView extends AppCompatTextView {
    private boolean showCard;
    private boolean faceUp;
    private boolean reverse;
    private String cardName;

    public TarotCardView(Context context) {
        this(context, null);
    }

    public TarotCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refresh();
    }

    public final void setShowCard(boolean showCard) {
        this.showCard = showCard;
        refresh();
    }

    public final void setCardName(String name, boolean reverse) {
        this.cardName = name;
        this.reverse = reverse;
        this.showCard = false;
        this.faceUp = false;
        refresh();
    }

    final void setFaceUp(boolean faceUp) {
        if (this.faceUp != faceUp) {
            this.faceUp = faceUp;
            refresh();
        }
    }

    private void refresh() {
        setBackgroundResource(!showCard ? R.drawable.tarot_card_slot
                : faceUp ? R.drawable.tarot_card_face : R.drawable.tarot_card_back);
        setText(showCard && faceUp ? cardName : null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (faceUp && reverse) {
            canvas.rotate(180f, getWidth() / 2f, getHeight() / 2f);
        }
        super.onDraw(canvas);
    }
}
