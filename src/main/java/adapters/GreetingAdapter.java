/*
 * Binds a list of GreetingBean items into rows that show the greeting text, an audit-status badge
 * and a delete icon. Each holder reads its item through getItem when it is bound. Tapping delete
 * hands that item and its position to the single OnItemDeleteListener stored on the adapter, if
 * one has been set. The adapter never removes the item itself; that is left to the listener.
 */
package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.viewpager.BaseRecyclerAdapter;
import com.qualerel.main.R;
import com.qualerel.main.bean.GreetingBean;

public class GreetingAdapter extends BaseRecyclerAdapter<GreetingBean> {

    /**
     * Shared by every holder and read only when a delete tap happens, so it can be set or replaced
     * after rows are bound. While it is null, taps do nothing.
     */
    private OnItemDeleteListener listener;

    public GreetingAdapter(@NonNull Context context) {
        super(context);
    }

    public void setActionListener(OnItemDeleteListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public GreetingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GreetingHolder();
    }

    public interface OnItemDeleteListener {

        void onItemDelete(GreetingBean greetingBean, int position);
    }

    private final class GreetingHolder extends BaseItemHolder {

        /**
         * Java runs field initializers after super() returns, so these lookups happen after the
         * superclass constructor has received the row layout.
         */
        private TextView auditStatus = findViewById(R.id.greeting_audit_status);
        private TextView contentText = findViewById(R.id.text);
        private ImageView deleteButton = findViewById(R.id.delete);

        private GreetingHolder() {
            super(R.layout.item_greeting_text_settings);
        }

        @Override
        public void onBindView(final int position) {

            Drawable backgroundDrawable;
            // Status 1 hides the badge. Status 0 shows the pending background and text. Any other
            // value, for example 2, shows the refused background with the refused text.
            if (getItem(position).getStatus() == 1) {
                backgroundDrawable = null;
            } else {
                backgroundDrawable = getDrawable(getItem(position).getStatus() == 0 ? R.drawable.bg_greeting_audit_status : R.drawable.bg_greeting_audit_status_refuse);
            }

            auditStatus.setBackground(backgroundDrawable);
            auditStatus.setVisibility(getItem(position).getStatus() == 1 ? View.GONE : View.VISIBLE);
            auditStatus.setText(getItem(position).getStatus() == 0 ? "审核中" : "已拒绝");
            contentText.setText(getItem(position).getContent());
            // The lambda captures the position from this bind, so a tap reports that index even if
            // the list has shifted and the row has not been rebound.
            deleteButton.setOnClickListener(v -> onDeleteClick(position, v));
        }

        private void onDeleteClick(final int position, final View view) {
            if (listener != null) {
                listener.onItemDelete(getItem(position), position);
            }
        }
    }
}
