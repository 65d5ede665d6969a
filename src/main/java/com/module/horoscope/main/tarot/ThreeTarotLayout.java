/*
 * Lays out and animates a title, a shimmering text line and three tarot cards with name labels,
 * all driven by one float, progress. Animators and horizontal drags set progress, and each change
 * goes through updateLayout. updateLayout hands the value to eight per-view controllers, restacks
 * the cards by scale, then calls resetState on every controller. progress runs 0 to 1 in the intro
 * and 1 to 2 in the spread. After that, drags keep it within 2 to 5 and wrap by 3, so 2 and 5 act
 * as one arrangement. onFinishInflate must run first to find the children and build the
 * controllers, and onSizeChanged derives the anchor points from the children's measured sizes.
 */
package com.module.horoscope.main.tarot;

import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.module.horoscope.widget.shimmer.ShimmerController;
import com.module.horoscope.widget.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.List;

import palm.horoscope.tarot.reading.R;

/**
 * Registers itself as the update listener on every animator it starts, so each animation frame
 * runs onAnimationUpdate and then updateLayout.
 */
public class ThreeTarotLayout extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {

    ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    private TarotCardView card1View;
    private TarotCardView card2View;
    private TarotCardView card3View;

    private AppCompatTextView card1NameView;
    private AppCompatTextView card2NameView;
    private AppCompatTextView card3NameView;
    private AppCompatTextView titleView;
    private ShimmerTextView shimmerText;

    int viewWidth;
    int selectedIndex = -1;
    private int pendingIndex = 0;
    int highlightColor = 0xffe4e62f;
    static int nameColor = Color.WHITE;

    /**
     * sideScale is the size assumed for a side card when onSizeChanged computes cardOffset and the
     * side anchors.
     */
    float sideScale = 1.5f;

    float mediumScale = 1.3f;

    /**
     * focusScale sizes the centre card when centerPoint and centerNamePoint are placed.
     */
    float focusScale = 1.7f;

    float baseScale = 1f;

    float smallScale = 0.7f;

    float halfScale = 0.5f;

    float unitScale = 1f;

    float scaleStep = 1.2f;

    float hoverScale = 1.5f;

    float normalScale = 1f;

    private LeftCardState leftController;
    private CardSlideState midController;
    private RightCardState rightController;
    private TextAnimator textController;
    private TitleAnimator titleController;
    private LeftNameState leftNameController;
    private TextCardSlideState midNameController;
    private TextCardTransitionState rightNameController;
    private ShimmerController shimmerHelper = new ShimmerController();

    // Layout
    int titleHeight;

    int card1Height;

    int card1Width;

    int card2Height;

    int card2Width;

    int card3Height;

    int card3Width;

    int textWidth;

    int textHeight;

    int card1NameHeight;

    int card1NameWidth;

    int card2NameWidth;

    int card3NameWidth;

    Point titlePoint;

    Point cardRowPoint;

    Point textPoint;

    Point leftCardPoint;

    Point rightCardPoint;

    Point leftCardTopPoint;

    Point rightCardTopPoint;

    Point bottomPoint;

    Point leftNamePoint;

    Point centerNamePoint;

    Point rightNamePoint;

    Point centerCardPoint;
    Point leftMidPoint;
    Point centerPoint;
    Point rightMidPoint;
    Point centerTopPoint;

    /**
     * These gaps are in pixels, converted from dp in onFinishInflate.
     */
    private int maxGap;
    private int smallGap;
    private int cardTopGap;
    private int nameGap;
    private int centerGap;
    /**
     * cardOffset is the horizontal distance from centerPoint to leftMidPoint and rightMidPoint,
     * and onSizeChanged may shrink it to fit narrow widths.
     */
    private int cardOffset;


    // touch
    private float progress;
    /**
     * touchDownX and dragStartProgress are captured on ACTION_DOWN only when progress is at least
     * 2 and nothing is animating, and the drag offset is measured against them.
     */
    private float touchDownX;
    ValueAnimator animator;
    private boolean soundPlayed;
    /**
     * swipeDistance is the drag length in pixels that moves progress by one unit, so a 60dp swipe
     * shifts the arrangement one step.
     */
    private int swipeDistance;
    private float dragStartProgress = 0;
    private TarotTouchListener listener;
    /**
     * isDragging turns true once a move passes touchSlop inside the interactive range, and it
     * makes ACTION_UP snap rather than hit-test.
     */
    private boolean isDragging = false;
    private int touchSlop = 0;

