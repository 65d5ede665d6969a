/*
 * When an animation ends, calls twxjNVS on the view's wOoSAXN and on the view, then invalidates
 * the view so it redraws.
 */
package com.robinhood.ticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class UkzaVcq extends AnimatorListenerAdapter {

	private TickerView view;

	UkzaVcq(TickerView view) {
		this.view = view;
	}

	@Override public final void onAnimationEnd(Animator animation) {
		view.wOoSAXN.twxjNVS();
		view.twxjNVS();
		view.invalidate();
	}
}
