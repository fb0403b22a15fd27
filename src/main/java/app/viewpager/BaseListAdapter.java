/*
 * Holds one changeable row list for a RecyclerView adapter and sends the notify call that matches
 * each change to it. Subclasses create the holders and read rows from the shared list field, using
 * the inflater and click listener kept here. refreshData clears the list, refills it and redraws
 * every row. insertList appends a page and reports only the new range.
 */
package app.viewpager;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.media.util.ClickGuard;

import com.qualerel.common.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one list of items. Subclasses make and bind their own holders; the
 * list is filled page by page through refreshData and insertList (see CommonRefreshView).
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    protected LayoutInflater inflater;
    /**
     * The rows, in adapter order. Never null; refreshData and insertList change it in place.
     */
    protected List<T> list;
    /**
     * Kept for subclasses to call from their own holders; this class itself never calls it.
     */
    protected OnItemClickListener<T> onItemClickListener;

    public BaseListAdapter(Context context) {
        this(context, null);
    }

    /**
     * The given list is used as it is, not copied; null starts an empty one.
     */
    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.list = list != null ? list : new ArrayList<T>();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public List<T> getList() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces every row with the given items (a first page).
     */
    public void refreshData(List<T> items) {
        // Null items simply empty the list. The full redraw below suits any change in row count,
        // larger or smaller.
        list.clear();
        if (items != null) {
            list.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the given items (a further page) after the last row.
     */
    public void insertList(List<T> items) {
        // An empty or null page changes nothing and sends no notify, so an empty range is never
        // reported.
        if (items == null || items.isEmpty()) {
            return;
        }
        // With 10 rows before and 5 new ones and no header rows, getItemCount() becomes 15 and the
        // inserted range is positions 10 to 14.
        list.addAll(items);
        // Counted from the end, so a subclass that adds header rows to getItemCount still
        // notifies the positions the new items really take.
        notifyItemRangeInserted(getItemCount() - items.size(), items.size());
    }

    /**
     * False for a tap that follows the previous accepted one within 500 ms, anywhere in the app.
     */
    protected boolean canClick() {
        return ClickGuard.canClick();
    }
}
