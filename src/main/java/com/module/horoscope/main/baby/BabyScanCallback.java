/*
 * Title callbacks for the baby scan screen. clearTitle and showTitle both return a Bundle holding
 * an int under "key" as the fragment result with code 0, then pop the screen; clearTitle always
 * sends R.string.ba. refreshTitle picks the next screen. If PayController reports the content
 * unlocked, it opens the ethnicity chooser without a result. Otherwise it opens SbusDelegate when
 * the loaded LogicalAbBean choice is 1, and BabyPredictResultDelegate with no template in every
 * other case.
 */
package com.module.horoscope.main.baby;

import android.os.Bundle;

import com.module.horoscope.main.face.ChooseEthnicityDelegate;
import com.module.horoscope.main.face.TemplateData;
import com.module.horoscope.main.router.LogicalAbBean;
import com.module.horoscope.sbu.SbusDelegate;
import com.module.horoscope.widget.TitleCallback;
import com.ui.core.delegate.CoreDelegate;

import app.abtest.BabyPredictItem;
import app.abtest.HoroscopeConstants;
import app.abtest.PayController;

import palm.horoscope.tarot.reading.R;

final class BabyScanCallback implements TitleCallback {

  private BabyScanStateDelegate scanDelegate;

  BabyScanCallback(BabyScanStateDelegate scanDelegate) {
    this.scanDelegate = scanDelegate;
  }

  @Override
  public final void clearTitle() {
    Bundle args = new Bundle();
    args.putInt("key", R.string.ba);
    // The result is set before pop so that it is already in place when the screen closes.
    scanDelegate.setFragmentResult(0, args);
    scanDelegate.pop();
  }

  @Override
  public final void showTitle(int key) {
    Bundle args = new Bundle();
    args.putInt("key", key);
    scanDelegate.setFragmentResult(0, args);
    scanDelegate.pop();
  }

  @Override
  public final void refreshTitle() {
    // The new HoroscopeConstants instance is discarded; only whatever its constructor does has any
    // effect.
    new HoroscopeConstants();
    CoreDelegate parentDelegate = scanDelegate;
    boolean hasRemoveAd = PayController.getInstance().isUnlocked();
    if (hasRemoveAd) {
      ChooseEthnicityDelegate baby = ChooseEthnicityDelegate.newInstance("baby").setNeedResult(false);
      parentDelegate.start(baby);
    } else {
      LogicalAbBean abBean = LogicalAbBean.loadFromConfig();
      // Any choice other than 1, such as 0 or 2, falls through to the result screen.
      if (abBean.getLogicalChoice() == 1) {
        parentDelegate.start(
            SbusDelegate.newInstance(
                new BabyPredictItem("baby", false)));
      } else {
        // The cast to TemplateData selects that newInstance overload; null means no template.
        parentDelegate.start(BabyPredictResultDelegate.newInstance((TemplateData) null));
      }
    }
  }
}
