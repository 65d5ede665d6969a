/*
 * Handles the buttons of the exit offer dialog. Positive selects the offered item on the delegate;
 * negative and back log an event with the page source and then close the page.
 */
package com.module.horoscope.sbu;

import android.arch.lifecycle.zkjaEeH;
import android.text.TextUtils;

import com.module.horoscope.dialog.DialogCallback;

final class SbuDialogCallback implements DialogCallback {
  private SbuDialogHelper helper;
  private SbuItem item;

  @Override
  public final void onPositive() {
    this.helper.delegate.onItemSelected(this.item);
  }

  @Override
  public final void onNegative() {
    // The event is logged before closing, so it is recorded even if closing tears the page down.
    zkjaEeH.HtrlBmz(this.helper.source, "bottom_double_exit");
    if (TextUtils.equals(this.helper.source, "open")) {
      this.helper.delegate.onClose();
    } else {
      this.helper.delegate.onClose();
    }
  }

  @Override
  public final void onBackPressed() {
    zkjaEeH.HtrlBmz(this.helper.source, "bottom_double_exit");
    this.helper.delegate.onClose();
  }

  SbuDialogCallback(SbuDialogHelper helper, SbuItem item) {
    this.helper = helper;
    this.item = item;
  }
}
