/*
 * Shows each item of its data as one plain TextView row built in code rather than inflated from a
 * layout, for the list popup. Every view type gets the same holder, and the row text is the item's
 * toString() at 16sp in one fixed color.
 */
package app.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qualerel.common.R;

import app.media.util.DensityUtil;

import app.viewpager.BaseRecyclerAdapter;
import app.viewpager.BaseRecyclerAdapter2;

/**
 * 列表适配器
 */
final class ListAdapter extends BaseRecyclerAdapter<Object> {

    ListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder();
    }

    private final class ItemViewHolder extends BaseRecyclerAdapter2<BaseRecyclerAdapter2<?>.BaseItemHolder>.BaseItemHolder {

        private final TextView textView;

        ItemViewHolder() {
            // The TextView itself is the whole item view, which the cast on the next line relies
            // on.
            super(new TextView(ListAdapter.this.getContext()));
            this.textView = (TextView) getItemView();
            this.textView.setTextColor(getColor(R.color.color_131313));
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(16));
        }

        @Override
        public void onBindView(int position) {
            textView.setText(getItem(position).toString());
            // Only row 0 gets 12dp of top padding, so the list has a margin above its first row,
            // while later rows are spaced by the 10dp bottom padding alone.
            textView.setPaddingRelative(
                    DensityUtil.dp2px(12),
                    position == 0 ? DensityUtil.dp2px(12) : 0,
                    DensityUtil.dp2px(12),
                    DensityUtil.dp2px(10)
            );
        }

    }

}
