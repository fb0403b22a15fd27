/*
 * Puts a private WrapAdapter between the RecyclerView and the caller's adapter. Positions below
 * the header count are header views, then come the inner adapter's items, then the footer views.
 * Headers and footers get view types from two reserved integer ranges, and their holders are never
 * bound. The inner adapter's change notifications are shifted by the header count. getAdapter
 * returns the inner adapter, so callers keep working with their own positions.
 */
package com.qualerel.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView that shows header views above and footer views below its adapter's items. The
 * adapter given to setAdapter is wrapped; its positions are unchanged for it.
 */
public class WrapRecyclerView extends RecyclerView {
    /**
     * Header types count up from MIN_VALUE / 2 and footer types from 10000 above that. An inner
     * view type falling inside HEADER_TYPE plus the header count, or FOOTER_TYPE plus the footer
     * count, would be created as a header or footer.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;
    private static final int FOOTER_TYPE = Integer.MIN_VALUE / 2 + 10000;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * One wrapper for the view's whole life. setAdapter only swaps what it wraps.
     */
    private final WrapAdapter wrapAdapter = new WrapAdapter();

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Passing null keeps the wrapper installed, so only the headers and footers show.
        wrapAdapter.setInner(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Nullable
    @Override
    public Adapter getAdapter() {
        // May be null even though the wrapper is installed.
        return wrapAdapter.inner;
    }

    /** Inflates layout id as a new header and returns it. */
    @SuppressWarnings("unchecked")
    public <V extends View> V addHeaderView(@LayoutRes int id) {
        // Inflating against a throwaway FrameLayout with attach false lets the root's layout_
        // attributes be read. The RecyclerView params built from them carry over their width and
        // height.
        View view = LayoutInflater.from(getContext()).inflate(id, new FrameLayout(getContext()), false);
        view.setLayoutParams(new RecyclerView.LayoutParams(view.getLayoutParams()));
        addHeaderView(view);
        // Unchecked cast: the caller chooses V, and a wrong type fails with ClassCastException
        // where the result is used.
        return (V) view;
    }

    public void addHeaderView(View view) {
        // A view already present is ignored, so each header appears only once.
        if (!headerViews.contains(view)) {
            headerViews.add(view);
            // Refreshes everything, because every inner and footer position moves by one.
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Inflates layout id as a new footer and returns it. */
    @SuppressWarnings("unchecked")
    public <V extends View> V addFooterView(@LayoutRes int id) {
        View view = LayoutInflater.from(getContext()).inflate(id, new FrameLayout(getContext()), false);
        view.setLayoutParams(new RecyclerView.LayoutParams(view.getLayoutParams()));
        addFooterView(view);
        return (V) view;
    }

    public void addFooterView(View view) {
        if (!footerViews.contains(view)) {
            footerViews.add(view);
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** With a grid layout, makes headers and footers take a whole row. */
    public void adjustSpanSize() {
        // The lookup is installed on the current GridLayoutManager, so this must be called after
        // that manager is set. It reads the counts live, so headers added later are still covered.
        LayoutManager manager = getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) manager;
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int inner = wrapAdapter.innerCount();
                // With 2 headers, 5 items and a span count of 3, positions 0, 1 and 7 on take 3
                // spans and positions 2 to 6 take 1.
                boolean edge = position < headerViews.size() || position >= headerViews.size() + inner;
                return edge ? grid.getSpanCount() : 1;
            }
        });
    }

    private final class WrapAdapter extends Adapter<ViewHolder> {
        private Adapter inner;
        /**
         * Relays inner changes with positions shifted by the header count. With 2 headers, an
         * insert at inner position 0 becomes an insert at 2.
         */
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(headerViews.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(headerViews.size() + positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(headerViews.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(headerViews.size() + positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is relayed as a full refresh rather than as a shifted move.
                notifyDataSetChanged();
            }
        };

        void setInner(Adapter adapter) {
            // Unregistered so the old adapter no longer drives this wrapper.
            if (inner != null) {
                inner.unregisterAdapterDataObserver(observer);
            }
            inner = adapter;
            if (inner != null) {
                inner.registerAdapterDataObserver(observer);
            }
            notifyDataSetChanged();
        }

        int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + innerCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                // The header at position p gets HEADER_TYPE + p, which onCreateViewHolder maps
                // back to headerViews.get(p).
                return HEADER_TYPE + position;
            }
            int innerPos = position - headerViews.size();
            if (innerPos < innerCount()) {
                return inner.getItemViewType(innerPos);
            }
            // With 2 headers and 5 items, position 8 has innerPos 6 and becomes footer 1, typed
            // FOOTER_TYPE + 1.
            return FOOTER_TYPE + innerPos - innerCount();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each header and footer has its own type, so RecyclerView keeps one holder per fixed
            // view and never reuses it for another.
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headerViews.size()) {
                return new FixedHolder(detach(headerViews.get(viewType - HEADER_TYPE)));
            }
            if (viewType >= FOOTER_TYPE && viewType < FOOTER_TYPE + footerViews.size()) {
                return new FixedHolder(detach(footerViews.get(viewType - FOOTER_TYPE)));
            }
            // Any other type came from the inner adapter, so inner is non-null here.
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header and footer views are shown as they are, with nothing to bind.
            if (holder instanceof FixedHolder) {
                return;
            }
            // Shifts back to the inner position: list position 3 with 2 headers binds inner item
            // 1.
            inner.onBindViewHolder(holder, position - headerViews.size());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (holder instanceof FixedHolder) {
                return;
            }
            // The payload variant uses the same shift.
            inner.onBindViewHolder(holder, position - headerViews.size(), payloads);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // Forwarded so an inner adapter that hooks into the RecyclerView still sees the
            // attach.
            if (inner != null) {
                inner.onAttachedToRecyclerView(recyclerView);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            if (inner != null) {
                inner.onDetachedFromRecyclerView(recyclerView);
            }
        }

        private View detach(View view) {
            // A view can have only one parent. Removing it from the one it has lets a new holder
            // for the same header or footer be added.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }

    /**
     * Marks header and footer holders so the bind methods skip them.
     */
    private static final class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }
}
