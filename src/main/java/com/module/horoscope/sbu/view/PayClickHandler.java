/*
 * Purchase callback for one SbuItem: onReady asks PayController to buy the item's SKU, using the
 * activity field of the SbuVideoLayout that created it in setupPayText.
 */
package com.module.horoscope.sbu.view;

import app.abtest.PayController;
import com.module.horoscope.main.ReadyCallback;
import com.module.horoscope.sbu.SbuItem;

final class PayClickHandler implements ReadyCallback {
	private SbuVideoLayout layout;
	private SbuItem item;
	PayClickHandler(SbuVideoLayout layout, SbuItem item) {
		this.layout = layout;
		this.item = item;
	}
	@Override
	public final void onReady() {
		PayController.getInstance().purchase(layout.activity, item.getSkuDetails().getSku());
	}
}
