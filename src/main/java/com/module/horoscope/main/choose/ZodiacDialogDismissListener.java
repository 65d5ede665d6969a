/*
 * On a back press in the birthday dialog, runs the base handling and then calls zkjaEeH.UkzaVcq,
 * as BirthdayPickListener does on cancel.
 */
package com.module.horoscope.main.choose;

import android.arch.lifecycle.zkjaEeH;

import com.module.horoscope.dialog.AbstractDialogCallback;

final class ZodiacDialogDismissListener extends AbstractDialogCallback {
  private ChooseZodiacDelegate delegate;

  ZodiacDialogDismissListener(ChooseZodiacDelegate delegate) {
    this.delegate = delegate;
  }

  @Override public final void onBackPressed() {
    super.onBackPressed();
    zkjaEeH.UkzaVcq();
  }
}
