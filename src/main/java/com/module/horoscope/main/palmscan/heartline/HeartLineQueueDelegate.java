/*
 * Runs the heart-line queue screen, which loadContent puts in one of three states kept by
 * QueueManager. A new user gets a random place in line and a 24-hour countdown whose end time is
 * stored. A returning user resumes from the stored place and end time, and a user with a result
 * sees it at once. Timer ticks go through QueueTimerListener to queueLayout.
 */
package com.module.horoscope.main.palmscan.heartline;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import app.abtest.NtpClock;
import app.abtest.QueueManager;
import com.amazon.utils.AnalyticsLogger;
import com.amazon.utils.TimeFormatter;
import com.module.horoscope.util.ClickUtils;
import com.module.horoscope.widget.ToolbarLayout;
import com.ui.core.delegate.CoreDelegate;

import java.util.Calendar;
import java.util.Random;

import palm.horoscope.tarot.reading.R;

public class HeartLineQueueDelegate extends CoreDelegate {
    /**
     * Assigned at the start of loadContent, and startCountDown reads it, so startCountDown must
     * not be called earlier.
     */
    private QueueManager queueManager;

    private ToolbarLayout toolbar;
    private AppCompatTextView descText;
    /**
     * Package-visible so QueueTimerListener can update the count, the time and the result views.
     */
    QueueTextLayout queueLayout;
    private AppCompatButton restartButton;

    /**
     * Null when loadContent creates no timer; startCountDown and onDestroy check for that.
     */
    private QueueCountDownTimer countDownTimer = null;


    @Override
    public Object getLayoutId() {
        return R.layout.bf;
    }

    @Override
    public void initViews(View rootView) {
        toolbar = rootView.findViewById(R.id.queue_toolbar);
        descText = rootView.findViewById(R.id.queue_desc_tv);
        queueLayout = rootView.findViewById(R.id.queue_text_layout);
        queueLayout.setDelegate(this);
        restartButton = rootView.findViewById(R.id.queue_restart_tv);
    }

    @Override
    public void loadContent(@Nullable Bundle savedInstanceState, View rootView) {
        toolbar.setTitle("爱情顾问");

        queueManager = QueueManager.getInstance();

        // 是否是新用户
        boolean isNewUser = queueManager.isNewUser();
        if (isNewUser) {
            // 随机生成[720, 728]之间的随机数
            int num = new Random().nextInt(9) + 720;
            // 显示排队界面
            queueLayout.showQueue();
            // 显示前面还有多少人
            queueLayout.setNum(num);

            // 启动24小时的倒计时任务
            countDownTimer = new QueueCountDownTimer(86400000);
            bindTimer(countDownTimer);
            // Passing true stores a new end time, so a later visit can resume the countdown from
            // what remains.
            startCountDown(true);

        } else {
            // 是否有排队记录
            boolean hasQueued = queueManager.hasQueued();
            if (hasQueued) {
                // 显示排队布局
                queueLayout.showQueue();

                int queueNum = queueManager.getQueueNum();
                // 显示排队队伍前面还有几人
                queueLayout.setNum(queueNum);
                // Uses the same corrected clock that produced the stored end time, so the
                // difference is not skewed by the device clock.
                long current = NtpClock.getInstance().getCorrectedTime();
                // 用存储的排队结束时间戳减去此时此刻的服务器时间戳，得到的就是本次应该倒计时的时长
                long milliseconds = queueManager.getQueueEndTime() - current;
                AnalyticsLogger.logDebug("queue", "排队中：getQueueEndTime==>" + TimeFormatter.format(queueManager.getQueueEndTime()));
                AnalyticsLogger.logDebug("queue", "排队中：current==>" + current);
                AnalyticsLogger.logDebug("queue", "排队中：" + "==>" + ClickUtils.formatMillis(milliseconds));

                // 开始倒计时任务
                countDownTimer = new QueueCountDownTimer(milliseconds);
                // If the end time has passed, milliseconds is zero or negative, and CountDownTimer
                // then calls onFinish straight from start, which switches the layout to the
                // result.
                bindTimer(countDownTimer);
                startCountDown(false);

            } else {
                // 显示结果界面
                boolean hasResult = queueManager.hasResult();
                // With no queue record and no result, neither group is switched and no timer is
                // created.
                if (hasResult) {
                    queueLayout.showResult();
                }
            }
        }
    }

    /**
     * 开始倒计时
     *
     * @param startServer true表示第一次进入该页面要开始倒计时; false表示再次进入该页面要继续倒计时
     */
    private void startCountDown(boolean startServer) {
        if (countDownTimer == null) {
            return;
        }
        if (startServer) {
            // 第一次进来时需要设置本次的结束时间戳(当前服务器时间戳 + 1天)
            long millis = HeartLineQueueDelegate.getNextDayMillis();
            AnalyticsLogger.logInfo("HeartLineQueueDelegate", "结束倒计时的时间戳：" + TimeFormatter.format(millis));

            queueManager.setEndTime(millis);
        }

        // 开始倒计时任务
        AnalyticsLogger.logInfo("HeartLineQueueDelegate", "开始倒计时：" + startServer);

        // 和排队右移有关：保存当前时间戳为开始倒计时的时刻
        countDownTimer.setLastTickTime(System.currentTimeMillis());
        // 开始倒计时
        countDownTimer.start();
        QueueManager.getInstance().onQueueStarted();
    }

    /**
     * 绑定定时器
     */
    private void bindTimer(QueueCountDownTimer timer) {
        // This must run before start so that the first tick already reaches the layout.
        timer.setCallback(new QueueTimerListener(this));
    }

    /**
     * 获取服务器时间下一天此刻的时间戳
     */
    private static long getNextDayMillis() {
        long currentTime = NtpClock.getInstance().getCorrectedTime();

        AnalyticsLogger.logDebug("HeartLineQueueDelegate", "服务器时间戳===>" + TimeFormatter.format(currentTime));
        Calendar calendar = Calendar.getInstance();
        // Adding one DATE keeps the time of day in the default time zone: a corrected time of
        // 10:30 on one day gives 10:30 the next day.
        calendar.setTimeInMillis(currentTime);
        calendar.add(Calendar.DATE, 1);

        return calendar.getTime().getTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Stops the ticks and drops the callback, so no tick or finish reaches the layout
            // after destruction.
            countDownTimer.cancelTimer();
        }
    }
}
