/*
 * Lays out a deck of 22 card backs in a fan along the bottom edge and handles drags from them.
 * onMeasure sizes every card from the view's width, and onLayout computes each card's home
 * rectangle once. playEnterAnimation deals the cards back to those homes. Drags are reported
 * through TarotStateListener once attachDragListeners has run. A rejected drop slides back to
 * where the drag began. A hit marks that place taken on every card, flies the card into the place,
 * then hides it and calls the flop listener. Only one move animation runs at a time.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import palm.horoscope.tarot.reading.R;

/**
 * The face-down deck fanned along the bottom. Each card can be dragged onto a free place of
 * ThreeTarotLayout; a card that misses goes back, a card that hits flies into the place.
 */
public class TarotCardGroupView extends ViewGroup implements TarotStateListener {
    /**
     * homeRects and the deal loop are sized by this count, and onLayout divides by DECK_SIZE - 1,
     * so it must stay above 1.
     */
    private static final int DECK_SIZE = 22;
    private final List<DragImageView> cards = new ArrayList<>();
    /**
     * Home rectangle of each card by deck index, filled by onLayout and reused by placeCards and
     * the deal.
     */
    private final Rect[] homeRects = new Rect[DECK_SIZE];
    /**
     * Rectangles of the places, indexed like the target numbers passed to onTargetReached; set
     * before any card can reach a place.
     */
    private List<Rect> targetRects;
    private ThreeTarotLayout threeTarotLayout;
    private CardFlopListener flopListener;
    /**
     * The move currently running, cancelled when startMove begins another.
     */
    private Animator moveAnimator;
    /**
     * Set by the first layout; playEnterAnimation waits for it, and onLayout uses it to skip later
     * unchanged passes.
     */
    private boolean laidOut;
    /**
     * Cards dropped on a place since the last deal.
     */
    private int rightCount;
    private int cardWidth;
    private int cardHeight;

    public TarotCardGroupView(Context context) {
        this(context, null);
    }

