/*
 * Hosts the yearly page: four cards for love, career, wealth and health, plus a state view with a
 * retry button. loadData requests the selected sign's yearly data with a YearDataCallback, and
 * showYearlyFortune writes each card's text and its best-month line from the yearly section.
 * Zodiac-choice and text-size events on EventBus reload or resize the page, and a PageTimer under
 * the horo_yearly tag follows visibility and is released on destroy.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.amazon.utils.DataResult;
import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.YearlyYunShi;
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

public class YearDelegate extends CoreDelegate {

    /**
     * Set on the first onViewReady; the visibility and destroy callbacks call it without a null
     * check, so they assume that has happened.
     */
    private PageTimer dataCache = null;
    private MainNestScrollView scrollView;
    MultiStateView stateView;
    FortuneContentLayout loveLayout;
    FortuneContentLayout careerLayout;
    FortuneContentLayout wealthLayout;
    FortuneContentLayout healthLayout;

    @Override
    public final Object getLayoutId() {
        return R.layout.ch;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public final void initViews(final View view) {
        scrollView = view.findViewById(R.id.year_scroll_view);
        stateView = view.findViewById(R.id.year_state_view);
        loveLayout = view.findViewById(R.id.love);
        careerLayout = view.findViewById(R.id.career);
        wealthLayout = view.findViewById(R.id.wealth);
        healthLayout = view.findViewById(R.id.health);
        scrollView.setScrollListener(getHostActivity(), "horo_yearly");
    }

    @Override
    public final void onViewReady(@Nullable Bundle bundle, View view) {
        // stateView must already be bound by initViews; if the state view has no error view, no
        // retry listener is set.
        View retryView = stateView.getView(MultiStateView.VIEW_STATE_ERROR);
        if (retryView != null) {
            retryView.findViewById(R.id.retry).setOnClickListener(new YearRetryClickListener(this));
        }

        // The null check keeps the first timer across repeated onViewReady calls.
        if(dataCache == null) {
            dataCache = zkjaEeH.OBvUfqP("horo_yearly");
        }
        loadData();
    }

    private void loadData() {
        ZodiacSign sign = ZodiacRepository.instance.getSelectedSign();
        // With no selected sign nothing is requested and the state view is left as it was.
        if (sign != null) {
            stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            // The fresh YearDataCallback receives this delegate, so the result reaches the cards
            // bound above.
            ZodiacLoader.load(getContext(), sign, 4, new YearDataCallback(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(com.module.horoscope.R event) {
        // Returning to the top first shows the new sign's yearly text from the start.
        scrollView.scrollTo(0, 0);
        loadData();
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        // The tag is passed on before the timer pauses, as on the weekly page.
        zkjaEeH.JbrAFRk("horo_yearly");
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
        EventBus.getDefault().unregister(this);
        dataCache.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextSizeModify(TextSizeChangedEvent event) {
        loveLayout.refreshTextSize();
        careerLayout.refreshTextSize();
        wealthLayout.refreshTextSize();
        healthLayout.refreshTextSize();
    }

    /**
     * Fills the four yearly cards from a result, with the delegate passed in as an argument.
     */
    static void showYearlyFortune(YearDelegate delegate, DataResult result) {
        DailyFortuneInfo info = (DailyFortuneInfo) result.getData();
        // A result without data changes nothing, so the loading state stays up.
        if (info != null) {
            // The content state is shown as soon as data exists, even when the yearly section is
            // missing and the cards stay empty.
            delegate.stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            YearlyYunShi yearlyYunShi = info.getYearlyYunShi();
            // All eight texts are read first and then applied card by card.
            if (yearlyYunShi != null) {
                String emotion = yearlyYunShi.getEmotion();
                String emotionMonth = yearlyYunShi.getEmotionMonth();
                String career = yearlyYunShi.getCareer();
                String careerMonth = yearlyYunShi.getCareerMonth();
                String health = yearlyYunShi.getHealth();
                String healthMonth = yearlyYunShi.getHealthMonth();
                String wealth = yearlyYunShi.getWealth();
                String wealthMonth = yearlyYunShi.getWealthMonth();
                // Only the love card carries a date: the current year as
                // plain digits.
                int year = Calendar.getInstance().get(Calendar.YEAR);
                delegate.loveLayout.setDate(delegate.getContext().getResources().getColor(R.color.cd),
                        String.valueOf(year));
                delegate.loveLayout.setContent(R.string.g_, emotion,
                        delegate.getContext().getResources().getColor(R.color.bx));
                // Each best-fortune line is a label from resources, one space, then the month text
                // from the yearly section.
                delegate.loveLayout.setBestFortuneResult(delegate.getContext().getResources().getString(R.string.qv)
                        + " " + emotionMonth);
                delegate.careerLayout.setContent(R.string.bp, career,
                        delegate.getContext().getResources().getColor(R.color.by));
                delegate.careerLayout.setBestFortuneResult(delegate.getContext().getResources().getString(R.string.qt)
                        + " " + careerMonth);
                delegate.healthLayout.setContent(R.string.p4, health,
                        delegate.getContext().getResources().getColor(R.color.c0));
                delegate.healthLayout.setBestFortuneResult(delegate.getContext().getResources().getString(R.string.qu)
                        + " " + healthMonth);
                // The health card alone hides its dash line; the other three keep theirs.
                delegate.healthLayout.setDashLineVisibility(View.GONE);
                // The wealth card is filled last, though it is bound before health in initViews.
                delegate.wealthLayout.setContent(R.string.p9, wealth,
                        delegate.getContext().getResources().getColor(R.color.bz));
                delegate.wealthLayout.setBestFortuneResult(delegate.getContext().getResources().getString(R.string.qw)
                        + " " + wealthMonth);
            }
        }
    }
}
