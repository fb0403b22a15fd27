/*
 * Builds a popup listing strings or objects in a RecyclerView with a white, downward-pointing
 * arrow background, and reports taps to a SelectListener. The constructor wires the RecyclerView,
 * adapter and background; the setList overloads fill the adapter; and a tap first dismisses the
 * popup, unless auto-dismiss is off, then hands the popup, position and item to the listener.
 * Setters return this so calls can be chained.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.action.AnimAction;

import app.media.util.DensityUtil;

import app.viewpager.BaseRecyclerAdapter2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 列表弹窗
 */
public final class ListPopup extends BasePopup.Builder<ListPopup>
        implements BaseRecyclerAdapter2.OnItemClickListener2 {

    private final ListAdapter adapter;
    private boolean autoDismiss = true;
    @Nullable
    private SelectListener listener;

    public ListPopup(Context context) {
        super(context);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(recyclerView);

        adapter = new ListAdapter(getContext());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // The arrow sits at the bottom center with a 10dp shadow and is applied to the
        // RecyclerView itself, so the background wraps the list.
        new ArrowDrawable.Builder(context)
                .setArrowOrientation(Gravity.BOTTOM)
                .setArrowGravity(Gravity.CENTER)
                .setShadowSize(DensityUtil.dp2px(10))
                .setBackgroundColor(Color.WHITE)
                .apply(recyclerView);
    }

    public ListPopup setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public ListPopup setListener(SelectListener listener) {
        this.listener = listener;
        return this;
    }

    public ListPopup setList(String... data) {
        return setList(Arrays.asList(data));
    }

    /**
     * Each int is resolved through getString, so these are string resource ids, and the list keeps
     * their order.
     */
    public ListPopup setList(int... ids) {
        List<String> data = new ArrayList<>(ids.length);
        for (int id : ids)
            data.add(getString(id));
        return setList(data);
    }

    /**
     * The raw List accepts any object type, since the adapter shows each item through toString().
     */
    public ListPopup setList(List data) {
        adapter.setData(data);
        return this;
    }

    @Override
    public ListPopup setGravity(int gravity) {
        // Both CENTER and CENTER_VERTICAL switch to the scale animation, and any other gravity
        // keeps the current animation style.
        if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL)
            setAnimStyle(AnimAction.ANIM_SCALE);
        return super.setGravity(gravity);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Dismissal comes before the callback, so the listener runs after the popup has been asked
        // to close, yet still receives it from getPopupWindow().
        if (autoDismiss)
            dismiss();
        // With no listener, a tap does nothing beyond the optional dismissal.
        if (listener == null) return;
        listener.onSelected(getPopupWindow(), position, adapter.getItem(position));
    }

}
