/*
 * Expand-state handler that shows the first drawable on an image button when expanded and the
 * second when collapsed. bindView must run before setExpanded, because the button is null until it
 * is bound.
 */
package com.module.horoscope.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

final class DrawableToggle implements ExpandStateHandler {
    private final Drawable onDrawable;
    private final Drawable offDrawable;
    private ImageButton button;

    public DrawableToggle(Drawable onDrawable, Drawable offDrawable) {
        this.onDrawable = onDrawable;
        this.offDrawable = offDrawable;
    }

    @Override
    public final void setExpanded(boolean expanded) {
        button.setImageDrawable(expanded ? onDrawable : offDrawable);
    }

    @Override
    public final void bindView(View view) {
        // The cast throws a ClassCastException if the bound view is not an ImageButton.
        this.button = (ImageButton) view;
    }
}
