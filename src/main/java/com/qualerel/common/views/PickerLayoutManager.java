/*
 * Attaching to a RecyclerView hooks up a LinearSnapHelper and turns off padding clipping.
 * onMeasure sizes the list to maxItem rows of the first row's height and pads it at top and
 * bottom. Every layout and vertical scroll rescales the visible rows by their distance from the
 * middle. Each time scrolling goes idle, the snapped row's position goes to the listener.
 * Instances come only from Builder.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical wheel picker: the list snaps so one row sits in the middle, rows shrink and fade the
 * further they are from it, and the middle row is the picked one. The list shows maxItem rows
 * (an odd count) with padding so the first and last rows can reach the middle.
 */
public class PickerLayoutManager extends LinearLayoutManager {
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    /**
     * Rows visible at once. Builder.setMaxItem keeps it odd so that one row sits exactly in the
     * middle.
     */
    private final int maxItem;
    /**
     * Factor for a row centred at the view's top or bottom edge. For example, 0.6 gives 60% size
     * there and 100% in the middle.
     */
    private final float scale;
    private final boolean alpha;
    private RecyclerView recyclerView;
    private OnPickerListener listener;

    /**
     * Told which row is picked once the list comes to rest.
     */
    public interface OnPickerListener {
        void onPicked(RecyclerView recyclerView, int position);
    }

    private PickerLayoutManager(Context context, int orientation, int maxItem, float scale, boolean alpha) {
        super(context, orientation, false);
        this.maxItem = maxItem;
        this.scale = scale;
        this.alpha = alpha;
    }

    public void setOnPickerListener(OnPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // Turned off so rows are drawn in the padding set in onMeasure; otherwise the rows above
        // and below the middle would be clipped.
        recyclerView.setClipToPadding(false);
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
            int widthSpec, int heightSpec) {
        // Only a vertical list with items gets the fixed height. The first row stands in for every
        // row, so all rows are expected to share its height.
        if (state.getItemCount() > 0 && getOrientation() == VERTICAL) {
            View first = recycler.getViewForPosition(0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) first.getLayoutParams();
            first.measure(
                    ViewGroup.getChildMeasureSpec(widthSpec,
                            getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                    ViewGroup.getChildMeasureSpec(heightSpec,
                            getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height));
            int itemHeight = first.getMeasuredHeight();
            int width = View.MeasureSpec.getSize(widthSpec);
            int height = itemHeight * maxItem;
            if (recyclerView != null) {
                // Padding of (maxItem - 1) / 2 rows lets the first and last rows reach the middle.
                // For example, maxItem 5 with 40px rows gives height 200 and padding 80 at top and
                // bottom.
                int padding = itemHeight * (maxItem - 1) / 2;
                recyclerView.setPadding(0, padding, 0, padding);
            }
            setMeasuredDimension(width, height);
            return;
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Off, so the size set in onMeasure stands and is not replaced by one taken from the
        // laid-out rows.
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        transformChildren();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        // Rescaled after every scroll step, so size and fade follow the finger, not only the final
        // position.
        transformChildren();
        return scrolled;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Fires on every change to idle. The reported row is whichever one is nearest the middle
        // at that moment.
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null && recyclerView != null) {
            listener.onPicked(recyclerView, getPickedPosition());
        }
    }

    /**
     * The adapter position of the row nearest the middle; 0 when no row is laid out.
     */
    public int getPickedPosition() {
        // Asks the snap helper for the row it would snap to, which is the child closest to the
        // list's center.
        View snap = snapHelper.findSnapView(this);
        if (snap == null) {
            return 0;
        }
        return getPosition(snap);
    }

    private void transformChildren() {
        float middle = getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            float childMiddle = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // Distance is counted in half-heights and capped at 1, and Math.max keeps a zero
            // height from dividing by zero. For example, with height 300 the middle is 150, so a
            // row centred at 60 has distance 0.6; with scale 0.6 that gives a factor of 1 - 0.4 ×
            // 0.6 = 0.76.
            float distance = Math.min(1f, Math.abs(middle - childMiddle) / Math.max(1f, middle));
            float factor = 1f - (1f - scale) * distance;
            child.setScaleX(factor);
            child.setScaleY(factor);
            if (alpha) {
                child.setAlpha(factor);
            }
        }
    }

    /**
     * Sets up a picker: vertical, 3 rows shown, rows scaled to 0.6 and faded at the edges.
     */
    public static final class Builder {
        private final Context context;
        private int orientation = VERTICAL;
        private int maxItem = 3;
        private float scale = 0.6f;
        private boolean alpha = true;
        private OnPickerListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /** An even count is raised to the next odd one, so one row is in the middle. */
        public Builder setMaxItem(int maxItem) {
            // For example, 4 becomes 5 and 5 stays 5.
            this.maxItem = maxItem % 2 == 0 ? maxItem + 1 : maxItem;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setAlpha(boolean alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setOnPickerListener(OnPickerListener listener) {
            this.listener = listener;
            return this;
        }

        public PickerLayoutManager build() {
            // The listener is passed on here, and it can still be replaced later through
            // setOnPickerListener.
            PickerLayoutManager manager = new PickerLayoutManager(context, orientation, maxItem, scale, alpha);
            manager.setOnPickerListener(listener);
            return manager;
        }
    }
}
