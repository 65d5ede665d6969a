/*
 * Draws a dimming layer over the whole view with a hole cut in the shape of a mask bitmap, and an
 * optional caption above the hole. The constructor reads the mask image and the text styling from
 * XML attributes. onSizeChanged builds a matrix that scales the mask to three quarters of the view
 * width and centres it. onDraw uses that matrix to punch the hole inside an offscreen layer, then
 * draws the caption outside the layer. The setText overloads swap the caption and request a
 * redraw.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;

import com.module.horoscope.R;

/**
 * 人脸面具View
 */

public class FaceMaskView extends View {
    private Context context;
    private Paint maskPaint;
    private Paint bitmapPaint;
    private Paint textPaint;
    /**
     * Last size reported to onSizeChanged; onDraw places the caption from these fields rather than
     * from getWidth and getHeight.
     */
    private int width;
    private int height;

    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Mask width over height, for example 300x200 gives 1.5; used to derive the scaled mask height
     * from the scaled width.
     */
    private float aspectRatio;
    private Bitmap bitmap;
    private boolean textVisible;
    private String text;
    private int textColor;
    private int textSize;
    private float textOffset;

    private final Typeface typeface;

    /**
     * Maps the mask bitmap into view coordinates; it stays identity until the first onSizeChanged,
     * so a draw before that puts the mask at the top-left at its own size.
     */
    private Matrix matrix = new Matrix();

    public FaceMaskView(Context context){
        this(context,null);
    }

    public FaceMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceMaskView(Context context,AttributeSet attrs,int defStyleAttr){
        super(context,attrs,defStyleAttr);

        this.context = context;
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        //xml声明属性
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.FaceMaskView);
        //遮罩层
        int id = attributes.getResourceId(0, 0);
        // The mask attribute is required and construction fails without it; the resource must also
        // be a BitmapDrawable, or the cast below throws.
        if (id == 0){
            throw new NullPointerException("FaceMaskView:必须设置遮罩的图片");
        }
        bitmap = ((BitmapDrawable) getResources().getDrawable(id)).getBitmap();
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        aspectRatio = bitmapWidth / (float)bitmapHeight;
        textVisible = attributes.getBoolean(1,false);
        text = attributes.getString(2);
        // The defaults of 13 and 20 are raw pixels, not scaled units.
        textSize = attributes.getDimensionPixelSize(5,13);
        textColor = attributes.getColor(3, Color.WHITE);
        textOffset = attributes.getDimensionPixelOffset(4,20);
        attributes.recycle();

        //使用软件绘制图层
        setLayerType(LAYER_TYPE_SOFTWARE,null);
        //灰色遮罩层
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.parseColor("#B2000000"));
        //遮罩层-带镂空
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // DST_OUT erases the destination wherever the bitmap is opaque, so drawing the mask over
        // the dim rectangle leaves a transparent hole shaped like the mask.
        bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        //中心的描述文本
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(typeface);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dim rectangle and the hole go into an offscreen layer so that DST_OUT clears only
        // the dim pixels and not what lies under this view; restoreToCount then composites the
        // layer.
        int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG);
        //1.画一个背景图形
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        //2.画一个带有镂空的图形，镂空部分必须与背景图形匹配
        if (bitmap != null){
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        canvas.restoreToCount(saveCount);
        //3.中心描述文本
        if (textVisible && text != null){
            float textWidth = textPaint.measureText(text);
            float textHeight = TextMetrics.textHeight(textPaint);
            // Centres the text horizontally; the vertically centred y is then moved up by the
            // formula below.
            int x = (int) (width / 2 - textWidth / 2);
            int y = (int) (height / 2 + textHeight / 2);
            // The baseline sits above centre by half the scaled bitmap height, plus the text
            // height and textOffset. Example: height 1000, textHeight 40, scaled bitmap height 400,
            // offset 20 gives y = 520 - 200 - 40 - 20 = 260.
            float scaledHeight = width * 3f / 4 / aspectRatio;
            canvas.drawText(text, x, y - scaledHeight / 2f - textHeight - textOffset, textPaint);
        }
    }

    /**
     * postInvalidate lets the caption be changed from a thread other than the UI thread.
     */
    public void setText(String text){
        this.text = text;
        postInvalidate();
    }

    public void setText(@StringRes int stringId){
        // The string is resolved through the context kept by the constructor.
        this.text = context.getResources().getString(stringId);
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        if (bitmap != null){
            float cw = w * 3f / 4;
            float ch = cw / aspectRatio;
            if (matrix == null){
                matrix = new Matrix();
            }
            matrix.reset();
            // A uniform scale of cw/bitmapWidth keeps the mask's aspect ratio, so its scaled
            // height equals ch. Example: a view of 800x1000 with a 300x200 mask gives cw 600, ch
            // 400, scale 2 and translation (100, 300), which centres the mask.
            matrix.postScale(cw / bitmapWidth,cw / bitmapWidth);
            matrix.postTranslate(w/2f - cw/2, h/2f - ch/2);
        }
    }
}
