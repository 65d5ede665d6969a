package com.module.horoscope.sbu;

import runtime.Checks;
import app.abtest.LambdaBase;
import app.abtest.PriceMapper;
import com.android.billingclient.api.SkuDetails;

final class SkuIdMapper extends LambdaBase implements PriceMapper {

	public static final SkuIdMapper INSTANCE = new SkuIdMapper();

	SkuIdMapper() {
		super(1);
	}

	/**
	 * Maps an SbuItem to its SKU id; Checks fails if the item, its SkuDetails or the SKU string is
	 * null.
	 */
	@Override
	public final Object invoke(Object value) {
		SbuItem item = (SbuItem) value;
		Checks.checkParameterNotNull(item, "it");
		SkuDetails skuDetails = item.getSkuDetails();
		Checks.checkValueNotNull(skuDetails, "it.skuDetails");
		String sku = skuDetails.getSku();
		Checks.checkValueNotNull(sku, "it.skuDetails.sku");
		return sku;
	}
}
