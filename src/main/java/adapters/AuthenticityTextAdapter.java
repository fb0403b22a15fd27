/*
 * Lists title and body text pairs from AuthenticityBean.TextBean items. Each holder inflates
 * authenticity_text_item once and keeps its two TextViews. On bind it copies the item's two
 * strings into them.
 */
package adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;

import com.qualerel.main.R;
import com.qualerel.main.bean.AuthenticityBean;

/**
 * 真人认证防骗文字内容说明适配器
 * */
public class AuthenticityTextAdapter extends BaseRecyclerAdapter<AuthenticityBean.TextBean> {


    public AuthenticityTextAdapter(@NonNull Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AuthenticityTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AuthenticityTextViewHolder();
    }

    private final class AuthenticityTextViewHolder extends BaseItemHolder {

        private TextView title;
        private TextView content;

        private AuthenticityTextViewHolder() {
            super(R.layout.authenticity_text_item);
            title = findViewById(R.id.title);
            content = findViewById(R.id.content);
        }

        @Override
        public void onBindView(int position) {
            // getT1 goes into the title view and getT2 into the content view, so swapping them
            // swaps what each line shows.
            title.setText(getItem(position).getT1());
            content.setText(getItem(position).getT2());
        }
    }
}
