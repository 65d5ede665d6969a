/*
 * Draws a tank-style fill level: three phase-shifted sine waves fill the area below a water line,
 * are multiplied by a mask bitmap in an offscreen layer, and are then covered by a front bitmap
 * with text centred on top. The fill level comes from progress and maxValue through
 * updateHeightRatio, which gives the water line's height ratio. A repeating animator advances
 * phase while the view is attached, which makes the waves move. The mask and front bitmaps are
 * loaded and scaled in onSizeChanged, so onDraw relies on a size having been set first.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.module.horoscope.R;

public class LoveWaveView extends View {
    private Paint wavePaint;//波浪Paint
    private Paint textPaint;//文本Paint

    private LinearGradient waveGradient;//波浪渐变
    /**
     * Three colours with partial alpha, spread from top to bottom by waveGradient, so overlapping
     * waves blend.
     */
    private int gradientColors[] = {Color.parseColor("#C1e874e0"), Color.parseColor("#C1cb6be3"),
            Color.parseColor("#C1715beb")};//渐变颜色值

    private int viewWidth;//view宽
    private int viewHeight;//view高

    private int maskResId;//遮罩层图片资源Id
    private int frontResId;//前景层图片资源Id
    private Bitmap maskBitmap;//遮罩层Bitmap
    private Bitmap frontBitmap;//前景层Bitmap

    float waveSpeed;//水波速度
    private PorterDuffXfermode xfermode;//图层混合模式

    private int amplitude;//振幅
    /**
     * Fraction of the view height at which the water line sits, measured from the top.
     */
    private float heightRatio;//Y轴的比率,控制y轴高度
    private int maxValue;//绘制的最大值
    private float progress;//绘制的值
    private float frequency;//频率(类似波的疏密)
    private int textSize;//文字大小
    private int textColor;//文字颜色
    private String centerText;//文本内容

    Path wavePath;
    /**
     * Added to the sine argument of every wave; the animator keeps it in the range 0 to 359.
     */
    float phase;//相移
    private ValueAnimator waveAnimator;//属性动画

    public LoveWaveView(Context context) {
        this(context, null);
    }

    public LoveWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by their position in the LoveWaveView styleable array, so the
        // indices must match that array's order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoveWaveView);
        waveSpeed = typedArray.getFloat(10, 0.1f);
        amplitude = typedArray.getInt(0, 30);
        heightRatio = typedArray.getFloat(9, 0.33f);
        maxValue = typedArray.getInt(8, 10);
        progress = typedArray.getFloat(4, 0);
        // Placed after progress and maxValue are read because it derives heightRatio from them,
        // which replaces the value read just above.
        updateHeightRatio();
        frequency = typedArray.getFloat(5, 1f / 360);
        maskResId = typedArray.getResourceId(7, 0);
        frontResId = typedArray.getResourceId(6, 0);
        centerText = typedArray.getString(1);
        if (TextUtils.isEmpty(centerText)) {
            // With no text given, the progress is shown, e.g. a progress of 0 gives "0.0".
            centerText = String.valueOf(progress);
        }
        // The default of 13 is in pixels, not sp.
        textSize = typedArray.getDimensionPixelSize(3, 13);
        textColor = typedArray.getColor(2, Color.WHITE);
        typedArray.recycle();

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);

        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);
        wavePaint.setStrokeWidth(2);

        wavePath = new Path();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        // The animated value itself is never read; the repeating one-second loop only serves as a
        // per-frame tick.
        waveAnimator = ValueAnimator.ofInt(0, 1000);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.setDuration(1000);
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame adds 7 and wraps at 360, e.g. 357 becomes 4.
                phase += 7;
                phase %= 360;
                postInvalidate();
            }
        });
    }

    private void updateHeightRatio() {
        // Example: progress 3 and maxValue 10 give scale 0.3, so heightRatio is 0.7 and the water
        // line sits 70% of the way down.
        float scale = progress / maxValue;
        if (scale >= 1) {
            // A full or overfull value puts the water line one full height above the top, so the
            // waves cover the whole view.
            heightRatio = -1f;
        } else if (scale == 0) {
            // An empty value puts the water line half a height below the bottom, so waves with an
            // amplitude under that stay out of sight.
            heightRatio = 1.5f;
        } else {
            heightRatio = 1 - scale;
        }
    }

    public void setCurrentProgress(float progress) {
        this.progress = progress;
        // Clears any partial path; onDraw rebuilds all three waves from the new heightRatio.
        wavePath.reset();
        updateHeightRatio();
        postInvalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        wavePath.reset();
        updateHeightRatio();
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The wave moves only while the view is attached; onDetachedFromWindow cancels the
        // animator.
        waveAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        waveAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;

        // Both images are required, and the check runs at the first size change rather than in the
        // constructor.
        if (maskResId == 0) {
            throw new NullPointerException("必须设置遮罩层的图片资源！");
        }
        if (frontResId == 0) {
            throw new NullPointerException("必须设置前景层的图片资源！");
        }
        // Built only once, so the gradient keeps spanning the height from the first size change.
        if (waveGradient == null) {
            waveGradient = new LinearGradient(0, 0, 0, viewHeight, gradientColors, null, Shader.TileMode.CLAMP);
        }

        // The cast requires bitmap drawables; both images are rescaled to the view size on every
        // size change.
        maskBitmap = ((BitmapDrawable) getResources().getDrawable(maskResId)).getBitmap();
        maskBitmap = Bitmap.createScaledBitmap(maskBitmap, viewWidth, viewHeight, false);
        frontBitmap = ((BitmapDrawable) getResources().getDrawable(frontResId)).getBitmap();
        frontBitmap = Bitmap.createScaledBitmap(frontBitmap, viewWidth, viewHeight, false);

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        wavePaint.setShader(waveGradient);//设置画笔的渐变颜色

        // The offscreen layer keeps the MULTIPLY blend limited to the waves and mask, without
        // touching what lies behind the view.
        canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        int absWaveWidth = viewWidth;
        int absHeight = viewHeight;
        // Example: a height of 300 and a heightRatio of 0.7 give a water line at y = 210.
        int offsetY = (int) (getHeight() * heightRatio);//Y轴的偏移量

        // Each wave is a closed shape from the bottom-left corner, up to the water line, along the
        // sine samples and down to the bottom-right corner, so the default fill style paints the
        // area under the curve.
        wavePath.moveTo(0, absHeight);
        wavePath.lineTo(0, offsetY);

        for (int i = 1; i <= absWaveWidth; i++) {
            final double pi = 2 * Math.PI;
            // One sample per pixel column; with the default frequency of 1/360 the wave repeats
            // every 360 px, and amplitude sets how far it moves above and below the water line.
            double y = offsetY + (double) amplitude * Math.sin(pi * i * frequency + phase);
            wavePath.lineTo(i, (float) y);
        }

        wavePath.lineTo(absWaveWidth, absHeight);
        canvas.drawPath(wavePath, wavePaint);
        wavePath.reset();

        //第二条波浪
        wavePath.moveTo(0, absHeight);
        wavePath.lineTo(0, offsetY);
        // This constant is added to the sine argument in the same units as phase, which shifts
        // this wave against the first one.
        int dis = 350;
        for (int i = 1; i <= absWaveWidth; i++) {
            final double pi = 2 * Math.PI;
            double y = offsetY + (double) amplitude * Math.sin((pi * i * frequency) + phase + dis);
            wavePath.lineTo(i, (float) y);
        }

        wavePath.lineTo(absWaveWidth, absHeight);
        canvas.drawPath(wavePath, wavePaint);
        wavePath.reset();

        //再来一条
        wavePath.moveTo(0, absHeight);
        wavePath.lineTo(0, offsetY);
        dis = 700;
        for (int i = 1; i <= absWaveWidth; i++) {
            final double pi = 2 * Math.PI;
            double y = offsetY + (double) amplitude * Math.sin((pi * i * frequency) + phase + dis);
            wavePath.lineTo(i, (float) y);
        }

        wavePath.lineTo(absWaveWidth, absHeight);
        canvas.drawPath(wavePath, wavePaint);
        wavePath.reset();

        // The mask is multiplied into the waves already in the layer.
        wavePaint.setXfermode(xfermode);//设置paint的混合模式
        canvas.drawBitmap(maskBitmap, 0, 0, wavePaint);//绘制遮罩层图片
        wavePaint.setXfermode(null);//最后再把混合模式置空，方便下次使用
        // The blend mode is cleared before restore, so the front bitmap below is drawn normally
        // over the merged layer.
        canvas.restore();

        canvas.drawBitmap(frontBitmap, 0, 0, wavePaint);

        float textWidth = textPaint.measureText(centerText);//计算文本的宽度
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
        // The text is centred with its width, and its baseline is lowered by half the
        // ascent-to-descent height; e.g. a width of 200 and a text width of 40 give x = 80.
        canvas.drawText(centerText, viewWidth / 2 - textWidth / 2, viewHeight / 2 + textHeight / 2, textPaint);
    }
}
