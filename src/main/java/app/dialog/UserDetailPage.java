/*
 * The hobbies picker keeps two lists. labels holds every label in the grid: the app array plus any
 * added. selected holds the ticked ones in tick order. LabelAdapter draws from labels and reads
 * selected to colour each cell. A cell tap goes through toggle, which keeps the cap, and the add
 * button and setHint append to labels before refreshing. Save copies selected once and hands it to
 * both onConfirm overloads.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.media.util.ToastUtils;
import app.viewpager.BaseRecyclerAdapter;

/**
 * The hobbies picker: a grid of hobby labels to tick (the app's list plus the user's own), a field
 * to add one more, and save, which hands the ticked labels to the listener joined by "," and as a
 * list. At most MAX_SELECTED labels can be ticked.
 */
public final class UserDetailPage extends DialogBuilder<UserDetailPage> {
    /**
     * toggle refuses a new tick once this many are ticked.
     */
    private static final int MAX_SELECTED = 5;

    /**
     * Told the ticked labels, once joined by "," and once as a list.
     */
    public interface OnListener {
        void onConfirm(BaseDialog dialog, String selected);

        void onConfirm(BaseDialog dialog, List<String> selected);

        default void onCancel(BaseDialog dialog) {
        }
    }

    private final LabelAdapter adapter;
    private final EditText inputView;
    private final List<String> labels = new ArrayList<>();
    /**
     * A LinkedHashSet drops duplicates and keeps tick order, so the saved text lists labels in the
     * order they were ticked.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private OnListener listener;

    public UserDetailPage(Context context) {
        super(context);
        setCustomView(R.layout.dialog_hobby_labels);
        RecyclerView labelsView = findViewById(R.id.labels);
        inputView = findViewById(R.id.et_hobby_input);
        // The grid starts with the app's built-in labels.
        labels.addAll(Arrays.asList(context.getResources().getStringArray(R.array.hobby_labels)));
        adapter = new LabelAdapter(context);
        // Four labels per row.
        labelsView.setLayoutManager(new GridLayoutManager(context, 4));
        labelsView.setAdapter(adapter);
        adapter.setData(labels);
        // The add button is the only view registered with the base click handling here.
        setOnClickListener(findViewById(R.id.tv_hobby_add));
    }

    /**
     * Ticks the user's present hobbies, given joined by ","; ones not in the list are added to it.
     */
    public UserDetailPage setHint(String hobbies) {
        // Any earlier ticks are dropped before the new ones are read.
        selected.clear();
        if (!TextUtils.isEmpty(hobbies)) {
            // Splits on an ASCII comma or a full-width comma, and skips blank pieces. For example,
            // "Reading, Chess,,Travel" ticks Reading, Chess and Travel.
            for (String hobby : hobbies.split("[,，]")) {
                String label = hobby.trim();
                if (label.isEmpty()) {
                    continue;
                }
                // A hobby missing from the app list is appended, so it still gets a cell.
                if (!labels.contains(label)) {
                    labels.add(label);
                }
                // These ticks do not go through toggle, so MAX_SELECTED is not applied to them.
                selected.add(label);
            }
        }
        adapter.setData(labels);
        return this;
    }

    public UserDetailPage setListener(OnListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Unticking is always allowed. With five labels already ticked, a new tick only shows a toast
     * naming the cap and changes nothing.
     */
    private void toggle(String label) {
        if (selected.contains(label)) {
            selected.remove(label);
        } else if (selected.size() >= MAX_SELECTED) {
            ToastUtils.show("最多只能选择" + MAX_SELECTED + "个");
            return;
        } else {
            selected.add(label);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_hobby_add) {
            // Null text counts as empty, and an empty or all-space entry is ignored.
            String label = inputView.getText() == null ? "" : inputView.getText().toString().trim();
            if (label.isEmpty()) {
                return;
            }
            if (!labels.contains(label)) {
                labels.add(label);
            }
            inputView.setText("");
            // An entered label that is already ticked stays ticked. If the cap is reached, the
            // label is added to the grid but not ticked.
            if (!selected.contains(label)) {
                toggle(label);
            }
            // Refreshes the grid so a new label shows up in its cell.
            adapter.setData(labels);
            // Returns before autoDismiss, so adding a label keeps the dialog open.
            return;
        }
        autoDismiss();
        if (listener == null) {
            return;
        }
        if (id == R.id.save) {
            // One copy, in tick order, feeds both overloads. Ticking Reading then Chess gives
            // "Reading,Chess" and [Reading, Chess].
            List<String> list = new ArrayList<>(selected);
            listener.onConfirm(getDialog(), TextUtils.join(",", list));
            listener.onConfirm(getDialog(), list);
        } else if (id == R.id.cancel) {
            listener.onCancel(getDialog());
        }
    }

    /**
     * The label grid; a ticked label is drawn highlighted.
     */
    private final class LabelAdapter extends BaseRecyclerAdapter<String> {

        LabelAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public LabelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LabelHolder();
        }

        private final class LabelHolder extends BaseItemHolder {
            private final TextView labelView;

            LabelHolder() {
                super(new TextView(LabelAdapter.this.getContext()));
                labelView = (TextView) getItemView();
                // 6dp of padding on every side; at density 3.0 that is 18px.
                int padding = Math.round(6 * getContext().getResources().getDisplayMetrics().density);
                labelView.setPadding(padding, padding, padding, padding);
                labelView.setGravity(Gravity.CENTER);
                labelView.setSingleLine(true);
                labelView.setTextSize(13);
            }

            @Override
            public void onBindView(int position) {
                String label = getItem(position);
                boolean on = selected.contains(label);
                labelView.setText(label);
                labelView.setTextColor(getColor(on ? R.color.color_FFFFFF : R.color.color_666666));
                labelView.setBackgroundColor(getColor(on ? R.color.color_FF4BAA : R.color.color_F5F5F5));
                // The lambda captures the label rather than the position, so toggle works on the
                // text.
                labelView.setOnClickListener(v -> toggle(label));
            }
        }
    }
}
