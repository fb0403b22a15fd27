/*
 * Shows one row per ImpressBean, with a custom ImpressTextViews widget and a plain text line.
 * Every position uses the item_impress_calc layout, so onBindViewHolder can cast each holder
 * straight to ImpressViewHolder. Each bind passes the bean at that list index to the holder.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.viewpager.BaseListAdapter;

import com.qualerel.main.R;
import com.qualerel.one.bean.ImpressBean;
import com.qualerel.one.custom.ImpressTextViews;

public class ImpressAdapter extends BaseListAdapter<ImpressBean> {

    public ImpressAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast cannot fail, because onCreateViewHolder only ever builds ImpressViewHolder.
        ImpressViewHolder userEvaViewHolder = (ImpressViewHolder) holder;
        userEvaViewHolder.bind(list.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImpressViewHolder(inflater.inflate(R.layout.item_impress_calc, parent, false));
    }

    class ImpressViewHolder extends RecyclerView.ViewHolder {

        ImpressTextViews impressText;
        TextView comment;

        public ImpressViewHolder(View itemView) {
            super(itemView);
            impressText = itemView.findViewById(R.id.text);
            comment = itemView.findViewById(R.id.comment);
        }

        /**
         * The whole bean goes to the ImpressTextViews widget, while the comment line shows only
         * the bean's name.
         */
        void bind(ImpressBean bean) {
            impressText.setBean(bean);
            comment.setText(bean.getName());
        }
    }
}
