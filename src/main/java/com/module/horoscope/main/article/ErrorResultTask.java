/*
 * Applies a failed list load on the UI thread. It stops the spinner, marks load-more as failed,
 * swaps in the a_ error layout, passes the code and message to zkjaEeH.MMqIfDd, and wires the
 * layout's retry button to RetryClickListener.
 */
package com.module.horoscope.main.article;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import palm.horoscope.tarot.reading.R;

final class ErrorResultTask implements Runnable {
    /**
     * Package-private so RetryClickListener can reach the ArticleDataLoader as owner.owner.
     */
    final ListResponseCallback owner;
    private int errorCode;
    private String message;

    ErrorResultTask(ListResponseCallback owner, int errorCode, String message) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public final void run() {
        // Stops the spinner that REFRESH_DATA started and marks any pending load-more as failed.
        owner.owner.refreshLayout.setRefreshing(false);
        owner.owner.adapter.loadMoreFail();

        // show the error layout.
        owner.owner.adapter.setEmptyView(R.layout.a_);
        zkjaEeH.MMqIfDd("article", errorCode, message);

        // retry button
        View errorView = owner.owner.adapter.getEmptyView();
        // The retry button is wired only when the adapter returns an empty view.
        if (errorView != null) {
            errorView.findViewById(R.id.article_error_retry_btn).
                    setOnClickListener(new RetryClickListener(this));
        }
    }
}
