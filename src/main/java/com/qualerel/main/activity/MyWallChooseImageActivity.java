package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;

import java.util.ArrayList;

import app.api.UserApi;
import app.media.upload.ImageUploader;
import app.media.util.ToastUtils;

/**
 * Puts a picture on the user's photo wall: the gallery opens at once, the chosen picture is
 * uploaded and then added to the wall (wallAction 0) or put in place of the item wallOldId
 * (wallAction 1). Leaving the gallery without a choice closes the screen.
 */
@Route(path = "/main/MyWallChooseImageActivity")
public class MyWallChooseImageActivity extends AbsActivity {
    private int wallAction;
    private String wallOldId;
    private TextView statusView;
    private ImageUploader uploader;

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
        statusView = findViewById(R.id.status);
        wallAction = getIntent().getIntExtra("wallAction", 0);
        wallOldId = getIntent().getStringExtra("wallOldId");
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result == null || result.isEmpty()) {
                            finish();
                            return;
                        }
                        upload(result);
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
    }

    private void upload(ArrayList<LocalMedia> images) {
        statusView.setText(R.string.wall_uploading);
        uploader = new ImageUploader(mContext);
        uploader.upload(images, false, (uploaded, success) -> {
            if (!success) {
                statusView.setText(R.string.wall_upload_failed);
                return;
            }
            UserApi.setWall(wallAction, wallOldId, uploaded.get(0).getFileName(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    ToastUtils.show(msg);
                    if (code == 0) {
                        finish();
                    } else {
                        statusView.setText(msg);
                    }
                }
            });
        });
    }

    @Override
    protected void onDestroy() {
        if (uploader != null) {
            uploader.cancelUpload();
        }
        UserApi.cancel("setWall");
        super.onDestroy();
    }
}
