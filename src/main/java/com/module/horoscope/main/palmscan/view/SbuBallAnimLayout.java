/*
 * Layout with three trait labels that shimmy sideways together in a single animator set.
 * onFinishInflate looks up the labels and applies the bundled font. startAnimation makes the
 * labels visible and plays the set, and stopAnimation ends it early. The set is kept in a field so
 * stopAnimation reaches the one most recently started.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import palm.horoscope.tarot.reading.R;

public class SbuBallAnimLayout extends ConstraintLayout {

    AppCompatTextView energeticText;
    AppCompatTextView trustText;
    AppCompatTextView creativeText;

    private Typeface typeface;
    private AnimatorSet animatorSet;

    public SbuBallAnimLayout(Context context) {
        super(context);
    }

    public SbuBallAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SbuBallAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        energeticText = findViewById(R.id.energetic);
        trustText = findViewById(R.id.trust);
        creativeText = findViewById(R.id.creative);

        // createFromAsset throws if this path does not match a file shipped in the app's assets.
        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lemon-Regular.ttf");
        energeticText.setTypeface(typeface, Typeface.NORMAL);
        trustText.setTypeface(typeface, Typeface.NORMAL);
        creativeText.setTypeface(typeface, Typeface.NORMAL);
    }

    public final void startAnimation() {
        energeticText.setVisibility(View.VISIBLE);
        trustText.setVisibility(View.VISIBLE);
        creativeText.setVisibility(View.VISIBLE);

        // Each label moves from 0 to 10 pixels right and back within the shared 2800 ms, so about
        // 1400 ms each way.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(energeticText, "translationX", 0, 10f, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(trustText, "translationX", 0, 10f, 0);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(creativeText, "translationX", 0, 10f, 0);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2, animator3);
        animatorSet.setDuration(2800);
        animatorSet.start();
        // The listener is added after start, so it misses the start callback but still receives
        // the end callback for this run.
        animatorSet.addListener(new BallAnimEndListener(SbuBallAnimLayout.this));
    }

    public final void stopAnimation() {
        // end() jumps the labels to their final offset of 0 and notifies end listeners. A set that
        // is not running is left alone.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.end();
        }
    }

}
