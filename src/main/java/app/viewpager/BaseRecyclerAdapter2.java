/*
 * Base RecyclerView adapter whose holders are inner classes tied to this adapter; each holder
 * inflates its own layout and binds by position through onBindView. The adapter remembers the
 * RecyclerView it is attached to, because holder inflation and the shared click relay both need
 * it, and forgets it on detach. One click listener serves every row. It looks up the tapped view's
 * adapter position at tap time, so a row that moved after binding still reports its current
 * position.
 */
package app.viewpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose holders (BaseItemHolder) inflate their own layout and bind themselves
 * by position. Row taps go to one OnItemClickListener2. BaseRecyclerAdapter adds the item list.
 */
public abstract class BaseRecyclerAdapter2<VH extends BaseRecyclerAdapter2<?>.BaseItemHolder>
        extends RecyclerView.Adapter<VH> {

    private final Context context;
    /**
     * Set only while attached: null before onAttachedToRecyclerView and again after
     * onDetachedFromRecyclerView.
     */
    private RecyclerView recyclerView;
    private OnItemClickListener2 onItemClickListener;

    /**
     * Set on a row's view at bind time while a listener is set; it reports the row's current
     * position.
     */
    private final View.OnClickListener itemClickRelay = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps arriving after detach, or after the listener was set back to null, are dropped
            // without a callback.
            if (onItemClickListener == null || recyclerView == null) {
                return;
            }
            int position = recyclerView.getChildAdapterPosition(v);
            // getChildAdapterPosition returns NO_POSITION for a view whose adapter position is not
            // known, and such taps are ignored.
            if (position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(recyclerView, v, position);
            }
        }
    };

    public BaseRecyclerAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Before onBindView, so a holder that sets its own listener on the row keeps it.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(itemClickRelay);
        }
        holder.onBindView(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The list this adapter is shown in, or null while it is in none.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Takes effect for rows bound from then on; set it before the adapter is shown.
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.onItemClickListener = listener;
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    public Drawable getDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public String getString(@StringRes int id) {
        return context.getString(id);
    }

    /**
     * One row's views. A subclass finds its views in its constructor and fills them in onBindView.
     */
    public abstract class BaseItemHolder extends RecyclerView.ViewHolder {

        /**
         * Inflates the layout with the list as parent, so the root's layout size applies.
         */
        public BaseItemHolder(@LayoutRes int layoutId) {
            // The adapter must be attached here. Otherwise the parent passed to inflate is null,
            // and the layout size set on the XML root is not applied.
            this(LayoutInflater.from(BaseRecyclerAdapter2.this.getContext())
                    .inflate(layoutId, BaseRecyclerAdapter2.this.getRecyclerView(), false));
        }

        public BaseItemHolder(View itemView) {
            super(itemView);
        }

        public abstract void onBindView(int position);

        public final View getItemView() {
            return itemView;
        }

        /**
         * Searches only inside this row's view and returns null when the id is missing. The cast
         * to V is unchecked.
         */
        public final <V extends View> V findViewById(@IdRes int id) {
            return itemView.findViewById(id);
        }
    }

    public interface OnItemClickListener2 {

        /**
         * position is the row's adapter position when the tap happened, not the position it had
         * when it was bound.
         */
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }
}
