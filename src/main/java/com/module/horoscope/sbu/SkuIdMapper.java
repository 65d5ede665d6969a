package com.module.horoscope.sbu;

import kotlin.jvm.internal.Intrinsics;
import app.abtest.LambdaBase;
import app.abtest.PriceMapper;
import com.android.billingclient.api.SkuDetails;

final class SkuIdMapper extends LambdaBase implements PriceMapper {

	public static final SkuIdMapper INSTANCE = new SkuIdMapper();

	SkuIdMapper() {
		super(1);
	}

	/**
	 * Maps an SbuItem to its SKU id; Intrinsics fails if the item, its SkuDetails or the SKU string is
	 * null.
	 */
	@Override
	public final Object invoke(Object value) {
		SbuItem item = (SbuItem) value;
		Intrinsics.checkParameterIsNotNull(item, "it");
		SkuDetails skuDetails = item.getSkuDetails();
		Intrinsics.checkExpressionValueIsNotNull(skuDetails, "it.skuDetails");
		String sku = skuDetails.getSku();
		Intrinsics.checkExpressionValueIsNotNull(sku, "it.skuDetails.sku");
		return sku;
	}
}
