/*
 * Posts the tip notification, using the title and content extras of the incoming broadcast.
 * Tapping the notification sends a broadcast to CallBackReceiver, and auto-cancel removes it once
 * tapped. On Android 8.0 and later the code first creates the high-importance channel message,
 * which those versions require; earlier versions use the same builder with default priority, and
 * the channel id is ignored there. Both branches use notification id 1, so each new tip replaces
 * the previous one instead of stacking.
 */
package com.module.horoscope.everydaytip;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.amazon.utils.AnalyticsLogger;

import palm.horoscope.tarot.reading.R;

public class EverydayTipReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AnalyticsLogger.d("EveryDayTip","EverydayTipReceiver-onReceive");
        // Either extra is null if the sender left it out; TodayTipCallback and ResourceTipCallback
        // set both.
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        AnalyticsLogger.d("EveryDayTip","EverydayTipReceiver-title-->"+title);
        AnalyticsLogger.d("EveryDayTip","EverydayTipReceiver-content-->"+content);

        Intent callbackIntent = new Intent(context, CallBackReceiver.class);
        callbackIntent.setAction("com.module.horoscope.everydaytip.CallBackReceiver");
        // With request code 0 and no flags, repeated calls return the existing PendingIntent for
        // this same intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, callbackIntent, 0);

        NotificationManager mNotifyMgr= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Recreating a channel with an existing id changes none of its settings, so this call
            // runs on every broadcast.
            NotificationChannel mChannel = new NotificationChannel("message", "143", NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(mChannel);
            // On these versions the channel's IMPORTANCE_HIGH, not the PRIORITY_MAX set here,
            // decides how the notification is shown.
            Notification notification = new NotificationCompat.Builder(context,"message")
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bn))
                    .setSmallIcon(R.mipmap.bn)
                    .setTicker(context.getResources().getString(R.string.b4))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(pendingIntent)
                    .build();
            mNotifyMgr.notify(1, notification);
        } else {
            Notification notification = new NotificationCompat.Builder(context,"message")
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bn))
                    .setSmallIcon(R.mipmap.bn)
                    .setTicker(context.getResources().getString(R.string.b4))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(pendingIntent)
                    .build();
            mNotifyMgr.notify(1, notification);
        }
    }
}
