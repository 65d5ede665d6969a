/*
 * Binds EthnicityItem entries to rows that have a check icon, a blur overlay, a name and a
 * background image, using a dark or light theme fixed at construction. The check icon is one of
 * four mipmaps picked by theme and checked state. The blur view is visible only for checked items.
 * The background image is loaded through ImageLoader with its default options.
 */
package com.module.horoscope.main.face.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.abtest.EthnicityItem;
import app.abtest.ImageLoader;

import palm.horoscope.tarot.reading.R;

public class EthnicityListAdapter extends BaseQuickAdapter<EthnicityItem, BaseViewHolder> {
    /**
     * The constructor always overwrites this default, so the theme never changes after the adapter
     * is created.
     */
    private boolean darkTheme = false;

    public EthnicityListAdapter(@Nullable List<EthnicityItem> data,
                                boolean darkTheme) {
        super(R.layout.ds, data);

        this.darkTheme = darkTheme;
    }

    @Override
    protected void convert(BaseViewHolder helper, EthnicityItem item) {
        helper.itemView.setTag(item);
        boolean isChecked = item.isChecked();
        int iconRes = item.getImageRes();
        int nameRes = item.getNameRes();
        // Dark theme gives b6 when checked and b7 when unchecked. Light theme gives bb or bc for
        // the same two cases.
        helper.setImageResource(R.id.item_ethnicity_check_iv,
                darkTheme ?
                        (isChecked ? R.mipmap.b6 : R.mipmap.b7)
                        : (isChecked ? R.mipmap.bb : R.mipmap.bc))
                .setVisible(R.id.item_ethnicity_blur_view, isChecked)
                .setText(R.id.item_ethnicity_tv, nameRes);


        AppCompatImageView ivBg = (AppCompatImageView) helper.getView(R.id.item_ethnicity_bg_iv);
        // Loads the item's image resource into the background view using the context held by
        // BaseQuickAdapter.
        ImageLoader.with(mContext)
                .load(Integer.valueOf(iconRes))
                .applyDefaultOptions()
                .into(ivBg);

        // The name colour is the opposite of the theme: black text for the dark theme and white
        // text for the light one.
        helper.setTextColor(R.id.item_ethnicity_tv, darkTheme ? Color.BLACK : Color.WHITE);
    }
}
