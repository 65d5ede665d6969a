package app.abtest;

import android.view.animation.Animation;

/** Makes the animation a view runs when its image arrives. */
public interface AnimationFactory {

    Animation create();
}
