/*
 * Handles a confirmed size code by passing it under "global_text_size" through SettingDelegate's
 * shared prefs and to zkjaEeH.MMqIfDd, then posting a TextSizeChangedEvent on the default
 * EventBus.
 */
package com.module.horoscope.main.setting;

import android.arch.lifecycle.zkjaEeH;

import org.greenrobot.eventbus.EventBus;

import app.abtest.TextSizeChangedEvent;

final class TextSizeSelectListener implements OnTextSizeSelectedListener {
  private SettingDelegate delegate;

  TextSizeSelectListener(SettingDelegate delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void onTextSizeSelected(int textSize) {
    SettingDelegate.prefs.MMqIfDd("global_text_size", textSize);
    zkjaEeH.MMqIfDd(textSize);
    EventBus.getDefault().post(new TextSizeChangedEvent());
  }

}