    public ThreeTarotLayout(Context context) {
        super(context);
    }

    public ThreeTarotLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeTarotLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThreeTarotLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // dp values are turned into device pixels once here, and cardOffset is recomputed on every
        // size change.
        maxGap = com.amazon.utils.DensityUtils.dpToPx(33f);
        smallGap = com.amazon.utils.DensityUtils.dpToPx(8f);
        cardTopGap = com.amazon.utils.DensityUtils.dpToPx(24f);
        nameGap = com.amazon.utils.DensityUtils.dpToPx(18f);
        centerGap = com.amazon.utils.DensityUtils.dpToPx(26f);
        cardOffset = com.amazon.utils.DensityUtils.dpToPx(88f);
        swipeDistance = com.amazon.utils.DensityUtils.dpToPx(60f);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        titleView = findViewById(R.id.title);
        card1NameView = findViewById(R.id.card_1_name);
        card2NameView = findViewById(R.id.card_2_name);
        card3NameView = findViewById(R.id.card_3_name);
        card1View = findViewById(R.id.card_1);
        card2View = findViewById(R.id.card_2);
        card3View = findViewById(R.id.card_3);
        shimmerText = findViewById(R.id.text);
        shimmerHelper.slow().resetRepeat();
        shimmerText.setReflectionColor(Color.WHITE);
        // The controllers are created only after all views are found, each bound to this layout
        // and one child, because updateLayout calls into all eight of them.
        leftController = new LeftCardState(this, card1View);
        midController = new CardSlideState(this, card2View);
        rightController = new RightCardState(this, card3View);
        textController = new TextAnimator(this, shimmerText);
        titleController = new TitleAnimator(this, titleView);
        leftNameController = new LeftNameState(this, card1NameView);
        midNameController = new TextCardSlideState(this, card2NameView);
        rightNameController = new TextCardTransitionState(this, card3NameView);
    }

    /**
     * The list holds the controllers' own bounds references in left, middle, right order, not
     * copies.
     */
    public List<Rect> getCardsRect() {
        List<Rect> list = new ArrayList<>();
        list.add(leftController.bounds);
        list.add(midController.bounds);
        list.add(rightController.bounds);
        return list;
    }

    /**
     * Picks the controller with the largest scale. On a tie, left wins over middle, and right wins
     * only when strictly larger.
     */
    public int getCurrentIndex() {
        CardStateSlot max;
        if (leftController.scale >= midController.scale) {
            max = leftController;
        } else {
            max = midController;
        }
        if (max.scale < rightController.scale) {
            max = rightController;
        }
        // The slot is mapped back to an index by view identity, so the result is 0, 1 or 2
        // whatever the stacking order.
        if (max.view == card1View) {
            return 0;
        }
        if (max.view == card3View) {
            return 2;
        }
        return 1;
    }

    /**
     * A textId of 0 stops the shimmer and clears the text. Any other value is used as a string
     * resource and restarts the shimmer.
     */
    public void setText(int textId) {
        if (textId == 0) {
            shimmerHelper.cancel();
            shimmerText.setText("");
        } else {
            shimmerText.setText(textId);
            shimmerHelper.start(shimmerText);
        }
    }

    public final void showFirstCard() {
        card1View.setShowCard(true);
    }

    public final void showSecondCard() {
        card2View.setShowCard(true);
    }

    public final void showThirdCard() {
        card3View.setShowCard(true);
    }

    /**
     * Resetting soundPlayed lets the next drag release run the call guarded by that flag once
     * more.
     */
    public final void setCardNames(String name1, boolean r1, String name2, boolean r2, String name3, boolean r3) {
        card1View.setCardName(name1, r1);
        card2View.setCardName(name2, r2);
        card3View.setCardName(name3, r3);
        soundPlayed = false;
    }

    /**
     * Plays progress from 0 to 1 over 1500ms and is ignored while any animator is running.
     * IntroEndListener receives both this layout and the caller's listener.
     */
    public final void playIntroAnimation(AnimatorListenerAdapter listener) {
        if (isAnimating()) return;
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1500);
        animator.addUpdateListener(this);
        animator.addListener(new IntroEndListener(this, listener));
        animator.start();
    }

    // Continues the animation from progress 1 to 2.
    void playSpreadAnimation() {
        // Covers progress 1 to 2 in 1500ms, the same pace as the intro, and overwrites the
        // animator field.
        animator = ValueAnimator.ofFloat(1f, 2f);
        animator.setDuration(1500);
        animator.addUpdateListener(this);
        animator.start();
    }

    /**
     * Duration is 500ms per unit of distance, so going from 3.3 to 4 takes 350ms and from 2 to 4
     * takes 1000ms.
     */
    private void animateTo(int to) {
        // Returning early when already at the target also leaves any running animator untouched.
        if (progress == to) return;
        int duration = (int) (500 * Math.abs(progress - to));
        // The running animator is cancelled first so two animators never write progress at once.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(progress, to);
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        updateLayout();
    }

    public void setListener(TarotTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean consume = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = ev.getX();
                // ACTION_DOWN is always consumed so the rest of the gesture is delivered here. The
                // start point is recorded only once the cards are interactive.
                if (progress >= 2 && !isAnimating()) {
                    touchDownX = x;
                    dragStartProgress = progress;
                }
                consume = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float offset = moveX - touchDownX;
                // Once dragging has started, the slop check is skipped so small moves keep
                // tracking the finger.
                if (isDragging || Math.abs(offset) >= touchSlop) {
                    if (progress >= 2 && !isAnimating()) {
                        isDragging = true;
                        // For example, starting at 2 and dragging 90px left with swipeDistance
                        // 60px gives 2 - 1.5 = 0.5, which the loop below wraps to 3.5.
                        float progress = dragStartProgress + offset / this.swipeDistance;
                        // Adds or subtracts 3 until the value lies in 2 to 5, so the carousel
                        // wraps in either direction.
                        while (progress < 2 || progress > 5) {
                            if (progress < 2) progress += 3;
                            if (progress > 5) progress -= 3;
                        }
                        this.progress = progress;
                        updateLayout();
                        consume = true;
                    }
                } else {
                    // Moves still under the slop are consumed so the gesture is not handed on
                    // before a drag can begin.
                    consume = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // Snaps to the nearest step, with .5 rounding down: 3.7 goes to 4 and 3.5 goes
                    // to 3.
                    animateTo(progress % 1f > 0.5f ? 1 + (int) progress : (int) progress);
                }
                consume = super.onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                int actionX = (int) ev.getX();
                int actionY = (int) ev.getY();
                // Without a drag, the release is treated as a tap on a card.
                if (!isDragging) { // is not dragging
                    CardStateSlot target = null;
                    CardStateSlot midCard = leftController;
                    CardStateSlot minCard = midController;
                    CardStateSlot maxCard = rightController;
                    // These three swaps order the slots by scale into minCard, midCard and
                    // maxCard, so hit-testing can follow drawing order.
                    if (!(midCard.scale > minCard.scale)) { // sort 3 cards
                        CardStateSlot tmp = minCard;
                        minCard = midCard;
                        midCard = tmp;
                    }
                    if (midCard.scale > maxCard.scale) {
                        CardStateSlot tmp = maxCard;
                        maxCard = midCard;
                        midCard = tmp;
                    }
                    if (minCard.scale > midCard.scale) {
                        CardStateSlot tmp = minCard;
                        minCard = midCard;
                        midCard = tmp;
                    }
                    // the largest card is drawn on top, so it is hit first
                    if (maxCard.bounds.contains(actionX, actionY)) {
                        target = maxCard;
                    } else if (midCard.bounds.contains(actionX, actionY)) {
                        target = midCard;
                    } else if (minCard.bounds.contains(actionX, actionY)) {
                        target = minCard;
                    }
                    // Turns the hit slot into 0 for left, 1 for middle or 2 for right, by
                    // controller identity.
                    if (target != null) {
                        int index = 0;
                        if (target != leftController) {
                            if (target == midController) index = 1;
                            else if (target == rightController) index = 2;
                        }
                        consume = true;
                        // A tap before the intro starts only reports onTap to the listener.
                        if (progress == 0) { // before intro
                            if (listener != null) {
                                listener.onTap();
                            }
                        } else if (progress >= 2 && !isDragging && getCurrentIndex() != index) { // after intro
                            if (index == 0) {
                                // 5 and 2 are the same arrangement, so jumping to 2 makes the move
                                // to 3 a one-step animation instead of two steps back through 4.
                                if (progress == 5) progress = 2;
                                animateTo(3);
                            } else if (index == 1) {
                                // Past 3.5 the nearer equivalent of the middle position is 5,
                                // otherwise it is 2.
                                if (progress > 3.5f) animateTo(5);
                                else animateTo(2);
                            } else {
                                // Likewise 2 is swapped for 5 so reaching 4 takes one step down
                                // instead of two steps up.
                                if (progress == 2) progress = 5;
                                animateTo(4);
                            }
                        }
                    }
                } else if (progress >= 2 && !isAnimating()) {
                    // A drag release snaps like ACTION_CANCEL, with a fraction above 0.5 rounding
                    // up.
                    isDragging = false;
                    float progress = this.progress % 1f;
                    if (progress > 0.5f) {
                        animateTo(1 + (int) this.progress);
                    } else {
                        animateTo((int) this.progress);
                    }
                    // The guarded call runs on only the first drag release after setCardNames.
                    if (!soundPlayed) {
                        android.arch.lifecycle.zkjaEeH.MFoplVC();
                        soundPlayed = true;
                    }
                    consume = true;
                }
                // An unconsumed ACTION_UP falls through to the default case and goes to the
                // superclass.
                if (consume) break;
            default:
                consume = super.onTouchEvent(ev);
                break;
        }
        return consume;
    }

    /**
     * Caches the measured child sizes and builds every anchor point from the width and padding.
     * The points stay null until the first size change.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        titleHeight = titleView.getMeasuredHeight();
        card1NameHeight = card1NameView.getMeasuredHeight();
        card1NameWidth = card1NameView.getMeasuredWidth();
        card2NameWidth = card2NameView.getMeasuredWidth();
        card3NameWidth = card3NameView.getMeasuredWidth();
        card1Width = card1View.getMeasuredWidth();
        card2Width = card2View.getMeasuredWidth();
        card3Width = card3View.getMeasuredWidth();
        card1Height = card1View.getMeasuredHeight();
        card2Height = card2View.getMeasuredHeight();
        card3Height = card3View.getMeasuredHeight();
        textWidth = shimmerText.getMeasuredWidth();
        textHeight = shimmerText.getMeasuredHeight();
        titlePoint = new Point();
        titlePoint.x = w / 2;
        titlePoint.y = getPaddingTop() + titleHeight / 2;
        cardRowPoint = new Point();
        cardRowPoint.x = w / 2;
        // cardRowPoint sits cardTopGap below the title, centred on a name-label height.
        cardRowPoint.y = getPaddingTop() + titleHeight + cardTopGap + card1NameHeight / 2;
        textPoint = new Point();
        textPoint.x = w / 2;
        // textPoint is the vertical centre of the card row, one name label plus smallGap below
        // cardRowPoint.
        textPoint.y = cardRowPoint.y + card1NameHeight / 2 + smallGap + card2Height / 2;
        int centerGap;
        // Uses maxGap when it fits, otherwise a quarter of the spare width. For example, width
        // 1080 with three 300px cards gives (1080 - 900) / 4 = 45, and width below 900 gives 0.
        if (w > card1Width + card2Width + card3Width + maxGap + maxGap) {
            centerGap = maxGap;
        } else if (w > card1Width + card2Width + card3Width) {
            centerGap = (w - card1Width - card2Width - card3Width) / 4;
        } else {
            centerGap = 0;
        }
        leftCardPoint = new Point();
        // The left card is centred one full card width plus the gap left of centre, and the right
        // card mirrors it.
        leftCardPoint.x = w / 2 - centerGap - card1Width / 2 - card1Width / 2;
        leftCardPoint.y = textPoint.y;
        rightCardPoint = new Point();
        rightCardPoint.x = w / 2 + centerGap + card3Width / 2 + card3Width / 2;
        rightCardPoint.y = textPoint.y;
        // A 720px width with 300px cards and a 176px offset needs 176·2 + 450 = 802, which is too
        // wide. The offset becomes (720 - 450) / 2 = 135, so a side card at sideScale centred at
        // leftMidPoint just reaches the edge.
        cardOffset = com.amazon.utils.DensityUtils.dpToPx(88f);
        if (w < (int) (cardOffset * 2 + card1Width * sideScale)) {
            cardOffset = (int) ((w - card1Width * sideScale) / 2f);
        }
        leftCardTopPoint = new Point();
        leftCardTopPoint.x = leftCardPoint.x;
        leftCardTopPoint.y = leftCardPoint.y - card1Height / 2 - smallGap - card1NameHeight / 2;
        rightCardTopPoint = new Point();
        rightCardTopPoint.x = rightCardPoint.x;
        rightCardTopPoint.y = rightCardPoint.y - card3Height / 2 - smallGap - card1NameHeight / 2;
        bottomPoint = new Point();
        bottomPoint.x = w / 2;
        // bottomPoint is nameGap below the unscaled middle card, centred on the text height.
        bottomPoint.y = textPoint.y + card2Height / 2 + nameGap + textHeight / 2;
        leftNamePoint = new Point();
        centerNamePoint = new Point();
        rightNamePoint = new Point();
        centerCardPoint = new Point();
        leftMidPoint = new Point();
        centerPoint = new Point();
        rightMidPoint = new Point();
        centerTopPoint = new Point();
        // centerPoint base on textPoint
        centerPoint.x = textPoint.x;
        // This term uses the 26dp field this.centerGap, not the local centerGap computed above.
        // The centre card's top stays where the unscaled card's top was, and it grows downward by
        // focusScale.
        centerPoint.y = (int) (textPoint.y - card2Height / 2 + card2Height * focusScale / 2) + this.centerGap;
        // leftMidPoint
        leftMidPoint.x = centerPoint.x - cardOffset;
        // Side anchors keep the same top edge and shift down by half the card's sideScale height.
        leftMidPoint.y = (int) (leftCardPoint.y - card2Height / 2 + card1Height * sideScale / 2);
        // rightMidPoint
        rightMidPoint.x = centerPoint.x + cardOffset;
        rightMidPoint.y = (int) (leftCardPoint.y - card2Height / 2 + card3Height * sideScale / 2);
        // centerTop
        centerTopPoint.x = centerPoint.x;
        // Mirrors centerPoint about rightMidPoint, so centerTopPoint lies as far above the side
        // level as centerPoint lies below it.
        centerTopPoint.y = centerPoint.y - (centerPoint.y - rightMidPoint.y) * 2;
        // name of left, right, inner
        leftNamePoint.x = leftMidPoint.x;
        rightNamePoint.x = rightMidPoint.x;
        centerNamePoint.x = centerPoint.x;
        centerCardPoint.x = centerTopPoint.x;
        // Each name point is one label height plus smallGap above the top of its scaled card.
        leftNamePoint.y = (int) (leftMidPoint.y - card1Height * sideScale / 2 - smallGap - card1NameHeight);
        rightNamePoint.y = (int) (rightMidPoint.y - card3Height * sideScale / 2 - smallGap - card1NameHeight);
        centerNamePoint.y = (int) (centerPoint.y - card2Height * focusScale / 2 - smallGap - card1NameHeight);
        centerCardPoint.y = (int) (centerTopPoint.y - card1Height * mediumScale / 2 - smallGap - card1NameHeight);
    }

    /**
     * Children are not placed by the superclass here. Every layout pass re-applies the current
     * progress through the controllers instead.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        updateLayout();
    }

    /**
     * Order matters: all controllers apply progress first, reorderCards then reads the scales they
     * just set, and resetState runs last.
     */
    private void updateLayout() {
        leftController.applyProgress(progress);
        midController.applyProgress(progress);
        rightController.applyProgress(progress);
        textController.applyProgress(progress);
        titleController.applyProgress(progress);
        leftNameController.applyProgress(progress);
        midNameController.applyProgress(progress);
        rightNameController.applyProgress(progress);
        reorderCards();
        leftController.resetState();
        midController.resetState();
        rightController.resetState();
        textController.resetState();
        titleController.resetState();
        leftNameController.resetState();
        midNameController.resetState();
        rightNameController.resetState();
    }


    private boolean isAnimating() {
        return animator != null && animator.isRunning();
    }

    /**
     * Finds the largest and second-largest cards by scale and keeps them as the last two children,
     * so FrameLayout draws them above the third.
     */
    private void reorderCards() {
        CardStateSlot second = leftController;
        CardStateSlot control2 = midController;
        CardStateSlot max = rightController;
        // sort 3 cards
        if (!(second.scale > control2.scale)) {
            CardStateSlot tmp = control2;
            control2 = second;
            second = tmp;
        }
        if (second.scale > max.scale) {
            CardStateSlot tmp = max;
            max = second;
            second = tmp;
        }
        // After the first two swaps max is the largest, so this only needs to choose the bigger of
        // the other two.
        if (control2.scale > second.scale) {
            second = control2;
        }
        // the largest card goes on top, the next largest right below it
        if (max.view != getChildAt(getChildCount() - 1) || second.view != getChildAt(getChildCount() - 2)) {
            removeView(second.view);
            removeView(max.view);
            addView(second.view);
            addView(max.view);
        }
    }

    /**
     * Stops the shimmer and drops the listener. progress and any running animator are left as they
     * are.
     */
    public final void reset() {
        shimmerHelper.cancel();
        listener = null;
    }
}
