/*
 * Listener for the immediate tip that EverydayTipHelper requests after 10:00. On success it hands
 * IS_OUT_TIME_PUSH with true to MMqIfDd. It then sends a broadcast whose action and title and
 * content extras match what EverydayTipReceiver reads. Failures are only logged.
 */
package com.module.horoscope.everydaytip;

import android.arch.lifecycle.zkjaEeH;
import android.content.Intent;

import com.amazon.utils.AnalyticsLogger;
import com.module.horoscope.app.MainApp;
import com.module.horoscope.util.ClickUtils;

import app.abtest.AppContextHolder;
import app.abtest.HoroscopeResult;
import app.abtest.ResultListener;
import app.abtest.ZodiacSign;

import palm.horoscope.tarot.reading.R;

final class ResourceTipCallback implements ResultListener {
    private ZodiacSign sign;

    ResourceTipCallback(ZodiacSign sign){
        this.sign = sign;
    }

    @Override
    public void onSuccess(Object obj, boolean isResource) {
        // Requires the loader to deliver a HoroscopeResult; any other object throws
        // ClassCastException here.
        HoroscopeResult result = (HoroscopeResult) obj;
        AnalyticsLogger.d("EveryDayTip","EverydayTipIntentService-onUserSure");
        AnalyticsLogger.d("EveryDayTip","EverydayTipIntentService-超出时间的推送-true");
        zkjaEeH.MMqIfDd(AppContextHolder.getContext()).MMqIfDd("IS_OUT_TIME_PUSH",true);

        // Example: if R.string.pg resolves to some text and getName() returns Aries, the title is
        // that text, a space, then Aries.
        String title =MainApp.getAppContext().getResources().getString(R.string.pg)+" "+sign.getName();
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
