/*
 * Scroll listener that calls zkjaEeH.zqZGRox on the first drag while
 * ArticleListDelegate.loadMoreTriggered is false, then sets that flag. The flag is cleared only
 * when the detail page returns, so dragging makes the call at most once between returns. The flag
 * gates only this call, not paging.
 */
package com.module.horoscope.main.article;

import android.arch.lifecycle.zkjaEeH;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

final class ArticleScrollListener extends RecyclerView.OnScrollListener {
    private ArticleListDelegate delegate;

    ArticleScrollListener(ArticleListDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !delegate.loadMoreTriggered) {
            zkjaEeH.zqZGRox();
            delegate.loadMoreTriggered = true;
        }
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
