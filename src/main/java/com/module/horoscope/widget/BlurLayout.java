/*
 * Covers a content layout with a blurred snapshot of itself and an optional button until blurring
 * is turned off. On each size change the content is drawn to a screen-sized bitmap, copied and
 * blurred with radius 10, and the result is shown while the content is made invisible. Failures
 * are reported to the ScanCallback by step number, and a translucent color is used when no
 * snapshot can be taken. disableBlur shows the plain content again, and a tap on the button calls
 * the callback's onFinish. The layout starts GONE, and none of these methods changes its own
 * visibility.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.abtest.AppContextHolder;
import app.abtest.BlurHelper;
import app.abtest.BlurOptions;

import palm.horoscope.tarot.reading.R;

public class BlurLayout extends FrameLayout implements View.OnClickListener {
    private ScanCallback     listener      = null;
    private ViewGroup        contentLayout;
    private AppCompatImageView    blurImageView;
    private AppCompatTextView     button;
    /**
     * Once disableBlur sets this to false, nothing in this class sets it back.
     */
    private boolean          enabled       = true;
    /**
     * Holds the last successful blur. It is kept when a later blur throws, so the older image
     * stays in place.
     */
    private Bitmap           blurredBitmap = null;

    public BlurLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BlurLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setVisibility(View.GONE);
    }

    public void setListener(ScanCallback listener) {
        this.listener = listener;
    }

    public BlurLayout(@NonNull Context context) {
        this(context, null);
    }

    public BlurLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        setVisibility(View.GONE);
    }

    public final void disableBlur() {
        this.enabled = false;
        this.updateBlur(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.contentLayout = this.findViewById(R.id.content_layout);
        this.blurImageView = this.findViewById(R.id.blur_iv);
        this.button = this.findViewById(R.id.button);
        if (this.button != null) {
            this.button.setOnClickListener(this);
        }
        // Called without force while no bitmap exists yet, this only sets visibilities, hiding the
        // content behind the still-empty blur view while blurring is enabled.
        this.updateBlur(false);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change captures again, since a snapshot taken at the old size would no longer
        // match.
        this.updateBlur(true);
    }

    private void updateBlur(boolean forceUpdate) {
        if (this.enabled) {
            // Captures when forced or when an earlier blur exists, so once a blur has been made,
            // even an unforced call refreshes it.
            if (forceUpdate || this.blurredBitmap != null) {
                Bitmap bitmap = com.module.horoscope.util.BitmapUtils.copyBitmap(com.module.horoscope.util.BitmapUtils.drawViewToBitmap(this.contentLayout,
                        com.amazon.utils.ScreenUtils.getScreenWidth(), com.amazon.utils.ScreenUtils.getScreenHeight()));
                // When the capture is null, step 1 is reported and the view falls back to a solid
                // color at 80 percent opacity so the content still looks covered.
                if (bitmap == null) {
                    if (listener != null) {
                        listener.onStep(1);
                    }
                    this.blurImageView.setBackgroundColor(getResources().getColor(R.color.bb));
                    this.blurImageView.setAlpha(0.8F);
                } else {
                    BlurOptions options = new BlurOptions();
                    options.radius = 10;
                    options.width = bitmap.getWidth();
                    options.height = bitmap.getHeight();
                    try {
                        this.blurredBitmap = BlurHelper.blur(AppContextHolder.getContext(), bitmap, options);
                    } catch (Exception e) {
                        // Step 2 marks a failed blur. blurredBitmap keeps its earlier value, which
                        // may be null, so the image view is left as it was.
                        if (listener != null) {
                            listener.onStep(2);
                        }
                    }
                    if (this.blurredBitmap != null) {
                        this.blurImageView.setImageBitmap(this.blurredBitmap);
                    }

                }
            }
            this.blurImageView.setVisibility(View.VISIBLE);
            if (this.button != null) {
                this.button.setVisibility(View.VISIBLE);
            }
            // INVISIBLE rather than GONE keeps the content measured and occupying its space in the
            // layout.
            this.contentLayout.setVisibility(View.INVISIBLE);
        } else {
            this.contentLayout.setVisibility(View.VISIBLE);
            if (this.button != null) {
                this.button.setVisibility(View.GONE);
            }
            this.blurImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == this.button) {
            if (listener != null) {
                listener.onFinish();
            }
        }
    }
}
