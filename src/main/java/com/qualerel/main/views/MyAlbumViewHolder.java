/*
 * Shows a three-column photo grid whose first tile always adds a photo: init shows that tile
 * alone, loadData replaces the grid with the user's photos behind it, and onDestroy cancels the
 * pending photo request.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.qualerel.common.bean.PhotoBean;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adapters.PhotoWallAdapter;
import app.api.UserApi;
import app.config.AppConfig;
import app.media.util.DensityUtil;
import app.ui.spacing.SpacingItemDecoration;

/**
 * The signed-in user's own album: an "add a photo" tile first, then the photos with their review
 * state, three to a row. The add tile opens the photo publishing screen.
 */
public class MyAlbumViewHolder extends BaseFragment {
    private PhotoWallAdapter adapter;

    public MyAlbumViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_user_home_alumb;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = findViewById(R.id.refreshView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        // 4 dp of spacing, converted to pixels for the decoration.
        recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dp2px(4)));
        adapter = new PhotoWallAdapter(context);
        adapter.setActionListener(() -> ARouter.getInstance().build("/main/MyPhotoPubActivity").navigation());
        recyclerView.setAdapter(adapter);
        // Until loadData answers, the grid holds just the add tile.
        adapter.refreshData(withAddTile(new ArrayList<>()));
    }

    @Override
    public void loadData() {
        UserApi.getHomePhoto(AppConfig.getInstance().getUid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code leaves the grid as it is.
                if (code == 0) {
                    // Each info entry is one photo's JSON, and Arrays.toString wraps them into a
                    // JSON array, e.g. two entries become "[{...}, {...}]"; no entries give an
                    // empty list, so only the add tile shows.
                    List<PhotoBean> photos = new ArrayList<>(JSON.parseArray(Arrays.toString(info), PhotoBean.class));
                    adapter.refreshData(withAddTile(photos));
                }
            }
        });
    }

    /**
     * Changes the given list in place, putting the add tile at index 0, so the caller must pass a
     * mutable list.
     */
    private static List<PhotoBean> withAddTile(List<PhotoBean> photos) {
        PhotoBean addTile = new PhotoBean();
        addTile.setAdd(true);
        photos.add(0, addTile);
        return photos;
    }

    @Override
    public void onDestroy() {
        UserApi.cancel("getHomePhoto");
        super.onDestroy();
    }
}
