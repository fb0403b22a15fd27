/*
 * Gives each list or grid item the same inset on all four sides through the decoration offsets.
 */
package app.ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same gap around every item of a list or grid: half the spacing on each side, so two
 * neighbours are one spacing apart.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Integer halving drops an odd pixel: spacing 9 gives 4 per side, so neighbours end up 8
        // apart. The list's outer edges also get the half gap.
        int half = spacing / 2;
        outRect.set(half, half, half, half);
    }
}
