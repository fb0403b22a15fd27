/*
 * Builds a centered dialog that shows string items in a three-column grid, with a text field, a
 * say-hello button, a refresh button and a close button. The list and selection setters pass their
 * values to the adapter; these setters and the text setters return the builder so calls can be
 * chained. Clicks on the three buttons reach onClick, which reports selection, cancel or refresh
 * to the optional picker listener. Each setList call adds a one-time layout listener, which posts
 * run to cap the grid height after the next layout.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.R;
import com.qualerel.common.action.AnimAction;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.custom.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.util.StringUtils;
import app.media.util.ToastUtils;

/**
 * The builder acts as its own layout listener and posted task, so onLayoutChange can pass itself
 * to post.
 */
public final class EncounterDialog extends BaseDialog.BaseDialogBuilder<EncounterDialog>
        implements View.OnLayoutChangeListener, Runnable {

    private String buttonLabel;
    private String text;
    /**
     * Each onClick branch returns early when no listener is set.
     */
    @Nullable
    private PickerListener listener;
    private RecyclerView recycler;
    private final EncounterAdapter adapter;
    private EditText contentEdit;

    private DrawableTextView sayHelloText;
    private ImageView refreshButton,closeButton;
    private LinearLayout sayHelloLayout;

    public EncounterDialog(Context context) {
        super(context);
        setContentView(R.layout.meet_unexpectedly_dialog);

        setAnimStyle(AnimAction.ANIM_IOS);
        setGravity(Gravity.CENTER);

        recycler = findViewById(R.id.encounterRecycler);
        contentEdit = findViewById(R.id.ed_content);
        refreshButton = findViewById(R.id.encounter_refresh);
        sayHelloLayout = findViewById(R.id.say_hello);
        sayHelloText = findViewById(R.id.say_hello_text);
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(this);
        sayHelloLayout.setOnClickListener(this);
        // With no item animator, data and selection changes redraw without animation.
        recycler.setItemAnimator(null);
        refreshButton.setOnClickListener(this);


        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        // The spacing is applied through item offsets only; nothing is drawn between cells.
        SpaceItemDecoration decoration = new SpaceItemDecoration(getContext(), 0, 20.0F, 16.0F);
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        recycler.addItemDecoration(decoration);

        adapter = new EncounterAdapter(getContext());
        recycler.setAdapter(adapter);
    }


    private int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * Each resource id is resolved in order, so two ids give a two-item list.
     */
    public EncounterDialog setList(int... ids) {
        List<String> items = new ArrayList<>(ids.length);
        for (int id : ids) {
            items.add(getString(id));
        }
        return setList(items);
    }

    public EncounterDialog setList(String... items) {
        return setList(Arrays.asList(items));
    }

    /**
     * The layout listener is added on every call; it removes itself on the first layout change.
     */
    public EncounterDialog setList(List list) {
        adapter.setData(list);
        recycler.addOnLayoutChangeListener(this);

        return this;
    }

    public EncounterDialog setMaxSelect(int max) {
        adapter.setMaxSelectCount(max);
        return this;
    }

    public EncounterDialog setMinSelect(int min) {
        // The adapter's page number is what onClick compares against the selected count, so it
        // acts as the minimum selection.
        adapter.setPageNumber(min);
        return this;
    }

    public EncounterDialog setSingleSelect() {
        adapter.resetSelection();
        return this;
    }

    public EncounterDialog deleteSelect() {
        adapter.clearSelection();
        return this;
    }

    public EncounterDialog setAllSelect() {
        // Positions 0 to size minus one are selected one call at a time.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.selectPositions(i);
        }
        return this;
    }

    /**
     * 默认选中
     */
    public EncounterDialog setSelect(int... positions) {
        adapter.selectPositions(positions);
        return this;
    }

    public EncounterDialog setListener(PickerListener listener) {
        this.listener = listener;
        return this;
    }

    public EncounterDialog setEditText(String text) {
        this.text = text;
        contentEdit.setText(text);
        return this;
    }

    public EncounterDialog setButtonText(String text) {
        buttonLabel = text;
        sayHelloText.setText(text);
        return this;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.say_hello) {
            // The toast for empty text is shown on its own; the selection check below still runs.
            HashMap<Integer, ?> items = adapter.getSelectedItems();
            if (StringUtils.isEmpty(contentEdit.getText().toString())) {
                ToastUtils.show(getString(R.string.encounter_ed_content));
            }
            // With a minimum of 2, three selected items pass; a single item shows the hint
            // formatted with 2.
            if (items.size() >= adapter.getPageNumber()) {
                // The dialog is dismissed before the listener is called, and it is dismissed even
                // when there is no listener.
                dismiss();
                if (listener == null) {
                    return;
                }
                listener.onSelected(getDialog(), items, contentEdit.getText().toString());
            }else {
                ToastUtils.show(String.format(getString(R.string.select_min_hint),adapter.getPageNumber()));
            }
        } else if (id == R.id.close) {
            dismiss();
            if (listener == null) {
                return;
            }
            listener.onCancel(getDialog());
        }else if (id == R.id.encounter_refresh) {
            // Refresh leaves the dialog open so the listener can replace the list.
            if (listener == null) {
                return;
            }
            listener.onRefresh(getDialog());
        }
    }

    @Override
    public void onLayoutChange(final View v, final int left, final int top, final int right,
                               final int bottom, final int oldLeft, final int oldTop,
                               final int oldRight, final int oldBottom) {
        recycler.removeOnLayoutChangeListener(this);
        // Posting defers the size check until the current layout pass has finished.
        post(this);
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams lp = recycler.getLayoutParams();
        // Division happens before multiplication: a height of 2001 gives 500 × 3 = 1500.
        int maxHeight = getScreenHeight() / 4 * 3;
        // A grid measured taller than the cap gets a fixed height; otherwise it returns to wrap
        // content. Layout params are reset only when the height changes, which avoids an extra
        // layout request.
        if (recycler.getHeight() > maxHeight) {
            if (lp.height != maxHeight) {
                lp.height = maxHeight;
                recycler.setLayoutParams(lp);
            }
        } else {
            if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                recycler.setLayoutParams(lp);
            }
        }
    }
}
