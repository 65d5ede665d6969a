/*
 * Custom view that draws a full-size colored mask with an opening in it, plus a scan image that
 * slides vertically over the view. The constructor reads three required images and a scale ratio
 * from XML attributes and sets up the paints. onSizeChanged fits the bitmaps to the view and
 * creates the repeating scan animator once. Its listeners receive this view. startScan, stopScan
 * and the window attach and detach callbacks start or cancel that animator. If the view is
 * detached while scanning, scanning resumes when it is attached again.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.module.horoscope.util.BitmapUtils;

import palm.horoscope.tarot.reading.R;

public class HandScanView extends View {

    /** 缩放比例 */
    private float scaleRatio;
    /** 外部遮罩 */
    private int outerMaskResId;
    private Bitmap outerBitmap;
    /** 内部遮罩 */
    private int innerMaskResId;
    private Bitmap innerBitmap;
    /** 扫描图片 */
    private int scanResId;
    private Bitmap scanBitmap;

    /** 画笔 */
    private Paint maskPaint;
    private Paint clearPaint;
    /** 视图的宽/高 */
    private int viewWidth;
    int viewHeight;

    /** 扫描动画 */
    Paint scanPaint;
    /**
     * Vertical position of the scan image. onDraw places the image's top at offset minus image
     * height, so 0 keeps it just above the top edge.
     */
    int scanOffset = 0;
    /**
     * Null until the first onSizeChanged, so the scan methods check for null before use.
     */
    private ValueAnimator scanAnimator = null;
    /** 脱离窗口时是否正在扫描 */
    private boolean resumeScanOnAttach = false;

    /**
     * 是否可以开始监测
     */
    OnFinishListener canDetectListener;

    /**
     * 准备好进行下一步
     */
    NextStopListener nextStopListener;

    /**
     * 清空监测监听，始终返回 null
     */
    static OnFinishListener clearCanDetectListener(HandScanView view) {
        view.canDetectListener = null;
        return null;
    }

    public void setOnNextStopListener(NextStopListener nextStopListener) {
        this.nextStopListener = nextStopListener;
    }

    public void setOnCanDoDetectListener(OnFinishListener canDetectListener) {
        this.canDetectListener = canDetectListener;
    }

    public HandScanView(Context context) {
        this(context, null);
    }

    public HandScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index: 1 is the outer mask, 0 the inner mask, 2 the scan image
        // and 3 the ratio. A missing image throws before the array is recycled.
        TypedArray array = context.obtainStyledAttributes(attrs, com.module.horoscope.R.styleable.HandScanView);
        outerMaskResId = array.getResourceId(1, 0);
        if(outerMaskResId == 0){
            throw new NullPointerException("HandScanView:必须设置Outer遮罩的图片");
        }
        innerMaskResId = array.getResourceId(0, 0);
        if(innerMaskResId == 0){
            throw new NullPointerException("HandScanView:必须设置Inner遮罩的图片");
        }
        scanResId = array.getResourceId(2, 0);
        if(scanResId == 0){
            throw new NullPointerException("HandScanView:必须设置扫描的图片");
        }
        scaleRatio = array.getFloat(3, .7f);
        //解析资源文件
        outerBitmap = BitmapUtils.decodeBitmap(getContext(), outerMaskResId, 660, 1196);
        innerBitmap = BitmapUtils.decodeBitmap(getContext(), innerMaskResId, 657, 1194);
        scanBitmap = BitmapUtils.decodeBitmap(getContext(), scanResId, 1180, 418);
        array.recycle();

        //使用软件渲染
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //初始化画笔
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(getResources().getColor(R.color.dq));
        scanPaint = new Paint();
        scanPaint.setAntiAlias(true);
        //默认透明度
        scanPaint.setAlpha(0);
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        //用于挖空遮罩
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //创建离屏图层
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), maskPaint,
                Canvas.ALL_SAVE_FLAG);
        //绘制背景矩形
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        //绘制外部遮罩
        canvas.drawBitmap(outerBitmap, (viewWidth / 2f) -  (outerBitmap.getWidth() / 2f),
                (viewHeight / 2f) - (outerBitmap.getHeight() / 2f), null);
        //用内部遮罩挖空
        canvas.drawBitmap(innerBitmap, (viewWidth / 2f) -  (innerBitmap.getWidth() / 2f),
                (viewHeight / 2f) - (innerBitmap.getHeight() / 2f), clearPaint);
        //合成图层
        canvas.restoreToCount(layer);
        //绘制扫描区域
        final int x = viewWidth / 2 - scanBitmap.getWidth() / 2;
        // With the 418-high scan image, offset 0 gives y = -418, fully hidden. Offset viewHeight
        // puts its bottom edge on the view's bottom.
        final int y = - scanBitmap.getHeight() + scanOffset;
        canvas.drawBitmap(scanBitmap, x, y, scanPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // Width is viewWidth times the ratio and height is width / 0.551. For example, 1080 × 0.7
        // = 756 gives 1372. If that is taller than the view, e.g. 1200, height becomes 1200 and
        // width becomes 661.
        if(outerBitmap != null && innerBitmap != null){
            //根据画布尺寸拉伸视图尺寸
            int maskWidth = (int) (viewWidth * scaleRatio), maskHeight = (int) (maskWidth / 0.551f);
            if(maskHeight > viewHeight){
                maskWidth = (int) (viewHeight * 0.551f);
                maskHeight = viewHeight;
            }
            this.outerBitmap = Bitmap.createScaledBitmap(outerBitmap, maskWidth, maskHeight, true);
            // The variable is reused to hold the scaled outer width, so the inner mask gets the
            // same width and the same 0.551 aspect ratio.
            maskHeight = outerBitmap.getWidth();
            this.innerBitmap = Bitmap.createScaledBitmap(innerBitmap, maskHeight, (int) (maskHeight / 0.551f), true);
        }
        //拉伸扫描区域
        if(scanBitmap != null){
            // The scan image is stretched to the full view width but keeps a fixed height of 418.
            scanBitmap = Bitmap.createScaledBitmap(scanBitmap, viewWidth, 418, true);
        }

        //创建扫描动画
        if(scanAnimator == null){
            //初始化
            scanAnimator = ValueAnimator.ofInt(0, viewHeight);
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.setDuration(1500);
            scanAnimator.setRepeatMode(ValueAnimator.RESTART);
            scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
            scanAnimator.addUpdateListener(new HandScanAlphaListener(this));
            scanAnimator.addListener(new HandScanRepeatListener(this));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag is cleared before restarting so that a later attach does not start the scan
        // twice.
        if(resumeScanOnAttach){
            resumeScanOnAttach = false;
            startScan();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator is cancelled while detached and the flag records that scanning should
        // resume on the next attach.
        if(isScanning()){
            resumeScanOnAttach = true;
            scanAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 开始扫描
     */
    public final void startScan(){
        // Before the first size change the animator does not exist, so this call does nothing.
        if(scanAnimator != null)
            scanAnimator.start();
    }

    /**
     * 停止扫描
     */
    public final void stopScan(){
        if(scanAnimator != null)
            scanAnimator.cancel();
        // Resetting the offset and posting a redraw puts the scan image back above the top edge.
        // postInvalidate can also be called off the UI thread.
        scanOffset = 0;
        postInvalidate();
    }

    /**
     * 是否正在扫描
     */
    public final boolean isScanning(){
        return scanAnimator != null && scanAnimator.isRunning();
    }
}
