/*
 * A clickable control that toggles the camera torch. The view's tag holds the current flash state
 * and starts at off. Each click stops the blink animation, then either switches to torch with a
 * green icon and its label, or calls resetFlash to return to off with a white icon. show starts
 * the blink once and makes the view visible. setCameraLayout must be called before any click or
 * reset, since both call into the camera layout.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.otaliastudios.cameraview.Flash;

import palm.horoscope.tarot.reading.R;

public class PalmFlashSwitchLayout extends ConstraintLayout implements View.OnClickListener {

    private AppCompatImageView flashIcon;
    private AppCompatTextView flashLabel;
    private ObjectAnimator flashAnimator;
    private PalmCameraLayout cameraLayout;
    /**
     * Set once the blink starts and never cleared, so show blinks only the first time.
     */
    private boolean animating = false;

    public PalmFlashSwitchLayout(Context context) {
        super(context);
    }

    public PalmFlashSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PalmFlashSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        flashIcon = findViewById(R.id.iv);
        flashLabel = findViewById(R.id.tv);
        // 手电筒状态
        setTag(Flash.OFF);
        // 开关图标闪烁动画
        flashAnimator = ObjectAnimator.ofFloat(flashIcon, "alpha", 0f, 1f);
        // Three repeats make four 800 ms fades from transparent to opaque, about 3.2 seconds in
        // all.
        flashAnimator.setRepeatCount(3);
        flashAnimator.setRepeatMode(ValueAnimator.RESTART);
        flashAnimator.setDuration(800);
        setOnClickListener(this);
    }

    public final void setCameraLayout(PalmCameraLayout cameraLayout) {
        this.cameraLayout = cameraLayout;
    }
    // 首次显示时开始闪烁动画
    public final void show() {
        if (!animating) {
            flashAnimator.start();
            animating = true;
        }
        setVisibility(View.VISIBLE);
    }
    // 重置手电筒：关闭手电筒并更新文字
    public final void resetFlash() {
        setTag(Flash.OFF);
        flashIcon.setColorFilter(Color.WHITE);
        cameraLayout.setFlashMode(Flash.OFF);
        flashLabel.setText(R.string.oq);
        android.arch.lifecycle.zkjaEeH.MMqIfDd(Flash.OFF);
    }

    @Override
    public void onClick(View v) {
        // Cancelling leaves alpha wherever the animation stopped, so it is forced back to fully
        // opaque.
        flashAnimator.cancel();
        flashIcon.setAlpha(1f);
        // Compares by reference, which works because the tag is only ever set to Flash enum
        // constants.
        if (getTag() != Flash.TORCH) {
            setTag(Flash.TORCH);
            flashIcon.setColorFilter(Color.GREEN);
            cameraLayout.setFlashMode(Flash.TORCH);
            flashLabel.setText(R.string.op);
            android.arch.lifecycle.zkjaEeH.MMqIfDd(Flash.TORCH);
        } else {
            resetFlash();
        }
    }
}
