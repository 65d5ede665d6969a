/*
 * A subscription section holding a list of SKU rows, an animated start button and a long text with
 * one clickable link. onFinishInflate binds the three children and must run before the other
 * methods, which otherwise throw an uninitialized-property error. Taps on the start button reach
 * onClick, which runs the callback given to setBtnClickCallback. setLongText formats the text with
 * a price and links the nk substring to AdReadyHandler, while the animation methods forward to
 * SubsBtn.
 */
package com.module.horoscope.sbu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import app.abtest.ClickAction;
import app.abtest.DefaultArgs;
import app.abtest.StringSearch;

import com.module.horoscope.main.ColoredClickSpan;
import com.module.horoscope.main.ReadyCallback;
import com.module.horoscope.sbu.SbuListAdapter;

import palm.horoscope.tarot.reading.R;

public final class SubsCommonView extends ConstraintLayout implements View.OnClickListener {
	private SubsBtn startButton;
	private RecyclerView skuRecyclerView;
	private ClickAction<Unit> btnClickCallback;
	private AppCompatTextView longTextView;

	public SubsCommonView(Context context) {
		// Mask 6 sets both default bits, so attrs becomes null and defStyle 0.
		this(context, (AttributeSet) null, 0, 6, (DefaultArgs) null);
	}
	public SubsCommonView(Context context, AttributeSet attrs) {
		// Mask 4 keeps attrs and forces defStyle to 0.
		this(context, attrs, 0, 4, (DefaultArgs) null);
	}
	public SubsCommonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	// Bit 2 of the mask selects the default attrs, bit 4 the default style.
	public SubsCommonView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultArgs marker) {
		this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
	}

	@Override
	protected final void onFinishInflate() {
		super.onFinishInflate();
		View view = this.findViewById(R.id.sbu_start);
		// A missing child leaves its field null, and the later checks turn that into an
		// uninitialized-property error.
		this.startButton = (SubsBtn) view;
		view = this.findViewById(R.id.bottom_long_desc);
		this.longTextView = (AppCompatTextView) view;
		view = this.startButton;
		if (view == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btn");
		}
		// This view is the button's click listener, so button taps arrive in onClick.
		view.setOnClickListener((View.OnClickListener) this);
		view = this.findViewById(R.id.sbu_rv);
		this.skuRecyclerView = (RecyclerView) view;
		RecyclerView skuRv = this.skuRecyclerView;
		if (skuRv == null) {
			Intrinsics.throwUninitializedPropertyAccessException("sbuRv");
		}
		// A LinearLayoutManager built from only a context lays the rows out vertically.
		skuRv.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager(this.getContext())));
	}

	public final void setSkuAdapter(SbuListAdapter sbuListAdapter) {
		Intrinsics.checkParameterIsNotNull(sbuListAdapter, "sbuListAdapter");
		RecyclerView skuRv = this.skuRecyclerView;
		if (skuRv == null) {
			Intrinsics.throwUninitializedPropertyAccessException("sbuRv");
		}
		// Works only after inflation, since skuRecyclerView is bound in onFinishInflate.
		skuRv.setAdapter((RecyclerView.Adapter) sbuListAdapter);
	}

	public final void setBtnClickCallback(ClickAction<Unit> callback) {
		Intrinsics.checkParameterIsNotNull(callback, "callback");
		// Replaces any earlier callback, and the Intrinsics check rejects null.
		this.btnClickCallback = callback;
	}

	public final void startButtonAnimation() {
		SubsBtn button = this.startButton;
		if (button == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btn");
		}
		button.startAnimation();
	}

	public final void stopButtonAnimation() {
		SubsBtn button = this.startButton;
		if (button == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btn");
		}
		button.stopAnimation();
	}

	/**
	 * Formats the nj string with eight arguments: the nk text, the price, the ni text and five
	 * further strings. The nk text is then found in the result and, if present, gets a click span
	 * and an underline over its exact range; if it is absent, the text is shown without a link.
	 */
	@SuppressLint({"StringFormatMatches"})
	public final void setLongText(String price) {
		Intrinsics.checkParameterIsNotNull(price, "price");
		String pp =  this.getResources().getString(R.string.nk);
		String otherText = this.getResources().getString(R.string.ni);
		String longText = this.getResources().getString(R.string.nj, new Object[]{pp, price, otherText,
				this.getResources().getString(R.string.pw), this.getResources().getString(R.string.pk),
				this.getResources().getString(R.string.pn), this.getResources().getString(R.string.ps),
				this.getResources().getString(R.string.pq)});
		SpannableStringBuilder spannableString = new SpannableStringBuilder((CharSequence) longText);
		int ppLength = pp.length();
		Intrinsics.checkExpressionValueIsNotNull(longText, "longText");
		Intrinsics.checkExpressionValueIsNotNull(pp, "pp");
		// The span ends at the start plus the nk length; for an 8-character nk text found at index
		// 20, the spans cover 20 to 28.
		int patIndex = StringSearch.indexOf((CharSequence) longText, pp);
		if (patIndex != -1) {
			// AdReadyHandler.INSTANCE is shared, and its onReady opens a website with the
			// application context.
			ColoredClickSpan clickableSpan = new ColoredClickSpan(getResources().getColor(R.color.ev), (ReadyCallback<ColoredClickSpan>) AdReadyHandler.INSTANCE);
			spannableString.setSpan(clickableSpan, patIndex, ppLength + patIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new UnderlineSpan(), patIndex, ppLength + patIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		}
		AppCompatTextView longTextTv = this.longTextView;
		if (longTextTv == null) {
			Intrinsics.throwUninitializedPropertyAccessException("longTextTv");
		}
		longTextTv.setText((CharSequence) spannableString);

		longTextTv = this.longTextView;
		if (longTextTv == null) {
			Intrinsics.throwUninitializedPropertyAccessException("longTextTv");
		}
		// LinkMovementMethod routes taps to the click span, and the transparent highlight color
		// hides the tap highlight.
		longTextTv.setMovementMethod(LinkMovementMethod.getInstance());
		longTextTv = this.longTextView;
		if (longTextTv == null) {
			Intrinsics.throwUninitializedPropertyAccessException("longTextTv");
		}
		longTextTv.setHighlightColor(Color.TRANSPARENT);
	}

	/**
	 * Takes a View visibility constant such as View.VISIBLE or View.GONE.
	 */
	public final void setLongTextVisible(int visible) {
		AppCompatTextView longTextTv = this.longTextView;
		if (longTextTv == null) {
			Intrinsics.throwUninitializedPropertyAccessException("longTextTv");
		}
		longTextTv.setVisibility(visible);
	}

	@Override
	public final void onClick(View v) {
		SubsBtn button = this.startButton;
		if (button == null) {
			Intrinsics.throwUninitializedPropertyAccessException("btn");
		}
		// Clicks from any other view are ignored. A tap before setBtnClickCallback does nothing,
		// because the callback is still null.
		if (Intrinsics.areEqual(v, (View) button)) {
			ClickAction<Unit> callback = this.btnClickCallback;
			if (callback != null) {
				callback.invoke();
			}

		}
	}
}
