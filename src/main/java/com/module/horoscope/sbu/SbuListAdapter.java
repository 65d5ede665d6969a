/*
 * Binds SbuItem rows into a quick-adapter list and styles each row by its checked flag. The title
 * text, check icon, subtitle visibility, color, typeface and background all switch on that one
 * flag, so changing an item's checked state and rebinding restyles the whole row.
 */
package com.module.horoscope.sbu;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import palm.horoscope.tarot.reading.R;

public class SbuListAdapter extends BaseQuickAdapter<SbuItem, BaseViewHolder> {
    private boolean useSelectedTitle;

    @Override
    protected void convert(BaseViewHolder helper, SbuItem item) {
        // The tag lets click handlers get the SbuItem back from the row view.
        helper.itemView.setTag(item);
        boolean checked = item.isChecked();
        String displayText = item.getDisplayText();
        String subText = item.getSubText();
        if (!useSelectedTitle) {
            helper.setText(R.id.sbu_item_ly_title, displayText);
        } else {
            // When useSelectedTitle is on, the checked row shows the shared selectedText instead
            // of its own title.
            helper.setText(R.id.sbu_item_ly_title, checked ? SbuItem.selectedText : displayText);
        }
        helper.setImageResource(R.id.sbu_check_img, checked ? R.drawable.d6 : R.drawable.d7);
        // setGone takes a visibility flag, so the subtitle is shown only on the checked row.
        helper.setGone(R.id.sbu_item_sub_title, checked);
        Resources resources = mContext.getResources();
        helper.setTextColor(R.id.sbu_item_ly_title, checked ?
                resources.getColor(R.color.ez) :
                resources.getColor(R.color.f0)
        );
        // Style 1 is Typeface.BOLD; an unchecked row loads a font from assets on every bind.
        helper.setTypeface(R.id.sbu_item_ly_title, checked ? Typeface.create(Typeface.DEFAULT, 1) : Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_medium.ttf"));
        helper.setBackgroundRes(R.id.sbu_item_parent, checked ? R.drawable.df : android.R.color.white);
        helper.setText(R.id.sbu_item_sub_title, subText);
    }

    public SbuListAdapter(@Nullable List<SbuItem> data, boolean useNewProductText) {
        super(R.layout.fm, data);
        useSelectedTitle = useNewProductText;
    }
}
