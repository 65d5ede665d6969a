/*
 * Receives the fortune data that TomorrowDelegate.loadData requests and writes tomorrow's section
 * into that delegate's four cards and state view. Network success and cached results fill the
 * cards the same way: content state, a date one day after TimeFormatter.now() on the general card,
 * then general, emotion, career and wealth text, each with its own title and colour. Failures
 * switch to the error state and pass the error code and message on under the horo_tomorrow tag.
 * Every callback drops its result when the delegate is no longer added, so views are not touched
 * after it leaves.
 */
package com.module.horoscope.main.horoscopes;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import com.amazon.utils.AnalyticsLogger;
import com.amazon.utils.DataResult;
import com.amazon.utils.TimeFormatter;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.OneDayYunShi;
import com.module.horoscope.util.ClickUtils;

import java.util.Calendar;

import app.abtest.DataCallback;

import palm.horoscope.tarot.reading.R;
import com.module.horoscope.widget.MultiStateView;

/**
 * Holds the delegate strongly for as long as the loader keeps this callback.
 */
final class TomorrowDataCallback extends DataCallback<DailyFortuneInfo> {

    private TomorrowDelegate delegate;

    TomorrowDataCallback(TomorrowDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(DataResult<DailyFortuneInfo> result) {
        super.onSuccess(result);

        // After super.onSuccess, a result that arrives when isAdded() is false is dropped without
        // changing any view.
        if(!delegate.isAdded()) {
            return;
        }
        // Only the tomorrow section of the fortune info is read here; other sections in the same
        // result are ignored.
        OneDayYunShi tomorrowYunShi = ((DailyFortuneInfo)result.getData()).getTomorrowYunShi();
        // A null tomorrow section shows the retry state and leaves all cards untouched.
        if (tomorrowYunShi == null) {
            delegate.stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        } else {
            delegate.stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            String general = tomorrowYunShi.getGeneral();
            FortuneContentLayout layout = delegate.generalLayout;
            // The date line uses its own colour, separate from the per-card content colours used
            // below.
            int dateColor = delegate.getResources().getColor(R.color.cd);
            Calendar calendar = Calendar.getInstance();
            // Tomorrow is one day after TimeFormatter.now(). Adding a DATE, the last day of a
            // month rolls over to the 1st of the next month, and into the next year at year end.
            calendar.setTime(TimeFormatter.now());
            calendar.add(Calendar.DATE, 1);
            // The date appears on the general card alone, formatted as a two-digit day, short
            // month name and four-digit year.
            layout.setDate(dateColor, ClickUtils.formatDate(calendar.getTime(), "dd MMM, yyyy"));
            layout = delegate.generalLayout;
            // Each card gets a title string, its text from the tomorrow section and a card colour:
            // general, emotion, career and wealth in that order.
            layout.setContent( R.string.hd,general, delegate.getResources().getColor(R.color.bw));
            String emotion = tomorrowYunShi.getEmotion();
            layout = delegate.emotionLayout;
            layout.setContent( R.string.g_,emotion, delegate.getResources().getColor(R.color.bx));
            String career = tomorrowYunShi.getCareer();
            layout = delegate.careerLayout;
            layout.setContent(R.string.bp, career, delegate.getResources().getColor(R.color.by));
            String wealth = tomorrowYunShi.getWealth();
            layout = delegate.wealthLayout;
            layout.setContent(R.string.p9, wealth, delegate.getResources().getColor(R.color.bz));
            // Only the wealth card hides its dash line, so no divider follows it.
            delegate.wealthLayout.setDashLineVisibility(View.GONE);
        }
    }

    @Override
    public final void onError(DataResult<DailyFortuneInfo> result) {
        // The error is logged before the isAdded() check, so it is recorded even when the delegate
        // has already left.
        super.onError(result);
        AnalyticsLogger.log("TomorrowDelegate", "onError");
        if(!delegate.isAdded()) {
            return;
        }

        // Shows the error view, whose retry button TomorrowDelegate wires up, then passes the
        // result's code and message on under the tomorrow tag.
        delegate.stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        zkjaEeH.MMqIfDd("horo_tomorrow", result.getErrorCode(), result.getMessage());
    }

    @Override
    public final void onCacheSuccess(DataResult<DailyFortuneInfo> result) {
        // The cache path logs its arrival and then fills the cards exactly as onSuccess does.
        super.onCacheSuccess(result);
        AnalyticsLogger.log("TomorrowDelegate", "onCacheSuccess");
        if(!delegate.isAdded()) {
            return;
        }
        OneDayYunShi tomorrowYunShi = ((DailyFortuneInfo)result.getData()).getTomorrowYunShi();
        // Unlike onSuccess, a cached result without a tomorrow section leaves the state view as it
        // was instead of showing the error state, so a later network result decides.
        if (tomorrowYunShi != null) {
            delegate.stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            String general = tomorrowYunShi.getGeneral();
            FortuneContentLayout layout = delegate.generalLayout;
            int dateColor = delegate.getResources().getColor(R.color.cd);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(TimeFormatter.now());
            calendar.add(Calendar.DATE, 1);
            layout.setDate(dateColor, ClickUtils.formatDate(calendar.getTime(), "dd MMM, yyyy"));
            layout = delegate.generalLayout;
            layout.setContent( R.string.hd,general, delegate.getResources().getColor(R.color.bw));
            String emotion = tomorrowYunShi.getEmotion();
            layout = delegate.emotionLayout;
            layout.setContent( R.string.g_,emotion, delegate.getResources().getColor(R.color.bx));
            String career = tomorrowYunShi.getCareer();
            layout = delegate.careerLayout;
            layout.setContent(R.string.bp, career, delegate.getResources().getColor(R.color.by));
            String wealth = tomorrowYunShi.getWealth();
            layout = delegate.wealthLayout;
            layout.setContent(R.string.p9, wealth, delegate.getResources().getColor(R.color.bz));
            delegate.wealthLayout.setDashLineVisibility(View.GONE);
        }
    }
}
