/*
 * Shows user evaluation rows with an avatar, VIP badge, nickname with an authentication icon,
 * time, and a group of impression tags. Every position inflates item_user_home_detail. Each bind
 * fills the holder from the UserEvaBean at that list index.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.viewpager.BaseListAdapter;

import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;
import com.qualerel.main.bean.UserEvaBean;
import com.qualerel.one.custom.ImpressGroup;

public class UserEvaAdapter extends BaseListAdapter<UserEvaBean> {

    public UserEvaAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only UserEvaViewHolder.
        UserEvaViewHolder userEvaViewHolder = (UserEvaViewHolder) holder;
        userEvaViewHolder.bind(list.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserEvaViewHolder(inflater.inflate(R.layout.item_user_home_detail, parent, false));
    }

    class UserEvaViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        ImageView vip;
        DrawableTextView name;
        TextView time;
        ImpressGroup impressGroup;

        public UserEvaViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            vip = itemView.findViewById(R.id.vip);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            impressGroup = itemView.findViewById(R.id.impress_group);
        }

        /**
         * The evaluation list goes to ImpressGroup.showData, which builds the tag views. getAuthDr
         * supplies the drawable to the right of the name.
         */
        void bind(UserEvaBean bean) {
            ImgLoader.display(context, bean.getAvatar(), avatar);
            name.setText(bean.getUserNiceName());
            impressGroup.showData(bean.getEvaList());
            time.setText(bean.getAddtime());
            name.setRightDrawable(bean.getAuthDr());
            // Both branches set visibility, so a recycled row never keeps the VIP badge of a user
            // bound before it.
            vip.setVisibility(bean.isIsvip()?View.VISIBLE:View.GONE);
        }
    }
}
