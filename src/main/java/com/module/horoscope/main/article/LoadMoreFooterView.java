/*
 * Footer for the article list's load-more: it supplies layout aa and the ids of its loading,
 * failed and ended views. The adapter toggles these as loads run, fail through loadMoreFail or end
 * through loadMoreEnd, so each id must exist inside layout aa.
 */
package com.module.horoscope.main.article;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import palm.horoscope.tarot.reading.R;

public final class LoadMoreFooterView extends LoadMoreView {

    @Override
    public final int getLayoutId() {
        return R.layout.aa;
    }

    @Override
    protected final int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected final int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected final int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
