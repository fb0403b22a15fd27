/*
 * Shows the device's local images in a four-column grid, lets the user pick some, then posts the
 * picks over EventBus and closes. initView reads the selection mode from the launching intent,
 * wires the cancel and send buttons, and asks LocalImageLoader for the image list. Its callback
 * either reveals the empty-state view or builds the adapter with that mode. Sending reads the
 * adapter's selection, so it has something to send only after the loader has delivered a non-empty
 * list. The loader is released when the activity is destroyed.
 */
package com.qualerel.dynamic.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.dynamic.R;

import app.dynamic.feed.ChatImageAdapter;
import app.media.upload.ImageBean;
import app.bean.ImageListBean;
import loader.LocalImageLoader;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 选择聊天图片
 */
public class ChooseImageActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Read from the "imgSelect" extra (0 when absent) and passed unchanged to the adapter.
     */
    private int selectMode;
    private RecyclerView recyclerView;
    private ChatImageAdapter adapter;
    private LocalImageLoader localImageLoader;
    private View noDataView;

    /**
     * The extra key "imgSelect" must match the key initView reads.
     */
    public static void forward(Context context, int imgSelect) {
        Intent intent = new Intent(context, ChooseImageActivity.class);
        intent.putExtra("imgSelect", imgSelect);
        context.startActivity(intent);
    }

    /**
     * The adapter stays null until the loader returns a non-empty list, so in that case a toast is
     * shown and the screen stays open. Otherwise the selection is wrapped in ImageListBean, posted
     * to EventBus subscribers, and the activity finishes.
     */
    private void sendSelectedImages() {
        if (adapter != null) {
            List<ImageBean> list = adapter.getSelectedFile();
            EventBus.getDefault().post(new ImageListBean(list));
            finish();
        } else {
            ToastUtils.show(ResourceUtil.getString(R.string.im_no_image));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_choose_img;
    }

    @Override
    protected void initView() {
        selectMode = getIntent().getIntExtra("imgSelect", 0);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Four columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4, LinearLayoutManager.VERTICAL, false));
        SpaceItemDecoration decoration = new SpaceItemDecoration(mContext, 0, 1.0F, 1.0F);
        // The decoration only adds spacing between cells and draws no dividers.
        decoration.setOnlySetItemOffsetsButNoDraw(true);
        recyclerView.addItemDecoration(decoration);
        noDataView = findViewById(R.id.no_data);
        localImageLoader = new LocalImageLoader();
        localImageLoader.getLocalImageList(new CommonCallback<List<ImageBean>>() {
            @Override
            public void callback(List<ImageBean> list) {
                // On an empty list no adapter is created, so a later send falls into the toast
                // branch.
                if (list.size() == 0) {
                    if (noDataView.getVisibility() != View.VISIBLE) {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    adapter = new ChatImageAdapter(mContext, list, selectMode);
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            onBackPressed();
        } else if (id == R.id.btn_send) {
            sendSelectedImages();
        }
    }

    @Override
    protected void onDestroy() {
        // The loader is created in initView, so it exists whenever this runs.
        localImageLoader.release();
        super.onDestroy();
    }
}
