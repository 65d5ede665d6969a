/*
 * Hosts the tomorrow page: it binds four fortune cards and a state view, asks ZodiacLoader for the
 * selected sign's data, and lets TomorrowDataCallback fill the cards. The page reloads whenever
 * the zodiac-choice event arrives on EventBus, including the one its own retry button posts, and
 * resizes card text on text-size events. A PageTimer obtained under the horo_tomorrow tag is
 * paused and resumed with the page's visibility and released on destroy.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.zkjaEeH;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.module.horoscope.main.MainNestScrollView;
import com.module.horoscope.widget.MultiStateView;
import com.ui.core.delegate.CoreDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.abtest.PageTimer;
import app.abtest.TextSizeChangedEvent;
import app.abtest.ZodiacLoader;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

public class TomorrowDelegate extends CoreDelegate {
    /**
     * Package-visible so TomorrowDataCallback can switch between loading, content and error.
     */
    MultiStateView stateView;
    private MainNestScrollView scrollView;
    private LinearLayoutCompat contentLayout;
    FortuneContentLayout generalLayout;
    FortuneContentLayout emotionLayout;
    FortuneContentLayout careerLayout;
    FortuneContentLayout wealthLayout;

    /**
     * Created once in onViewReady; onInvisible, onVisible and onDestroy call it directly, so they
     * rely on onViewReady having run first.
     */
    private PageTimer dataCache = null;
    @Override
    public final Object getLayoutId() {
        return R.layout.cc;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Registration here is paired with unregister in onDestroy; without it the delegate would
        // keep getting events after it is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void initViews(final View view) {
        stateView = view.findViewById(R.id.tomorrow_state_view);
        scrollView = view.findViewById(R.id.tomorrow_scroll_view);
        contentLayout = view.findViewById(R.id.tomorrow_content_layout);
        generalLayout = view.findViewById(R.id.tomorrow_general_layout);
        emotionLayout = view.findViewById(R.id.tomorrow_emotion_layout);
        careerLayout = view.findViewById(R.id.tomorrow_career_layout);
        wealthLayout = view.findViewById(R.id.tomorrow_wealth_layout);
        // The scroll view reports scrolling to the host activity under the same horo_tomorrow tag
        // used for the timer and errors.
        scrollView.setScrollListener(getHostActivity(), "horo_tomorrow");
    }

    /**
     * Holds the sign of the latest request; it is set even when that sign is null.
     */
    private ZodiacSign fortuneRequest;
    @Override
    public final void onViewReady(@Nullable final Bundle bundle, final View view) {
        // The null check keeps one timer across repeated onViewReady calls instead of replacing
        // it.
        if(dataCache == null) {
            dataCache = zkjaEeH.OBvUfqP("horo_tomorrow");
        }
        // The retry button exists only if the state view has an error view; without one, no
        // listener is attached.
        View retryView = stateView.getView(MultiStateView.VIEW_STATE_ERROR);
        if (retryView != null) {
            retryView.findViewById(R.id.retry).setOnClickListener(new TomorrowRetryClickListener(this));
        }
        // Loading starts as soon as the view is ready, after the retry listener is in place.
        loadData();
    }

    private void loadData() {
        ZodiacSign sign = ZodiacRepository.instance.getSelectedSign();
        this.fortuneRequest = sign;
        // With no selected sign nothing is requested and the state view keeps its current state.
        if (sign == null) {
            return;
        }
        // The loading state is shown before the request so an earlier error or content view is
        // replaced while waiting.
        stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        ZodiacLoader.load(getContext(), this.fortuneRequest, 1, new TomorrowDataCallback(this));
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        // The timer is paused before the tag is passed on, the reverse of the weekly and yearly
        // pages.
        dataCache.pause();
        zkjaEeH.JbrAFRk("horo_tomorrow");
    }

    @Override
    public final void onVisible() {
        super.onVisible();
        dataCache.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before releasing the timer so no event handler runs against a released page.
        EventBus.getDefault().unregister(this);
        dataCache.release();
    }

    /**
     * Handlers run on the main thread because they scroll and change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseZodiacResult(com.module.horoscope.R event) {
        // Scrolling to the top first means the new sign's text is shown from its start.
        scrollView.scrollTo(0, 0);
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTextSizeModify(TextSizeChangedEvent event) {
        generalLayout.refreshTextSize();
        emotionLayout.refreshTextSize();
        careerLayout.refreshTextSize();
        wealthLayout.refreshTextSize();
    }
}
