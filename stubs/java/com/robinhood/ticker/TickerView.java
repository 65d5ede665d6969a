// Stand-in for Ticker's TickerView (com.robinhood.ticker; the first commit's UkzaVcq uses its scrambled members): text whose characters roll to new values.
package com.robinhood.ticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class TickerView extends View {
    final TickerColumnManager wOoSAXN = new TickerColumnManager();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private int lastColumns = -1;

    public TickerView(Context context) {
        this(context, null);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text defaults to white at 14sp here, whereas the library's TickerView defaults to black
        // at 12sp.
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        animator.setDuration(350);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wOoSAXN.setAnimationProgress((Float) animation.getAnimatedValue());
                twxjNVS();
                invalidate();
            }
        });
        animator.addListener(new UkzaVcq(this));
    }

    public void setCharacterLists(String... characterLists) {
        wOoSAXN.setCharacterLists(characterLists);
    }

    private String getText() {
        return wOoSAXN.getText();
    }

    public void setText(String text, boolean animate) {
        if (text.equals(getText())) {
            return;
        }
        animator.cancel();
        // Without character lists, columns swap here without rolling. The library's TickerView
        // throws IllegalStateException when text is set before setCharacterLists.
        wOoSAXN.setText(text.toCharArray());
        if (animate) {
            animator.start();
        } else {
            wOoSAXN.setAnimationProgress(1f);
            wOoSAXN.twxjNVS();
            twxjNVS();
            invalidate();
        }
    }

    /** Asks for a new layout when the number of columns changed. */
    void twxjNVS() {
        if (wOoSAXN.getColumnCount() != lastColumns) {
            lastColumns = wOoSAXN.getColumnCount();
            requestLayout();
        }
    }

    private float charWidth() {
        return paint.measureText("0");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int width = (int) Math.ceil(charWidth() * wOoSAXN.getColumnCount()) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(fm.bottom - fm.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float charHeight = fm.bottom - fm.top;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), getPaddingTop());
        wOoSAXN.draw(canvas, paint, charWidth(), charHeight, -fm.top);
        canvas.restore();
    }
}
