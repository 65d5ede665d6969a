/*
 * Holds the position, scale, alpha, rotation and visibility that subclasses set for each progress
 * value. resetState then turns that state into real view properties and a scaled hit rect.
 */
package com.module.horoscope.main.tarot;

import android.graphics.Point;
import android.view.View;

/**
 * One view of ThreeTarotLayout driven by the progress: resetState lays the view out at position,
 * sized by getMiddleX/getMiddleY and scaled, and keeps bounds as the scaled rect.
 */
abstract class CardStateSlot extends AbstractTarotPhaseAnimator {
    final ThreeTarotLayout layout;
    final View view;

    CardStateSlot(ThreeTarotLayout layout, View view) {
        super(layout, (byte) 0);
        this.layout = layout;
        this.view = view;
    }

    @Override
    void applyInitial() {
        // Resets to the start point at full size and opacity, unrotated and visible, before any
        // phase adjusts it.
        position.set(getStartPoint().x, getStartPoint().y);
        scale = 1f;
        alpha = 1f;
        rotation = 0f;
        visible = true;
    }

    final void moveBetween(Point from, Point to, float fraction) {
        position.set((int) (from.x + (to.x - from.x) * fraction), (int) (from.y + (to.y - from.y) * fraction));
    }

    @Override
    void resetState() {
        int w = getMiddleX();
        int h = getMiddleY();
        // The view is centred on position. For example, position (200,300) with w 100 and h 160
        // lays it out at left 150, top 220, right 250, bottom 380.
        view.layout(position.x - w / 2, position.y - h / 2, position.x - w / 2 + w, position.y - h / 2 + h);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(alpha);
        view.setRotationY(rotation);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // The bounds shrink with scale around the centre. With scale 0.5, the example above gives
        // half sizes of 25 and 40, so bounds become (175,260,225,340), matching the drawn area
        // under the default centre pivot.
        float halfW = w * scale / 2f;
        float halfH = h * scale / 2f;
        bounds.set((int) (position.x - halfW), (int) (position.y - halfH), (int) (position.x + halfW), (int) (position.y + halfH));
    }
}
