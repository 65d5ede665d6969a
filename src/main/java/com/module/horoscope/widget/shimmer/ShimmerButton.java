/*
 * Button whose text carries a moving highlight. A ShimmerDrawer shares the button's text Paint and
 * puts a gradient shader on it, using the current text color for the gradient's edges. The drawer
 * becomes ready on the first size change. onDraw lets the drawer set or clear the shader before
 * the normal text draw. Shimmering, readiness and the setup callback are passed through to the
 * drawer for ShimmerController.
 */
package com.module.horoscope.widget.shimmer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 带闪光效果的按钮
 */
public class ShimmerButton extends Button implements Shimmerable {

    private ShimmerDrawer shimmerDrawer;

    public ShimmerButton(Context context) {
        super(context);

        // Every constructor syncs the primary color with the current text color; this one passes
        // null attrs, so the reflection color stays white.
        shimmerDrawer = new ShimmerDrawer(this, getPaint(), null);
        shimmerDrawer.setPrimaryColor(getCurrentTextColor());
    }

    public ShimmerButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        shimmerDrawer = new ShimmerDrawer(this, getPaint(), attrs);
        shimmerDrawer.setPrimaryColor(getCurrentTextColor());
    }

    public ShimmerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        shimmerDrawer = new ShimmerDrawer(this, getPaint(), attrs);
        shimmerDrawer.setPrimaryColor(getCurrentTextColor());
    }

    public float getGradientX() {
        return shimmerDrawer.getGradientX();
    }

    /**
     * 用于设置闪烁效果的属性（读写）
     */
    public void setGradientX(float gradientX) {
        // ObjectAnimator reaches this setter through the property name gradientX, so renaming it
        // stops the sweep.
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

    public int getPrimaryColor() {
        return shimmerDrawer.getPrimaryColor();
    }

    public void setPrimaryColor(int primaryColor) {
        shimmerDrawer.setPrimaryColor(primaryColor);
    }

    public int getReflectionColor() {
        return shimmerDrawer.getReflectionColor();
    }

    /**
     * 设置反射颜色
     */
    public void setReflectionColor(int reflectionColor) {
        shimmerDrawer.setReflectionColor(reflectionColor);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);

        // The null check matters because the superclass constructor may call setTextColor before
        // shimmerDrawer is assigned.
        if (shimmerDrawer != null) {
            shimmerDrawer.setPrimaryColor(getCurrentTextColor());
        }
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);

        if (shimmerDrawer != null) {
            shimmerDrawer.setPrimaryColor(getCurrentTextColor());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (shimmerDrawer != null) {
            shimmerDrawer.onSizeChanged();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The shader state is updated first, so super.onDraw paints the text with the shifted
        // gradient or with no shader.
        if (shimmerDrawer != null) {
            shimmerDrawer.draw();
        }
        super.onDraw(canvas);
    }
}
