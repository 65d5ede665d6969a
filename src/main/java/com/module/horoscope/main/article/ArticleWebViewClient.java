/*
 * Decides whether the article page's main frame loaded, reports the outcome through
 * zkjaEeH.zkjaEeH, and keeps the state in the ArticleDetailDelegate's pageLoaded and loadError
 * fields.
 */
package com.module.horoscope.main.article;

import android.arch.lifecycle.zkjaEeH;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ArticleWebViewClient extends WebViewClient {
    private ArticleDetailDelegate delegate;

    ArticleWebViewClient(ArticleDetailDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // A main-frame error seen earlier suppresses "suc", so an error followed by onPageFinished
        // reports only "fail" and leaves pageLoaded false.
        if (!delegate.loadError) {
            delegate.pageLoaded = true;
            zkjaEeH.zkjaEeH("suc");
        }

        // Cleared after every finish so the next load starts without the old error.
        delegate.loadError = false;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors for sub-resources such as images or scripts are ignored; only the main frame
        // decides the outcome.
        if (!request.isForMainFrame()) {
            return;
        }
        delegate.loadError = true;
        delegate.pageLoaded = false;
        zkjaEeH.zkjaEeH("fail");
    }
}