    public TarotCardGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each card keeps its deck index, which comes back as the index argument of
        // onTargetReached to find it in cards.
        for (int i = 0; i < DECK_SIZE; i++) {
            DragImageView card = new DragImageView(context);
            card.setImageResource(R.drawable.tarot_card_back);
            card.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
            card.setIndex(i);
            cards.add(card);
            addView(card);
        }
    }

    /**
     * The same list goes to every card and is kept here as the fly-in target for onTargetReached.
     */
    public final void setTargetRectData(List<Rect> targetRects) {
        this.targetRects = targetRects;
        for (DragImageView card : cards) {
            card.setTargetRectData(targetRects);
        }
    }

    public final void setThreeTarotLayout(ThreeTarotLayout threeTarotLayout) {
        this.threeTarotLayout = threeTarotLayout;
    }

    public final void setFlopListener(CardFlopListener flopListener) {
        this.flopListener = flopListener;
    }

    public final int getRightCount() {
        return rightCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cards are a sixth of the width at a 5:8 ratio: a 600-pixel-wide view gives 100 by 160
        // cards.
        cardWidth = getMeasuredWidth() / 6;
        cardHeight = cardWidth * 8 / 5;
        for (DragImageView card : cards) {
            card.measure(MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cardHeight, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Cards are placed once; later layout passes leave dragged cards where they are.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Once laid out, only a changed layout re-places the cards, so an unchanged pass during a
        // drag does not snap cards home.
        if (laidOut && !changed) {
            return;
        }
        laidOut = true;
        int width = r - l;
        // Spreads left edges so the last card ends at the right edge: width 600 with card width
        // 100 gives 500 / 21 = 23 pixels after integer division.
        int step = (width - cardWidth) / (DECK_SIZE - 1);
        // With 22 cards the middle index is 10.
        int middle = (DECK_SIZE - 1) / 2;
        for (int i = 0; i < DECK_SIZE; i++) {
            int left = i * step;
            // Cards sit a quarter card height above the bottom, and each step from the middle
            // lowers a card by an eightieth of its height: with height 160, card 0 sits 20 pixels
            // below card 10.
            int top = (b - t) - cardHeight - cardHeight / 4 + Math.abs(i - middle) * cardHeight / 80;
            homeRects[i] = new Rect(left, top, left + cardWidth, top + cardHeight);
        }
        placeCards();
    }

    private void placeCards() {
        int middle = (DECK_SIZE - 1) / 2;
        for (int i = 0; i < DECK_SIZE; i++) {
            DragImageView card = cards.get(i);
            Rect home = homeRects[i];
            card.layout(home.left, home.top, home.right, home.bottom);
            // Tilts 2 degrees per step from the middle: card 0 gets -20 degrees and card 21 gets
            // 22.
            card.setRotation((i - middle) * 2);
        }
    }

    /**
     * Deals the deck again: every card back home, no place taken, the cards unfolding one after
     * another; dragging starts when the deal ends.
     */
    public final void playEnterAnimation(AnimatorListenerAdapter listener) {
        // Before the first layout there are no home rectangles, so the call is posted to try again
        // later.
        if (!laidOut) {
            post(new Runnable() {
                @Override
                public void run() {
                    playEnterAnimation(listener);
                }
            });
            return;
        }
        // Also undoes any fade or shift of the whole group, so the dealt cards are visible.
        rightCount = 0;
        setAlpha(1f);
        setTranslationY(0f);
        placeCards();
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < DECK_SIZE; i++) {
            DragImageView card = cards.get(i);
            card.setVisibility(View.VISIBLE);
            // Dragging stays off during the deal, and all three places are marked free again.
            card.setCanDrag(false);
            card.setFirstAlreadyIn(false);
            card.setSecondAlreadyIn(false);
            card.setThirdAlreadyIn(false);
            Rect home = homeRects[i];
            // Left animates from home.right to home.left and top from home.bottom to home.top, so
            // each card slides in from one card size to the right and below its home.
            ValueAnimator left = ValueAnimator.ofInt(home.right, home.left);
            left.addUpdateListener(new GroupLeftUpdateListener(this, card));
            ValueAnimator top = ValueAnimator.ofInt(home.bottom, home.top);
            top.addUpdateListener(new GroupTopUpdateListener(this, card));
            // Cards start 30 ms apart; the set's 400 ms duration applies to each, so the last of
            // 22 starts at 630 ms and the deal lasts about 1030 ms.
            left.setStartDelay(i * 30L);
            top.setStartDelay(i * 30L);
            animators.add(left);
            animators.add(top);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(400L);
        set.addListener(new GroupAnimationEndListener(this, listener));
        set.start();
    }

    /**
     * Must run before any drag can be reported, since until then the cards have no state listener.
     */
    final void attachDragListeners() {
        for (DragImageView card : cards) {
            card.setStateListener(this);
        }
    }

    @Override
    public final void onDragStart(DragImageView view) {
        // Moves the dragged card to the top of the drawing order so it passes over its neighbours.
        view.bringToFront();
    }

    @Override
    public final void onDragRejected(DragImageView view, Rect downRect, Rect currentRect, int index) {
        // Slides from the drop box back to the box where the drag began, keeping the current
        // rotation, with the same 300 and 300 timing values as the fly-in.
        startMove(view.buildMoveAnimation((int) view.getRotation(), (int) view.getRotation(), currentRect, downRect, 300, 300));
    }

    @Override
    public final void onTargetReached(final int target, int index) {
        final DragImageView card = cards.get(index);
        // Counted before the fly-in starts, so getRightCount already includes this card while it
        // moves.
        rightCount++;
        // Each card keeps its own place flags, so every card is told the place is taken.
        for (DragImageView each : cards) {
            if (target == 0) each.setFirstAlreadyIn(true);
            if (target == 1) each.setSecondAlreadyIn(true);
            if (target == 2) each.setThirdAlreadyIn(true);
        }
        card.setCanDrag(false);
        Rect current = new Rect(card.getLeft(), card.getTop(), card.getRight(), card.getBottom());
        // Flies from the card's current box to a copy of the place's rectangle while its rotation
        // goes to 0.
        Animator animator = card.buildMoveAnimation((int) card.getRotation(), 0, current, new Rect(targetRects.get(target)), 300, 300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the flown card once it arrives, then reports the place number, 0 to 2, to
                // the flop listener if one is set.
                card.setVisibility(View.INVISIBLE);
                if (flopListener != null) {
                    flopListener.onFlop(target);
                }
            }
        });
        startMove(animator);
    }

    private void startMove(Animator animator) {
        // Android's cancel still calls onAnimationEnd, so a cancelled fly-in still hides its card
        // and calls the flop listener.
        if (moveAnimator != null && moveAnimator.isRunning()) {
            moveAnimator.cancel();
        }
        moveAnimator = animator;
        animator.start();
    }
}
