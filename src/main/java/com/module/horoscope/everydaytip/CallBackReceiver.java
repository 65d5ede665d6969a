/*
 * Handles the broadcast sent when the daily tip notification is tapped. If
 * ClickUtils.needRestartApp() is true it calls ClickUtils.restartApp(); otherwise it posts a new
 * com.chad.library R instance on the default EventBus. Each path is logged.
 */
package com.module.horoscope.everydaytip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.amazon.utils.AnalyticsLogger;
import com.chad.library.R;
import com.module.horoscope.util.ClickUtils;

public class CallBackReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        AnalyticsLogger.d("EveryDayTip","CallBackReceiver-onReceive");
        if (ClickUtils.needRestartApp()){
            AnalyticsLogger.d("EveryDayTip","CallBackReceiver-restartApp");
            ClickUtils.restartApp();
        }else{
            AnalyticsLogger.d("EveryDayTip","CallBackReceiver-发送eventbus通知拉起");
            org.greenrobot.eventbus.EventBus.getDefault().post(new R());
        }
    }

}
