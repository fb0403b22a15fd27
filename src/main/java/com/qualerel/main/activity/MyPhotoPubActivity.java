/*
 * Publishes one photo to the user's album. Tapping the image opens a single-image gallery picker,
 * and the choice is kept in picked and previewed. The visibility button opens a two-row list whose
 * listener calls handleOptionSelected to set isPrivate. Publish first uploads the picked file with
 * ImageUploader, then sends the uploaded file name and a 1 or 0 private flag to UserApi.setPhoto.
 * The screen closes on code 0. The upload and request are cancelled in onDestroy.
 */
package com.qualerel.main.activity;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.api.UserApi;
import app.dialog.BaseDialog;
import app.dialog.ListDialog;
import app.media.upload.ImageUploader;
import app.media.util.ToastUtils;

/**
 * Adds a photo to the user's album: pick a picture, choose whether it is public or private (a
 * private photo is seen blurred until bought), then publish: the picture is uploaded and added.
 */
@Route(path = "/main/MyPhotoPubActivity")
public class MyPhotoPubActivity extends AbsActivity implements View.OnClickListener {
    private ImageView photoView;
    private TextView visibilityView;
    private TextView publishButton;
    /**
     * Holds at most one item. Each new pick replaces the last, so publish always sends a single
     * picture.
     */
    private final ArrayList<LocalMedia> picked = new ArrayList<>();
    /**
     * False means public and is the starting state, which showVisibility renders in initView.
     */
    private boolean isPrivate;
    private ImageUploader uploader;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_pub;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.photo_pub_title));
        setTitleBar(findViewById(R.id.common_title));
        photoView = findViewById(R.id.img);
        visibilityView = findViewById(R.id.btn_visibility);
        publishButton = findViewById(R.id.btn_publish);
        photoView.setOnClickListener(this);
        visibilityView.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        showVisibility();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img) {
            pickPhoto();
        } else if (id == R.id.btn_visibility) {
            new ListDialog(this)
                    .setList(Arrays.asList(getString(R.string.photo_public), getString(R.string.photo_private)))
                    .setListener(new MyPhotoPubSelectListener(this))
                    .show();
        } else if (id == R.id.btn_publish) {
            publish();
        }
    }

    /** The visibility picked in the list: position 0 public, 1 private. */
    static void handleOptionSelected(MyPhotoPubActivity activity, BaseDialog dialog, int position, String text) {
        // Any position other than 1, including 0, sets public. The dialog and the text are not
        // used.
        activity.isPrivate = position == 1;
        activity.showVisibility();
    }

    private void showVisibility() {
        visibilityView.setText(isPrivate ? R.string.photo_private : R.string.photo_public);
    }

    private void pickPhoto() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty or null result, like onCancel, keeps the earlier pick and
                        // preview.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        // Clearing first keeps the list at one item even after several picks.
                        picked.clear();
                        picked.add(result.get(0));
                        // Previews from the media's available path, read as a local file.
                        photoView.setImageURI(Uri.fromFile(new File(result.get(0).getAvailablePath())));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void publish() {
        // Nothing picked stops here with a toast, before the button is disabled or any upload
        // starts.
        if (picked.isEmpty()) {
            ToastUtils.show(R.string.photo_pub_choose);
            return;
        }
        // The button stays disabled until the upload fails or the setPhoto reply arrives, which
        // blocks a second publish in between.
        publishButton.setEnabled(false);
        // A new uploader is made per publish. The field keeps the latest one so onDestroy can
        // cancel it.
        uploader = new ImageUploader(mContext);
        uploader.upload(picked, false, (uploaded, success) -> {
            if (!success) {
                publishButton.setEnabled(true);
                ToastUtils.show(R.string.wall_upload_failed);
                return;
            }
            // Uses only the first uploaded file's name. The flag is 1 for private and 0 for
            // public.
            UserApi.setPhoto(uploaded.get(0).getFileName(), isPrivate ? 1 : 0, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Re-enabled on every reply, so a non-zero code lets the user try again. Only
                    // code 0 closes the screen.
                    publishButton.setEnabled(true);
                    ToastUtils.show(msg);
                    if (code == 0) {
                        finish();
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
        // Cancels a pending setPhoto request by its tag, so its callback does not touch this
        // destroyed screen.
        UserApi.cancel("setPhoto");
        super.onDestroy();
    }
}
