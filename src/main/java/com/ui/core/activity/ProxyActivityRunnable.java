/*
 * Runnable that calls the held activity's onViewReady hook when the posted task runs.
 */
package com.ui.core.activity;

final class ProxyActivityRunnable implements Runnable {

	private ProxyActivity activity;

	ProxyActivityRunnable(ProxyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.onViewReady();
	}
}
