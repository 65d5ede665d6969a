/*
 * A frame layout that shows a blurred snapshot of a given text view as its background. setBlurBg
 * captures the view into a bitmap sized to the screen width less a margin and 60% of the real
 * screen height, then blurs it and caches the result. Later calls reuse the cached bitmap and do
 * not capture again. If the capture returns nothing or the blur fails, it falls back to a
 * translucent solid color. In every path the source text view is hidden afterward.
 */
package com.module.horoscope.main.palmscan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.module.horoscope.app.MainApp;
import com.module.horoscope.sbu.view.SbuVideoLayout;
import com.module.horoscope.util.BitmapUtils;

import app.abtest.BlurHelper;
import app.abtest.BlurOptions;

import palm.horoscope.tarot.reading.R;

public class PalmBlurLayout extends FrameLayout {
    private AppCompatImageView blurImage;
    private SbuVideoLayout videoLayout;
    /**
     * Holds the cached blurred image. It is null until the first successful blur and is never
     * reset in this class.
     */
    @Nullable
    private Bitmap blurBitmap = null;
    private AppCompatTextView resultBtn;

    public PalmBlurLayout(Context context) {
        super(context);
    }

    public PalmBlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalmBlurLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public PalmBlurLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views are looked up here, so setBlurBg must not run before inflation finishes, or
        // blurImage is null.
        blurImage = findViewById(R.id.blur_iv);
        videoLayout = findViewById(R.id.sbu_video_layout);
        resultBtn = findViewById(R.id.get_result_btn);

    }

    public void setBlurBg(AppCompatTextView appCompatTextView) {
        if (blurBitmap != null) {
            blurImage.setImageBitmap(blurBitmap);
            appCompatTextView.setVisibility(GONE);
            return;
        }
        // Example: on a 1080-pixel-wide screen where the margin resolves to 114 pixels, the
        // capture is 966 wide; a 2340-pixel real height makes it 1404 high.
        int width = (int) (com.amazon.utils.ScreenUtils.getScreenWidth() - MainApp.getAppContext().getResources().getDimension(R.dimen.dp_38));
        Bitmap bitmapBg = BitmapUtils.captureView(appCompatTextView, width, (int) (com.amazon.utils.ScreenUtils.getRealScreenHeight() * 0.6d));
        if (bitmapBg != null) {
            BlurOptions options = new BlurOptions();
            options.width = bitmapBg.getWidth();
            options.height = bitmapBg.getHeight();
            try {
                // Any throwable from the blur, errors included, is caught so the fallback below
                // runs. If blur throws, blurBitmap stays null and the next call tries again.
                blurBitmap = BlurHelper.blur(MainApp.getAppContext(), bitmapBg, options);
                blurImage.setImageBitmap(blurBitmap);
                appCompatTextView.setVisibility(GONE);
                return;
            } catch (Throwable th) {
                // fall back to a plain translucent background
            }
        }
        // This point is reached when the capture returned null or the blur threw.
        blurImage.setBackgroundColor(getResources().getColor(R.color.bb));
        blurImage.setAlpha(0.8f);
        appCompatTextView.setVisibility(GONE);
    }

}
