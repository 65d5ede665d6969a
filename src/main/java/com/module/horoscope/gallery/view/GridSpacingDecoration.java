/*
 * Gives each grid cell offsets so that the gaps between columns and the outer edges all equal the
 * given spacing in pixels.
 */
package com.module.horoscope.gallery.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration (int spanCount, int spacing ) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = true;
    }

    @Override
    public final void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state ) {
        int position = parent.getChildAdapterPosition ( view );
        int column = position % this.spanCount;
        if (this.includeEdge) {
            // Example with 3 columns and spacing 12: columns 0, 1 and 2 get left 12, 8, 4 and
            // right 4, 8, 12, so each inner gap totals 12 and both outer edges are 12.
            outRect.left = this.spacing - (column * this.spacing) / this.spanCount;
            outRect.right = ((column + 1) * this.spacing) / this.spanCount;
            // Only the first row gets top spacing, while each item's bottom spacing separates the
            // rows.
            if (position < this.spanCount) {
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing;
            return;
        }
        outRect.left = (column * this.spacing) / this.spanCount;
        outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        if (position >= this.spanCount) {
            outRect.top = this.spacing;
        }
    }
}
