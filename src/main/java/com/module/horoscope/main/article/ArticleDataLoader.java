/*
 * Starts article list requests and prepares the refresh UI for them. Each request's callback is a
 * ListResponseCallback tagged with the request type, and the tasks it posts reach back here for
 * the refresh layout and adapter.
 */
package com.module.horoscope.main.article;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.abtest.ZodiacArticleRequest;

public final class ArticleDataLoader {
    private RecyclerView recyclerView = null;
    /**
     * Package-private so the result tasks and RetryClickListener can reach it through the callback
     * as owner.owner.
     */
    SwipeRefreshLayout refreshLayout = null;
    BaseQuickAdapter adapter = null;

    public ArticleDataLoader(RecyclerView rv, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        this.recyclerView = rv;
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
    }

    public final void load(int type, ZodiacArticleRequest request) {
        if (type == REFRESH_DATA) {
            // Only a refresh turns on the spinner and pauses paging; ListResultTask turns paging
            // back on, and both result tasks stop the spinner.
            refreshLayout.setRefreshing(true);
            // disable loading more while refreshing.
            adapter.setEnableLoadMore(false);
        }

        // Each request gets its own callback carrying the type, so its result is applied as a list
        // replacement or a page append.
        request.setCallback(new ListResponseCallback(this, type)).load();
    }

    /**
     * Tags that ListResultTask matches; any other value skips the refresh UI here, and its results
     * only stop the spinner and re-enable paging.
     */
    static final int REFRESH_DATA = 106;
    static final int LOAD_MORE = 107;
}
