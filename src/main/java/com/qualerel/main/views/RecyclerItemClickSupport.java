/*
 * Adds row click and long-click callbacks with positions to a RecyclerView. One instance per list
 * is kept in the list's view tag. It registers a child-attach listener that gives every row view
 * the same two shared handlers, and setting a listener also applies them to the rows already on
 * screen. The handlers look up the tapped row's adapter position at tap time, so a recycled view
 * always reports its current row, and taps with no valid position are dropped.
 */
package com.qualerel.main.views;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.main.R;

import org.aspectj.lang.JoinPoint;

/**
 * Item click and long-click listeners for any RecyclerView: attached once with addTo, they hear
 * taps on the rows the list shows, with the row's adapter position.
 */
public final class RecyclerItemClickSupport {

    /** Told which row was tapped. */
    public interface ItemClickListener {
        /**
         * position is an adapter position and is never RecyclerView.NO_POSITION, because the
         * shared handler filters that case out.
         */
        void onItemClicked(RecyclerView recyclerView, View itemView, int position);

        /** Body of a click for the click closure (RecyclerItemClickClosure). */
        static void onItemClickBody(ItemClickListener listener, RecyclerView recyclerView, View itemView, int position, JoinPoint joinPoint) {
            listener.onItemClicked(recyclerView, itemView, position);
        }
    }

    /** Told which row was long-pressed; returns whether it used the press. */
    public interface ItemLongClickListener {
        /**
         * Returning true consumes the press; the handler also returns false when no listener is
         * set or the row has no position.
         */
        boolean onItemLongClicked(RecyclerView recyclerView, View itemView, int position);

        /** Body of a long click for the click closure (RecyclerItemLongClickClosure). */
        static boolean onItemLongClickBody(ItemLongClickListener listener, RecyclerView recyclerView, View itemView, int position, JoinPoint joinPoint) {
            return listener.onItemLongClicked(recyclerView, itemView, position);
        }
    }

    private final RecyclerView recyclerView;
    private ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;

    /**
     * One handler shared by all rows; it reads clickListener at tap time, so clearing the listener
     * leaves rows with a handler that does nothing.
     */
    private final View.OnClickListener onClick = v -> {
        int position = positionOf(v);
        if (clickListener != null && position != RecyclerView.NO_POSITION) {
            clickListener.onItemClicked(RecyclerItemClickSupport.this.recyclerView, v, position);
        }
    };

    private final View.OnLongClickListener onLongClick = v -> {
        int position = positionOf(v);
        return longClickListener != null && position != RecyclerView.NO_POSITION
                && longClickListener.onItemLongClicked(RecyclerItemClickSupport.this.recyclerView, v, position);
    };

    /**
     * Runs as each row view is attached; a row only gets the handler for a listener that is
     * already set.
     */
    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            if (clickListener != null) {
                view.setOnClickListener(onClick);
            }
            if (longClickListener != null) {
                view.setOnLongClickListener(onLongClick);
            }
        }

        // Nothing to undo: a reattached view gets its handlers set again on attach.
        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
        }
    };

    private RecyclerItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    /** The support of recyclerView (made on first use). */
    public static RecyclerItemClickSupport addTo(RecyclerView recyclerView) {
        // The support is stored under R.id.item_click_support, so a second addTo returns the same
        // object instead of registering a second attach listener.
        Object tag = recyclerView.getTag(R.id.item_click_support);
        if (tag instanceof RecyclerItemClickSupport) {
            return (RecyclerItemClickSupport) tag;
        }
        RecyclerItemClickSupport support = new RecyclerItemClickSupport(recyclerView);
        recyclerView.setTag(R.id.item_click_support, support);
        return support;
    }

    public RecyclerItemClickSupport setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
        attachToShownRows();
        return this;
    }

    public RecyclerItemClickSupport setOnItemLongClickListener(ItemLongClickListener listener) {
        longClickListener = listener;
        attachToShownRows();
        return this;
    }

    /**
     * Rows attached before a listener was set see no further attach callback, so the callback is
     * replayed here on each current child.
     */
    private void attachToShownRows() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            attachListener.onChildViewAttachedToWindow(recyclerView.getChildAt(i));
        }
    }

    private int positionOf(View v) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
        return holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
    }
}
