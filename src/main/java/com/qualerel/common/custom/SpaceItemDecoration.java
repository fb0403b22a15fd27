/*
 * RecyclerView asks getItemOffsets for each item's margins during layout, and onDraw reuses the
 * same method to know which bands around each child to paint, so the two always agree.
 */
package com.qualerel.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts gaps between a list's or grid's items: dividerWidth dp between columns (or between items
 * of a horizontal list), dividerHeight dp between rows. Nothing before the first or after the
 * last. The gaps are painted in the given color unless it is transparent or drawing is off.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerWidth;
    private final int dividerHeight;
    private final Paint paint;
    private boolean onlySetItemOffsetsButNoDraw;

    public SpaceItemDecoration(Context context, int color, float dividerWidth, float dividerHeight) {
        float density = context.getResources().getDisplayMetrics().density;
        // Converted from dp to whole pixels once: 5 dp at density 2.75 gives 13.75, rounded to 14.
        this.dividerWidth = Math.round(dividerWidth * density);
        this.dividerHeight = Math.round(dividerHeight * density);
        paint = new Paint();
        paint.setColor(color);
    }

    public void setOnlySetItemOffsetsButNoDraw(boolean onlySetItemOffsetsButNoDraw) {
        this.onlySetItemOffsetsButNoDraw = onlySetItemOffsetsButNoDraw;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // The rect may be reused from an earlier item, so it is cleared first; a view no longer in
        // the adapter gets no gaps.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so the grid test must come first.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            int spans = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int span = lookup.getSpanIndex(position, spans);
            int size = lookup.getSpanSize(position);
            int group = lookup.getSpanGroupIndex(position, spans);
            // An item in the last row, or last column of a horizontal grid, gets no trailing gap;
            // this compares its span group with that of the final item.
            boolean lastGroup = group == lookup.getSpanGroupIndex(count - 1, spans);
            if (grid.getOrientation() == RecyclerView.VERTICAL) {
                // Each item gives up an equal share of the column gaps.
                outRect.left = span * dividerWidth / spans;
                // With 3 spans and 12 px: span 0 gets left 0, right 8; span 1 left 4, right 4;
                // span 2 left 8, right 0, so each item loses 8 px and every gap is 12.
                outRect.right = dividerWidth - (span + size) * dividerWidth / spans;
                outRect.bottom = lastGroup ? 0 : dividerHeight;
            } else {
                // A horizontal grid splits the gap between rows the same way, with spans stacked
                // top to bottom.
                outRect.top = span * dividerHeight / spans;
                outRect.bottom = dividerHeight - (span + size) * dividerHeight / spans;
                outRect.right = lastGroup ? 0 : dividerWidth;
            }
        } else if (manager instanceof LinearLayoutManager) {
            // In a plain list only the last item goes without a gap.
            boolean last = position == count - 1;
            if (((LinearLayoutManager) manager).getOrientation() == RecyclerView.HORIZONTAL) {
                outRect.right = last ? 0 : dividerWidth;
            } else {
                outRect.bottom = last ? 0 : dividerHeight;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A transparent paint would draw nothing, so the loop is skipped.
        if (onlySetItemOffsetsButNoDraw || paint.getAlpha() == 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft() - offsets.left;
            int right = child.getRight() + offsets.right;
            // The four rects are the left, right, top and bottom bands; the top and bottom ones
            // span the side bands too, so the corners are covered.
            canvas.drawRect(left, child.getTop() - offsets.top, left + offsets.left, child.getBottom(), paint);
            canvas.drawRect(child.getRight(), child.getTop() - offsets.top, right, child.getBottom(), paint);
            canvas.drawRect(left, child.getTop() - offsets.top, right, child.getTop(), paint);
            canvas.drawRect(left, child.getBottom(), right, child.getBottom() + offsets.bottom, paint);
        }
    }
}
