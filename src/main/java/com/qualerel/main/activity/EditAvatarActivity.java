/*
 * Lets the user replace their avatar and submit it only after it passes a face comparison.
 * initView loads the current user info and shows its avatar. Tapping the avatar or edit controls
 * opens a camera/album choice handled by EditAvatarSelectCallback, and requestPermission opens the
 * PictureSelector camera or gallery once permissions are granted, with a square uCrop step. The
 * cropped image is stored in selectedMedia, shown, and sent to checkFace, which sets
 * passedFaceCheck. Submitting requires both hasModified and passedFaceCheck, then uploads the
 * file, writes its name into userInfo and posts the profile update while loadingDialog is shown.
 */
package com.qualerel.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.dialog.BaseDialog;
import app.dialog.ListDialog;
import app.media.util.DialogUtil;
import app.media.util.ImageFileUtil;
import app.media.util.PermissionHelper2;
import app.media.util.RequestUtil;
import app.media.util.ResourceUtil;
import app.media.util.ResultCallback;
import app.media.util.ToastUtils;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.EditUserInfo;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;
import com.yalantis.ucrop.UCrop;
import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCropImageEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import app.glide.GlideEngineFactory;
import app.api.UserApi;
import app.chat.ChatApi;
import app.config.AppConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import app.media.upload.ImageUploader;
import app.media.upload.MediaUploader;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import app.json.GsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/main/EditAvatarActivity")
public class EditAvatarActivity extends AbsActivity {
    private ImageView avatarView;
    private ImageView deleteView;
    private DrawableTextView tipsView;
    /**
     * Set only from the result of checkFace. After a failed check, tipsView also holds the server
     * message that the submit button shows as a toast.
     */
    private boolean passedFaceCheck;
    /**
     * True once an image has been picked and cropped. Submitting without it only shows a toast.
     */
    private boolean hasModified;
    /**
     * Profile fetched in initView. If that request does not succeed it stays null, and
     * onUploadResult then takes its failure branch.
     */
    private EditUserInfo userInfo;
    /**
     * Picker result. The first element's real path is the cropped file, used by both the face
     * check and the upload.
     */
    private List<LocalMedia> selectedMedia;
    private Dialog loadingDialog;
    private MediaUploader uploader;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, EditAvatarActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_avatar;
    }

    @Override
    protected void initView() {
        setPageTitle(getString(R.string.real_person_authentication));
        setTitleBarWhite(findViewById(R.id.common_title));
        avatarView = findViewById(R.id.avatar_img);
        deleteView = findViewById(R.id.avatar_delete);
        tipsView = findViewById(R.id.tips_process);
        setOnClickListener(new int[]{R.id.avatar_img, R.id.edit_lin, R.id.edit, R.id.modify_avatar});
        ChatApi.getUserInfos(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only the first string in info is parsed as the user's profile.
                if (code == 0 && info.length > 0) {
                    userInfo = GsonUtil.getSingletonGson().fromJson(info[0], EditUserInfo.class);
                    ImgLoader.displayRadius(mContext, userInfo.getAvatar(), avatarView, 16);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.avatar_img || v.getId() == R.id.edit_lin || v.getId() == R.id.edit) {
            // 选择头像
            ListDialog dialog = new ListDialog(this);
            dialog.setList(Arrays.asList(ResourceUtil.getString(R.string.camera), ResourceUtil.getString(R.string.alumb)))
                    .setListener(new EditAvatarSelectCallback(this)).show();
        }
        if (v.getId() == R.id.modify_avatar) {
            // 提交修改，判断是否过了人脸审核
            if (!hasModified) {
                ToastUtils.show("您没有修改头像");
                return;
            }
            if (!passedFaceCheck) {
                if (tipsView.getText() != null) {
                    ToastUtils.show(tipsView.getText().toString());
                }
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = DialogUtil.loadingDialog(mContext);
            }
            loadingDialog.show();
            uploadAvatar();
        }
    }

    private void onMediaSelected(ArrayList<LocalMedia> result) {
        // A missing width or height is filled by reading the file's own image or video size.
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageSize = MediaUtils.getImageSize(mContext, media.getPath());
                    media.setWidth(imageSize.getWidth());
                    media.setHeight(imageSize.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo imageSize = MediaUtils.getVideoSize(mContext, media.getPath());
                    media.setWidth(imageSize.getWidth());
                    media.setHeight(imageSize.getHeight());
                }
            }
            // The cut path becomes the real path so later steps use the cropped file. The upload
            // file name is fixed per user: uid 42 gives headper/head_42.jpg, which onUploadResult
            // later stores as the avatar.
            media.setRealPath(media.getCutPath());
            media.setFileName("headper" + "/head_"+ AppConfig.getInstance().getUid() +".jpg");
            selectedMedia = result;
            ImgLoader.displayAvatar(mContext, media.getCutPath(), avatarView);
            // A new pick marks the avatar as modified and starts a new face check whose result
            // replaces passedFaceCheck.
            hasModified = true;
            // 请求人脸审核
            checkFace();
        }
    }

    private void submitAvatar() {
        // onFinish dismisses the loading dialog opened in onClick. Only code 0 closes the page,
        // and the server message is toasted either way.
        ChatApi.setUserInfos(this.userInfo, 1, new HttpCallback() {
            @Override
            public void onFinish() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    finish();
                }
                ToastUtils.show(msg);
            }
        });
    }

    private void checkFace() {
        // Sends the first selected file as Base64 for comparison. The overridden showLoadingDialog
        // returns true to request a loading indicator during the request.
        UserApi.goFaceContrast(ImageFileUtil.getImgFileToBase642(selectedMedia.get(0).getRealPath()), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] strings) {
                // Code 0 hides the warning and the delete icon. Any other code shows them with the
                // server message, which onClick replays as a toast on submit.
                if (code == 0) {
                    tipsView.setVisibility(View.GONE);
                    deleteView.setVisibility(View.GONE);
                    passedFaceCheck = true;
                } else {
                    tipsView.setVisibility(View.VISIBLE);
                    deleteView.setVisibility(View.VISIBLE);
                    tipsView.setText(msg);
                    passedFaceCheck = false;
                }
            }

            @Override
            public boolean showLoadingDialog() {
                return true;
            }
        });
    }

    /**
     * Static entry point that forwards to the private requestPermission, for callers outside this
     * class that hold a reference to the activity.
     */
    public static void callPermission(EditAvatarActivity mAvatarActivity, BaseDialog dialog, int i, String title) {
        mAvatarActivity.requestPermission(dialog, i, title);
    }

    private void requestPermission(BaseDialog dialog, int index, String s) {
        // Index 0, the position of the camera entry in the list built in onClick, requests storage
        // and camera permissions and opens the camera. Any other index requests storage only and
        // opens the image gallery.
        if (index == 0) {
            PermissionHelper2 permissionHelper2 = new PermissionHelper2();
            permissionHelper2.getPermissions(this, PermissionHelper2.STORAGE_CAMERA_PERMISSIONS,
                    new ResultCallback() {
                        @Override
                        public void succeed() {
                            OpenPictures();
                        }
                    });
        } else {
            PermissionHelper2 permissionHelper2 = new PermissionHelper2();
            permissionHelper2.getPermissions(this, PermissionHelper2.STORAGE_PERMISSIONS,
                    new ResultCallback() {
                        @Override
                        public void succeed() {
                            OpenPicture(SelectMimeType.ofImage());
                        }
                    });
        }
    }


    // 拍照或相册选择的结果回调
    private class PictureResultListener implements OnResultCallbackListener<LocalMedia> {
        /**
         * The camera and the gallery pickers both deliver their results here. Cancelling leaves
         * the current selection and flags untouched.
         */
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            onMediaSelected(result);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Gallery picker used for the album choice. Glide loads its images, and CropEngineImpl is set
     * as the crop engine.
     */
    public void OpenPicture(int type) {
        PictureSelector.create(mContext)
                .openGallery(type)
                .setCropEngine(new CropEngineImpl())
                .setImageEngine(GlideEngineFactory.createGlideEngine())
                .setSelectionMode(1)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .forResult(new PictureResultListener());
    }

    public void OpenPictures() {
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage())
                .setCropEngine(new CropEngineImpl())
                .forResult(new PictureResultListener());
    }


    /**
     * Crop step shared by the camera and the gallery. It uses uCrop with hidden bottom controls, a
     * fixed 1:1 ratio and output capped at 800 by 800 pixels. It is started from the picker's
     * fragment with the picker's request code so the result returns to the picker.
     */
    private class CropEngineImpl implements CropFileEngine {
        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = new UCrop.Options();
            options.setHideBottomControls(true);
            options.withAspectRatio(1, 1);
            options.withMaxResultSize(800, 800);
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Thumbnail loads are skipped when RequestUtil rejects the context, and are
                    // otherwise downscaled to 180 by 180.
                    if (!RequestUtil.assertValidRequest(context)) {
                        return;
                    }
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    // Loads a bitmap for the crop view within the bounds uCrop requests. A cleared
                    // load reports null to the callback instead of a bitmap.
                    Glide.with(context).asBitmap().load(url).override(maxWidth, maxHeight).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            if (call != null) {
                                call.onCall(null);
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) {
                                call.onCall(resource);
                            }
                        }
                    });
                }
            });
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    private void onUploadResult(List<LocalMedia> result, boolean success) {
        // A successful upload with loaded profile info stores the first result's file name as the
        // avatar and flags the edit before submitting. A failed upload, or a missing userInfo,
        // shows the upload error and closes the loading dialog.
        if (success && userInfo != null) {
            if (result != null && result.size() > 0) {
                userInfo.setAvatar(result.get(0).getFileName());
                // 标记编辑了头像
                userInfo.setEditAvatar(true);
                // 网络请求
                submitAvatar();
            }
        } else {
            ToastUtils.show(ResourceUtil.getString(com.qualerel.dynamic.R.string.upload_fail));
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    private void uploadAvatar() {
        // The uploader is created lazily and reused, and the lambda routes its result to
        // onUploadResult.
        if (uploader == null) {
            uploader = new ImageUploader(mContext);
        }
        uploader.upload(selectedMedia, true, 1, (result, success) -> onUploadResult(result, success));
    }
}
