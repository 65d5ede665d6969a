/*
 * Adds horizontal gaps between RecyclerView items: items at even layout positions get the gap on
 * their right, items at odd positions get it on their left. Vertical offsets are always zero.
 */
package com.module.horoscope.main.face;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import palm.horoscope.tarot.reading.R;

/**
 * 偶数位置的条目在右侧留出间隔，奇数位置的条目在左侧留出间隔
 */
public final class AlternatingSpacingDecoration extends RecyclerView.ItemDecoration {
    // 相邻条目之间的间隔
    private int spacing;

    private AlternatingSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Reads the gap from a dimension resource as whole pixels, so its size follows screen density.
     */
    public AlternatingSpacingDecoration(Context context) {
        this(context.getResources().getDimensionPixelSize(R.dimen.dp_5));
    }

    @Override
    public final void getItemOffsets(Rect rect,
                                     View view,
                                     RecyclerView parent,
                                     RecyclerView.State state) {
        super.getItemOffsets(rect, view, parent, state);
        // Parity comes from the layout position. Example: item 0 gets spacing on its right and
        // item 1 gets spacing on its left, so the edges where they meet are 2 × spacing apart.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            rect.set(0, 0, spacing, 0);
        } else {
            rect.set(spacing, 0, 0, 0);
        }
    }
}
