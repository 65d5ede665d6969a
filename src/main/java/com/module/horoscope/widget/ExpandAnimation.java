/*
 * Animates a target view's height from startHeight to endHeight over the host ExpandableTextView's
 * animationDuration. On each frame it caps the inner text view's height at that value minus
 * defaultLines. While heightRatio is not 1, it also fades the text view from that ratio up to 1.
 */
package com.module.horoscope.widget;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {

    private final int startHeight;
    private final int endHeight;
    private final View target;
    private ExpandableTextView expandableView;

    public ExpandAnimation(ExpandableTextView view, View target, int startHeight, int endHeight) {
        this.expandableView = view;
        this.target = target;
        this.startHeight = startHeight;
        this.endHeight = endHeight;

        setDuration(view.animationDuration);
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {/**动画帧改变方法*/

        //按进度计算当前高度，文本最大高度需减去偏移量
        final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
        // Example: start 100, end 300 and interpolatedTime 0.5 give newHeight 200; with
        // defaultLines 40, the text may be at most 160 tall.
        expandableView.textView.setMaxHeight(newHeight - expandableView.defaultLines);
        if (Float.compare(expandableView.heightRatio, 1) != 0) {/*按进度从初始比率过渡到 1*/
            // The alpha formula is ratio + t * (1 - ratio): a ratio of 0.4 at t = 0.5 gives 0.7,
            // and at t = 1 it gives exactly 1.
            ExpandableTextView.applyAlpha(expandableView.textView, expandableView.heightRatio + interpolatedTime * (1.0F - expandableView.heightRatio));
        }
        target.getLayoutParams().height = newHeight;
        target.requestLayout();
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
