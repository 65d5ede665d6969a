/*
 * Drives the article list screen under Robolectric against StandInServer's answers and checks
 * paging, the error view, the end-of-list footer and opening an article. Before each test, setUp
 * binds AppContextHolder to the test application and points the app at StandInServer, and reset
 * clears ScreenHost after it. Each test either opens ArticleListDelegate directly through open,
 * which saves the sign first, or reaches it by tapping through the main screen. Both ways then
 * call listShown, which fetches the RecyclerView and waits until the refresh spinner stops, so
 * data() reads a list the first load has already settled.
 */
package com.module.horoscope.main.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ide.res.ArticleBean;
import com.module.horoscope.HoroTestHost;
import com.module.horoscope.main.ScreenHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import app.abtest.AppContextHolder;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;
import standin.StandInServer;

import palm.horoscope.tarot.reading.R;

@RunWith(RobolectricTestRunner.class)

@LooperMode(LooperMode.Mode.PAUSED)
public class ArticleListDelegateTest {
    /**
     * Gives the failure test an empty data folder, which JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();
    /**
     * Set only by open; the navigation test reads its top screen after tapping a row.
     */
    private HoroTestHost host;
    private ArticleListDelegate delegate;
    /**
     * Fetched again on every listShown call, so later helpers see the list as it stands after the
     * latest load.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        StandInServer.pointApp();
    }

    @After
    public void reset() throws Exception {
        ScreenHost.reset();
    }

    /**
     * The sign is saved before the delegate is created and started, so the list it loads on start
     * belongs to that sign; listShown then waits for that first load.
     */
    private void open(ZodiacSign sign) throws Exception {
        ZodiacRepository.saveSign(sign);
        delegate = new ArticleListDelegate();
        host = HoroTestHost.start(delegate);
        listShown();
    }

    private void listShown() throws Exception {
        list = delegate.getView().findViewById(R.id.article_rv);
        final SwipeRefreshLayout refresh = delegate.getView().findViewById(R.id.article_refresh_layout);
        // Waiting on the refresh flag rather than on the data keeps this usable both for a full
        // page and for a failed load whose list stays empty.
        HoroTestHost.waitFor(() -> !refresh.isRefreshing());
    }

    private List<ArticleBean> data() {
        // The raw BaseQuickAdapter cast exposes its bound ArticleBean list, and each call reads it
        // afresh, so rows appended by later pages show up.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    private boolean endShown() {
        // Measuring and laying out at 1080 by 20000 pixels gives the list room to bind every row
        // and the load-more footer at once; without a layout pass no child views exist for
        // findViewById to reach.
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        View end = list.findViewById(R.id.load_more_load_end_view);
        // Reads false while the footer is unbound or not VISIBLE, so waitFor keeps polling until
        // the end view appears.
        return end != null && end.getVisibility() == View.VISIBLE;
    }

    @Test
    public void leoArticlesComeTenAPageNewestFirstUntilTheEnd() throws Exception {
        // Reaches the screen the way a user does, through the second bottom-bar tab and then the
        // article icon, and takes the delegate from ScreenHost's top.
        ZodiacRepository.saveSign(ZodiacSign.LEO);
        ScreenHost main = new ScreenHost();
        ScreenHost.click(main.root.getBottomBar().getChildAt(1));
        ScreenHost.click(main.activity.findViewById(R.id.article_icon));
        delegate = (ArticleListDelegate) main.top();
        listShown();
        assertEquals(10, data().size());
        // Checked pairwise: i starts at 1 so entry i-1 is compared with entry i, requiring
        // strictly newer first; the prefix check covers entries 1 through 9.
        for (int i = 1; i < 10; i++) {
            assertTrue(data().get(i - 1).getDate().after(data().get(i).getDate()));
            assertTrue(data().get(i).getContentUrl().startsWith("leo-"));
        }
        // The second page adds two entries, 10 + 2 = 12, and the date order must hold across the
        // page boundary between entries 9 and 10.
        delegate.onLoadMoreRequested();
        HoroTestHost.waitFor(() -> data().size() == 12);
        assertTrue(data().get(9).getDate().after(data().get(10).getDate()));
        // A further request brings nothing more, so the wait is for the end footer and the count
        // must stay at 12.
        delegate.onLoadMoreRequested();
        HoroTestHost.waitFor(this::endShown);
        assertEquals(12, data().size());
    }

    @Test
    public void aFailAnswerShowsTheErrorViewWhoseRetryLoadsTheList() throws Exception {
        // Reflection reaches articleList, a static field, which is why set is given a null target.
        java.lang.reflect.Field kept = ArticleListDelegate.class.getDeclaredField("articleList");
        kept.setAccessible(true);
        kept.set(null, new java.util.ArrayList<>()); // no list kept from an earlier screen
        // The finally block restores the data folder even if open throws; the override only needs
        // to last through the first load, which open has already waited for.
        StandInServer.overrideData(dir.getRoot().toPath()); // no articles there: the server answers fail
        try {
            open(ZodiacSign.LEO);
        } finally {
            StandInServer.overrideData(null);
        }
        // The retry button lives inside the list, so a layout pass is needed before it can be
        // found and report as shown.
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        View retry = list.findViewById(R.id.article_error_retry_btn);
        assertTrue(retry.isShown());
        // The override is gone by now, so the reload gets a full page of 10.
        retry.performClick();
        listShown();
        assertEquals(10, data().size());
    }

    @Test
    public void aShortFirstPageEndsTheList() throws Exception {
        // TAURUS's data gives fewer than 10 articles, so the first page is already the last and
        // the end footer shows without any load-more call.
        open(ZodiacSign.TAURUS);
        assertTrue(data().size() > 0 && data().size() < 10);
        assertTrue(data().get(0).getContentUrl().startsWith("taurus-"));
        assertTrue(endShown());
    }

    @Test
    public void tappingAnArticleOpensItsPage() throws Exception {
        open(ZodiacSign.LEO);
        list.measure(1080, 20000);
        list.layout(0, 0, 1080, 20000);
        // The holder for position 0 exists only because of the layout pass just above.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The row shows the title trimmed, so the bean's title is trimmed before comparing.
        assertEquals(data().get(0).getTitle().trim(), ((TextView) row.findViewById(R.id.item_article_title)).getText().toString());
        row.performClick();
        // Idling runs the pending fragment transaction so host.top() is the detail screen.
        HoroTestHost.idle();
        assertTrue(host.top() instanceof ArticleDetailDelegate);
        WebView web = findWebView(((ArticleDetailDelegate) host.top()).getView());
        assertEquals("http://articles.example/" + data().get(0).getContentUrl(), shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first search of the view tree for the first WebView, returning null when there is
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
