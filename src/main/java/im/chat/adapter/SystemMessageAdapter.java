/*
 * Lists system notices, each row showing the notice text and its add-time string from
 * SystemMessageBean. The list and inflater come from BaseListAdapter. The app icon is loaded once
 * from the resource id in AppConfig when the adapter is built, and each row's views are looked up
 * once in its holder's constructor.
 */
package im.chat.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.viewpager.BaseListAdapter;

import com.qualerel.im.R;

import app.config.AppConfig;

import app.bean.SystemMessageBean;

public class SystemMessageAdapter extends BaseListAdapter<SystemMessageBean> {

    private Drawable appIcon;

    public SystemMessageAdapter(Context context) {
        super(context);
        appIcon = ContextCompat.getDrawable(context, AppConfig.getInstance().getAppIconRes());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SystemMessageViewHolder(inflater.inflate(R.layout.item_sys_msg, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SystemMessageViewHolder.
        SystemMessageViewHolder viewHolder = (SystemMessageViewHolder) holder;
        viewHolder.bind(list.get(position));
    }

    class SystemMessageViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;
        TextView timeView;
        ImageView iconView;

        public SystemMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
            timeView = itemView.findViewById(R.id.time);
            iconView = itemView.findViewById(R.id.img);
        }

        void bind(SystemMessageBean messageBean) {
            contentView.setText(messageBean.getContent());
            // The add-time value is shown exactly as the bean returns it, with no formatting here.
            timeView.setText(messageBean.getAddtime());
        }
    }
}
