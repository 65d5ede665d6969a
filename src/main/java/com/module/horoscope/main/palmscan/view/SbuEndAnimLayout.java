/*
 * Final panel listing four features, each an icon with a typewriter text, under a tip line.
 * onFinishInflate binds the views, applies the font to the tip and puts a shadow on each text.
 * startFadeIn fades in the tip and gives every text its own typing callback. The callbacks chain
 * the typing: EndTextListener, on the future-baby text, starts the gender-swap text.
 * updateTypeDelay rewrites the shared typeDelay before each startTyping call reads it.
 */
package com.module.horoscope.main.palmscan.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.module.horoscope.widget.TypeTextView;

import palm.horoscope.tarot.reading.R;

public class SbuEndAnimLayout extends ConstraintLayout {

    /**
     * Step delay passed to startTyping. It starts at 20 and is changed only by updateTypeDelay.
     */
    int typeDelay = 20;

    TypeTextView timeMachineText;
    TypeTextView futureBabyText;
    TypeTextView genderSwapText;
    TypeTextView magicBallText;

    AppCompatImageView timeMachineIcon;
    AppCompatImageView futureBabyIcon;
    AppCompatImageView genderSwapIcon;
    AppCompatImageView magicBallIcon;

    AppCompatTextView featuresFreeTips;
    private ObjectAnimator alphaAnimator;

    private Typeface typeface;

    public SbuEndAnimLayout(Context context) {
        super(context);
    }

    public SbuEndAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SbuEndAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        featuresFreeTips = findViewById(R.id.features_free_tips);

        timeMachineIcon = findViewById(R.id.time_machine_icon);
        timeMachineText = findViewById(R.id.time_machine_text);

        futureBabyIcon = findViewById(R.id.future_baby_icon);
        futureBabyText = findViewById(R.id.future_baby_text);

        genderSwapIcon = findViewById(R.id.gender_swap_icon);
        genderSwapText = findViewById(R.id.gender_swap_text);

        magicBallIcon = findViewById(R.id.magic_ball_icon);
        magicBallText = findViewById(R.id.magic_ball_text);

        typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lemon-Regular.ttf");
        featuresFreeTips.setTypeface(typeface, Typeface.NORMAL);

        // Every text gets the same shadow: radius 3, offset 3 right and 3 down, in the ep color.
        timeMachineText.setShadowLayer(3f, 3f, 3f, ContextCompat.getColor(getContext(), R.color.ep));
        futureBabyText.setShadowLayer(3f, 3f, 3f, ContextCompat.getColor(getContext(), R.color.ep));
        genderSwapText.setShadowLayer(3f, 3f, 3f, ContextCompat.getColor(getContext(), R.color.ep));
        magicBallText.setShadowLayer(3f, 3f, 3f, ContextCompat.getColor(getContext(), R.color.ep));
    }

    public final void startFadeIn() {
        // The tip fades from invisible to opaque over 800 ms. The listener is added after start,
        // so only its later callbacks fire.
        alphaAnimator = ObjectAnimator.ofFloat(featuresFreeTips, "alpha", 0f, 1.0f);
        alphaAnimator.setDuration(800);
        alphaAnimator.start();
        alphaAnimator.addListener(new SbuEndListener(this));

        // The callbacks are attached here rather than at inflation, so they are in place only once
        // startFadeIn has run.
        timeMachineText.setOnTypeViewListener(new SbuTypingCallback(this));
        futureBabyText.setOnTypeViewListener(new EndTextListener(this));
        genderSwapText.setOnTypeViewListener(new GenderSwapTextListener(this));
        magicBallText.setOnTypeViewListener(new EndAnimCallback(this));
    }

    // Short texts are typed slower than long ones.
    static void updateTypeDelay(SbuEndAnimLayout layout, int length) {
        // A length of 14 keeps the delay at 20. Any length of 15 or more drops it to 5.
        if (length < 15) {
            layout.typeDelay = 20;
            return;
        }
        layout.typeDelay = 5;
    }
}
