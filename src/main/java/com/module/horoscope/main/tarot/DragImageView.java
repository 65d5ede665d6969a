/*
 * Image view that the user drags by finger, kept inside the screen width and inside the screen
 * height less the status bar. On release it tells a TarotStateListener whether it landed on a free
 * slot among up to three target rectangles, or should go back to where the press began. Dragging
 * needs the view enabled and setCanDrag(true). A release with a listener set needs
 * setTargetRectData called first, and the per-slot AlreadyIn flags decide whether a hit slot is
 * accepted or refused. buildMoveAnimation separately builds an animator that moves the view
 * between two rectangles.
 */
package com.module.horoscope.main.tarot;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import java.util.List;

public class DragImageView extends AppCompatImageView {
    private static final String TAG;
    private boolean hasDragged;
    private TarotStateListener stateListener;
    /**
     * Gate for all touch handling: while it is false, onTouchEvent returns false and leaves the
     * gesture unconsumed.
     */
    private boolean canDrag;
    private int screenWidth;
    /**
     * Lowest allowed bottom edge, equal to the screen height minus the status bar height,
     * refreshed on each measure.
     */
    private int maxTop;
    /**
     * This card's own index, passed back as the last argument of onTargetReached and
     * onDragRejected.
     */
    private int index;
    private int viewWidth;
    private int viewHeight;
    /**
     * View-local coordinates of the press, used as the grab point while dragging.
     */
    private float downX;
    private float downY;
    /**
     * View bounds captured at ACTION_DOWN and handed over with every rejection.
     */
    private Rect downRect;
    private Context context;
    /**
     * Slot rectangles in slot order; only indices 0 to 2 can trigger a callback.
     */
    private List<Rect> targetRects;
    /**
     * True when slot 0 is occupied, so a hit there is rejected instead of reported; the next two
     * flags do the same for slots 1 and 2.
     */
    private boolean firstAlreadyIn;
    private boolean secondAlreadyIn;
    private boolean thirdAlreadyIn;

    static {
        TAG = "DragImageView";
    }

