/*
 * Receives the monthly fortune result that MonthDelegate.loadData requests and writes it into that
 * delegate's views. onSuccess and onCacheSuccess follow the same steps: stop if the delegate is
 * detached or the payload is null, switch to the content state, then read five texts from
 * MonthlyYunShi. Each text goes into its section layout with a localized title and a section
 * color, in the order overall, love, career, wealth, health. onError switches only the state view.
 * The delegate's package-private view fields are shared state, filled in here after
 * MonthDelegate.bindViews has set them.
 */
package com.module.horoscope.main.horoscopes;

import app.abtest.DataCallback;
import com.amazon.utils.IUBtklh;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.MonthlyYunShi;

import palm.horoscope.tarot.reading.R;
import com.module.horoscope.widget.MultiStateView;

final class MonthDataCallback extends DataCallback<DailyFortuneInfo> {
    private MonthDelegate delegate;

    MonthDataCallback(MonthDelegate delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(IUBtklh<DailyFortuneInfo> result) {
        super.onSuccess(result);
        // The result can arrive after the delegate has been detached, when its context and views
        // can no longer be used, so the callback does nothing then.
        if (!delegate.isAdded()) return;

        DailyFortuneInfo bean = result.BrTPDEK();
        // A null payload leaves the state view untouched, so the loading state set in
        // MonthDelegate.loadData stays on screen.
        if (bean == null) return;

        // Content is shown before the MonthlyYunShi check, so a payload without monthly data shows
        // the content state with the sections left as they were.
        delegate.stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        MonthlyYunShi yunShi = bean.getMonthlyYunShi();
        if (yunShi == null) return;

        String general = yunShi.getGeneral();
        String emotion = yunShi.getEmotion();
        String career = yunShi.getCareer();
        String wealth = yunShi.getWealth();
        String health = yunShi.getHealth();

        FortuneContentLayout overallLayout = delegate.overallLayout;
        String summary = delegate.getContext().getResources().getString(R.string.hd);
        // Each section gets three values: a title from string resources, the text from the
        // payload, and its own color resource; the same pairing repeats for the four sections
        // below.
        overallLayout.setContent(summary, general, delegate.getContext().getResources().getColor(R.color.bw));

        FortuneContentLayout loveLayout = delegate.loveLayout;
        String love = delegate.getContext().getResources().getString(R.string.g_);
        loveLayout.setContent(love, emotion, delegate.getContext().getResources().getColor(R.color.bx));

        FortuneContentLayout careerLayout = delegate.careerLayout;
        String career1 = delegate.getContext().getResources().getString(R.string.bp);
        careerLayout.setContent(career1, career, delegate.getContext().getResources().getColor(R.color.by));

        FortuneContentLayout wealthLayout = delegate.wealthLayout;
        String wealth1 = delegate.getContext().getResources().getString(R.string.p9);
        wealthLayout.setContent(wealth1, wealth, delegate.getContext().getResources().getColor(R.color.bz));

        FortuneContentLayout healthLayout = delegate.healthLayout;
        String health1 = delegate.getContext().getResources().getString(R.string.f0);
        healthLayout.setContent(health1, health, delegate.getContext().getResources().getColor(R.color.c0));

        // 8 is the value of View.GONE, so the health section, the last one filled, hides its dash
        // line.
        delegate.healthLayout.setDashLineVisibility(8);
    }

    @Override
    public final void onError(IUBtklh<DailyFortuneInfo> result) {
        super.onError(result);
        if (!delegate.isAdded()) return;
        // onError switches to state 1, the state MonthDelegate treats as the view holding the
        // retry button.
        delegate.stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public final void onCacheSuccess(IUBtklh<DailyFortuneInfo> result) {
        // Cached data takes the same path as fresh data, so whichever of the two arrives later
        // overwrites the sections.
        super.onCacheSuccess(result);
        if (!delegate.isAdded()) return;

        DailyFortuneInfo bean = result.BrTPDEK();
        if (bean == null) return;

        delegate.stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        MonthlyYunShi yunShi = bean.getMonthlyYunShi();
        if (yunShi == null) return;

        String general = yunShi.getGeneral();
        String emotion = yunShi.getEmotion();
        String career = yunShi.getCareer();
        String wealth = yunShi.getWealth();
        String health = yunShi.getHealth();

        FortuneContentLayout overallLayout = delegate.overallLayout;
        String summary = delegate.getContext().getResources().getString(R.string.hd);
        overallLayout.setContent(summary, general, delegate.getContext().getResources().getColor(R.color.bw));

        FortuneContentLayout loveLayout = delegate.loveLayout;
        String love = delegate.getContext().getResources().getString(R.string.g_);
        loveLayout.setContent(love, emotion, delegate.getContext().getResources().getColor(R.color.bx));

        FortuneContentLayout careerLayout = delegate.careerLayout;
        String career1 = delegate.getContext().getResources().getString(R.string.bp);
        careerLayout.setContent(career1, career, delegate.getContext().getResources().getColor(R.color.by));

        FortuneContentLayout wealthLayout = delegate.wealthLayout;
        String wealth1 = delegate.getContext().getResources().getString(R.string.p9);
        wealthLayout.setContent(wealth1, wealth, delegate.getContext().getResources().getColor(R.color.bz));

        FortuneContentLayout healthLayout = delegate.healthLayout;
        String health1 = delegate.getContext().getResources().getString(R.string.f0);
        healthLayout.setContent(health1, health, delegate.getContext().getResources().getColor(R.color.c0));

        delegate.healthLayout.setDashLineVisibility(8);
    }
}
