/*
 * Adds an item list, which may be null, to BaseRecyclerAdapter2 and keeps the RecyclerView told of
 * every change. Replacing or clearing the whole list redraws everything; appends and single
 * removals report exact positions. getCount treats a null list as empty, and the add methods
 * create the list on first use.
 */
package app.viewpager;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseRecyclerAdapter2 over a list of items: one row per item, holders read theirs with
 * getItem(position). The list is null until setData, addData or addItem gives one.
 */
public abstract class BaseRecyclerAdapter<T>
        extends BaseRecyclerAdapter2<BaseRecyclerAdapter2<?>.BaseItemHolder> {

    private List<T> data;

    public BaseRecyclerAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The adapter's own list (the one setData was given), or null.
     */
    public List<T> getData() {
        return data;
    }

    /**
     * Shows the given list as it is, not a copy; later changes to it show after a notify.
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        if (data == null) {
            // A list made here belongs to the adapter. A list passed to setData stays the
            // caller's, and addData then adds into it.
            data = new ArrayList<>();
        }
        data.addAll(more);
        // For example, 4 rows plus 3 more gives size 7, and the inserted range starts at position
        // 4 and spans 3 rows.
        notifyItemRangeInserted(data.size() - more.size(), more.size());
    }

    public void clearData() {
        // When there is nothing to clear, it returns without a redraw.
        if (data == null || data.isEmpty()) {
            return;
        }
        data.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // With a non-null list, a position outside it throws IndexOutOfBoundsException. Null comes
        // back only when there is no list at all.
        return data == null ? null : data.get(position);
    }

    public void addItem(T item) {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Removes the first row equal to item; nothing happens when there is none.
     */
    public void removeItem(T item) {
        // indexOf compares with equals, so when items repeat only the first match is removed. An
        // index of -1 covers both no list and no match.
        int index = data == null ? -1 : data.indexOf(item);
        if (index < 0) {
            return;
        }
        data.remove(index);
        notifyItemRemoved(index);
    }
}
