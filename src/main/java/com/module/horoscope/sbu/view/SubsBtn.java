/*
 * A subscription start button with a bold label and an arrow, which can pulse and slide to draw
 * attention. onFinishInflate binds the label and arrow children, and setText and startAnimation
 * throw an uninitialized-property error if called before it. startAnimation scales the whole
 * button once and builds an endlessly repeating arrow animator that stopAnimation can cancel.
 */
package com.module.horoscope.sbu.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import kotlin.jvm.internal.Intrinsics;
import app.abtest.DefaultArgs;

import palm.horoscope.tarot.reading.R;

public final class SubsBtn extends ConstraintLayout {
	private AppCompatTextView startTextView;
	private AppCompatImageView arrowView;
	private ObjectAnimator arrowAnimator;

	public SubsBtn(Context context) {
		// Mask 6 sets both bits, so attrs becomes null and defStyle 0.
		this(context, (AttributeSet) null, 0, 6, (DefaultArgs) null);
	}

	public SubsBtn(Context context, AttributeSet attrs) {
		// Mask 4 keeps the given attrs but forces defStyle to 0.
		this(context, attrs, 0, 4, (DefaultArgs) null);
	}

	public SubsBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Bit 2 of the mask selects the default attrs, bit 4 the default style.
	public SubsBtn(Context context, AttributeSet attrs, int defStyle, int mask, DefaultArgs marker) {
		this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
	}

	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();
		// Children exist only after inflation; a missing id fails the Intrinsics check before the cast.
		View view = this.findViewById(R.id.sbu_start_tv);
		Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.sbu_start_tv)");
		this.startTextView = (AppCompatTextView) view;
		view = this.findViewById(R.id.arrow);
		Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(R.id.arrow)");
		this.arrowView = (AppCompatImageView) view;
		AppCompatTextView startText = startTextView;
		if (startText == null) {
			Intrinsics.throwUninitializedPropertyAccessException("sbuStartTv");
		}
		// Style 1 is Typeface.BOLD.
		startText.setTypeface(
				Typeface.create(Typeface.DEFAULT, 1));
	}

	public final void setText(String text) {
		Intrinsics.checkParameterIsNotNull(text, "text");
		AppCompatTextView startText = startTextView;
		if(startText == null) {
			Intrinsics.throwUninitializedPropertyAccessException("sbuStartTv");
		}
		startText.setText((CharSequence) text);
	}

	public final void startAnimation() {
		// Both scales go from 1.0 to 1.1 and back, played together for 500 ms, so the button grows
		// by 10% and returns once per call.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", new float[]{1.0F, 1.1F, 1.0F});
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", new float[]{1.0F, 1.1F, 1.0F});
		AppCompatImageView arrow = arrowView;
		if (arrow == null) {
			Intrinsics.throwUninitializedPropertyAccessException("arrow");
		}
		// Each call replaces the stored animator, so stopAnimation only cancels the animator from
		// the latest call.
		arrowAnimator = ObjectAnimator.ofFloat(arrow, "translationX", new float[]{-10.0F, 0.0F, 10.0F});

		ObjectAnimator arrowAnim = arrowAnimator;
		if(arrowAnim != null) {
			AnimatorSet set = new AnimatorSet();
			arrowAnim.setDuration(150L);
			arrowAnim.setInterpolator(
					(TimeInterpolator) (new AccelerateInterpolator()));
			// A repeat count of -1 is ObjectAnimator.INFINITE; with REVERSE the arrow moves from
			// -10 to 10 in 150 ms, then back, until cancelled.
			arrowAnim.setRepeatCount(-1);
			arrowAnim.setRepeatMode(ObjectAnimator.REVERSE);
			set.playTogether(
					(Animator) scaleX,
					(Animator) scaleY);
			set.setInterpolator(
					(TimeInterpolator) (new AccelerateInterpolator()));
			set.setDuration(500L);
			// The arrow animator is not started directly here; it is only handed to the set's
			// listener.
			set.addListener((Animator.AnimatorListener) (new RestartAnimatorListener(arrowAnim)));
			set.start();
		}

	}

	/**
	 * Cancels only the arrow animator, because the scale set is not stored; before the first
	 * startAnimation this does nothing.
	 */
	public final void stopAnimation() {
		ObjectAnimator arrowAnim = arrowAnimator;
		if(arrowAnim != null) {
			arrowAnim.cancel();
		}
	}
}
