/*
 * Adds one to the host's scanCount on each repeat of the animator. It calls
 * repeatListener.onFinish only when the count has just become 1; later repeats only raise the
 * count.
 */
package com.module.horoscope.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 扫描动画重复监听类
 */
final class RepeatAnimListener extends AnimatorListenerAdapter {

    private FaceScanView host;

    RepeatAnimListener(FaceScanView view) {
        host = view;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        //重复次数+1
        host.scanCount++;
        //如果重复一次，监听不为空，则调用
        if (host.scanCount == 1 && host.repeatListener != null) {
            host.repeatListener.onFinish();
        }
    }
}
