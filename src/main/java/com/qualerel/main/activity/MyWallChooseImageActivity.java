/*
 * Lets the user pick one of their own album photos and put it on their photo wall. initView reads
 * wallAction and wallOldId from the intent built by forward, loads the user's photos into a
 * three-column grid and wires the confirm button to setWall. setWall sends the checked photo's
 * thumb together with the action and old id, and the screen closes only when the server answers
 * code 0. onDestroy drops both requests by name.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.PhotoBean;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;

import java.util.Arrays;

import adapters.PhotoChooseAdapter;
import app.api.UserApi;
import app.config.AppConfig;
import app.media.util.ToastUtils;

/**
 * Puts one of the user's album photos on the photo wall: the photo checked in the grid is added
 * (wallAction 0) or put in place of the item wallOldId (wallAction 1).
 */
@Route(path = "/main/MyWallChooseImageActivity")
public class MyWallChooseImageActivity extends AbsActivity {
    /**
     * Read from the intent in initView; it defaults to 0 (add) when the intent carries no such
     * extra.
     */
    private int wallAction;
    /**
     * Null when the caller passed none. It is sent to the server unchanged.
     */
    private String wallOldId;
    private PhotoChooseAdapter adapter;

    public static void forward(Context context, int wallAction, String wallOldId) {
        context.startActivity(new Intent(context, MyWallChooseImageActivity.class)
                .putExtra("wallAction", wallAction)
                .putExtra("wallOldId", wallOldId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wall_choose;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.wall_replace_img));
        setTitleBar(findViewById(R.id.common_title));
        wallAction = getIntent().getIntExtra("wallAction", 0);
        wallOldId = getIntent().getStringExtra("wallOldId");
        RecyclerView grid = findViewById(R.id.recyclerView);
        grid.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        adapter = new PhotoChooseAdapter(mContext);
        grid.setAdapter(adapter);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> setWall());
        // The album shown is always the signed-in user's own (uid from AppConfig). On a non-zero
        // code nothing is loaded and the grid stays empty.
        UserApi.getHomePhoto(AppConfig.getInstance().getUid(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // Arrays.toString wraps the strings in brackets and joins them with commas, so
                    // two JSON objects {a} and {b} become the array text [{a}, {b}], which
                    // parseArray then reads.
                    adapter.refreshData(JSON.parseArray(Arrays.toString(info), PhotoBean.class));
                }
            }
        });
    }

    private void setWall() {
        PhotoBean photo = adapter.getCheckedPhoto();
        // If no photo is checked, a toast asks for one and no request is sent.
        if (photo == null) {
            ToastUtils.show(R.string.wall_img_tip);
            return;
        }
        UserApi.setWall(wallAction, wallOldId, photo.getThumb(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The server's message is shown on success and on failure alike. On failure the
                // screen stays open, so another photo can be tried.
                ToastUtils.show(msg);
                if (code == 0) {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops both pending requests by name before the screen is torn down.
        UserApi.cancel("getHomePhoto");
        UserApi.cancel("setWall");
        super.onDestroy();
    }
}
