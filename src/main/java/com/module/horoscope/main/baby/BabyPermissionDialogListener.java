/*
 * Dialog callback for the baby ethnicity screen. On the positive button it runs the base handling
 * and then opens the system Settings screen through the choose delegate.
 */
package com.module.horoscope.main.baby;

import android.content.Intent;
import android.provider.Settings;

import com.module.horoscope.dialog.AbstractDialogCallback;

final class BabyPermissionDialogListener extends AbstractDialogCallback {
  private BabyChooseEthDelegate chooseDelegate;

  BabyPermissionDialogListener(BabyChooseEthDelegate chooseDelegate) {
    this.chooseDelegate = chooseDelegate;
  }

  @Override
  public final void onPositive() {
    super.onPositive();
    chooseDelegate.startActivity(new Intent(Settings.ACTION_SETTINGS));
  }
}
