/*
 * Reports a tap on a QueueTextLayout's get-result button to QueueManager and opens
 * HeartLineResultDelegate through the layout's queue screen.
 */
package com.module.horoscope.main.palmscan.heartline;

import android.view.View;

import app.abtest.QueueManager;

final class GetResultClickListener implements View.OnClickListener {

    private QueueTextLayout layout;

    GetResultClickListener(QueueTextLayout queueLayout) {
        layout = queueLayout;
    }


    @Override
    public final void onClick(View v) {
        QueueManager manager = QueueManager.getInstance();
        // This runs before the null check, so the request is reported even when no queue screen is
        // attached.
        manager.onResultRequested();

        // 跳转到结果界面
        if (layout.delegate != null) {
            HeartLineResultDelegate delegate = new HeartLineResultDelegate();
            layout.delegate.startDelegate(delegate);
        }
    }
}
