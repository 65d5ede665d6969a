/*
 * Shows one article in an AgentWeb page inside the content layout and reports how the visit ends.
 * onCreate prefixes the URL argument from newInstance with a fixed base address, loadData builds
 * the web view, and ArticleWebViewClient writes pageLoaded and loadError as the page finishes or
 * fails. Pause, resume and destroy are forwarded to both the page timer and the web view. The back
 * key and onComplete both leave through goBack, which hands a result of -1 to the caller before
 * popping.
 */
package com.module.horoscope.main.article;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.just.agentweb.AgentWeb;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.module.rate.RateManager;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.PageTimer;

import palm.horoscope.tarot.reading.R;

public class ArticleDetailDelegate extends CoreDelegate implements CompletionCallback {
    private static final String ARG_ARTICLE_CONTENT_URL = "ARG_ARTICLE_CONTENT_URL";

    private String url = null;

    // states
    boolean pageLoaded = false, loadError = false;

    private ToolbarLayout toolbar;
    private LinearLayoutCompat contentLayout;

    private AgentWeb agentWeb = null;
    private PageTimer statTracker;

    public static ArticleDetailDelegate newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_ARTICLE_CONTENT_URL, url);
        ArticleDetailDelegate delegate = new ArticleDetailDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // With no arguments, url stays null and loadData passes null to go.
            url = "http://articles.example/" + args.getString(ARG_ARTICLE_CONTENT_URL);
        }
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.au;
    }

    @Override
    public final void initViews(View contentView) {
        toolbar = contentView.findViewById(R.id.article_detail_toolbar);
        toolbar.setTitle(R.string.pj);

        contentLayout = contentView.findViewById(R.id.article_detail_content_layout);
    }

    @Override
    public final void setupViews(@Nullable Bundle savedInstanceState, View rootView) {
        toolbar.setOnBackClickListener(this);

        // The tracker is created once per instance, and onDelegatePause, onDelegateResume and
        // onDestroy use it without a null check, so they rely on setupViews having run first.
        if (statTracker == null) {
            statTracker = zkjaEeH.OBvUfqP("article_detail");
        }
    }

    @Override
    public final void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);

        ArticleWebViewClient webViewClient = new ArticleWebViewClient(this);
        // The web view fills contentLayout (-1 is MATCH_PARENT for both sizes), and layout gs is
        // passed to setMainFrameErrorView.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(contentLayout,
                        new LinearLayoutCompat.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(webViewClient)
                .setMainFrameErrorView(R.layout.gs, -1)
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public final void onDelegatePause() {
        super.onDelegatePause();
        statTracker.pause();

        // agentWeb stays null until loadData has run, so lifecycle calls reach the web view only
        // after that.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    public final void onDelegateResume() {
        super.onDelegateResume();
        statTracker.resume();

        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    public final boolean onBackPressed() {
        goBack();
        return true;
    }

    /**
     * -1 is the result code that ArticleListDelegate matches for request 4521 to reset its tap and
     * drag flags.
     */
    private void goBack() {
        zkjaEeH.XtKeChe("article_detail");
        setFragmentResult(-1, new Bundle());
        pop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        statTracker.release();

        RateManager.showIfEligible(getHostActivity(), "wz");

        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public final void onComplete() {
        goBack();
    }
}
