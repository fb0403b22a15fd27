/*
 * Lists VIP privileges as rows of icon, title and description taken from each VipPrivilegeBean,
 * with the icon loaded through ImgLoader.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;

import com.qualerel.common.glide.ImgLoader;
import com.qualerel.main.R;
import com.qualerel.main.bean.VipPrivilegeBean;

public class VipPrivilegeAdapter extends BaseRecyclerAdapter<VipPrivilegeBean> {

    public VipPrivilegeAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public VipPrivilegeAdapter.VipPrivilegeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VipPrivilegeAdapter.VipPrivilegeHolder();
    }

    private final class VipPrivilegeHolder extends BaseItemHolder {
        private ImageView icon = findViewById(R.id.icon);
        private TextView title = findViewById(R.id.title);
        private TextView content = findViewById(R.id.content);

        VipPrivilegeHolder() {
            super(R.layout.item_vips);
        }

        @Override
        public void onBindView(int position) {
            // All three views are set on every bind, so a recycled row shows nothing from its
            // previous item.
            ImgLoader.display(getContext(), getItem(position).getIcon(),icon);
            title.setText(getItem(position).getText1());
            content.setText(getItem(position).getText2s());
        }
    }
}
