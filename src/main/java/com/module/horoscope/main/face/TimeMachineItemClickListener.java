/*
 * Handles taps on the age list in TimeMachineDelegate. It moves the single selection to the tapped
 * item and shows the matching result in resultLayout.
 */
package com.module.horoscope.main.face;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ide.res.AgeItem;

import java.util.List;

import app.abtest.AppContextHolder;
import app.abtest.SyncConfig;

final class TimeMachineItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private TimeMachineDelegate delegate;

    TimeMachineItemClickListener(TimeMachineDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<AgeItem> dataList = delegate.ageAdapter.getData();
        AgeItem item = dataList.get(position);
        // Tapping the item that is already selected does nothing apart from the log line.
        if (item.isSelected()) {
            com.amazon.utils.AnalyticsLogger.logInfo(TimeMachineDelegate.TAG, "已选中");
            return;
        }
        // 3 is the result layout's loading state
        if (delegate.resultLayout.getViewState() == 3) {
            SyncConfig.showToast(AppContextHolder.getContext(), palm.horoscope.tarot.reading.R.string.m7);
            return;
        }
        // Positions 0 to 3 send "original", "60", "100" and "gender switch"; any later position
        // sends nothing and is still selected below.
        if (position == 0) {
            zkjaEeH.wCVgVbd("original");
        } else if (position == 1) {
            zkjaEeH.wCVgVbd("60");
        } else if (position == 2) {
            zkjaEeH.wCVgVbd("100");
        } else if (position == 3) {
            zkjaEeH.wCVgVbd("gender switch");
        }
        // Every row is written back with setData, so exactly one item (the tapped one) ends up
        // selected. The tapped row is the same object as item, so its key is unchanged.
        for (int i = 0; i < dataList.size(); i++) {
            AgeItem data = dataList.get(i);
            data.setSelected(i == position);
            delegate.ageAdapter.setData(i, data);
        }
        String ageKey = item.getKey();
        delegate.resultLayout.setCurrentAgeKey(ageKey);
        // Only "AGE_NOW" shows the stored resultBitmap and hides saveText. Every other key goes to
        // showAgeResult, which leaves saveText as it is.
        switch (ageKey) {
            case "AGE_NOW":
                delegate.resultLayout.setResultBitmap(delegate.resultBitmap);
                delegate.saveText.setVisibility(View.GONE);
                break;
            default:
                delegate.resultLayout.showAgeResult(ageKey);
        }
    }
}
