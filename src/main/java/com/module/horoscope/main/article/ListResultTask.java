/*
 * Applies a successful list load on the UI thread, replacing the list on a refresh and appending
 * on a load-more.
 */
package com.module.horoscope.main.article;

import com.ide.res.ArticleBean;

import java.util.List;

import palm.horoscope.tarot.reading.R;

final class ListResultTask implements Runnable {
    private ListResponseCallback owner;
    private List<ArticleBean> list;

    ListResultTask(ListResponseCallback owner, List<ArticleBean> list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public final void run() {
        owner.owner.refreshLayout.setRefreshing(false);
        // Paging is turned back on here because ArticleDataLoader switched it off for a refresh.
        owner.owner.adapter.setEnableLoadMore(true);
        if (owner.requestType == ArticleDataLoader.REFRESH_DATA) {
            // An empty refresh still clears the old items before showing the a9 empty view.
            if (list.size() == 0) {
                // empty
                owner.owner.adapter.setNewData(list);
                owner.owner.adapter.setEmptyView(R.layout.a9);
            } else {
                owner.owner.adapter.setNewData(list);

                // a short first page means there is nothing more to load
                if (list.size() < 10) {
                    owner.owner.adapter.loadMoreEnd(false);
                }
            }
        } else if (owner.requestType == ArticleDataLoader.LOAD_MORE) {
            // An empty page ends paging; otherwise the items are appended and loadMoreComplete
            // lets the next load-more fire.
            if (list.size() == 0) {
                owner.owner.adapter.loadMoreEnd(false);
            } else {
                owner.owner.adapter.addData(list);
                owner.owner.adapter.loadMoreComplete();
            }
        }
    }
}
