/*
 * Adds grid gaps after each cell and draws the drawable into them. A cell gets a right gap unless
 * it is in the last column and a bottom gap unless it is in the last row. onDraw reuses
 * getItemOffsets to know where to draw. With no drawable set, nothing is offset or drawn.
 */
package com.norvizo.zdm.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>描述：网格分割线：列之间画竖线（drawable的宽），行之间画横线（drawable的高），最右列和最后一行不画</p>
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private Drawable mDivider;

    public GridDividerItemDecoration(Context context, int spanCount) {
        mSpanCount = spanCount;
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Treats each item as one column wide: with 3 columns, positions 2 and 5 are last in their
        // row.
        boolean lastColumn = (position + 1) % mSpanCount == 0;
        // The last row starts at count minus the remainder, or minus a full row when it divides
        // evenly: 7 items in 3 columns give 6, 6 items give 3.
        boolean lastRow = position >= count - (count % mSpanCount == 0 ? mSpanCount : count % mSpanCount);
        // The gap to the right is the drawable's width and the gap below is its height.
        outRect.set(0, 0, lastColumn ? 0 : mDivider.getIntrinsicWidth(), lastRow ? 0 : mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Works out the same gaps again so the drawing matches the space reserved for each
            // child.
            getItemOffsets(offsets, child, parent, state);
            if (offsets.right > 0) {
                // The vertical line also spans the bottom gap, so the corner where lines cross is
                // filled.
                mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom() + offsets.bottom);
                mDivider.draw(c);
            }
            if (offsets.bottom > 0) {
                // The horizontal line runs only under the child's width.
                mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom);
                mDivider.draw(c);
            }
        }
    }
}
