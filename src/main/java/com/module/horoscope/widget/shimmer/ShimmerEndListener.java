/*
 * When the shimmer animator ends, including after a cancel, turns shimmering off, requests a
 * redraw so draw clears the shader, and nulls the controller's animator so the next start builds a
 * new one.
 */
package com.module.horoscope.widget.shimmer;

import android.animation.Animator;
import android.os.Build;

final class ShimmerEndListener implements Animator.AnimatorListener {

    private ShimmerStartTask host;

    ShimmerEndListener(ShimmerStartTask task) {
        host = task;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {/*动画结束后关闭闪光效果*/
        ((Shimmerable) host.view).setShimmering(false);
        // postInvalidateOnAnimation exists only from Jelly Bean on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            host.view.postInvalidate();
        } else {
            host.view.postInvalidateOnAnimation();
        }
        host.controller.animator = null;
    }
}
