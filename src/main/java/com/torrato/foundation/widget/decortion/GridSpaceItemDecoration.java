package com.torrato.foundation.widget.decortion;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private boolean mIncludeEdge;
    private int mSpacing;

    public GridSpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.mSpanCount = spanCount;
        this.mSpacing = spacing;
        this.mIncludeEdge = includeEdge;
    }

    /**
     * @param outRect The {@link Rect} of the view frame in pixels calculate.
     * @param view    The childView to calculate the margin.
     * @param parent  The RecyclerView which holds parent.
     * @param state   The stateInfo of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        int column = position % mSpanCount;

        if (mIncludeEdge) {
            // Outer edges get the full spacing and the per-item shares shrink across the row. With
            // spanCount 3 and spacing 12, columns get left/right 12/4, 8/8 and 4/12, so every gap
            // between items is 12.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;

            // Only the first row gets a top inset. Every row gets a bottom inset, so each vertical
            // gap is one spacing.
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // With no outer edges and spanCount 3, spacing 12, columns get left/right 0/8, 4/4 and
            // 8/0. Neighbours still add up to 12.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            // Rows after the first are separated by a top inset only.
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
