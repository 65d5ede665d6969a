/*
 * Shrinks the text size so the current text fits on one line within the view's width minus its
 * padding. The size never goes above the size in effect at construction, nor below the minimum
 * attribute (10 px by default). Fitting runs on every text change and on every width change, and
 * it measures with a private Paint copied from the view's own paint.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import palm.horoscope.tarot.reading.R;

public class AutoScaleTextView extends AppCompatTextView {

    private Paint          measurePaint;
    private float          minTextSize;
    private float          maxTextSize;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.ai);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.measurePaint = new Paint();
        TypedArray a = context.obtainStyledAttributes(attrs, com.module.horoscope.R.styleable.AutoScaleTextView, defStyle, 0);
        this.minTextSize = a.getDimension(0, 10F);
        a.recycle();
        // The size in effect at construction becomes the fixed upper bound; later setTextSize
        // calls made by fitting do not change it.
        this.maxTextSize = getTextSize();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
    }


    private void fitTextToWidth(String text, int controlWidth) {
        if (controlWidth <= 0 || text == null || text.length() == 0) {
            return;
        }

        int targetWidth = controlWidth - getPaddingLeft() - getPaddingRight();
        Paint paint = this.measurePaint;
        // Copying the view's paint keeps its typeface and other settings, so measurements match
        // what will be drawn without changing the paint the view draws with.
        paint.set(getPaint());
        paint.setTextSize(this.maxTextSize);

        float textWidth = paint.measureText(text);

        if (textWidth <= targetWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this.maxTextSize);
            return;
        }

        // Binary search between max and min, where lo always holds either the minimum or a size
        // that measured narrower than the target. For example, max 40 and min 10 halve a 30 px gap
        // six times (15, 7.5, 3.75, 1.875, 0.94, 0.47) before the gap drops under 0.5.
        float hi = this.maxTextSize;
        float lo = this.minTextSize;

        final float threshold = 0.5f; // How close we have to be

        while ((hi - lo) > threshold) {
            float size = (hi + lo) / 2;
            paint.setTextSize(size);
            if (paint.measureText(text) >= targetWidth) {
                hi = size; // too big
            } else {
                lo = size; // too small
            }
        }
        // lo is applied rather than hi so the result errs toward fitting. If padding leaves no
        // room, or even the minimum is too wide, every probe counts as too big and the minimum is
        // applied.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, lo);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        fitTextToWidth(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Height-only changes skip refitting because only width affects the result.
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }
}
