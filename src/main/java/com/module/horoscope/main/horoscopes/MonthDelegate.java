/*
 * Shows the monthly fortune for the current zodiac sign as five sections: overall, love, career,
 * wealth and health. initData attaches the retry handler, creates the page timer, sets the month
 * title and starts loadData. loadData switches to the loading state and asks ZodiacLoader for
 * data, with MonthDataCallback filling the package-private layouts. EventBus events, registered in
 * onCreate and dropped in onDestroy, trigger a reload when the sign changes or a retry is posted,
 * and resize the text of all five sections. Visibility callbacks pause and resume the timer, which
 * onDestroy releases.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.amazon.utils.TimeFormatter;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.MultiStateView;
import com.ui.core.delegate.CoreDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.abtest.PageTimer;
import app.abtest.ZodiacLoader;
import app.abtest.TextSizeChangedEvent;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

public class MonthDelegate extends CoreDelegate {
    /**
     * Package-private so MonthDataCallback can set the view state directly; the five layouts below
     * are shared the same way.
     */
    MultiStateView stateView;
    private MainNestScrollView scrollView;
    FortuneContentLayout overallLayout;
    FortuneContentLayout loveLayout;
    FortuneContentLayout careerLayout;
    FortuneContentLayout wealthLayout;
    FortuneContentLayout healthLayout;

    /**
     * Created in initData. onSupportVisible, onSupportInvisible and onDestroy use it without a
     * null check, so initData must run before them.
     */
    private PageTimer loader = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public final Object getLayoutId() {
        return R.layout.bn;
    }

    @Override
    public final void bindViews(View rootView) {
        stateView = rootView.findViewById(R.id.month_state_view);
        scrollView = rootView.findViewById(R.id.month_scroll_view);
        overallLayout = rootView.findViewById(R.id.overll);
        loveLayout = rootView.findViewById(R.id.love);
        careerLayout = rootView.findViewById(R.id.career);
        wealthLayout = rootView.findViewById(R.id.wealth);
        healthLayout = rootView.findViewById(R.id.health);
        // The scroll view receives the host activity and the page tag "horo_monthly".
        scrollView.setScrollListener(getHostActivity(), "horo_monthly");
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState, View rootView) {
        // State 1 is the view that onError switches to, and its retry button gets the click
        // handler; if the state view has no view for state 1, no handler is set.
        View errorView = stateView.getViewForState(1);
        if (errorView != null) {
            errorView.findViewById(R.id.retry).setOnClickListener(new MonthClickListener(this));
        }

        // Created only once, so a later initData call reuses the existing timer.
        if (loader == null) {
            loader = zkjaEeH.OBvUfqP("horo_monthly");
        }

        // The title is set before the request starts, so it shows even while data is still
        // loading.
        updateMonthTitle();
        loadData();
    }

    final void updateMonthTitle() {
        // Built from the current time on each call, so a retry refreshes it.
        String month = ClickUtils.formatDate(TimeFormatter.now(), "MMMM");
        overallLayout.setTitle(MainApp.getAppContext().getResources().getColor(R.color.cd), month);
    }

    private void loadData() {
        ZodiacRepository zodiacRepository = ZodiacRepository.instance;
        ZodiacSign currentZodiac = ZodiacRepository.getCurrentZodiac();
        // With no sign chosen, nothing is requested and the state view keeps its current state.
        if (currentZodiac != null) {
            // Loading is shown before the request, so any callback that follows replaces it; a
            // null payload leaves it in place.
            stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            ZodiacLoader.load(getContext(), currentZodiac, 3, new MonthDataCallback(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(com.module.horoscope.R result) {
        // Scrolling to the top first means the new sign's sections start from the beginning rather
        // than at the old offset.
        scrollView.scrollTo(0, 0);
        loadData();
    }

    @Override
    public final void onSupportVisible() {
        super.onSupportVisible();
        zkjaEeH.JbrAFRk("horo_monthly");
        loader.resume();
    }

    @Override
    public final void onSupportInvisible() {
        super.onSupportInvisible();
        loader.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The timer is released only after unregistering, so no event handler runs against a
        // released timer.
        loader.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextSizeModify(TextSizeChangedEvent event) {
        // All five sections are updated, each recomputing its own text size.
        overallLayout.updateTextSize();
        loveLayout.updateTextSize();
        careerLayout.updateTextSize();
        wealthLayout.updateTextSize();
        healthLayout.updateTextSize();
    }
}
