/*
 * Control bar with a take button, two configurable side buttons, a permission-warning icon and an
 * optional ring animation. onFinishInflate binds the views and click handlers, setIcons gives the
 * side buttons their images and the action codes they send, and each debounced click is forwarded
 * to the registered PalmScanOperateListener. showNormalState and showWarningState switch between
 * the two layouts, and isWarningVisible tells the listener which one is active.
 */
package com.module.horoscope.camera;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.module.horoscope.util.ClickUtils;

import palm.horoscope.tarot.reading.R;

public class OperateLayout extends RelativeLayout implements View.OnClickListener {

    private AppCompatImageView leftButton;
    private AppCompatImageView takeButton;
    private LottieAnimationView circleAnimView;
    private AppCompatImageView warningIcon;
    private AppCompatImageView rightButton;
    /**
     * While null, clicks pass the debounce check but reach no one.
     */
    private PalmScanOperateListener scanListener;
    /**
     * Action codes sent by the side buttons; both stay 0 until setIcons runs, and 0 matches none
     * of CameraControl's codes.
     */
    private int leftValue;
    private int rightValue;
    private AppCompatTextView scanningText;

    public void setOnPalmScanOperateListener(PalmScanOperateListener listener) {
        this.scanListener = listener;
    }

    public OperateLayout(@NonNull Context context) {
        this(context, null);
    }

    public OperateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api=21)
    public OperateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    protected void onFinishInflate() {
        super.onFinishInflate();

        leftButton = this.findViewById(R.id.operate_left_iv);
        circleAnimView = this.findViewById(R.id.operate_circle_anim_view);
        takeButton = this.findViewById(R.id.operate_take_iv);
        warningIcon = this.findViewById(R.id.operate_permissions_warning);
        rightButton = this.findViewById(R.id.operate_right_iv);
        scanningText = this.findViewById(R.id.operate_scanning_tv);

        // The ring animation, warning icon and scanning text get no click handler.
        takeButton.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * Needs onFinishInflate to have bound the buttons; each side's image and action code come from
     * the same object passed in.
     */
    public final void setIcons(com.android.lib.soha.R leftIcon, com.android.lib.soha.R rightIcon) {
        leftButton.setImageResource(leftIcon.MMqIfDd());
        rightButton.setImageResource(rightIcon.MMqIfDd());
        leftValue = leftIcon.twxjNVS();
        rightValue = rightIcon.twxjNVS();
    }

    public final void startAnimation() {
        // Guarded because findViewById returns null when the inflated layout has no animation
        // view.
        if (circleAnimView == null)
            return;
        this.circleAnimView.playAnimation();
    }

    public final void stopAnimation() {
        if (circleAnimView == null)
            return;
        this.circleAnimView.cancelAnimation();
    }

    /**
     * CameraLayout reads this visibility as the missing-permission flag before capturing.
     */
    public final boolean isWarningVisible() {
        return this.warningIcon.getVisibility() == View.VISIBLE;
    }

    public void onClick(View view) {
        int vid = view.getId();
        // Each button first drops fast repeat taps through ClickUtils, then forwards to the
        // listener.
        switch (vid) {
            case R.id.operate_left_iv:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (this.scanListener != null) {
                    this.scanListener.onOperateAction(leftValue);
                }
                break;
            case R.id.operate_take_iv:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (this.scanListener != null) {
                    this.scanListener.onTakePictureClick();
                }
                break;
            case R.id.operate_right_iv:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (this.scanListener != null) {
                    this.scanListener.onOperateAction(rightValue);
                }
        }

    }

    public final void showNormalState() {
        this.warningIcon.setVisibility(View.GONE);
        this.leftButton.setVisibility(View.VISIBLE);
        this.rightButton.setVisibility(View.VISIBLE);
    }

    /**
     * Side buttons are set to GONE rather than hidden, so their actions can't be reached until
     * showNormalState brings them back.
     */
    public final void showWarningState() {
        this.warningIcon.setVisibility(View.VISIBLE);
        this.leftButton.setVisibility(View.GONE);
        this.rightButton.setVisibility(View.GONE);
    }
}
