/*
 * Builds a dialog whose scrolling picker lists numbers followed by a unit, from 0 up to 200 past
 * the requested start value. The constructor inflates the layout, fills a DigitAdapter, attaches
 * it with a PickerLayoutManager and scrolls to the start value. Because item i shows the number i,
 * the picked row index is itself the chosen number. The save and cancel buttons dismiss the dialog
 * and then report to an optional DialogListener2, with save passing the layout manager's picked
 * position.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.viewpager.BaseRecyclerAdapter;

import com.qualerel.common.R;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.views.PickerLayoutManager;

import java.util.ArrayList;
import java.util.List;

public final class DigitPickerDialog extends DialogBuilder<DigitPickerDialog>
        implements PickerLayoutManager.OnPickerListener {

    private final RecyclerView pickerView;
    private final DigitAdapter adapter;
    private final PickerLayoutManager layoutManager;

    /** 监听器对象 */
    private DialogListener2 listener;
    /** 原始偏移 */
    private final int initialPosition;

    public DigitPickerDialog(Context context, int position, String unit) {
        super(context);
        // 初始化数据
        this.initialPosition = position;
        // Extends the range 200 beyond the start value; for a start of 5 the loop below adds 206
        // items, "0 unit" to "205 unit".
        position = position + 200;
        /** 设置布局 */
        int dialogLayoutId = R.layout.select_dialog;
        setCustomView(dialogLayoutId);
        pickerView = findViewById(R.id.rv_date);
        adapter = new DigitAdapter(context);

        List<String> items = new ArrayList<>(10);
        for (int i = 0; i <= position; i++) {
            items.add(i + " " + unit);
        }
        adapter.setData(items);
        // 初始化布局
        layoutManager = new PickerLayoutManager.Builder(context)
                .build();
        pickerView.setLayoutManager(layoutManager);
        pickerView.setAdapter(adapter);
        // Uses the unshifted value, so the picker opens on the row showing that number.
        setSelect(initialPosition);
    }

    /**
     * 设置监听器
     */
    public DigitPickerDialog setListener(DialogListener2 listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置默认选中位置
     */
    public DigitPickerDialog setSelect(int position) {
        // Clamps the index to the list: with 206 items, -3 becomes 0 and 300 becomes 205.
        if (position < 0) {
            position = 0;
        }else if (position > adapter.getCount() - 1) {
            position = adapter.getCount() - 1;
        }

        // 为了方便操作，就直接滚动对应索引
        pickerView.scrollToPosition(position);
        return this;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int viewId = v.getId();



        if (viewId == R.id.save) {

            // Dismissal happens first, so the dialog closes even when no listener is set.
            autoDismiss();
            if (listener == null) {
                return;
            }

            // Reports the row index under the picker, which equals the chosen number.
            listener.onSelected(getDialog(),
                    layoutManager.getPickedPosition());

        } else if (viewId == R.id.cancel) {

            autoDismiss();
            if (listener == null) {
                return;
            }

            listener.onCancel(getDialog());
        }
    }


    @Override
    public void onPicked(RecyclerView recyclerView, int position) {
        /** 选中回调 */
    }

    /**
     * 数字选择列表适配器
     */
    private final static class DigitAdapter extends BaseRecyclerAdapter<String> {

        private DigitAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public DigitItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DigitItemHolder();
        }

        private final class DigitItemHolder extends BaseItemHolder {

            private final TextView nameText;

            DigitItemHolder() {
                super(R.layout.picker_item);
                nameText = findViewById(R.id.tv_picker_name);
            }

            @Override
            public void onBindView(int position) {
                nameText.setText(getItem(position));
            }
        }
    }

}
