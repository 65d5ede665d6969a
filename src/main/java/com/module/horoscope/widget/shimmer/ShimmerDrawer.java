/*
 * Holds a text view's shimmer state and drives the view's Paint shader. The gradient is as wide as
 * the view and lies just left of it, running primary, reflection, primary. draw shifts it right by
 * twice gradientX, so the bright band crosses the text as gradientX goes from 0 to the width.
 * onSizeChanged rebuilds the gradient, and the first call also marks the drawer ready and fires
 * the setup callback.
 */
package com.module.horoscope.widget.shimmer;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.R;

public final class ShimmerDrawer {

    private View view;

    private Paint paint;

    private Matrix matrix;

    private LinearGradient gradient;

    private int primaryColor;

    private int reflectionColor;

    private float gradientX;

    private boolean shimmering;

    private AnimationSetupCallback animationSetupCallback;

    private boolean ready;


    public ShimmerDrawer(View view, Paint paint, AttributeSet attrs) {
        this.view = view;
        this.paint = paint;

        reflectionColor = Color.WHITE;

        if (attrs != null) {
            final TypedArray typedArray = this.view.getContext().obtainStyledAttributes(attrs,
                    R.styleable.ShimmerView, 0, 0);
            if (typedArray != null) {
                try {
                    // Index 0 is the first attribute of the ShimmerView styleable; if the read
                    // throws, white is kept.
                    reflectionColor = typedArray.getColor(0, Color.WHITE);
                } catch (Exception ignored) {
                } finally {
                    typedArray.recycle();
                }
            }
        }

        matrix = new Matrix();
    }

    public final float getGradientX() {
        return gradientX;
    }

    /**
     * 设置当前渐变的x值
     */
    public final void setGradientX(float gradientX) {
        this.gradientX = gradientX;
        view.invalidate();
    }

    /**
     * 设置开关标识
     */
    public final void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
    }

    public final boolean isReady() {
        return ready;
    }

    /**
     * 建立动画回调
     */
    public final void setAnimationSetupCallback(AnimationSetupCallback callback) {
        animationSetupCallback = callback;
    }

    public final int getPrimaryColor() {
        return primaryColor;
    }

    /**
     * 设置主颜色
     */
    public final void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
        // Until the first size change the width is unknown, so this setter only stores the color
        // and onSizeChanged builds the gradient from it later.
        if (ready) {
            updateGradient();
        }
    }

    public final int getReflectionColor() {
        return reflectionColor;
    }

    public final void setReflectionColor(int reflectionColor) {
        this.reflectionColor = reflectionColor;
        if (ready) {
            updateGradient();
        }
    }

    /**
     * 更新渐变样式
     */
    private void updateGradient() {
        gradient = new LinearGradient(-view.getWidth(), 0, 0, 0, new int[]{
                primaryColor, reflectionColor, primaryColor}, new float[]{
                0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    protected final void onSizeChanged() {
        updateGradient();

        if (!ready) {
            ready = true;

            if (animationSetupCallback != null) {
                animationSetupCallback.onSetup();
            }
        }
    }

    /**
     * 进行绘制
     */
    public final void draw() {
        if (shimmering) {
            // The not-shimmering branch clears the shader, so it is put back here.
            if (paint.getShader() == null) {
                paint.setShader(gradient);
            }

            // Example: with width 200, the gradient's middle starts at -100; gradientX 50 shifts
            // it 100 to x 0, gradientX 100 puts it at the center, and gradientX 200 puts it at
            // 300, past the right edge, where CLAMP shows primary.
            matrix.setTranslate(2 * gradientX, 0);
            gradient.setLocalMatrix(matrix);
        } else {
            paint.setShader(null);
        }
    }
}
