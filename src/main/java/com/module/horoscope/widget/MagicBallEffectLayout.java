/*
 * Hosts stacked image layers that are found after inflation and animated together by
 * startAnimation. That method builds one eight-second AnimatorSet of rotations and alpha keyframes
 * and attaches a MagicBallAnimController to it. The package-private fields animating, animListener
 * and layer5 to layer7 are left open to helpers in this package, such as the end listener that
 * clears animating. animRunning is only stored and read back through its getter and setter.
 */
package com.module.horoscope.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import palm.horoscope.tarot.reading.R;

public class MagicBallEffectLayout extends RelativeLayout {

    private AppCompatImageView layer1, layer2, layer3, layer4;
    /**
     * These three layers have package access, unlike the first four.
     */
    AppCompatImageView layer7, layer5, layer6;

    private AnimatorSet animatorSet = null;
    Callback animListener = null;
    /**
     * Package-visible so animation listeners in this package can reset it when an animation ends.
     */
    boolean animating = false;
    private boolean animRunning = false;

    public MagicBallEffectLayout(Context context) {
        super(context);
    }

    public MagicBallEffectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicBallEffectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public MagicBallEffectLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnMagicBallAnimListener(Callback listener) {
        animListener = listener;
    }

    public final boolean getAnimRunning() {
        return animRunning;
    }

    public void setAnimRunning(boolean animRunning) {
        this.animRunning = animRunning;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layers are null until inflation finishes, so startAnimation must not run earlier.
        layer1 = findViewById(R.id.layer_1);
        layer2 = findViewById(R.id.layer_2);
        layer3 = findViewById(R.id.layer_3);
        layer7 = findViewById(R.id.layer_7);
        layer4 = findViewById(R.id.layer_4);
        layer5 = findViewById(R.id.layer_5);
        layer6 = findViewById(R.id.layer_6);
    }

    public final void startAnimation() {
        // Six evenly spaced keyframes: layer7 fades out over the first fifth of the progress,
        // stays hidden, and fades back in over the last fifth.
        ObjectAnimator l7alphaAnim = ObjectAnimator.ofFloat(layer7, "alpha", 1f, 0f, 0f, 0f, 0f, 1f);
        ObjectAnimator l1rotationAnim = ObjectAnimator.ofFloat(layer1, "rotation", 0, 360);
        ObjectAnimator l2rotationAnim = ObjectAnimator.ofFloat(layer2, "rotation", 0, -360);
        // layer5 and layer6 pulse between dim and half opacity, then end fully transparent while
        // turning three full turns in opposite directions.
        ObjectAnimator l5alphaAnim = ObjectAnimator.ofFloat(layer5, "alpha", 0f, 0.5f, 0.2f, 0.5f, 0.2f, 0.5f, 0f);
        ObjectAnimator l5rotationAnim = ObjectAnimator.ofFloat(layer5, "rotation", 0, -360, -720, -1080);
        ObjectAnimator l6alphaAnim = ObjectAnimator.ofFloat(layer6, "alpha", 0f, 0.5f, 0.3f, 0.5f, 0.3f, 0.5f, 0f);
        ObjectAnimator l6rotationAnim = ObjectAnimator.ofFloat(layer6, "rotation", 0, 360, 720, 1080);
        animatorSet = new AnimatorSet();
        // playTogether starts all seven animators at once, so the duration and interpolator set
        // next apply to each of them.
        animatorSet.playTogether(l7alphaAnim, l1rotationAnim, l2rotationAnim, l5alphaAnim, l5rotationAnim, l6alphaAnim, l6rotationAnim);
        // Over eight seconds, layer1 and layer2 each make one turn in opposite directions, while
        // layer5 and layer6 make three.
        animatorSet.setDuration(8000);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // A new set and listener are created on every call.
        animatorSet.addListener(new MagicBallAnimController(this));
        animatorSet.start();

    }


    public final void cancelAnimation() {
        // animatorSet stays null until the first startAnimation, so cancelling before that does
        // nothing.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
