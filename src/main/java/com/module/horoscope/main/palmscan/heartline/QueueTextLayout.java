/*
 * Shows either the queue group, with the place in line and the time left, or the result group, and
 * switches between them through showQueue and showResult. setNum writes the count to QueueManager
 * as well as to the screen, and QueueTimerListener reads the next value from there. The get-result
 * button is wired in onFinishInflate.
 */
package com.module.horoscope.main.palmscan.heartline;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import app.abtest.QueueManager;

import palm.horoscope.tarot.reading.R;

public class QueueTextLayout extends ConstraintLayout {

    private AppCompatTextView numText;
    private AppCompatTextView timeText;
    private AppCompatTextView resultText;
    private AppCompatButton getResultButton;

    private Group queueGroup;
    private Group resultGroup;

    /**
     * Set by HeartLineQueueDelegate.initViews, and GetResultClickListener opens the result only
     * while it is non-null.
     */
    HeartLineQueueDelegate delegate;

    public QueueTextLayout(Context context) {
        super(context);
    }

    public QueueTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QueueTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setDelegate(HeartLineQueueDelegate heartLineDelegate) {
        delegate = heartLineDelegate;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor preview, the child lookups and the button listener are skipped.
        if (isInEditMode()) {
            return;
        }

        numText = findViewById(R.id.num_tv);
        timeText = findViewById(R.id.time_mills_tv);
        resultText = findViewById(R.id.result_tv);
        getResultButton = findViewById(R.id.get_result_btn);
        queueGroup = findViewById(R.id.queue_group);
        resultGroup = findViewById(R.id.result_group);

        getResultButton.setOnClickListener(new GetResultClickListener(this));
    }

    /**
     * 显示排队布局
     */
    public final void showQueue() {
        queueGroup.setVisibility(View.VISIBLE);
        resultGroup.setVisibility(View.GONE);
    }

    /**
     * 显示结果布局
     */
    public final void showResult() {
        queueGroup.setVisibility(View.GONE);
        resultGroup.setVisibility(View.VISIBLE);
        // Reported each time the result group is shown, whether from loadContent or from the timer
        // finishing.
        QueueManager.getInstance().onResultShown();
    }

    /**
     * 排队队伍前面还有几人
     */
    public void setNum(int num) {
        numText.setText("前面还有" + num + "人");

        // 保存当前的排队人数
        QueueManager.getInstance().saveQueueNum(num);
    }

    /**
     * 设置距离排到时的倒计时
     */
    public void setTimeMills(String time) {
        timeText.setText("预计时间：" + time);
    }
}
