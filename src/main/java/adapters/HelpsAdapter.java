/*
 * Lists help entries as tappable SettingBar rows, and each row opens a help page in
 * WebViewActivity. The row text comes from the item's post title. The page address is
 * AppUrls.HELP_URL with the item's id appended.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;
import config.AppUrls;
import app.media.util.DensityUtil;
import com.qualerel.common.activity.WebViewActivity;
import com.qualerel.common.views.SettingBar;
import com.qualerel.main.R;
import com.qualerel.main.bean.HelpsBean;

public class HelpsAdapter extends BaseRecyclerAdapter<HelpsBean> {
    public HelpsAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public HelpsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelpsHolder();
    }

    private final class HelpsHolder extends BaseItemHolder {
        private SettingBar settingBar = findViewById(R.id.sb_content);

        /**
         * Padding is set once per holder rather than on every bind, because it never depends on
         * the item.
         */
        private HelpsHolder() {
            super(R.layout.helps_item);
            settingBar.getMainLayout().setPadding(0, DensityUtil.dp2px(16), 0, DensityUtil.dp2px(16)); // 上下各16的间距
        }

        @Override
        public void onBindView(final int position) {
            settingBar.setLeftText(getItem(position).getPost_title());
            settingBar.setOnClickListener(v -> onSettingClick(position, v));
        }

        private void onSettingClick(final int position, final View view) {
            // String concatenation appends the id as text, so an id of 12 gives HELP_URL followed
            // by 12. The item is looked up again at tap time using the bound position.
            WebViewActivity.forward(getContext(), AppUrls.HELP_URL + getItem(position).getId());
        }
    }
}
