/*
 * Shows one web page under a toolbar. newInstance packs the title and URL into arguments, onCreate
 * reads them back, bindViews finds the toolbar and container, and initAgentWeb loads the URL into
 * an AgentWeb view that fills the container. Resume, pause and destroy callbacks are passed on to
 * AgentWeb's lifecycle, so the page's WebView follows the fragment. Pressing the toolbar's up
 * arrow pops the delegate.
 */
package com.module.horoscope;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.just.agentweb.AgentWeb;
import com.ui.core.delegate.CoreDelegate;

import palm.horoscope.tarot.reading.R;

/**
 * simple web page holder with params in argument, no custom webView implementation
 */
public class WebPageDelegate extends CoreDelegate {
	private String toolbarTitle = null;
	private String contentUrl = null;
	private Toolbar toolbar;
	private LinearLayoutCompat contentLayout;
	private AgentWeb agentWeb = null;

	/**
	 * These argument keys must match the ones read in onCreate; null values are stored as given.
	 */
	public static WebPageDelegate newInstance(String title, String url) {
		Bundle args = new Bundle();
		args.putString("ARG_TOOLBAR_TITLE", title);
		args.putString("ARG_CONTENT_URL", url);
		WebPageDelegate delegate = new WebPageDelegate();
		delegate.setArguments(args);
		return delegate;
	}

	@Override public final Object getLayoutId() {
		return R.layout.ce;
	}

	@Override public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		// Without arguments both fields stay null, so the toolbar gets no title and go() receives
		// null.
		if (bundle != null) {
			toolbarTitle = bundle.getString("ARG_TOOLBAR_TITLE");
			contentUrl = bundle.getString("ARG_CONTENT_URL");
		}
	}

	@Override public final void bindViews(View view) {
		toolbar = view.findViewById(R.id.web_page_toolbar);
		contentLayout =
			view.findViewById(R.id.web_page_content_layout);
	}

	@Override public final void initAgentWeb(Bundle savedInstanceState) {
		super.initAgentWeb(savedInstanceState);

		// Both sizes are -1, which is MATCH_PARENT, so the web view fills contentLayout. bindViews
		// must have set contentLayout before this runs.
		agentWeb = AgentWeb.with(this)//传入Activity or Fragment
			.setAgentWebParent(contentLayout,
				new LinearLayoutCompat.LayoutParams(-1,
					-1))
			.useDefaultIndicator()// 使用默认进度条
			.createAgentWeb()
			.ready()
			.go(contentUrl);
	}

	/**
	 * Relies on bindViews having set toolbar. Installing it as the activity's support action bar
	 * makes its navigation icon arrive as android.R.id.home in onOptionsItemSelected.
	 */
	@Override protected final void initToolbar() {
		toolbar.setNavigationIcon(com.ui.core.R.mipmap.ic_toolbar_back);
		toolbar.setTitle(toolbarTitle);
		getProxyActivity().setSupportActionBar(toolbar);
		ActionBar actionBar = getProxyActivity().getSupportActionBar();
		if ((actionBar != null)) {
			actionBar.setHomeButtonEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		int itemID = item.getItemId();
		// After popping, the call still falls through to super, so the returned value comes from
		// the superclass.
		if (itemID == android.R.id.home) {
			pop();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override public final void onLazyInitView(@Nullable Bundle savedInstanceState, View view) {

	}

	@Override public final void onResume2() {
		super.onResume2();

		// agentWeb is null until initAgentWeb runs, so each lifecycle forward checks it first.
		if (agentWeb != null) {
			agentWeb.getWebLifeCycle().onResume();
		}
	}

	@Override public final void onPause2() {
		super.onPause2();

		if (agentWeb != null) {
			agentWeb.getWebLifeCycle().onPause();
		}
	}

	@Override public void onDestroy() {
		super.onDestroy();

		if (agentWeb != null) {
			agentWeb.getWebLifeCycle().onDestroy();
		}
	}
}
