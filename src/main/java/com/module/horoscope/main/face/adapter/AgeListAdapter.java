/*
 * Binds AgeItem entries to rows of a list layout. Each row shows the item's icon and text over a
 * background that depends on whether the item is checked.
 */
package com.module.horoscope.main.face.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ide.res.AgeItem;

import java.util.List;

import palm.horoscope.tarot.reading.R;

public class AgeListAdapter extends BaseQuickAdapter<AgeItem, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, AgeItem item) {
        // Storing the item as the row view's tag lets code that holds only the view get back the
        // bound item.
        helper.itemView.setTag(item);
        boolean isChecked = item.isChecked();
        int selectRes = item.getSelectedBgRes();
        int unselectedRes = item.getUnselectedBgRes();
        int iconRes = item.getIconRes();
        int textRes = item.getTextRes();
        // Example: a checked item gets getSelectedBgRes() as its background and an unchecked item
        // gets getUnselectedBgRes(). The icon is set on the same image view as the background.
        helper.setBackgroundRes(R.id.item_age_circle_iv, isChecked ? selectRes : unselectedRes)
                .setImageResource(R.id.item_age_circle_iv, iconRes)
                .setText(R.id.item_age_tv, textRes);
    }

    public AgeListAdapter(@Nullable List<AgeItem> data) {
        super(R.layout.dp, data);
    }
}
