/*
 * Adds space below every item except the items in the last row of a spanCount-column grid. It uses
 * the item count from the layout state, and spanCount must be positive.
 */
package com.fentevik.shoppingguide.shoppingguidepro.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A gap below each row of a grid of spanCount columns, except the last row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int space;

    public SpaceItemDecoration(int spanCount, int space) {
        this.spanCount = spanCount;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // The last row holds count % spanCount items, or a full spanCount when that remainder is
        // zero. So 10 items in 3 columns give lastRowStart 9, and 9 items give 6.
        int lastRowStart = count - (count % spanCount == 0 ? spanCount : count % spanCount);
        // Items from lastRowStart onward get no bottom gap, so the grid ends flush.
        outRect.bottom = position < lastRowStart ? space : 0;
    }
}
