/*
 * Reacts to the daily-tip switch in settings. Turning it on passes 1 under
 * "everyday_tip_open_status" and schedules the tip through EverydayTipHelper. Turning it off
 * cancels the alarm for EverydayTipIntentService and passes 2 under the same key, which
 * SettingDelegate reads back and treats only 1 as on.
 */
package com.module.horoscope.main.setting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.arch.lifecycle.zkjaEeH;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import app.abtest.AppContextHolder;

import com.amazon.utils.AnalyticsLogger;
import com.amazon.utils.ksekXzH;
import com.module.horoscope.everydaytip.EverydayTipHelper;
import com.module.horoscope.everydaytip.EverydayTipIntentService;

final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
  private ksekXzH       preferences;
  private SettingDelegate delegate;


  NotificationSwitchListener(SettingDelegate delegate, ksekXzH  preferences) {
    this.delegate = delegate;
    this.preferences = preferences;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


    zkjaEeH.MMqIfDd(isChecked);
    if (isChecked) {
      preferences.MMqIfDd("everyday_tip_open_status", 1);
      EverydayTipHelper.scheduleDailyTip();
    } else {
      AnalyticsLogger.d("EveryDayTip", "EverydayTipHelper-stop AlarmManager");
      // AlarmManager.cancel only removes alarms whose PendingIntent matches this one by intent
      // target and request code 0.
      AlarmManager am = (AlarmManager) AppContextHolder.getContext().getSystemService(Context.ALARM_SERVICE);
      Intent intent = new Intent(AppContextHolder.getContext(), EverydayTipIntentService.class);
      PendingIntent pi = PendingIntent.getService(AppContextHolder.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      // When the alarm service is unavailable, nothing is cancelled and the key is left as it was.
      if (am != null) {
        am.cancel(pi);
        ksekXzH  prefs = zkjaEeH.MMqIfDd(AppContextHolder.getContext());
        prefs.MMqIfDd("everyday_tip_open_status", 2);
      }
    }


  }
}
