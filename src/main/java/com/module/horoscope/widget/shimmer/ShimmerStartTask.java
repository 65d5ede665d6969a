/*
 * Turns shimmering on, then creates the controller's ObjectAnimator and starts it. The animator
 * drives the view's gradientX from 0 to its width, with the controller's repeat count and
 * duration. The width is read when the task runs, which is why the controller defers the task
 * until the drawer is ready.
 */
package com.module.horoscope.widget.shimmer;

import android.animation.ObjectAnimator;
import android.view.View;

final class ShimmerStartTask implements Runnable {

    final View view;
    final ShimmerController controller;

    ShimmerStartTask(ShimmerController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public final void run() {/*启动闪光动画*/
        ((Shimmerable) view).setShimmering(true);

        final float width = (float) view.getWidth();
        controller.animator = ObjectAnimator.ofFloat(view, "gradientX", 0f, width);
        controller.animator.setRepeatCount(controller.repeatCount);
        controller.animator.setDuration(controller.duration);
        controller.animator.setStartDelay(0);
        controller.animator.addListener(new ShimmerEndListener(this));
        controller.animator.start();
    }
}
