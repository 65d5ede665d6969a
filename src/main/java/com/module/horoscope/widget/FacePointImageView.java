/*
 * Redraws the ImageView's picture stretched to the view, with a scan image sliding over it that is
 * clipped to the picture's opaque pixels, and an optional filled rectangle underneath. On its
 * first call onDraw starts an endless linear animator and hands its updates to
 * FacePointOffsetListener; scanOffset is the vertical position where the scan image is drawn. The
 * picture and the scan image are combined in an offscreen layer. The picture goes down first, then
 * the scan image with SRC_ATOP, which keeps only the parts that land on the picture. The rectangle
 * is supplied from outside through setOuterRect.
 */
package com.module.horoscope.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.module.horoscope.R;

/**
 * 照片翻牌识别
 *
 */
public class FacePointImageView extends AppCompatImageView {
    //边框笔
    private Paint strokePaint;
    //填充笔
    private Paint fillPaint;
    private PorterDuffXfermode xfermode;
    //扫描框
    private Rect outerRect;
    //控件宽
    private int width;
    //控件高
    private int height;
    //属性动画
    private ValueAnimator animator = null;
    /**
     * Top edge of the scan image in view pixels; it is package-visible and read on every draw.
     */
    float scanOffset;
    //扫描动画开关
    private boolean animationEnabled = true;

    private int strokeColor;
    private int fillColor;
    private int scanImageResId;


    public FacePointImageView(Context context) {
        this(context,null);
    }

    public FacePointImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FacePointImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FacePointImageView);
        strokeColor = attributes.getColor(1, Color.BLACK);
        fillColor = attributes.getColor(2, Color.BLACK);
        scanImageResId = attributes.getResourceId(3, 0);
        // The scan image attribute is required and construction fails without it.
        if (scanImageResId == 0){
            throw new NullPointerException("必须设置扫描图片");
        }
        attributes.recycle();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setAntiAlias(true);//抗锯齿
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke width is in raw pixels.
        strokePaint.setStrokeWidth(5);
        //取交集上方图片
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    public void setOuterRect(Rect outerRect) {
        this.outerRect = outerRect;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null){
            // Created on the first draw, so getHeight() is already laid out; the range 0..height
            // is fixed at that point and does not follow later size changes.
            animator = ValueAnimator.ofFloat(0f,getHeight());
            animator.addUpdateListener(new FacePointOffsetListener(this));
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
        //绘制外部框
        if (outerRect != null){
            // fillPaint has no transfer mode here; the SRC_ATOP mode set below is cleared after
            // use.
            canvas.drawRect(outerRect, fillPaint);
        }

        Bitmap sourceBitmap = null;
        Drawable sourceDrawable = getDrawable();
        // With no drawable, only the rectangle is drawn, and the animator keeps running.
        if (sourceDrawable == null){
            return;
        }
        if (sourceDrawable instanceof BitmapDrawable){
            sourceBitmap = ((BitmapDrawable) sourceDrawable).getBitmap();
        }else {
            // Non-bitmap drawables are rasterised at their intrinsic size. Drawables without one
            // (size -1) use the view size, since createBitmap rejects sizes that are not positive.
            int intrinsicWidth = sourceDrawable.getIntrinsicWidth() > 0 ? sourceDrawable.getIntrinsicWidth() : getWidth();
            int intrinsicHeight = sourceDrawable.getIntrinsicHeight() > 0 ? sourceDrawable.getIntrinsicHeight() : getHeight();
            sourceBitmap = Bitmap.createBitmap(intrinsicWidth,intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas drawCanvas = new Canvas(sourceBitmap);
            sourceDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            sourceDrawable.draw(drawCanvas);
        }

        int bitmapWidth = sourceBitmap.getWidth();
        int bitmapHeight = sourceBitmap.getHeight();

        // The offscreen layer makes SRC_ATOP blend against the picture alone rather than against
        // what the canvas already holds.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // The picture is stretched to the full view size whatever the scale type is, so the scan
        // clipping covers the whole view.
        canvas.drawBitmap(Bitmap.createScaledBitmap(sourceBitmap,getWidth(),getHeight(),false),0,0,fillPaint);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        Bitmap scanBitmap = ((BitmapDrawable)getResources().getDrawable(scanImageResId)).getBitmap();
        // The scan image is stretched to the view width but keeps its own height, with its top at
        // scanOffset; SRC_ATOP keeps it only where the picture already has alpha.
        canvas.drawBitmap(Bitmap.createScaledBitmap(scanBitmap,getWidth(),scanBitmap.getHeight(),false),0,scanOffset,fillPaint);
        fillPaint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

}
