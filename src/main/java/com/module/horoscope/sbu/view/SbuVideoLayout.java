/*
 * A layout offering two ways to unlock a feature named by its type string: watching a reward video
 * through the watch button, or paying through a clickable price in the pay text. Callers configure
 * it with the chained setters for activity, type and lifecycle owner, and it must be inflated so
 * onFinishInflate binds both children. The watch path logs an event, runs a type-specific AdFlags
 * call and then shows the reward video. The pay path hands the item to PayClickHandler, which
 * reads the package-private activity field.
 */
package com.module.horoscope.sbu.view;

import android.app.Activity;
import android.arch.lifecycle.EventLogger;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.versionedparcelable.ScreenOwner;

import com.module.horoscope.ad.AdFlags;
import com.module.horoscope.main.ColoredClickSpan;
import com.module.horoscope.sbu.SbuItem;

import palm.horoscope.tarot.reading.R;

public class SbuVideoLayout extends LinearLayoutCompat implements View.OnClickListener {
	private FrameLayout watchButton;
	private AppCompatTextView payTextView;

	/**
	 * Package-private so PayClickHandler can pass it to PayController; it stays null until
	 * setActivity runs.
	 */
	Activity activity;
	// Ctor
	public SbuVideoLayout(Context context) {
		this(context, null);
	}
	public SbuVideoLayout(Context context, AttributeSet attributes) {
		this(context, attributes, 0);
	}
	public SbuVideoLayout(Context context, AttributeSet attributes, int defStyle) {
		super(context, attributes, defStyle);
	}

	private String type;
	private ScreenOwner lifecycleOwner;

	public final SbuVideoLayout setActivity(Activity activity) {
		this.activity = activity;
		return this;
	}
	public final SbuVideoLayout setType(String type) {
		this.type = type;
		return this;
	}
	public final SbuVideoLayout setLifecycleOwner(ScreenOwner owner) {
		this.lifecycleOwner = owner;
		return this;
	}

	/**
	 * Stores into the same field as setLifecycleOwner, so whichever of the two runs last wins.
	 */
	public final SbuVideoLayout setRewardListener(ScreenOwner listener) {
		return setLifecycleOwner(listener);
	}

	/**
	 * Switching on a null type throws NullPointerException, so setType must run first; unknown
	 * types fall to the empty default and call nothing.
	 */
	public final void preloadAd() {
		switch(type) {
			case "face":
				AdFlags.isExitEnabled();
				AdFlags.isFeedEnabled();
				break;
			case "gender":
				AdFlags.isExitEnabled();
				AdFlags.isFeedEnabled();
				break;
			case "baby":
				AdFlags.isTestMode();
				AdFlags.isRewardEnabled();
				break;
			case "lovecp":
				AdFlags.isVideoEnabled();
				AdFlags.isAdLoaded();
				break;
			case "lucky":
				AdFlags.isBannerEnabled();
				AdFlags.isNativeEnabled();
				break;
			case "palm_line":
				AdFlags.isCacheReady();
				AdFlags.isPalmEnabled();
				break;
			case "finger":
				AdFlags.isCacheReady();
				AdFlags.isPalmEnabled();
				break;
			case "palm_shape":
				AdFlags.isCacheReady();
				AdFlags.isPalmEnabled();
				break;
			default:
		}

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		watchButton = findViewById(R.id.sbu_watch_btn);
		payTextView = findViewById(R.id.sbu_pay_tv);
		watchButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		// Only the watch button registers this listener, and the id check keeps any other view
		// out.
		if(view.getId() == R.id.sbu_watch_btn) {
			EventLogger.logEvent("video_get_c", type);
			switch(type) {
				case "face":
					AdFlags.releaseAds();
					break;
				case "gender":
					AdFlags.releaseAds();
					break;
				case "baby":
					AdFlags.showInterstitial();
					break;
				case "lovecp":
					AdFlags.hideInterstitial();
					break;
				case "lucky":
					AdFlags.preloadAds();
					break;
				case "palm_line":
					AdFlags.loadAds();
					break;
				case "finger":
					AdFlags.loadAds();
					break;
				case "palm_shape":
					AdFlags.loadAds();
					break;
				default:
			}
			// Runs for every type, including types without a case, after the type-specific step.
			AdFlags.showRewardVideo(activity, type, lifecycleOwner);
		}
	}
	/**
	 * The formatted mz string must contain the price text, or indexOf gives -1 and setSpan rejects
	 * the negative start. For a price of "$4.99" found at index 10, both spans cover 10 to 15.
	 */
	public void setupPayText(SbuItem item) {
		String price = item.getDetailText();
		String string = getResources().getString(R.string.mz, new Object[]{price});
		int priceLength = price.length();
		int priceIndex = string.indexOf(price);
		SpannableStringBuilder spannableString = new SpannableStringBuilder((CharSequence)string);
		ColoredClickSpan clickableSpan = new ColoredClickSpan(getResources().getColor(R.color.ex), new PayClickHandler(this, item));
		spannableString.setSpan(clickableSpan, priceIndex, priceLength + priceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new UnderlineSpan(), priceIndex, priceLength + priceIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		payTextView.setText((CharSequence)spannableString);
		// LinkMovementMethod routes taps on the text to its clickable span, and the transparent
		// highlight color hides the tap highlight.
		payTextView.setMovementMethod(LinkMovementMethod.getInstance());
		payTextView.setHighlightColor(Color.TRANSPARENT);
	}
	/**
	 * Expects a color resource id, which is resolved through getResources().getColor.
	 */
	public void setPayTextColor(int viewPlus) {
		payTextView.setTextColor(getResources().getColor(viewPlus));
	}
}
