/*
 * Shows a paged, pull-to-refresh list of articles for the current zodiac sign and opens a detail
 * page for a tapped item. ArticleDataLoader sends each request, and the tasks its callback posts
 * fill articleAdapter; refresh and load-more requests come from the swipe layout and adapter
 * through this class's listeners. Two flags gate one-time calls: itemClicked for the first tap and
 * loadMoreTriggered, set by ArticleScrollListener, for the first drag. Both reset when the detail
 * page returns -1 for request 4521. The adapter's data is copied to a static list when the view is
 * destroyed and reused the next time the views are set up.
 */
package com.module.horoscope.main.article;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ide.res.ArticleBean;
import com.module.horoscope.main.article.adapter.ArticleListAdapter;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.CompletionCallback;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import java.util.ArrayList;
import java.util.List;

import app.abtest.AppContextHolder;
import app.abtest.PageTimer;
import app.abtest.ZodiacArticleRequest;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

public class ArticleListDelegate extends CoreDelegate implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, CompletionCallback {
    private ToolbarLayout toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private PageTimer pageTracker;
    private ArticleListAdapter articleAdapter = null;

    /**
     * Static, so the last shown articles outlive this fragment, and any later instance starts its
     * adapter with them.
     */
    private static List<ArticleBean> articleList = new ArrayList<>();
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Package-private because ArticleScrollListener reads and sets it.
     */
    boolean loadMoreTriggered = false;
    private boolean itemClicked = false;
    private ArticleDataLoader dataLoader = null;

    public ArticleListDelegate() {
        // Built once per instance; setupViews adds it to the recycler view.
        scrollListener = new ArticleScrollListener(this);
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.av;
    }

    @Override
    public final void initViews(View rootView) {
        toolbar = rootView.findViewById(R.id.article_list_toolbar);
        toolbar.setTitle(R.string.pj);

        refreshLayout = rootView.findViewById(R.id.article_refresh_layout);
        recyclerView = rootView.findViewById(R.id.article_rv);
    }

    @Override
    public final void setupViews(@Nullable Bundle savedInstanceState, View rootView) {
        toolbar.setOnBackClickListener(this);

        // Because the adapter starts from the static list, a recreated view shows earlier results
        // until loadData's refresh result arrives.
        articleAdapter = new ArticleListAdapter(articleList);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppContextHolder.getContext()));
        recyclerView.setAdapter(articleAdapter);
        articleAdapter.bindToRecyclerView(recyclerView);
        articleAdapter.disableLoadMoreIfNotFullPage();
        articleAdapter.setOnLoadMoreListener(this, recyclerView);
        articleAdapter.setOnItemClickListener(this);
        articleAdapter.setLoadMoreView(new LoadMoreFooterView());

        // for refresh layout
        ClickUtils.applyStyle(AppContextHolder.getContext(), refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        // default: enable loading more.
        articleAdapter.setEnableLoadMore(true);

        recyclerView.addOnScrollListener(scrollListener);

        zkjaEeH.XtKeChe();

        pageTracker = zkjaEeH.OBvUfqP("article");
    }

    @Override
    public final void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);

        // The loader takes the views and adapter created in the earlier setup steps, so it must be
        // built after setupViews.
        dataLoader = new ArticleDataLoader(recyclerView, refreshLayout, articleAdapter);

        // default
        ZodiacSign sign = ZodiacRepository.getCurrentSign();
        // Only the first load falls back to ZodiacRepository.getSign(1); refresh, load-more and
        // retry show the a9 empty view instead when there is no current sign.
        if (sign == null) {
            sign = ZodiacRepository.getSign(1);
        }

        dataLoader.load(ArticleDataLoader.REFRESH_DATA, new ZodiacArticleRequest(sign));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item's view must carry its ArticleBean as its tag; any other tag makes this
        // cast fail.
        ArticleDetailDelegate delegate = ArticleDetailDelegate.newInstance(((ArticleBean) view.getTag()).getContentUrl());
        // 4521 is the request code that onFragmentResult matches when the detail page returns.
        startForResult(delegate, 4521);

        // ksekXzH runs only for the first tap, until the detail page comes back with -1 and clears
        // the flag.
        if (!itemClicked) {
            zkjaEeH.ksekXzH();
            itemClicked = true;
        }
    }

    @Override
    public final void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == 4521 ) {
            if (resultCode == -1) {
                // from detail page
                itemClicked = false;
                // Clearing both flags lets the first-drag and first-tap calls fire again after
                // each return from the detail page.
                loadMoreTriggered = false;
            }
        }
    }

    @Override
    public void onRefresh() {
        // refresh current data
        ZodiacSign sign = ZodiacRepository.getCurrentSign();
        // Unlike loadData, this tries no fallback sign.
        if (sign != null) {
            dataLoader.load(ArticleDataLoader.REFRESH_DATA, new ZodiacArticleRequest(sign));
        } else {
            articleAdapter.setEmptyView(R.layout.a9);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        List<ArticleBean> beans = articleAdapter.getData();
        // The last loaded article's date in milliseconds, together with the sign, is the cursor
        // for the next page; the list must not be empty, since get(size - 1) on an empty list
        // throws.
        ArticleBean bean = beans.get(beans.size() - 1);
        ZodiacSign sign = ZodiacRepository.getCurrentSign();
        if (sign != null) {
            // The loader exists only after loadData, so a request that arrives earlier is dropped.
            if (dataLoader != null) {
                dataLoader.load(ArticleDataLoader.LOAD_MORE,
                        new ZodiacArticleRequest(sign, bean.getDate().getTimeInMillis()));
            }
        } else {
            articleAdapter.setEmptyView(R.layout.a9);
        }
    }

    @Override
    public final void onDelegateResume() {
        super.onDelegateResume();
        pageTracker.resume();
    }

    @Override
    public final void onDelegatePause() {
        super.onDelegatePause();
        pageTracker.pause();
    }

    @Override
    public final boolean onBackPressed() {
        zkjaEeH.XtKeChe("article");
        return super.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves the adapter's current list into the static field so the next setupViews starts
        // from it.
        articleList = articleAdapter.getData();
        pageTracker.release();
    }

    @Override
    public final void onComplete() {
        // Both exits call XtKeChe with "article"; this one pops directly, while onBackPressed
        // defers to CoreDelegate.
        zkjaEeH.XtKeChe("article");
        pop();
    }
}
