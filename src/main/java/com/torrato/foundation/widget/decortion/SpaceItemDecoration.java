package com.torrato.foundation.widget.decortion;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpacing;

    public SpaceItemDecoration(int spacing) {
        this.mSpacing = spacing;
    }

    /**
     * @param outRect The {@link Rect} of the view frame in pixels calculate.
     * @param view    The childView to calculate the margin.
     * @param parent  The RecyclerView which holds parent.
     * @param state   The stateInfo of RecyclerView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rows after the first get a top inset only, so every gap between rows is one spacing and
        // the list has no outer edge.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mSpacing;
        }
    }
}
