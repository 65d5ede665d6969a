/*
 * Gives its text paint to a ShimmerDrawer and forwards shimmer control, the reflection color and
 * gradient position to it. Text color changes are copied to the drawer as its primary color. Size
 * changes and each draw go to the drawer before the normal text drawing. The gradientX getter and
 * setter let an animator move the sweep.
 */
package com.module.horoscope.widget.shimmer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A text view whose text a light reflection sweeps across. */
public class ShimmerTextView extends AppCompatTextView implements Shimmerable {

    /**
     * This is null until the constructor body runs, and the guarded overrides below can be reached
     * earlier, from the superclass constructor.
     */
    private ShimmerDrawer shimmerDrawer;

    public ShimmerTextView(Context context) {
        super(context);
        shimmerDrawer = new ShimmerDrawer(this, getPaint(), null);
        // Seeds the primary color with the color the TextView resolved during its own
        // construction.
        shimmerDrawer.setPrimaryColor(getCurrentTextColor());
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shimmerDrawer = new ShimmerDrawer(this, getPaint(), attrs);
        shimmerDrawer.setPrimaryColor(getCurrentTextColor());
    }

    /** With setGradientX, the "gradientX" property that ShimmerStartTask animates. */
    public float getGradientX() {
        return shimmerDrawer.getGradientX();
    }

    public void setGradientX(float gradientX) {
        shimmerDrawer.setGradientX(gradientX);
    }

    @Override
    public void setShimmering(boolean shimmering) {
        shimmerDrawer.setShimmering(shimmering);
    }

    @Override
    public final boolean isAnimationSetUp() {
        return shimmerDrawer.isReady();
    }

    @Override
    public void setAnimationSetupCallback(AnimationSetupCallback callback) {
        shimmerDrawer.setAnimationSetupCallback(callback);
    }

    public void setReflectionColor(int reflectionColor) {
        shimmerDrawer.setReflectionColor(reflectionColor);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // getCurrentTextColor is read after super, so the drawer gets the color that was just
        // applied.
        if (shimmerDrawer != null) {
            shimmerDrawer.setPrimaryColor(getCurrentTextColor());
        }
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        // For a state list, the drawer gets only the color for the view's current drawable state,
        // not the whole list.
        if (shimmerDrawer != null) {
            shimmerDrawer.setPrimaryColor(getCurrentTextColor());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shimmerDrawer != null) {
            // Forwarded so the drawer can adapt to the new width and height.
            shimmerDrawer.onSizeChanged();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (shimmerDrawer != null) {
            // The drawer runs before super.onDraw, so changes it makes to the shared paint apply
            // to this frame's text.
            shimmerDrawer.draw();
        }
        super.onDraw(canvas);
    }
}
