/*
 * Fragment page that shows today's horoscope for the saved zodiac sign in four sections inside a
 * multi-state view. onInitView binds the views, then onViewCreated creates the PageTimer
 * presenter, wires the retry button and starts a load, and TodayDataCallback later writes into the
 * package-visible stateView and section fields. It registers with EventBus in onCreate and
 * unregisters in onDestroy. While registered, it reloads on the R event and refreshes text sizes
 * on TextSizeChangedEvent.
 */
package com.module.horoscope.main.horoscopes.today;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.main.horoscopes.FortuneContentLayout;
import com.module.horoscope.widget.MultiStateView;
import com.ui.core.bottom.BottomItemDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.abtest.PageTimer;
import app.abtest.TextSizeChangedEvent;
import app.abtest.ZodiacLoader;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

public class TodayDelegate extends BottomItemDelegate{

    /**
     * Stays null until the first onViewCreated, so onDestroy, onInvisible and onVisible rely on
     * that call having run.
     */
    private PageTimer presenter = null;
    MultiStateView stateView;
    private MainNestScrollView scrollView;
    private LinearLayoutCompat contentLayout;
    FortuneContentLayout generalLayout;
    FortuneContentLayout emotionLayout;
    FortuneContentLayout careerLayout;
    FortuneContentLayout wealthLayout;

    private ZodiacSign query;

    @Override
    public void onDestroy(){
        super.onDestroy();
        // This pairs with the register in onCreate, so that no events are delivered to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        presenter.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public final Object getLayoutId(){
        return R.layout.c9;
    }

    @Override
    public final void onInitView(View rootView){
        stateView = rootView.findViewById(R.id.today_state_view);
        scrollView = rootView.findViewById(R.id.today_scroll_view);
        contentLayout = rootView.findViewById(R.id.today_content_layout);
        // The scroll view reports scrolling for this page under the "horo_today" key to the host
        // activity.
        scrollView.setScrollListener(getHostActivity(), "horo_today");
        generalLayout = rootView.findViewById(R.id.today_general_layout);
        emotionLayout = rootView.findViewById(R.id.today_emotion_layout);
        careerLayout = rootView.findViewById(R.id.today_career_layout);
        wealthLayout = rootView.findViewById(R.id.today_wealth_layout);
    }

    @Override
    public final void onViewCreated(@Nullable Bundle savedInstanceState, View rootView){
        // The presenter is created once and kept when the view is recreated.
        if(presenter == null){
            presenter = zkjaEeH.OBvUfqP("horo_today");
        }
        // A retry listener is attached only when the state view returns a view for this state.
        View errorView = stateView.getStateView(1);
        if(errorView != null){
            View retry = errorView.findViewById(R.id.retry);
            retry.setOnClickListener(new RetryClickListener(this));
        }
        tryLazyLoad();
    }

    private void tryLazyLoad(){
        // The chosen sign is reread on every load, so a reload after a sign change queries the new
        // one.
        query = ZodiacRepository.INSTANCE.getSavedSign();
        // With no saved sign, nothing is loaded and the state view keeps whatever state it had.
        if(query == null) return;
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        ZodiacLoader.load(getContext(), query, 0, new TodayDataCallback(this));
    }

    @Override
    public final void onInvisible(){
        super.onInvisible();
        // The timer is paused and the page reported through zkjaEeH.JbrAFRk whenever the page
        // leaves view, and onVisible resumes it.
        presenter.onPause();
        zkjaEeH.JbrAFRk("horo_today");
    }

    @Override
    public final void onVisible(){
        super.onVisible();
        presenter.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(com.module.horoscope.R result){
        // Scrolls back to the top first, so the reloaded content starts from the general section.
        scrollView.scrollTo(0, 0);
        tryLazyLoad();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextSizeModify(TextSizeChangedEvent event){
        // All four sections re-read the text size, so every section matches the new setting.
        generalLayout.refreshTextSize();
        emotionLayout.refreshTextSize();
        careerLayout.refreshTextSize();
        wealthLayout.refreshTextSize();
    }
}
