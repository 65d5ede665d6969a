/*
 * Handles taps in the list backed by genderAdapter. It reports the tap through zkjaEeH and marks
 * only the tapped position as selected. It then enables the confirm button only when both adapters
 * hold a selection, so a tap here alone cannot enable it while the other list is empty.
 */
package com.module.horoscope.main.baby;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BabyEthnicityFirstClickListener implements BaseQuickAdapter.OnItemClickListener {

  private BabyChooseEthDelegate chooseDelegate;

  BabyEthnicityFirstClickListener(BabyChooseEthDelegate chooseDelegate) {
    this.chooseDelegate = chooseDelegate;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    zkjaEeH.QzBfKud();
    BabyChooseEthDelegate.selectOnly(position, chooseDelegate.genderAdapter);
    chooseDelegate.confirmButton.setEnabled(
        BabyChooseEthDelegate.hasSelection(chooseDelegate.ethnicityAdapter)
            && BabyChooseEthDelegate.hasSelection(chooseDelegate.genderAdapter));
  }
}
