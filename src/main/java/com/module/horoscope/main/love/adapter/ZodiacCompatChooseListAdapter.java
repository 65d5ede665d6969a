package com.module.horoscope.main.love.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import common.ZodiacCompatItem;

import palm.horoscope.tarot.reading.R;

/**
 * The 12-sign grid of the love compatibility page. Each row view carries its item as tag, which
 * LoveCompatDelegate reads on a tap.
 */
public class ZodiacCompatChooseListAdapter extends BaseQuickAdapter<ZodiacCompatItem, BaseViewHolder> {

    public ZodiacCompatChooseListAdapter(List<ZodiacCompatItem> data) {
        super(R.layout.love_compat_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZodiacCompatItem item) {
        helper.itemView.setTag(item);
        helper.itemView.setSelected(item.isSelected());
        AppCompatImageView icon = helper.getView(R.id.love_compat_item_icon);
        icon.setImageResource(item.getZodiac().getIconRes());
        helper.setText(R.id.love_compat_item_name, item.getZodiac().getName());
    }
}
