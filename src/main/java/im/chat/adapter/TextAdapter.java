/*
 * Works like PhotoAdapter, but each item is a plain String: the holder inflates item_chat_label
 * and puts the item's text in its one TextView on bind.
 */
package im.chat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qualerel.im.R;

import app.viewpager.BaseRecyclerAdapter;
import app.viewpager.BaseRecyclerAdapter2;

/**
 * The quick-reply chips of the chat: one text per chip; a tap goes to the item click listener.
 */
public class TextAdapter extends BaseRecyclerAdapter<String> {

    public TextAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter2<?>.BaseItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same holder, so viewType is ignored.
        return new LabelHolder();
    }

    private final class LabelHolder extends BaseItemHolder {
        private final TextView textView;

        LabelHolder() {
            super(R.layout.item_chat_label);
            textView = findViewById(R.id.text);
        }

        @Override
        public void onBindView(int position) {
            textView.setText(getItem(position));
        }
    }
}
