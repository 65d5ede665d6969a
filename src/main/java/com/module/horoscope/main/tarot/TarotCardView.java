package com.module.horoscope.main.tarot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.bumptech.glide.request.target.Target;

import app.abtest.ImageLoadListener;
import app.abtest.ImageLoader;

import palm.horoscope.tarot.reading.R;

/**
 * One of the three places: an empty slot until a card is put there, then the card's back, and
 * once turned over its face with the card's picture, once loaded, and the name, drawn upside down for a
 * reversed card.
 */
public class TarotCardView extends AppCompatTextView implements ImageLoadListener {
    private boolean showCard;
    private boolean faceUp;
    private boolean reverse;
    private String cardName;
    Drawable picture;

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

    /** Loads the card's picture; the plain face shows until it has come. */
    public final void setImageUrl(String url) {
        picture = null;
        ImageLoader.with(getContext()).load(url).listener(this).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }

    @Override
    public boolean onResourceReady(final Object resource) {
        post(() -> {
            picture = (Drawable) resource;
            invalidate();
        });
        return true;
    }

    @Override
    public boolean onLoadFailed() {
        return true;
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
        if (showCard && faceUp && picture != null) {
            picture.setBounds(0, 0, getWidth(), getHeight());
            picture.draw(canvas);
        }
        super.onDraw(canvas);
    }
}
