/*
 * Handles a tap in the share list by rewriting every entry's IS_CHECK flag so only the tapped
 * position is true. Each entry is written back through the delegate's adapter. The delegate's
 * currentItem is then chosen from the tapped entry's ITEM_TYPE.
 */
package com.module.horoscope.main.face.share;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ui.core.recycler.EntityKeys;
import com.ui.core.recycler.MultipleItemEntity;

import java.util.List;

final class ShareItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private ShareDelegate shareDelegate;

    ShareItemClickListener(ShareDelegate delegate) {
        shareDelegate = delegate;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the list from the delegate's adapter, not from the adapter argument; position
        // indexes this list.
        List data = shareDelegate.adapter.getData();
        // Only the clicked item stays checked
        for (int i = 0; i < data.size(); ++i) {
            MultipleItemEntity entityPosition = (MultipleItemEntity)data.get(i);
            entityPosition.setField(ShareKeys.IS_CHECK, Boolean.valueOf(i == position));
            shareDelegate.adapter.setData(i, entityPosition);
        }

        // The cast unboxes, so a null ITEM_TYPE throws here. Type 1000 takes the static preset
        // item and 1001 the delegate's default item; any other type leaves currentItem as it was.
        int itemType = (Integer)((MultipleItemEntity)data.get(position)).getField(EntityKeys.ITEM_TYPE);
        switch (itemType) {
            case 1000:
                shareDelegate.currentItem = ShareDelegate.getPresetItem();
                break;
            case 1001:
                shareDelegate.currentItem = shareDelegate.getDefaultItem();
                break;
        }
    }
}
