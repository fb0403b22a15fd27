/*
 * Shows a user's album as a three-column photo grid inside a profile page. The constructor passes
 * userId on to BasePage, and processArguments stores it. init builds the grid and its click
 * listener, and loadData fetches the photos and marks the page as shown. A tap on a private photo
 * asks the viewer to confirm before calling buyPhoto; on success the photo is marked visible and
 * the grid is redrawn. A tap on a public photo reports a view and writes the server's new count
 * into that photo.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.bean.PhotoBean;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;

import java.util.Arrays;
import java.util.List;

import adapters.PhotoAdapter;
import app.api.UserApi;
import app.media.util.DensityUtil;
import app.media.util.DialogUtil;
import app.media.util.ToastUtils;
import app.ui.spacing.SpacingItemDecoration;

/**
 * The album tab of a profile: the user's photos in a three-column grid. Private photos show
 * blurred until the viewer buys them (asked first); opening a public one counts a view.
 */
public class AlbumPage extends BasePage {
    /**
     * Set by processArguments from the first constructor argument.
     */
    private String userId;
    private PhotoAdapter adapter;

    public AlbumPage(Context context, ViewGroup parentView, String userId) {
        super(context, parentView, userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_user_home_alumb;
    }

    @Override
    protected void processArguments(Object... args) {
        // Expects the first argument to be the user id as a String; a missing argument or one of
        // another type throws here.
        userId = (String) args[0];
    }

    @Override
    public void init() {
        RecyclerView recyclerView = findViewById(R.id.refreshView);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        // Puts 4 dp gaps between tiles, converted to pixels for the screen's density.
        recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dp2px(4)));
        adapter = new PhotoAdapter(mContext);
        adapter.setOnItemClickListener((bean, position) -> onPhotoClick(bean));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        UserApi.getHomePhoto(userId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    List<PhotoBean> photos = JSON.parseArray(Arrays.toString(info), PhotoBean.class);
                    adapter.refreshData(photos);
                    // Marked as shown only after a successful load, so a failed or non-zero answer
                    // leaves the page unmarked.
                    setShowed(true);
                }
            }
        });
    }

    private void onPhotoClick(final PhotoBean bean) {
        if (bean.isPrivate()) {
            // The purchase is sent only after the viewer confirms the dialog.
            DialogUtil.showSimpleDialog(mContext, mContext.getString(R.string.album_buy_tip), (dialog, content) ->
                    UserApi.buyPhoto(bean.getId(), new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0) {
                                // The value 1 marks the photo as visible to this viewer, and
                                // notifyDataSetChanged redraws the whole grid so the photo shows
                                // clearly.
                                adapter.updateCanSee(bean.getId(), 1);
                                adapter.notifyDataSetChanged();
                            }
                            // The server's message is shown on success and on failure alike.
                            ToastUtils.show(msg);
                        }
                    }));
        } else {
            UserApi.photoAddView(bean.getId(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // The new count is read from the first info entry, a JSON object with a views
                    // key. An empty info array leaves the count unchanged.
                    if (code == 0 && info.length > 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        adapter.updateViewNum(bean.getId(), obj.getString("views"));
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Drops the three kinds of request this page may have pending.
        UserApi.cancel("getHomePhoto");
        UserApi.cancel("buyPhoto");
        UserApi.cancel("photoAddView");
        super.onDestroy();
    }
}