    public DragImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.stateListener = null;
        this.hasDragged = false;
        this.canDrag = false;
        this.context = context;
    }

    public void setFirstAlreadyIn(boolean firstAlreadyIn) {
        this.firstAlreadyIn = firstAlreadyIn;
    }

    public void setSecondAlreadyIn(boolean secondAlreadyIn) {
        this.secondAlreadyIn = secondAlreadyIn;
    }

    public void setThirdAlreadyIn(boolean thirdAlreadyIn) {
        this.thirdAlreadyIn = thirdAlreadyIn;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setDownRect(Rect downRect) {
        this.downRect = downRect;
    }

    public void setTargetRectData(List<Rect> targetRects) {
        this.targetRects = targetRects;
    }

    /**
     * Alpha drops to 0 as soon as the animator is built, not when it starts, and the caller must
     * start the returned set. The four edge animators use a linear interpolator and share
     * rectDuration, because setDuration on rectSet applies to every child. The degree animator
     * keeps the default interpolator and its own duration. The outer set ends when the longer of
     * the two finishes, then notifies DragAnimationEndListener.
     */
    public final Animator buildMoveAnimation(int fromDegree, int toDegree, Rect fromRect, Rect toRect, int degreeDuration, int rectDuration) {
        com.amazon.utils.AnalyticsLogger.logInfo(TAG, "degreeDuration-->" + String.valueOf(degreeDuration));
        com.amazon.utils.AnalyticsLogger.logInfo(TAG, "rectDuration-->" + String.valueOf(rectDuration));
        this.setAlpha(0.0F);
        ValueAnimator degreeAnimator = ValueAnimator.ofInt(new int[]{fromDegree, toDegree});
        degreeAnimator.addUpdateListener(new DragAlphaUpdateListener(this));
        degreeAnimator.setDuration(degreeDuration);
        ValueAnimator leftAnimator = ValueAnimator.ofInt(new int[]{fromRect.left, toRect.left});
        leftAnimator.setInterpolator(new LinearInterpolator());
        leftAnimator.addUpdateListener(new DragLeftUpdateListener(this));
        ValueAnimator rightAnimator = ValueAnimator.ofInt(new int[]{fromRect.right, toRect.right});
        rightAnimator.setInterpolator(new LinearInterpolator());
        rightAnimator.addUpdateListener(new DragRightUpdateListener(this));
        ValueAnimator topAnimator = ValueAnimator.ofInt(new int[]{fromRect.top, toRect.top});
        topAnimator.setInterpolator(new LinearInterpolator());
        topAnimator.addUpdateListener(new DragTopUpdateListener(this));
        ValueAnimator bottomAnimator = ValueAnimator.ofInt(new int[]{fromRect.bottom, toRect.bottom});
        bottomAnimator.setInterpolator(new LinearInterpolator());
        bottomAnimator.addUpdateListener(new DragBottomUpdateListener(this));
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet rectSet = new AnimatorSet();
        rectSet.playTogether(new Animator[]{leftAnimator, topAnimator, rightAnimator, bottomAnimator});
        rectSet.setDuration(rectDuration);
        animatorSet.playTogether(new Animator[]{degreeAnimator, rectSet});
        animatorSet.addListener(new DragAnimationEndListener(this));
        return animatorSet;
    }

    public void setStateListener(TarotStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = this.getMeasuredWidth();
        this.viewHeight = this.getMeasuredHeight();
        // The view size and screen limits are refreshed on every measure pass; ACTION_MOVE and
        // setRotation read them.
        this.screenWidth = com.amazon.utils.ScreenUtils.getScreenWidth();
        this.maxTop = com.amazon.utils.ScreenUtils.getScreenHeight() - this.getStatusBarHeight();
    }

    public int getStatusBarHeight() {
        Resources resources = this.getResources();
        // Looks up the platform's status_bar_height dimension by name, and getDimensionPixelSize
        // needs that identifier to resolve to a real resource.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The super call runs first so normal pressed and click handling still sees each event.
        // Returning false on a refused ACTION_DOWN means no later events of that gesture reach
        // this view.
        super.onTouchEvent(event);
        if (!this.isEnabled() || !this.canDrag) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                com.amazon.utils.AnalyticsLogger.logInfo(TAG, "ACTION_DOWN");
                this.hasDragged = false;
                this.downX = event.getX();
                this.downY = event.getY();
                Rect rect = new Rect(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
                com.amazon.utils.AnalyticsLogger.logInfo(TAG, "down rect-->" + String.valueOf(rect));
                this.setDownRect(rect);
                // onDragStart fires on every press of a draggable view, even one that never moves.
                if (this.stateListener != null) {
                    this.stateListener.onDragStart(this);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                com.amazon.utils.AnalyticsLogger.logInfo(TAG, "ACTION_MOVE");
                // getX is relative to the view, which moves with the finger, so the delta is the
                // finger's offset from the grab point. For example, grabbed at x 40 and moved to x
                // 50 gives dx 10; the view shifts 10 right and the grab point is under the finger
                // again.
                float dx = event.getX() - this.downX;
                float dy = event.getY() - this.downY;
                // With no movement on either axis, the layout is left untouched.
                if (!(Math.abs(dx) > 0.0F) && !(Math.abs(dy) > 0.0F)) {
                    break;
                }

                com.amazon.utils.AnalyticsLogger.logInfo(TAG, "draging");
                this.hasDragged = true;
                int newLeft = (int) (this.getLeft() + dx);
                int newRight = this.viewWidth + newLeft;
                int newTop = (int) (this.getTop() + dy);
                int newBottom = this.viewHeight + newTop;
                // Keep the card inside the screen, below the status bar.
                if (newLeft < 0) {
                    newLeft = 0;
                    newRight = this.viewWidth + 0;
                } else if (newRight > this.screenWidth) {
                    newRight = this.screenWidth;
                    newLeft = newRight - this.viewWidth;
                }

                if (newTop < 0) {
                    newTop = 0;
                    newBottom = this.viewHeight + 0;
                } else if (newBottom > this.maxTop) {
                    newBottom = this.maxTop;
                    newTop = newBottom - this.viewHeight;
                }

                this.layout(newLeft, newTop, newRight, newBottom);
                break;
            }
            case MotionEvent.ACTION_UP: {
                com.amazon.utils.AnalyticsLogger.logInfo(TAG, "ACTION_UP");
                this.setPressed(false);
                int left = this.getLeft();
                int top = this.getTop();
                int right = this.getRight();
                int bottom = this.getBottom();
                com.amazon.utils.AnalyticsLogger.logInfo(TAG, "ACTION_UP  current rect-->" + (new Rect(left, top, right, bottom)).toShortString());
                // Without a listener nothing is reported and targetRects is not read.
                if (this.stateListener != null) {
                    boolean inFirst = false;
                    boolean inSecond = false;
                    boolean inThird = false;

                    // Report the first free target slot the card overlaps; otherwise send it back.
                    for (int i = 0; i < this.targetRects.size(); ++i) {
                        // An axis overlaps when either card edge lies inside the target's span,
                        // bounds included. A card with left 100 and right 300 overlaps a target
                        // from 250 to 450, because 300 is inside. A card whose two edges both fall
                        // outside, such as one wider than the target and covering it, does not
                        // overlap on that axis.
                        Rect target = this.targetRects.get(i);
                        boolean leftInside;
                        if (left <= target.right && left >= target.left) {
                            leftInside = true;
                        } else {
                            leftInside = false;
                        }

                        int secondEdgeInside;
                        if (right <= target.right && right >= target.left) {
                            secondEdgeInside = 1;
                        } else {
                            secondEdgeInside = 0;
                        }

                        boolean overlapsX;
                        if (leftInside || secondEdgeInside != 0) {
                            overlapsX = true;
                        } else {
                            overlapsX = false;
                        }

                        int topInside;
                        if (top <= target.bottom && top >= target.top) {
                            topInside = 1;
                        } else {
                            topInside = 0;
                        }

                        // secondEdgeInside is reused here for the bottom edge after holding the
                        // right-edge result.
                        if (bottom <= target.bottom && bottom >= target.top) {
                            secondEdgeInside = 1;
                        } else {
                            secondEdgeInside = 0;
                        }

                        boolean overlapsY;
                        if (topInside != 0 || secondEdgeInside != 0) {
                            overlapsY = true;
                        } else {
                            overlapsY = false;
                        }

                        // Any hit ends the loop, whether it is accepted or rejected. So a card
                        // over an occupied slot 0 and a free slot 1 is rejected without slot 1
                        // being checked.
                        if (i == 0) {
                            boolean firstHit;
                            if (overlapsX && overlapsY) {
                                firstHit = true;
                            } else {
                                firstHit = false;
                            }

                            // Recording the hit keeps the check after the loop from rejecting a
                            // second time.
                            inFirst = firstHit;
                            if (firstHit && this.firstAlreadyIn) {
                                this.stateListener.onDragRejected(this, this.downRect, new Rect(left, top, right, bottom), this.index);
                                break;
                            } else if (firstHit) {
                                this.stateListener.onTargetReached(i, this.index);
                                break;
                            }
                        }

                        if (i == 1) {
                            boolean secondHit;
                            if (overlapsX && overlapsY) {
                                secondHit = true;
                            } else {
                                secondHit = false;
                            }

                            inSecond = secondHit;
                            if (secondHit && this.secondAlreadyIn) {
                                this.stateListener.onDragRejected(this, this.downRect, new Rect(left, top, right, bottom), this.index);
                                break;
                            } else if (secondHit) {
                                this.stateListener.onTargetReached(i, this.index);
                                break;
                            }
                        }

                        if (i == 2) {
                            boolean thirdHit;
                            if (overlapsX && overlapsY) {
                                thirdHit = true;
                            } else {
                                thirdHit = false;
                            }

                            inThird = thirdHit;
                            if (thirdHit && this.thirdAlreadyIn) {
                                this.stateListener.onDragRejected(this, this.downRect, new Rect(left, top, right, bottom), this.index);
                                break;
                            } else if (thirdHit) {
                                this.stateListener.onTargetReached(i, this.index);
                                break;
                            }
                        }
                    }

                    com.amazon.utils.AnalyticsLogger.logInfo(TAG, "boolean in-->" + inFirst + "." + inSecond + "." + inThird);
                    // No hit on slots 0 to 2 means a rejection carrying both the press rectangle
                    // and the release rectangle.
                    if (!inFirst && !inSecond && !inThird) {
                        this.stateListener.onDragRejected(this, this.downRect, new Rect(left, top, right, bottom), this.index);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancel only clears the pressed state; no callback is made, so the card stays
                // where the move left it.
                this.setPressed(false);
            }
        }

        return true;
    }

    @Override
    public void setRotation(float rotation) {
        // The pivot is the measured centre, so rotation turns about the middle; before the first
        // measure both sizes are 0 and the pivot is the top-left corner.
        this.setPivotX(this.viewWidth / 2.0F);
        this.setPivotY(this.viewHeight / 2.0F);
        super.setRotation(rotation);
    }
}
