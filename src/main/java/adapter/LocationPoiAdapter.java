/*
 * Fills a RecyclerView list from the place beans held by the base list adapter. Each row is
 * inflated from one layout and bound in a private holder to the bean at its position. The holder
 * also wires a click that passes the bean and that position to the base adapter's item listener.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.bean.TxLocationPoiBean;
import com.qualerel.dynamic.R;

import app.viewpager.BaseListAdapter;

/**
 * Rows of places near a point: each shows the place's name and address; a tap hands the place on.
 */
public class LocationPoiAdapter extends BaseListAdapter<TxLocationPoiBean> {

    public LocationPoiAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PoiHolder(inflater.inflate(R.layout.item_location_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PoiHolder) holder).bind(list.get(position), position);
    }

    private final class PoiHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final TextView addressView;

        PoiHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            addressView = itemView.findViewById(R.id.address);
        }

        void bind(TxLocationPoiBean bean, int position) {
            titleView.setText(bean.getTitle());
            addressView.setText(bean.getAddress());
            // The listener is set again on every bind, so a recycled row reports its current bean
            // and the position it was bound at. A tap does nothing when there is no listener or
            // when canClick() returns false.
            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null && canClick()) {
                    onItemClickListener.onItemClick(bean, position);
                }
            });
        }
    }
}
