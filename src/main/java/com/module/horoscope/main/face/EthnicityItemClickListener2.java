/*
 * Handles a tap on a list item for ChooseEthnicityDelegate. It makes one of two calls depending on
 * the delegate's isOldFlow flag, marks the tapped position in the delegate's gender adapter, then
 * decides again whether the confirm button is enabled.
 */
package com.module.horoscope.main.face;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class EthnicityItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {

    private ChooseEthnicityDelegate ethnicityDelegate;

    EthnicityItemClickListener2(ChooseEthnicityDelegate delegate) {
        ethnicityDelegate = delegate;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ethnicityDelegate.isOldFlow) {
            zkjaEeH.wCVgVbd();
        } else {
            zkjaEeH.QzBfKud();
        }
        ChooseEthnicityDelegate.selectItem(position, ethnicityDelegate.genderAdapter);
        // Confirm is enabled only when both the nation adapter and the gender adapter report a
        // selection, so this tap alone cannot enable it.
        ethnicityDelegate.confirmButton.setEnabled(ChooseEthnicityDelegate.hasSelectedItem(ethnicityDelegate.nationAdapter) &&
                ChooseEthnicityDelegate.hasSelectedItem(ethnicityDelegate.genderAdapter));
    }
}
