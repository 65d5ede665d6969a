/*
 * Marks the tapped nationality row as selected and turns the confirm button on only when both a
 * nationality and a gender are selected.
 */
package com.module.horoscope.main.face;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class EthnicityItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private ChooseEthnicityDelegate delegate;

    EthnicityItemClickListener(ChooseEthnicityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Which zkjaEeH call runs depends only on delegate.isOldFlow. The selection update below
        // runs in both cases.
        if (delegate.isOldFlow) {
            zkjaEeH.pAQemEK();
        } else {
            zkjaEeH.zHGKszD();
        }
        ChooseEthnicityDelegate.selectItem(position, delegate.nationAdapter);
        // The button state is worked out again on every tap, so it stays off until both the nation
        // and gender adapters report a selection, in either order.
        delegate.confirmButton.setEnabled(ChooseEthnicityDelegate.hasSelectedItem(delegate.nationAdapter) && ChooseEthnicityDelegate.hasSelectedItem(delegate.genderAdapter));
    }
}
