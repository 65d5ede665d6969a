/*
 * Worker started by the alarm that EverydayTipHelper sets. When a current sign exists, it starts a
 * DailyHoroscopeLoader for that sign and the current time, with a TodayTipCallback as listener;
 * otherwise it only logs.
 */
package com.module.horoscope.everydaytip;

import android.app.IntentService;
import android.content.Intent;

import com.amazon.utils.AnalyticsLogger;

import java.util.Calendar;

import app.abtest.DailyHoroscopeLoader;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

public class EverydayTipIntentService extends IntentService {

    public EverydayTipIntentService(){
        super("EverydayTipIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The helper's alarm intent sets no extras, so runs started by that alarm read false here.
        boolean outOfTimePush = intent.getBooleanExtra("IS_OUT_TIME_PUSH",false);
        AnalyticsLogger.d("EveryDayTip","EverydayTipIntentService-onHandleIntent");
        ZodiacSign sign = ZodiacRepository.getCurrentSign();
        if (sign != null) {
            new DailyHoroscopeLoader(sign, Calendar.getInstance())
                    .setListener(new TodayTipCallback(this,outOfTimePush,sign)).load();
        }else {
            AnalyticsLogger.d("EveryDayTip","EverydayTipIntentService-当前无星座，忽略");
        }
    }

}
