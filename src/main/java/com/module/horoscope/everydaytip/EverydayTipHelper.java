/*
 * Schedules a repeating alarm that starts EverydayTipIntentService, and may also request an
 * immediate tip. It returns at once when BrTPDEK gives 2 for everyday_tip_open_status; after
 * setting an alarm it passes 1 for that key to pf.MMqIfDd. The daily alarm first fires at the next
 * 10:00 local time. If 10:00 today has already passed and a current sign exists, it also starts
 * loading that sign's horoscope with a ResourceTipCallback, unless twxjNVS reports
 * IS_OUT_TIME_PUSH or today's IS_BROWSE_MAIN_ key as true.
 */
package com.module.horoscope.everydaytip;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.arch.lifecycle.zkjaEeH;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.amazon.utils.AnalyticsLogger;
import com.amazon.utils.LrKqGtc;
import com.amazon.utils.ksekXzH;
import com.module.horoscope.util.ClickUtils;

import java.util.Calendar;

import app.abtest.AppContextHolder;
import app.abtest.DailyHoroscopeLoader;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

public final class EverydayTipHelper {
    private String label;
    private String detail;

    public static void scheduleDailyTip(){
        ksekXzH pf = zkjaEeH.MMqIfDd(AppContextHolder.getContext());
        int state = pf.BrTPDEK("everyday_tip_open_status",0);
        if (state == 2){  //如果等于2则说明关闭
            return;
        }
        AnalyticsLogger.d("EveryDayTip","EverydayTipHelper-start AlarmManager");
        //一天的毫秒数
        final long INTERVAL_ONE_DAY = 1000 * 60 * 60 * 24;
        //初始化闹钟
        AlarmManager systemService = (AlarmManager) AppContextHolder.getContext().getSystemService(Context.ALARM_SERVICE);
        Intent tipIntent = new Intent(AppContextHolder.getContext(), EverydayTipIntentService.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
        // setRepeating replaces the earlier alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getService(
                AppContextHolder.getContext(), 0, tipIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        //设置一个时间点（比如你每天想要数据更新的时间点）
        final long current = SystemClock.elapsedRealtime();
        // Both clocks are sampled together so that a wall-clock delay can be added to the
        // elapsed-realtime base.
        final long currentTimeMillis = System.currentTimeMillis();
        //这里设置为早上10点
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.setTimeZone(calendar.getTimeZone());
        AnalyticsLogger.d("EveryDayTip","当前时区："+calendar.getTimeZone().getDisplayName());
        calendar.set(Calendar.HOUR_OF_DAY, 10); //设置为10点
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long triggerTime = calendar.getTimeInMillis();
        if (currentTimeMillis>triggerTime){
            //说明当前时间已经超过了早上的10点，则设置为明天同样的时间，然后在设置Alarm的实践的时候，在使用当前的时间+triggerTime-currentTimeMillis
            calendar.add(Calendar.DAY_OF_MONTH, 1);   //得到明天的时间
            triggerTime = calendar.getTimeInMillis();
            if (ZodiacRepository.getCurrentSign() != null) {
                ZodiacSign zodiacSign = ZodiacRepository.getCurrentSign();
                ksekXzH mSharedPreUtils = zkjaEeH.MMqIfDd(AppContextHolder.getContext());
                AnalyticsLogger.d("EveryDayTip","IS_OUT_TIME_PUSH=>"+!mSharedPreUtils.twxjNVS("IS_OUT_TIME_PUSH",false));
                AnalyticsLogger.d("EveryDayTip","IS_BROWSE_MAIN=>"+!mSharedPreUtils.twxjNVS("IS_BROWSE_MAIN_"+ClickUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd"),false));
                // The browse key carries today's date, for example IS_BROWSE_MAIN_ followed by the
                // yyyyMMdd digits, so a different key is checked on each calendar day.
                if (!mSharedPreUtils.twxjNVS("IS_OUT_TIME_PUSH",false)
                        && !mSharedPreUtils.twxjNVS("IS_BROWSE_MAIN_"+ClickUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd"),false)){
                    AnalyticsLogger.d("EveryDayTip","EverydayTipHelper-"+ClickUtils.formatTime(System.currentTimeMillis(), "yyyyMMdd")+"没有浏览过主页马上推");
                    new DailyHoroscopeLoader(zodiacSign, Calendar.getInstance()).setListener(new ResourceTipCallback(zodiacSign)).load();
                }else{
                    AnalyticsLogger.d("EveryDayTip","EverydayTipHelper-推送过了");
                }
            }else {
                AnalyticsLogger.d("EveryDayTip","EverydayTipHelper-当前无星座");
            }
        }
        // Turns the wall-clock delay into an elapsed-realtime trigger. For example, at 08:30
        // triggerTime minus currentTimeMillis is 5,400,000 ms, so the alarm fires 90 minutes after
        // current. The delay is never negative, because a target already in the past was moved one
        // day ahead.
        long l = current + triggerTime - currentTimeMillis;
        AnalyticsLogger.logInfo("tip","开关："+LrKqGtc.MMqIfDd("tip"));
        if (systemService != null) {
            // The three-minute repeat starts three minutes from now and ignores the 10:00 target.
            if (LrKqGtc.MMqIfDd("tip")){//说明打开了
                systemService.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 3 * 60 * 1000, 3 * 60 * 1000, pendingIntent);
            }else{
                //每天早上十点执行一次
                systemService.setRepeating(AlarmManager.ELAPSED_REALTIME, l, INTERVAL_ONE_DAY, pendingIntent);
            }
            pf.MMqIfDd("everyday_tip_open_status",1);
        }
    }

    public EverydayTipHelper(String label, String detail) {
        this.label = label;
        this.detail = detail;
    }
}
