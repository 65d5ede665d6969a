/*
 * Binds each article to one list row, filling in a trimmed title, a date formatted as yyyy-MM-dd,
 * and a center-cropped image that shows a placeholder while it loads.
 */
package com.module.horoscope.main.article.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ide.res.ArticleBean;
import com.module.horoscope.util.ClickUtils;

import java.util.List;

import app.abtest.ImageLoader;

import palm.horoscope.tarot.reading.R;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleBean, BaseViewHolder> {

    public ArticleListAdapter(@Nullable List<ArticleBean> data) {
        super(R.layout.dq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item) {
        // The bound ArticleBean is stored as the row view's tag, so the article can be read back
        // from the row view later.
        helper.itemView.setTag(item);
        // The title is trimmed of surrounding whitespace. The date is converted with getTime()
        // before ClickUtils.formatDate renders it in the given pattern.
        helper.setText(R.id.item_article_title, item.getTitle().trim())
                .setText(R.id.item_article_date, ClickUtils.formatDate(item.getDate().getTime(), "yyyy-MM-dd"));

        AppCompatImageView mImg = helper.getView(R.id.item_article_img);
        // Skipping the crossfade with dontAnimate() means a recycled row swaps straight from the
        // placeholder or the old image to the new one.
        ImageLoader.with(mContext)
                .load(item.getImageUrl())
                .placeholder(R.mipmap.d_)
                .centerCrop()
                .dontAnimate()
                .into(mImg);
    }

}
