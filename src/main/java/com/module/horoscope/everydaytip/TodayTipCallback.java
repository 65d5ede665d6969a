/*
 * Listener for the horoscope load started by EverydayTipIntentService. On success it titles the
 * tip "Today's " plus the sign name and broadcasts the result's content with the action and the
 * title and content extras that EverydayTipReceiver reads, while onFail and onCalendarOutOfBounds
 * only log. Unlike ResourceTipCallback, it hands IS_OUT_TIME_PUSH with true to MMqIfDd only when
 * the service's intent carried that extra as true.
 */
package com.module.horoscope.everydaytip;

import android.arch.lifecycle.zkjaEeH;
import android.content.Intent;

import com.amazon.utils.AnalyticsLogger;

import app.abtest.HoroscopeResult;
import app.abtest.ResultListener;
import app.abtest.ZodiacSign;
import app.abtest.AppContextHolder;

import com.module.horoscope.util.ClickUtils;

final class TodayTipCallback implements ResultListener {
    private boolean outOfTimePush;
    private ZodiacSign sign;
    private EverydayTipIntentService service;

    /**
     * @param outOfTimePush 超出时间的推送
     */
    TodayTipCallback(EverydayTipIntentService service, boolean outOfTimePush, ZodiacSign sign){
        this.service = service;
        this.outOfTimePush = outOfTimePush;
        this.sign = sign;
    }

    @Override
    public void onSuccess(Object obj, boolean isResource) {
        HoroscopeResult result = (HoroscopeResult) obj;
        AnalyticsLogger.d("EveryDayTip","EverydayTipIntentService-onUserSure");
        // When the flag is false, IS_OUT_TIME_PUSH is left untouched and only the content
        // broadcast is sent.
        if (outOfTimePush){
            AnalyticsLogger.d("EveryDayTip","EverydayTipIntentService-超出时间的推送-true");
            zkjaEeH.MMqIfDd(AppContextHolder.getContext()).MMqIfDd("IS_OUT_TIME_PUSH",true);
        }

        // Example: for a sign whose getName() returns Leo, the title is Today's Leo.
        String title = "Today's "+sign.getName();
        String content = result.getContent();
        //发送推送
        Intent intent = new Intent();
        intent.setAction("com.module.horoscope.everydaytip.EverydayTipReceiver");
        intent.putExtra("title",title);
        intent.putExtra("content",content);
        ClickUtils.sendBroadcast(AppContextHolder.getContext(),intent);
    }

    @Override
    public void onFail(int errorCode, String msg) {
        AnalyticsLogger.d("EveryDayTip","EverydayTipIntentService-onFail");
    }

    @Override
    public void onCalendarOutOfBounds(String msg) {
        AnalyticsLogger.d("EveryDayTip","EverydayTipIntentService-onCalendarOutOfBounds-->"+msg);
    }

}
