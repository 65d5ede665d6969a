// Stand-in for AgentWeb (com.just.agentweb, JitPack only): a WebView with a progress bar and an error page, placed in a given parent and tied to the page's lifecycle.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private ViewGroup parent;
    private ViewGroup.LayoutParams layoutParams;
    private boolean indicator;
    private WebViewClient client;
    private int errorLayout;
    private int errorClickId = -1;
    private WebView webView;
    private ProgressBar progressBar;
    private View errorView;
    private final WebLifeCycle lifeCycle = new WebLifeCycle();

    public class WebLifeCycle {
        public void onResume() {
            if (webView != null) {
                webView.onResume();
                webView.resumeTimers();
            }
        }

        public void onPause() {
            if (webView != null) {
                webView.onPause();
                webView.pauseTimers();
            }
        }

        public void onDestroy() {
            if (webView != null) {
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.destroy();
                webView = null;
            }
        }
    }

    private AgentWeb() {
    }

    /** The web view lives in the fragment's views, given by setAgentWebParent. */
    public static AgentWeb with(Fragment fragment) {
        // The fragment argument is ignored. The web view depends only on the parent given to
        // setAgentWebParent.
        return new AgentWeb();
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
        this.parent = parent;
        this.layoutParams = params;
        return this;
    }

    public AgentWeb useDefaultIndicator() {
        indicator = true;
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        this.client = client;
        return this;
    }

    /** The layout shown when the page fails; a click on clickViewId (-1: anywhere) reloads. */
    public AgentWeb setMainFrameErrorView(int layoutRes, int clickViewId) {
        errorLayout = layoutRes;
        errorClickId = clickViewId;
        return this;
    }

    /** Builds the web view into the parent. */
    public AgentWeb createAgentWeb() {
        FrameLayout frame = new FrameLayout(parent.getContext());
        webView = new WebView(parent.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        if (indicator) {
            progressBar = new ProgressBar(parent.getContext(), null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(100);
            frame.addView(progressBar, new FrameLayout.LayoutParams(-1,
                    (int) (parent.getResources().getDisplayMetrics().density * 2)));
        }
        webView.setWebViewClient(new ForwardingClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        parent.addView(frame, layoutParams);
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return lifeCycle;
    }

    private void showError() {
        // With no error layout set, nothing is shown here. AgentWeb falls back to its own default
        // error page.
        if (errorLayout == 0 || errorView != null) {
            return;
        }
        ViewGroup frame = (ViewGroup) webView.getParent();
        errorView = LayoutInflater.from(frame.getContext()).inflate(errorLayout, frame, false);
        View clickView = errorClickId == -1 ? errorView : errorView.findViewById(errorClickId);
        if (clickView != null) {
            clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewGroup) errorView.getParent()).removeView(errorView);
                    errorView = null;
                    webView.reload();
                }
            });
        }
        frame.addView(errorView);
    }

    private class ForwardingClient extends WebViewClient {
        private WebViewClient target() {
            return client != null ? client : new WebViewClient();
        }

        /**
         * Only these four callbacks reach the client set by setWebViewClient. AgentWeb passes the
         * other WebViewClient callbacks on as well.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return target().shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            target().onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            target().onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            target().onReceivedError(view, request, error);
            if (request == null || request.isForMainFrame()) {
                showError();
            }
        }
    }
}
