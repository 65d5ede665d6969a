/*
 * Handles taps in the list backed by ethnicityAdapter. After reporting through zkjaEeH it makes
 * the tapped position the sole selection there. It then re-evaluates the confirm button, which
 * stays disabled until genderAdapter also has a selection.
 */
package com.module.horoscope.main.baby;

import android.arch.lifecycle.zkjaEeH;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BabyEthnicitySecondClickListener implements BaseQuickAdapter.OnItemClickListener {

  private BabyChooseEthDelegate chooseDelegate;

  BabyEthnicitySecondClickListener(BabyChooseEthDelegate chooseDelegate) {
    this.chooseDelegate = chooseDelegate;
  }

  @Override
  public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    zkjaEeH.zHGKszD();
    BabyChooseEthDelegate.selectOnly(position, chooseDelegate.ethnicityAdapter);
    chooseDelegate.confirmButton.setEnabled(
        BabyChooseEthDelegate.hasSelection(chooseDelegate.ethnicityAdapter)
            && BabyChooseEthDelegate.hasSelection(chooseDelegate.genderAdapter));
  }
}
