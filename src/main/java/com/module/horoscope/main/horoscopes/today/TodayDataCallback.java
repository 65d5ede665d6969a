/*
 * Receives the result of the daily fortune load that TodayDelegate starts and writes it into that
 * delegate's package-visible views. A cached result and a fresh one both go through showData, so
 * if both arrive, the later one overwrites the sections. An error switches the state view to its
 * error layout and reports the result's details through zkjaEeH.MMqIfDd. Each callback first runs
 * the parent's handling and logs its name.
 */
package com.module.horoscope.main.horoscopes.today;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import com.amazon.utils.AnalyticsLogger;
import com.amazon.utils.IUBtklh;
import com.amazon.utils.TimeFormatter;
import com.module.horoscope.net.starparty.bean.DailyFortuneInfo;
import com.module.horoscope.net.starparty.bean.OneDayYunShi;
import com.module.horoscope.util.ClickUtils;

import app.abtest.DataCallback;

import palm.horoscope.tarot.reading.R;
import com.module.horoscope.widget.MultiStateView;

final class TodayDataCallback extends DataCallback<DailyFortuneInfo>{

    private TodayDelegate delegate;

    TodayDataCallback(TodayDelegate delegate){
        this.delegate = delegate;
    }

    @Override
    public final void onSuccess(IUBtklh<DailyFortuneInfo> result){
        super.onSuccess(result);
        AnalyticsLogger.w("TodayDelegate", "onSuccess");
        // The load can finish after the fragment has been detached, and touching its views or
        // getResources then would fail, so the result is dropped.
        if(delegate.isAdded() == false) return;
        showData(delegate, result);
    }

    @Override
    public final void onError(IUBtklh<DailyFortuneInfo> result){
        super.onError(result);
        AnalyticsLogger.w("TodayDelegate", "onError");
        if(delegate.isAdded() == false) return;
        delegate.stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        // The two values read from the failed result are reported under the same page key the
        // delegate uses.
        zkjaEeH.MMqIfDd("horo_today", result.MMqIfDd(), result.twxjNVS());
    }

    @Override
    public final void onCacheSuccess(IUBtklh<DailyFortuneInfo> result){
        super.onCacheSuccess(result);
        AnalyticsLogger.w("TodayDelegate", "onCacheSuccess");
        // The same detachment guard as onSuccess applies to the cached result.
        if(delegate.isAdded() == false) return;
        showData(delegate, result);
    }

    // Fills the general, emotion, career and wealth sections with today's fortune
    private static void showData(TodayDelegate delegate, IUBtklh<DailyFortuneInfo> result){
        // Only today's entry of the fortune info is used here.
        DailyFortuneInfo fortuneInfo = result.BrTPDEK();
        OneDayYunShi oneDayYunShi = fortuneInfo.getTodayYunShi();
        // A missing entry for today shows the retry state.
        if(oneDayYunShi == null) {
            delegate.stateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            return;
        }
        delegate.stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        String general = oneDayYunShi.getGeneral();
        // Only the general section gets a title, showing the current time formatted with the "dd
        // MMM, yyyy" pattern.
        delegate.generalLayout.setTitle(delegate.getResources().getColor(R.color.cd), ClickUtils.formatDate(TimeFormatter.now(), "dd MMM, yyyy"));
        delegate.generalLayout.setContent(R.string.hd, general, delegate.getResources().getColor(R.color.bw));
        String emotion = oneDayYunShi.getEmotion();
        delegate.emotionLayout.setContent(R.string.g_, emotion, delegate.getResources().getColor(R.color.bx));
        String career = oneDayYunShi.getCareer();
        delegate.careerLayout.setContent(R.string.bp, career, delegate.getResources().getColor(R.color.by));
        String wealth = oneDayYunShi.getWealth();
        delegate.wealthLayout.setContent(R.string.p9, wealth, delegate.getResources().getColor(R.color.bz));
        // Only the wealth section hides its dash line, and the other three sections keep theirs.
        delegate.wealthLayout.setDashLineVisibility(View.GONE);
    }
}
