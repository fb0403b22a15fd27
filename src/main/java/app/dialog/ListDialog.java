/*
 * The bottom-sheet dialog builds one row per string given to setList. It keeps the strings in
 * items, in the same order as the row views. A row tap looks its text up by index and reports it.
 * The cancel view is the only view registered with the base click handling.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qualerel.common.R;
import com.qualerel.common.action.AnimAction;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet of text choices: tapping one closes it and tells the listener the position and
 * the text; the cancel row closes it and tells onCancel.
 */
public final class ListDialog extends BaseDialog.BaseDialogBuilder<ListDialog> {
    private final LinearLayout itemsLayout;
    /**
     * Kept in step with the row views, so a row's position indexes the right text.
     */
    private final List<String> items = new ArrayList<>();
    private GenericDialogListener<String> listener;

    public ListDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_list);
        setAnimStyle(AnimAction.ANIM_BOTTOM);
        setGravity(Gravity.BOTTOM);
        itemsLayout = findViewById(R.id.ll_list_items);
        // Routes the cancel view to onClick. Item rows get their own lambdas instead.
        setOnClickListener(findViewById(R.id.cancel));
    }

    public ListDialog setList(List<String> list) {
        // Clears both the texts and the rows, so calling setList again replaces the list rather
        // than appending to it.
        items.clear();
        itemsLayout.removeAllViews();
        if (list == null) {
            // A null list leaves an empty sheet with only the cancel row.
            return this;
        }
        float density = getContext().getResources().getDisplayMetrics().density;
        for (int i = 0; i < list.size(); i++) {
            // Copied into a final local so each row's lambda keeps its own index.
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(list.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            item.setTextColor(ContextCompat.getColor(getContext(), R.color.color_131313));
            // The row height is 50dp turned into pixels; at density 2.0 it is 100px.
            item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
            item.setOnClickListener(v -> onItemClick(position));
            itemsLayout.addView(item);
            items.add(list.get(i));
        }
        return this;
    }

    public ListDialog setListener(GenericDialogListener<String> listener) {
        this.listener = listener;
        return this;
    }

    private void onItemClick(int position) {
        // Closes the sheet before telling the listener, whether or not one is set.
        dismiss();
        if (listener != null) {
            listener.onSelected(getDialog(), position, items.get(position));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            dismiss();
            if (listener != null) {
                listener.onCancel(getDialog());
            }
        }
    }
}
