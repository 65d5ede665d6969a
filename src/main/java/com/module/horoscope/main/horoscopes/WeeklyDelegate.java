/*
 * Hosts the weekly page: three cards for the week's summary, best theme and worst theme, plus a
 * state view that a retry button can reset. loadData requests the selected sign's weekly data with
 * a WeeklyDataCallback; the static helpers below then turn a result into card content, first
 * storing its three texts in fields and then drawing each card from those fields. Zodiac-choice
 * and text-size events on EventBus reload or resize the page, and a PageTimer under the
 * horo_weekly tag follows visibility and is released on destroy.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.amazon.utils.DataResult;
import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.WeeklyYunShi;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.MultiStateView;
import com.ui.core.delegate.CoreDelegate;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.abtest.PageTimer;
import app.abtest.TextSizeChangedEvent;
import app.abtest.ZodiacLoader;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

public class WeeklyDelegate extends CoreDelegate {

    private PageTimer dataCache = null;

    /**
     * These three texts are written only by readWeeklyFortune and read by the show helpers, so
     * that method must run before any of them.
     */
    String bestTheme;
    String worstTheme;
    String summaryText;

    private MainNestScrollView scrollView;
    MultiStateView stateView;
    FortuneContentLayout summaryLayout;
    FortuneContentLayout bestThemeLayout;
    FortuneContentLayout worstThemeLayout;

    @Override
    public final Object getLayoutId() {
        return R.layout.cf;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void initViews(final View view) {
        scrollView = view.findViewById(R.id.weekly_scroll_view);
        stateView = view.findViewById(R.id.weekly_state_view);
        summaryLayout = view.findViewById(R.id.summary);
        bestThemeLayout = view.findViewById(R.id.best_theme);
        worstThemeLayout = view.findViewById(R.id.worst_theme);
        scrollView.setScrollListener(getHostActivity(), "horo_weekly");
    }

    @Override
    public final void onViewReady(@Nullable final Bundle bundle, final View view) {
        // Relies on initViews having bound stateView already; a missing error view just leaves
        // retry unwired.
        View retryView = stateView.getView(MultiStateView.VIEW_STATE_ERROR);
        if (retryView != null) {
            retryView.findViewById(R.id.retry).setOnClickListener(new WeeklyClickListener(this));
        }
        // Created only on the first onViewReady, so later calls reuse the same timer.
        if(dataCache == null) {
            dataCache = zkjaEeH.OBvUfqP("horo_weekly");
        }
        loadData();
    }

    private void loadData() {
        ZodiacSign sign = ZodiacRepository.instance.getSelectedSign();
        // Without a selected sign no request is made and the loading state is not shown.
        if (sign != null) {
            stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            ZodiacLoader.load(getContext(), sign, 2, new WeeklyDataCallback(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(com.module.horoscope.R event) {
        scrollView.scrollTo(0, 0);
        loadData();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        // Here the tag is passed on before the timer pauses.
        zkjaEeH.JbrAFRk("horo_weekly");
        dataCache.pause();
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        dataCache.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from calling handlers whose views belong to a destroyed
        // page.
        EventBus.getDefault().unregister(this);
        dataCache.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextSizeModify(TextSizeChangedEvent event) {
        summaryLayout.refreshTextSize();
        bestThemeLayout.refreshTextSize();
        worstThemeLayout.refreshTextSize();
    }

    // Stores the weekly texts of the result; returns true when there is nothing to show.
    static boolean readWeeklyFortune(WeeklyDelegate delegate, DataResult result) {
        // A missing data object or a missing weekly section both return true and leave the three
        // stored texts unchanged from any earlier result.
        DailyFortuneInfo info = (DailyFortuneInfo) result.getData();
        if (info == null) {
            return true;
        }
        WeeklyYunShi weeklyYunShi = info.getWeeklyYunShi();
        if (weeklyYunShi == null) {
            return true;
        }
        // All three texts are replaced together, so the cards never mix texts from two results.
        delegate.bestTheme = weeklyYunShi.getBestTheme();
        delegate.worstTheme = weeklyYunShi.getWorstTheme();
        delegate.summaryText = weeklyYunShi.getSummary();
        return false;
    }

    /**
     * Dates the summary card with the current week.
     */
    static void showSummary(WeeklyDelegate delegate) {
        // Works from the current date, so the range covers the week containing today.
        Calendar calendar = Calendar.getInstance();
        // The first day of the week comes from the default locale, so the range can start on
        // different days on different devices.
        int firstDayOfWeek = calendar.getFirstDayOfWeek();
        // Moves the calendar to the first day of the current week without changing the week
        // itself.
        calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
        String weekStart = ClickUtils.formatDate(calendar.getTime(), "dd, MMM");
        // Example: with Sunday as the first day, firstDayOfWeek is 1 and 1 + 6 is 7, Saturday, the
        // end of the same week.
        calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + 6);
        // Both ends use the day-then-short-month pattern joined by a spaced dash.
        String weekRange = weekStart + " - " + ClickUtils.formatDate(calendar.getTime(), "dd, MMM");
        delegate.summaryLayout.setContent(R.string.hd, delegate.summaryText,
                delegate.getContext().getResources().getColor(R.color.bw));
        // The summary card alone carries the week's date range, in the shared date colour.
        delegate.summaryLayout.setDate(delegate.getContext().getResources().getColor(R.color.cd), weekRange);
    }

    static void showBestTheme(WeeklyDelegate delegate) {
        // The best-theme card shows a titled entry built from a string resource and the stored
        // best theme, in its own colour.
        delegate.bestThemeLayout.setContentWithTitle(delegate.getContext().getResources().getString(R.string.qx),
                delegate.bestTheme, delegate.getContext().getResources().getColor(R.color.bx));
    }

    static void showWorstTheme(WeeklyDelegate delegate) {
        delegate.worstThemeLayout.setContentWithTitle(delegate.getContext().getResources().getString(R.string.qy),
                delegate.worstTheme, delegate.getContext().getResources().getColor(R.color.by));
        // The worst-theme card alone hides its dash line, so nothing divides it from what follows.
        delegate.worstThemeLayout.setDashLineVisibility(View.GONE);
    }
}
