/*
 * Shows menu entries as rows with a left icon and label, with a divider under every row except the
 * last.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;

import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.main.R;
import com.qualerel.main.bean.MainMeListBean;

public class MeListAdapter extends BaseRecyclerAdapter<MainMeListBean> {
    public MeListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public MeListAdapter.MeListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MeListAdapter.MeListHolder();
    }

    private final class MeListHolder extends BaseItemHolder {
        DrawableTextView drawableText = findViewById(R.id.drawableTextView);
        private View divider = findViewById(R.id.line);

        private MeListHolder() {
            super(R.layout.item_main_mes);
        }

        @Override
        public void onBindView(int position) {
            drawableText.setLeftDrawable(getItem(position).getDrawable());
            drawableText.setText(getItem(position).getName());
            // Hides the divider only on the last row. With 4 items, position 3 gives 3 + 1 == 4
            // and the divider is GONE, while positions 0 to 2 show it.
            divider.setVisibility(position + 1 == getItemCount() ? View.GONE : View.VISIBLE);
        }
    }
}
