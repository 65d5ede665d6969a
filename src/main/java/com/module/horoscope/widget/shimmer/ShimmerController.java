/*
 * Starts and cancels the shimmer animation on a Shimmerable view. start does nothing while an
 * animator is running. If the drawer is not ready, start stores the start task as the view's setup
 * callback instead of running it. ShimmerEndListener clears animator on end and also on cancel.
 */
package com.module.horoscope.widget.shimmer;

import android.animation.ObjectAnimator;
import android.view.View;

public final class ShimmerController {

    ObjectAnimator animator;
    /**
     * -1 is ValueAnimator.INFINITE, so by default the sweep repeats until cancel.
     */
    int repeatCount = -1;
    long duration = 1000L;
    private long startDelay = 0l;
    private int repeatCounter = 0;

    public final ShimmerController slow() {
        duration = 2000L;
        return this;
    }

    public final ShimmerController resetRepeat() {
        repeatCounter = 0;
        return this;
    }

    public final <V extends View & Shimmerable> void start(V view) {/*启动闪光动画*/
        final boolean isStarted = animator != null && animator.isRunning();
        if (isStarted) {
            return;
        }

        final Runnable startRunnable = new ShimmerStartTask(this, view);

        final Shimmerable shimmerable = (Shimmerable) view;

        if (!shimmerable.isAnimationSetUp()) {/*view 未准备好，推迟到准备好后再启动*/
            shimmerable.setAnimationSetupCallback(new SetupCallbackRunner(this, startRunnable));
        } else {/*直接启动动画*/
            startRunnable.run();
        }
    }

    /**
     * 取消闪光动画
     */
    public final void cancel() {
        if (animator != null) {
            animator.cancel();
        }
    }
}
