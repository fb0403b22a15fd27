/*
 * Computes per-item grid insets for a RecyclerView from the span count, the spacing and an edge
 * width derived from the container width.
 */
package app.ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item Decoration implementation to set the gap between each grid item.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private int edgeSpacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, int containerWidth) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        // A width of 100 and a spacing of 20 give an edgeSpacing of 40.
        this.edgeSpacing = containerWidth - spacing * 3;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int totalItemCount = parent.getAdapter().getItemCount();
        int column = position % spanCount; // item column
        outRect.left = spacing / 2;
        outRect.right = spacing / 2;

        if (position >= spanCount) {
            outRect.top = spacing; // item top
        }
        if (position > 0 && column == 0) {
            // Uses integer division: a spacing of 20 and an edgeSpacing of 40 give a left inset of
            // 25.
            outRect.left = spacing + edgeSpacing / 8;
        }
        // With spanCount 4 and 7 items, position 6 is in column 2, so its right inset widens too.
        if (position == totalItemCount - 1 && column != spanCount - 1) {
            outRect.right = spacing + edgeSpacing / 8;
        }
    }
}
