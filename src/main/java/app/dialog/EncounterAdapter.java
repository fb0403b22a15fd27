/*
 * Lists EncouterBean rows with avatar, nickname and a checkbox, and tracks which rows the user has
 * picked. Picks live in a map from adapter position to item. onItemClick adds and removes entries
 * within maxSelectCount, and each view holder reads the map when it binds. With a limit of 1 a new
 * tap replaces the old pick.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qualerel.common.R;
import com.qualerel.common.bean.EncouterBean;
import com.qualerel.common.custom.DrawableCheckBox;
import com.qualerel.common.glide.ImgLoader;

import java.util.HashMap;

import app.media.util.ToastUtils;
import app.viewpager.BaseRecyclerAdapter;
import app.viewpager.BaseRecyclerAdapter2;

final class EncounterAdapter extends BaseRecyclerAdapter<EncouterBean>

        implements BaseRecyclerAdapter2.OnItemClickListener2 {

    private int pageNumber = 1;
    /**
     * Defaults to no limit; a value of 1 switches taps to replace the previous pick.
     */
    private int maxSelectCount = Integer.MAX_VALUE;/*最多选择数量*/

    final void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }
    final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
    final int getPageNumber() {
        return pageNumber;
    }

    final HashMap<Integer, EncouterBean> getSelectedItems() {
        return selectedItems;
    }

    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, EncouterBean> selectedItems = new HashMap<Integer, EncouterBean>();

    final void clearSelection() {
        selectedItems.clear();
    }

    private boolean isSingleSelect() {
        // True only when the limit and the page are both 1; then tapping the picked row keeps it
        // selected.
        return maxSelectCount == 1 && pageNumber == 1;
    }


    /**
     * Adds every position without checking maxSelectCount, then rebinds the whole list.
     */
    final void selectPositions(int... positions) {
        for (int position : positions) {
            // 直接添加到选中集合中
            selectedItems.put(position, getItem(position));
        }
        // 通知列表刷新
        notifyDataSetChanged();
    }

    final void resetSelection() {
        // 设置可选数和页码
        setMaxSelectCount(1);
        setPageNumber(1);
    }

    EncounterAdapter(Context context) {
        super(context);
        setOnItemClickListener(this);/*注册Item的事件*/
    }

    @Override
    @NonNull
    public EncounterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EncounterViewHolder();
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        if (selectedItems.containsKey(position)) {
            // A picked row is deselected by a second tap unless isSingleSelect holds.
            if (!isSingleSelect()) {
                selectedItems.remove(position);
                notifyItemChanged(position);
            }
        } else {
            // The old pick is dropped first, so with a limit of 1 the size check below always
            // passes.
            if (maxSelectCount == 1) {
                // 先清空选中的集合
                selectedItems.clear();
                notifyDataSetChanged();
            }
            // Example: with a limit of 3 and two picked, a tap adds a third; a fourth tap shows
            // the max hint formatted with 3 instead.
            if (selectedItems.size() < maxSelectCount) {
                // 直接添加到选中集合中
                selectedItems.put(position, getItem(position));
                notifyItemChanged(position);
            } else {
                ToastUtils.showToast(getContext(), String.format(getString(R.string.select_max_hint), maxSelectCount));
            }
        }
    }

    private final class EncounterViewHolder
            extends BaseRecyclerAdapter2<BaseRecyclerAdapter2<?>.BaseItemHolder>.BaseItemHolder {

        private RoundedImageView avatarView;
        private TextView nameView;
        private DrawableCheckBox checkBox;
        EncounterViewHolder() {
            super(R.layout.item_encounter);
            avatarView = findViewById(R.id.img);
            nameView = findViewById(R.id.name);
            checkBox = findViewById(R.id.tv_select_checkbox);
        }

        @Override
        public void onBindView(int position) {
            ImgLoader.displayAvatar(EncounterAdapter.this.getContext(), EncounterAdapter.this.getItem(position).getAvatar_thumb(), avatarView);
            nameView.setText(EncounterAdapter.this.getItem(position).getUser_nickname());
            // The box mirrors the selection map; only the row click changes the map.
            checkBox.setChecked(selectedItems.containsKey(position));
            /*绑定数据*/
            if (maxSelectCount == 1) {
                checkBox.setClickable(false);/*单选时点击交给外层Item处理*/
            } else {
                checkBox.setEnabled(false);
            }
        }
    }
}
