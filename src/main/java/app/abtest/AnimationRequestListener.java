/*
 * Restarts an animation on the target's view each time a resource is ready. A fresh animation is
 * built from the factory on every call, and targets without a view are skipped.
 */
package app.abtest;

import android.view.View;

public final class AnimationRequestListener<R> implements RequestListener<R> {
    private final AnimationFactory animationFactory;

    AnimationRequestListener(AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    @Override
    public boolean onResourceReady(R resource, Target target) {
        View view = target.getView();
        if (view != null) {
            view.clearAnimation();
            view.startAnimation(animationFactory.create());
        }
        return false;
    }
}
