/*
 * Shows a source bitmap in one of three modes chosen by two flags: a scan mode where a scan image
 * slides down over the picture, a blurred result mode, and a plain mode. startScan, showResult and
 * reset are the public switches. Each sets the flags through setScanState and redraws, and
 * showResult and reset also stop the animator. onSizeChanged scales the source to the view and
 * creates, once, the scan image and an endless 2.5 second animator whose update and repeat
 * listeners receive this view. scanPosition, scanCount and repeatListener are left package-visible
 * beside those listener classes.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.module.horoscope.R;
import com.module.horoscope.util.BitmapUtils;

import app.abtest.BlurHelper;
import app.abtest.BlurOptions;

/**
 * 照片翻牌识别扫描
 *
 */
public class FaceScanView extends View {
    private static final String TAG = FaceScanView.class.getSimpleName();
    private Context context;
    private Paint bitmapPaint;
    private Paint strokePaint;
    private Paint outerRectPaint;
    private Paint blurPaint;
    private PorterDuffXfermode xfermode = null;
    private Rect outerRect;
    private int width;
    private int height;
    ValueAnimator animator = null;
    /**
     * Bottom edge of the scan image while scanning, since onDraw puts its top at scanPosition
     * minus its height; stopAnimation sets it back to 0.
     */
    float scanPosition;
    private Bitmap sourceBitmap = null;
    private Bitmap scanBitmap;
    private int strokeColor;
    private int lineColor;
    private int scanImageResId;
    /**
     * The public methods never set both flags at once; in onDraw, scanning is checked first.
     */
    private boolean scanning = false;
    private boolean blurEnabled = false;
    int scanCount = 0;
    AnimRepeatListener repeatListener = null;


    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public void setAnimRepeatListener(AnimRepeatListener listener) {
        repeatListener = listener;
    }

    private void setScanState(boolean scanning, boolean blurEnabled) {
        this.scanning = scanning;
        this.blurEnabled = blurEnabled;
    }

    /**
     * Stored as given and only rescaled to the view size in onSizeChanged, so a bitmap set after
     * layout is drawn from the top-left at its own size.
     */
    public void setSourceBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        invalidate();
    }

    public void setOuterRect(Rect outerRect) {
        this.outerRect = outerRect;
        invalidate();
    }

    public FaceScanView(Context context) {
        this(context,null);
    }

    public FaceScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FaceScanView);
        strokeColor = attributes.getColor(1, Color.BLACK);
        lineColor = attributes.getColor(1, Color.BLACK);
        scanImageResId = attributes.getResourceId(2, 0);
        // The scan image attribute is required and construction fails without it.
        if (scanImageResId == 0){
            throw new NullPointerException("FaceScanView:必须设置扫描的图片");
        }
        attributes.recycle();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        // Renders this view in software, so the saveLayer and transfer-mode drawing below runs on
        // a software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(3f);

        outerRectPaint = new Paint();
        outerRectPaint.setAntiAlias(true);
        outerRectPaint.setColor(lineColor);
        outerRectPaint.setStrokeWidth(4f);
        outerRectPaint.setStyle(Paint.Style.STROKE);

        bitmapPaint = new Paint();

        blurPaint = new Paint();
        blurPaint.setAntiAlias(true);
        blurPaint.setColor(Color.BLACK);
        blurPaint.setStyle(Paint.Style.FILL);
        // A 55-pixel blur softens the edges of whatever this paint draws, here the blurred result
        // bitmap.
        blurPaint.setMaskFilter(new BlurMaskFilter(55, BlurMaskFilter.Blur.NORMAL));
    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing, not even the outer rectangle, is drawn until a source bitmap is set.
        if (sourceBitmap != null){
            if (scanning){
                int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
                canvas.drawBitmap(sourceBitmap,0,0,bitmapPaint);
                bitmapPaint.setXfermode(xfermode);
                // SRC_ATOP inside the layer keeps the scan image only over the source's opaque
                // pixels. Example: a view width of 500 gives temp 200 and an animator range of
                // 0..height+200, so a scan image 200 pixels tall moves its top from -200 to
                // height, entering from above and leaving below.
                canvas.drawBitmap(scanBitmap,0, scanPosition -scanBitmap.getHeight(),bitmapPaint);
                bitmapPaint.setXfermode(null);
                canvas.restore();
            }else if (blurEnabled){
                // The options are rebuilt and the blur recomputed on every draw in this mode, with
                // an output size equal to the source's.
                BlurOptions opts = new BlurOptions();
                opts.width = sourceBitmap.getWidth();
                opts.height = sourceBitmap.getHeight();

                opts.color = Color.parseColor("#A1000000");
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapUtils.toBitmap(BlurHelper.blur(context, sourceBitmap, opts));
                    canvas.drawBitmap(bitmap, 0, 0, blurPaint);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }else {
                canvas.drawBitmap(sourceBitmap,0,0,bitmapPaint);
            }
            if (outerRect != null){
                canvas.drawRect(outerRect, outerRectPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Scales the source to the view so that it fills the view when drawn at 0,0; skipped when
        // the sizes already match.
        if (sourceBitmap != null && (sourceBitmap.getWidth() != width || sourceBitmap.getHeight() != height)){
            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap,width,height,false);
        }
        // Built once only, so later size changes keep the first scan image and animation range;
        // after release() nulls the animator, the next size change builds a new one.
        if (animator == null){
            // The scan image height is 40% of the view width, for example 500 gives 200.
            final int temp = (int) (width / 2.5f);
            scanBitmap = BitmapUtils.createScanBitmap(getContext(), scanImageResId, width, temp);
            animator = ValueAnimator.ofFloat(0f, height+temp);
            animator.addUpdateListener(new FaceScanUpdateListener(this));
            animator.setDuration(2500);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.addListener(new RepeatAnimListener(this));
        }

    }
    public final void stopAnimation() {
        // Cancels only an animator that is running, but resets scanPosition either way so the next
        // scan starts from the top.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        scanPosition = 0;
    }

    public final void release() {
        stopAnimation();
        if (animator != null) {
            // Removes both kinds of listener, so the discarded animator no longer holds this view.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator = null;
        }
    }

    /**
     * 开始扫描
     */
    public final void startScan() {
        setScanState(true, false);
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the UI thread; the runnable runs 100 ms later, while the scan-mode
        // redraw is requested at once.
        new Handler().postDelayed(new FaceScanStartRunnable(this), 100);
        invalidate();
    }

    /**
     * 显示结果
     */
    public final void showResult() {
        // Stops the scan first so no more animation updates arrive, then switches to the blurred
        // mode.
        stopAnimation();
        setScanState(false, true);
        invalidate();
    }

    /**
     * 恢复初始状态
     */
    public final void reset() {
        // Stops the animation and returns to the plain picture with neither flag set.
        stopAnimation();
        setScanState(false, false);
        invalidate();
    }


}
