/*
 * A TextView for a typing effect. startTyping posts a TypeWriterTask to the view's message queue.
 * restartTimer replaces any running Timer with a new one that runs TypeTimerTask once after
 * typeDelay milliseconds, 30 by default. Detaching the view cancels the timer, and typingCallback
 * holds the completion listener.
 */
package com.module.horoscope.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.Timer;

/**
 * 文字打字效果
 */
public class TypeTextView extends AppCompatTextView {

    /**
     * 上下文
     */
    private Context context = null;
    /**
     * 要展示的文字内容
     */
    String text = null;
    /**
     * 用时间管理类实现自动更新UI获取打字效果
     */
    Timer timer = null;
    /**
     * 打字效果完成接口
     */
    TypingCallback typingCallback = null;
    /**
     * 默认每个字展示时间
     */
    int typeDelay = 30;

    public TypeTextView(Context context) {
        super(context);
        this.context = context;
    }

    public TypeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TypeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * 设置监听
     */
    public void setOnTypeViewListener(TypingCallback typingCallback) {
        this.typingCallback = typingCallback;
    }

    /**
     * 开始打字
     */
    public final void startTyping(final String content, int delay) {
        // Empty or null content, or a negative delay, starts nothing. A delay of 0 is allowed.
        if (TextUtils.isEmpty(content) || delay < 0) {
            return;
        }
        post(new TypeWriterTask(this, content, delay));
    }

    final void cancelTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelTimer();
        super.onDetachedFromWindow();
    }

    /**
     * 取消旧的计时器，重新创建并在 typeDelay 毫秒后执行任务
     */
    static void restartTimer(TypeTextView view) {
        view.cancelTimer();
        // Each call creates a new Timer thread for a single run, so the previous one is cancelled
        // first to keep only one Timer alive at a time.
        view.timer = new Timer();
        view.timer.schedule(new TypeTimerTask(view), view.typeDelay);
    }
}
