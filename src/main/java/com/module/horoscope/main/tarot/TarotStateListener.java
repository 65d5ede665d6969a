/*
 * Reports a card's drag start, a rejected drop with its rectangles, and a drop on a numbered
 * place.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Rect;

interface TarotStateListener {
    void onDragStart(DragImageView view);

    void onDragRejected(DragImageView view, Rect downRect, Rect currentRect, int index);

    void onTargetReached(int target, int index);
}
