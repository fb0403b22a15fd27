/*
 * Shows a list of ActionBean entries as gift rows: onCreateViewHolder inflates item_gift_cab into
 * a GiftViewHolder, and onBindViewHolder hands the bean at that position to the holder's bind
 * method, which fills the icon, name and count.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.util.FileNameUtil;
import app.viewpager.BaseListAdapter;

import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;
import com.qualerel.main.bean.ActionBean;

import java.util.List;

public class GiftCabinetAdapter extends BaseListAdapter<ActionBean> {

    /**
     * Passed as the first argument to FileNameUtil.contact together with each item's number to
     * build the count label.
     */
    private String countSuffix = "x";

    public GiftCabinetAdapter(Context context) {
        super(context);
    }

    public GiftCabinetAdapter(Context context, List<ActionBean> dataSource) {
        super(context, dataSource);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates GiftViewHolder instances.
        GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
        giftViewHolder.bind(list.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(inflater.inflate(R.layout.item_gift_cab, parent, false));
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView countView;

        public GiftViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            nameView = itemView.findViewById(R.id.name);
            countView = itemView.findViewById(R.id.count);
        }

        /**
         * Loads the thumbnail through ImgLoader with the adapter's context, then sets the name and
         * the count text built from countSuffix and getNum().
         */
        void bind(ActionBean obj) {
            ImgLoader.display(context, obj.getThumb(), iconView);
            nameView.setText(obj.getName());
            countView.setText(FileNameUtil.contact(countSuffix, obj.getNum()));
        }
    }
}
