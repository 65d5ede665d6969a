/*
 * Handles the retry button on the error layout: it calls zkjaEeH.tvmvmTe("article") and starts a
 * fresh REFRESH_DATA load for the current sign through the same ArticleDataLoader.
 */
package com.module.horoscope.main.article;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import app.abtest.ZodiacArticleRequest;
import app.abtest.ZodiacRepository;

import palm.horoscope.tarot.reading.R;

final class RetryClickListener implements View.OnClickListener {
    private ErrorResultTask errorTask;

    RetryClickListener(ErrorResultTask errorTask) {
        this.errorTask = errorTask;
    }

    @Override
    public final void onClick(View v) {
        zkjaEeH.tvmvmTe("article");

        // With no current sign, nothing is retried and the a9 empty view replaces the error layout
        // that holds this button.
        if (ZodiacRepository.getCurrentSign() != null) {
            errorTask.owner.owner.load(ArticleDataLoader.REFRESH_DATA,
                    new ZodiacArticleRequest(
                            ZodiacRepository.getCurrentSign()));
        } else {
            errorTask.owner.owner.adapter.setEmptyView(R.layout.a9);
        }
    }
}
