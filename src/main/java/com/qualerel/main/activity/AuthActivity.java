/*
 * Lets the user view and edit their profile: initView finds the rows and fetches the current
 * profile into userInfo, and each row opens a dialog whose confirmation writes the new value into
 * userInfo, sets the matching edit flag and mModified, and refreshes the row text. Nothing is sent
 * until submit. With a newly picked avatar, submit runs face comparison (only for an authenticated
 * profile), then upload, then save; without one it saves directly, and a successful save fetches
 * the profile again. Avatar picking goes through a permission request and the picture selector
 * with a square crop, and handleSelectedMedia stores the result in mSelected. The static apply
 * methods give outside callers a way to reach the private setters.
 */
package com.qualerel.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.EditUserInfo;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.common.views.SettingBar;
import com.qualerel.main.R;
import com.yalantis.ucrop.UCrop;

import app.media.util.ToastUtils;
import app.media.util.ResultCallback;
import app.media.util.DialogUtil;
import app.media.util.PermissionHelper2;
import app.media.util.ResourceUtil;
import app.media.util.RequestUtil;
import app.media.util.ImageFileUtil;

import app.dialog.BaseDialog;
import app.dialog.RemarksDialog;
import app.dialog.DigitPickerDialog;
import app.dialog.ListDialog;
import app.dialog.UserDetailPage;
import app.dialog.PickerDialog;
import app.dialog.BirthdayPickerDialog;

import app.city.CityUtil;
import com.yalantis.ucrop.UCropImageEngine;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.luck.picture.lib.utils.MediaUtils;
import app.glide.GlideEngineFactory;
import app.api.UserApi;
import app.chat.ChatApi;
import app.config.AppConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import app.media.upload.ImageUploader;
import app.media.upload.MediaUploader;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import app.json.GsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AuthActivity extends AbsActivity implements View.OnClickListener {

    /**
     * Tapping this card either opens EditAvatarActivity, for an authenticated profile, or asks
     * whether the new avatar comes from the camera or the album.
     */
    private CardView avatarEditCard;
    private ImageView avatarView;
    private SettingBar nicknameBar;
    private SettingBar sexBar;
    private SettingBar phoneBar;
    private SettingBar birthdayBar;
    private SettingBar locationBar;
    private SettingBar heightBar;
    private SettingBar weightBar;
    private SettingBar occupationBar;
    private SettingBar incomeBar;
    private SettingBar degreeBar;
    private SettingBar emotionBar;
    private SettingBar declarationBar;
    private SettingBar hobbiesBar;
    /**
     * Filled by handleSelectedMedia; a non-empty list makes submit upload an avatar before saving.
     * Its first element's real path and file name are rewritten to the cropped file and the upload
     * name.
     */
    private List<LocalMedia> mSelected;
    private boolean mModified;//是否修改过信息
    /**
     * Null until loadUserInfo succeeds with code 0 and a non-empty data array. Every click handler
     * dereferences it, so a tap before the load finishes is ignored.
     */
    private EditUserInfo userInfo;
    /**
     * Created on the first upload and reused for later ones.
     */
    private MediaUploader imageUploader;
    /**
     * Created on the first submit and shared by verifyFace, onUploadResult and saveUserInfo, which
     * dismiss it when their step fails or finishes.
     */
    private Dialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    /**
     * The sex and phone rows get no click listener, so they only display values. loadUserInfo runs
     * last because its callback writes into the rows found above.
     */
    @Override
    protected void initView() {
        avatarEditCard = findViewById(R.id.editAvatar);
        avatarEditCard.setOnClickListener(this);
        avatarView = findViewById(R.id.avatar);
        nicknameBar = findViewById(R.id.sb_setting_nickname);
        nicknameBar.setOnClickListener(this);
        sexBar = findViewById(R.id.sb_setting_edit_profile_sex);
        phoneBar = findViewById(R.id.sb_setting_phone);
        birthdayBar = findViewById(R.id.sb_setting_date_of_birth);
        birthdayBar.setOnClickListener(this);
        locationBar = findViewById(R.id.sb_setting_location);
        locationBar.setOnClickListener(this);
        heightBar = findViewById(R.id.sb_setting_height);
        heightBar.setOnClickListener(this);
        weightBar = findViewById(R.id.sb_setting_weight);
        weightBar.setOnClickListener(this);
        occupationBar = findViewById(R.id.sb_setting_occupation);
        occupationBar.setOnClickListener(this);
        incomeBar = findViewById(R.id.sb_setting_monthly_income);
        incomeBar.setOnClickListener(this);
        degreeBar = findViewById(R.id.sb_setting_degree);
        degreeBar.setOnClickListener(this);
        emotionBar = findViewById(R.id.sb_setting_emotional_condition);
        emotionBar.setOnClickListener(this);
        declarationBar = findViewById(R.id.sb_setting_dating_declaration);
        declarationBar.setOnClickListener(this);
        hobbiesBar = findViewById(R.id.sb_setting_hobbies);
        hobbiesBar.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Applies to every id, submit included, so nothing can run against a profile that has not
        // loaded.
        if (userInfo == null) return;
        if (id == R.id.btn_submit) {
            // mModified is set by each setter, by the hobbies dialog and by picking an avatar, so
            // a submit with no change sends no request.
            if (!mModified) {
                ToastUtils.show("您没有修改内容");
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = DialogUtil.loadingDialog(mContext);
            }
            loadingDialog.show();
            // Choose the submit chain: a picked avatar goes through verifyFace (authenticated) or
            // straight to uploadAvatar, and both end in saveUserInfo; with no picked avatar only
            // the text fields are saved.
            if (mSelected != null && mSelected.size() > 0) {
                if (userInfo.isAuth()) {
                    verifyFace();
                } else {
                    uploadAvatar();
                }
            } else {
                saveUserInfo();
            }
        } else if (id == R.id.editAvatar) {//编辑头像
            // Authenticated profiles change the avatar on a separate screen, and this one is
            // closed. Otherwise the list shows camera first and album second, and
            // requestPermissionAndOpen treats position 0 as the camera.
            if (userInfo.getIsauth() == 1) {
                EditAvatarActivity.forward(mContext);
                finish();
            } else new ListDialog(this).setList(Arrays.asList(ResourceUtil.getString(com.qualerel.main.R.string.camera),
                    ResourceUtil.getString(com.qualerel.main.R.string.alumb))).
                    setListener(new AuthTypedSelectListener(this)).show();
        } else if (id == R.id.sb_setting_nickname) {//编辑昵称
            // Starts from the current nickname and caps input at 10 characters; the occupation and
            // declaration dialogs below use limits of 8 and 30.
            new RemarksDialog(mContext).setContent(userInfo.getUser_nickname()).setTitle(com.qualerel.main.R.string.edit_nickname).
                    setMessage(com.qualerel.main.R.string.edit_nickname_issue).setMessageHint(com.qualerel.main.R.string.edit_nickname_issue_hint)
                    .setInputMax(10).setListener(new AuthSecondTextConfirmListener(this)).show();
        } else if (id == R.id.sb_setting_date_of_birth) {//编辑生日
            new BirthdayPickerDialog(mContext).setTitle(com.qualerel.main.R.string.edit_date_of_birth).setMessage(com.qualerel.main.R.string.edit_date_of_birth_issue)
                    .setMessageHint(com.qualerel.main.R.string.edit_date_of_birth_issue_hint).setDate(userInfo.getBirthday())
                    .setListener(new AuthDateSelectListener(AuthActivity.this)).show();
        } else if (id == R.id.sb_setting_location) {//编辑地区
            showCityPicker();
        } else if (id == R.id.sb_setting_height) {//编辑身高
            // The picker starts at the stored height as an int, with "cm" as its unit; the weight
            // picker below does the same with "kg".
            new DigitPickerDialog(mContext, userInfo.getHeightInt(), "cm")
                    .setTitle(com.qualerel.main.R.string.edit_height).setMessage(com.qualerel.main.R.string.edit_height_issue).setMessageHint(com.qualerel.main.R.string.edit_height_issue_hint)
                    .setListener(new AuthPickerSelectListener(AuthActivity.this)).show();
        } else if (id == R.id.sb_setting_weight) {//编辑体重
            new DigitPickerDialog(mContext, userInfo.getWeightInt(), "kg").setTitle(com.qualerel.main.R.string.edit_weight).
                    setMessage(com.qualerel.main.R.string.edit_weight_issue).setMessageHint(com.qualerel.main.R.string.edit_weight_issue_hint)
                    .setListener(new AuthChoiceSelectListener(AuthActivity.this)).show();
        } else if (id == R.id.sb_setting_occupation) {//编辑职业
            new RemarksDialog(mContext).setTitle(com.qualerel.main.R.string.edit_occupation).
                    setMessage(com.qualerel.main.R.string.edit_occupation_issue).setMessageHint(com.qualerel.main.R.string.edit_occupation_issue_hint).setInputMax(8).
                    setContent(userInfo.getPosition()).setListener(new AuthThirdTextConfirmListener(AuthActivity.this)).show();
        } else if (id == R.id.sb_setting_monthly_income) {//编辑月收入
            // The options are fixed strings, and the stored value is one of them. setSelect
            // receives the current string, so the saved choice can be preselected. The degree and
            // emotion pickers below work the same way.
            List<String> list = Arrays.asList("暂不透露", "1万以下", "1万-2万", "2万-5万", "5万-10万", "10万以上");
            ((PickerDialog) new PickerDialog(mContext).setTitle(com.qualerel.main.R.string.edit_monthly_income).setMessage(com.qualerel.main.R.string.edit_monthly_income_issue)
                    .setMessageHint(com.qualerel.main.R.string.edit_monthly_income_issue_hint)).setList(list).setSelect(userInfo.getYueshouru()).setListener(new AuthActivitySelectCallback(AuthActivity.this)).show();
        } else if (id == R.id.sb_setting_degree) {//编辑学历
            List<String> list = Arrays.asList("暂不透露", "小学", "初中", "高中", "大专", "本科", "研究生", "博士");
            ((PickerDialog) new PickerDialog(mContext).setTitle(com.qualerel.main.R.string.edit_degree).setMessage(com.qualerel.main.R.string.edit_degree_issue)
                    .setMessageHint(com.qualerel.main.R.string.edit_degree_issue_hint)).setList(list).setSelect(userInfo.getXueli()).setListener(new AuthStringSelectListener(AuthActivity.this)).show();
        } else if (id == R.id.sb_setting_emotional_condition) {//编辑感情状态
            List<String> list = Arrays.asList("暂不透露", "单身", "约会中", "已婚");
            ((PickerDialog) new PickerDialog(mContext).setTitle(com.qualerel.main.R.string.edit_emotional_condition).setMessage(com.qualerel.main.R.string.edit_emotional_condition_issue)
                    .setMessageHint(com.qualerel.main.R.string.edit_emotional_condition_issue_hint)).setList(list).setSelect(userInfo.getGanqinggaikuang()).setListener(new AuthActivityOptionCallback(AuthActivity.this)).show();
        } else if (id == R.id.sb_setting_dating_declaration) {//编辑交友宣言
            new RemarksDialog(mContext).setTitle(com.qualerel.main.R.string.edit_dating_declaration).
                    setMessage(com.qualerel.main.R.string.edit_dating_declaration_issue).setMessageHint(com.qualerel.main.R.string.edit_dating_declaration_issue_hint).setInputMax(30).
                    setContent(userInfo.getSignature()).setListener(new AuthTextConfirmListener(AuthActivity.this)).show();
        } else if (id == R.id.sb_setting_hobbies) {//编辑兴趣爱好
            // The current hobbies are passed as the hint. Only the single-string confirm callback
            // stores a result.
            new UserDetailPage(mContext).setTitle(com.qualerel.main.R.string.edit_hobbies).setMessage(com.qualerel.main.R.string.edit_hobbies_issue)
                    .setMessageHint(com.qualerel.main.R.string.edit_hobbies_issue_hint).setHint(userInfo.getHobby()).setListener(new UserDetailPage.OnListener() {

                        @Override
                        public void onConfirm(BaseDialog dialog, String seclected) {
                            mModified = true;
                            userInfo.setHobby(seclected);
                            userInfo.setEditHobby(true);
                            hobbiesBar.setRightText(seclected);
                        }

                        @Override
                        public void onConfirm(BaseDialog dialog, List<String> dates) {

                        }

                    }).show();
        }
    }

    /**
     * Uses the province tree cached in CityUtil. When it is null or empty, the tree is read from
     * assets behind a loading dialog, and the chooser opens from the callback.
     */
    private void showCityPicker() {
        ArrayList<Province> provinceList = CityUtil.getInstance().getCityList();
        if (provinceList == null || provinceList.size() == 0) {
            Dialog dialog = DialogUtil.loadingDialog(mContext);
            dialog.show();
            CityUtil.getInstance().getCityListFromAssets(new CommonCallback<ArrayList<Province>>() {

                @Override
                public void callback(ArrayList<Province> provinceList) {
                    dialog.dismiss();
                    // The loading dialog is dismissed even when asset loading returns null; in
                    // that case no chooser appears.
                    if (provinceList != null) showCityChooseDialog(provinceList);
                }
            });
        } else showCityChooseDialog(provinceList);
    }

    /**
     * The initial selection comes from the profile. Each of province, city and district that is
     * empty falls back to the value kept in AppConfig, so the chooser can open on the stored
     * location.
     */
    private void showCityChooseDialog(ArrayList<Province> provinceList) {
        String province = userInfo.getProvince();
        String city = userInfo.getCity();
        String district = userInfo.getDistrict();
        if (TextUtils.isEmpty(province)) province = AppConfig.getInstance().getProvince();
        if (TextUtils.isEmpty(city)) city = AppConfig.getInstance().getCity();
        if (TextUtils.isEmpty(district)) district = AppConfig.getInstance().getDistrict();
        DialogUtil.showCityChooseDialog(this, provinceList, province, city, district, (provinceBean, cityBean, countyBean) -> setAddress(provinceBean, cityBean, countyBean));
    }

    /**
     * Stores the area names of the three chosen levels and shows the combined text that
     * EditUserInfo.getAddress builds from them.
     */
    private void setAddress(Province provinceBean, City cityBean, County countyBean) {
        final String mProvinceName = provinceBean.getAreaName();
        final String mCityName = cityBean.getAreaName();
        final String mCountyName = countyBean.getAreaName();
        mModified = true;
        userInfo.setProvince(mProvinceName);
        userInfo.setCity(mCityName);
        userInfo.setDistrict(mCountyName);
        userInfo.setEditAddress(true);
        locationBar.setRightText(userInfo.getAddress());
    }

    private void uploadAvatar() {
        if (imageUploader == null) imageUploader = new ImageUploader(mContext);
        // The callback forwards the uploaded file list and a success flag to onUploadResult.
        imageUploader.upload(mSelected, true, 1, (files, success) -> onUploadResult(files, success));
    }

    /**
     * Only the first uploaded file is used. Its file name, set earlier by handleSelectedMedia,
     * becomes the avatar value sent by saveUserInfo.
     */
    private void onUploadResult(List fileList, boolean success) {
        if (success) {
            if (fileList != null && fileList.size() > 0) {
                LocalMedia media = (LocalMedia) fileList.get(0);
                userInfo.setAvatar(media.getFileName());
                userInfo.setEditAvatar(true);
                saveUserInfo();
            }
        } else {
            // On failure the chain stops here: the loading dialog is closed and nothing is saved.
            ToastUtils.show(ResourceUtil.getString(com.qualerel.dynamic.R.string.upload_fail));
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Runs at start-up and again after each successful save, so the rows show what the server
     * returned. Any code other than 0, or an empty array, leaves userInfo and the rows as they
     * were.
     */
    private void loadUserInfo() {
        ChatApi.getUserInfos(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] data) {
                if (code == 0) {
                    if (data.length > 0) {
                        // Only the first element of the data array is parsed, as a JSON object,
                        // into EditUserInfo.
                        userInfo = GsonUtil.getSingletonGson().fromJson(data[0], EditUserInfo.class);
                        ImgLoader.display(mContext, userInfo.getAvatar(), avatarView);
                        nicknameBar.setRightText(userInfo.getUser_nickname());
                        sexBar.setRightText(userInfo.getSexText());
                        phoneBar.setRightText(userInfo.getUser_login());
                        birthdayBar.setRightText(userInfo.getBirthday());
                        locationBar.setRightText(userInfo.getAddress());
                        heightBar.setRightText(userInfo.getHeightText());
                        weightBar.setRightText(userInfo.getWeightText());
                        occupationBar.setRightText(userInfo.getPosition());
                        incomeBar.setRightText(userInfo.getYueshouru());
                        degreeBar.setRightText(userInfo.getXueli());
                        emotionBar.setRightText(userInfo.getGanqinggaikuang());
                        declarationBar.setRightText(userInfo.getSignature());
                        hobbiesBar.setRightText(userInfo.getHobby());
                    }
                }
            }
        });
    }

    /**
     * Sends the whole userInfo object; its edit flags mark which fields this session changed.
     */
    private void saveUserInfo() {
        ChatApi.setUserInfos(userInfo, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // After a successful save the profile is fetched again, which replaces userInfo
                // with the server's copy.
                if (code == 0) {
                    loadUserInfo();
                }
                // The server message is shown whether the save succeeded or not.
                ToastUtils.show(msg);
            }

            @Override
            public void onFinish() {
                // onFinish closes the loading dialog at the end of the request.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Reads the first picked file from its real path, which handleSelectedMedia set to the cropped
     * image, encodes it as Base64 and sends it for face comparison. Only code 0 lets the chain go
     * on to uploadAvatar.
     */
    private void verifyFace() {
        LocalMedia file = mSelected.get(0);
        UserApi.goFaceContrast(ImageFileUtil.getImgFileToBase642(file.getRealPath()), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    uploadAvatar();
                } else {
                    ToastUtils.show(msg);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFinish() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending profile fetch and save requests by their API names, so their callbacks
        // do not touch views of a destroyed activity.
        ChatApi.cancel("User.GetUserInfos");
        ChatApi.cancel("User.SetUserInfos");
        super.onDestroy();
    }

    /**
     * Called with the picker result. Width or height equal to 0 means the selector did not measure
     * the file, so the size is read from the image or video directly.
     */
    private void handleSelectedMedia(ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtra = MediaUtils.getImageSize(mContext, media.getPath());
                    media.setWidth(imageExtra.getWidth());
                    media.setHeight(imageExtra.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtra = MediaUtils.getVideoSize(mContext, media.getPath());
                    media.setWidth(videoExtra.getWidth());
                    media.setHeight(videoExtra.getHeight());
                }
            }

            Log.i("AuthActivity", "文件名: " + media.getFileName());
            Log.i("AuthActivity", "是否压缩:" + media.isCompressed());
            Log.i("AuthActivity", "压缩:" + media.getCompressPath());
            Log.i("AuthActivity", "初始路径:" + media.getPath());
            Log.i("AuthActivity", "绝对路径:" + media.getRealPath());
            Log.i("AuthActivity", "是否裁剪:" + media.isCut());
            Log.i("AuthActivity", "裁剪路径:" + media.getCutPath());
            Log.i("AuthActivity", "是否开启原图:" + media.isOriginal());
            Log.i("AuthActivity", "原图路径:" + media.getOriginalPath());
            Log.i("AuthActivity", "沙盒路径:" + media.getSandboxPath());
            Log.i("AuthActivity", "水印路径:" + media.getWatermarkPath());
            Log.i("AuthActivity", "视频缩略图:" + media.getVideoThumbnailPath());
            Log.i("AuthActivity", "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.i("AuthActivity", "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            Log.i("AuthActivity", "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
            Log.i("AuthActivity", "文件时长: " + media.getDuration());
            // The crop engine always runs, so the cut path points to the square crop. Making it
            // the real path means verifyFace encodes the cropped image, not the original.
            media.setRealPath(media.getCutPath());
            // Fixed upload name per user: for uid 42 this gives "headper/head_42.jpg".
            media.setFileName("headper/head_" + AppConfig.getInstance().getUid() + ".jpg");
            // The whole result list is kept. In single-select mode it holds one item, which
            // becomes the avatar.
            mSelected = result;
            // Shows the cropped image right away as a preview; nothing is uploaded until submit.
            ImgLoader.displayAvatar(mContext, media.getCutPath(), avatarView);
            mModified = true;
        }
    }

    //裁剪监听
    private class CropEngine implements CropFileEngine {

        /**
         * Crops to a 1:1 square of at most 800 by 800 pixels with the bottom controls hidden, and
         * lets Glide load the crop screen's images.
         */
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
                    // The small image load stops when RequestUtil rejects the context, so Glide is
                    // never given a context that fails that check.
                    if (!RequestUtil.assertValidRequest(context)) return;
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    // Loads a bitmap bounded by the size the crop screen asks for and passes it to
                    // its callback. A cleared load reports null, so the crop screen always gets an
                    // answer.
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
            // Starting through the fragment sends the crop result back to the selector with the
            // same request code.
            uCrop.start(fragment.requireActivity(), fragment, requestCode);
        }
    }

    //图片选择结果监听
    private class MediaResultListener implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            // Each confirmed selection replaces the previous one, so only the latest picked avatar
            // is kept.
            handleSelectedMedia(result);
        }

        @Override
        public void onCancel() {

        }
    }

    //拍照
    public void OpenPictures() {
        // Opens the camera for a photo; the result passes through the same square crop and
        // listener as the gallery.
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).setCropEngine(new CropEngine()).forResult(new MediaResultListener());
    }

    //打开相册
    public void OpenPicture(int ofMimeType) {
        // Opens the gallery for the given media type in single-select mode, with the same crop
        // engine and listener as the camera.
        PictureSelector.create(mContext).openGallery(ofMimeType).setCropEngine(new CropEngine()) .setImageEngine(GlideEngineFactory.createGlideEngine())//设置图片加载引擎
                .setSelectionMode(1)//单选功能
                .setSelectorUIStyle(new PictureSelectorStyle())//控件UI皮肤
                .forResult(new MediaResultListener());
    }

    //调用基本设置数据
    private void setPosition(BaseDialog dialog, String data) {
        // Each setter below follows one pattern: set mModified, write the value, set the field's
        // edit flag, update the row. Submit depends on all four.
        mModified = true;
        userInfo.setPosition(data);
        userInfo.setEditPosition(true);
        occupationBar.setRightText(data);
    }

    /**
     * month is taken as 1-based, while Calendar months start at 0. For 1990, 3, 7 the month field
     * is set to 2, and the stored text is "1990-03-07".
     */
    private void setBirthday(BaseDialog dialog, int year, int month, int day) {
        mModified = true;
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        final String birthday = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        userInfo.setBirthday(birthday);
        userInfo.setEditBirthday(true);
        birthdayBar.setRightText(birthday);
    }

    private void setHeight(BaseDialog dialog, int height) {
        mModified = true;
        // Stored as a string, for example 175 becomes "175". The row uses getHeightText, so the
        // displayed form comes from EditUserInfo.
        userInfo.setHeight(height + "");
        userInfo.setEditHeight(true);
        heightBar.setRightText(userInfo.getHeightText());
    }

    private void setEmotionalCondition(BaseDialog dialog, String emotion) {
        mModified = true;
        userInfo.setGanqinggaikuang(emotion);
        userInfo.setEditGanQingGaiKuang(true);
        emotionBar.setRightText(emotion);
    }

    private void setDegree(BaseDialog dialog, String degree) {
        mModified = true;
        userInfo.setXueli(degree);
        userInfo.setEditXueLi(true);
        degreeBar.setRightText(degree);
    }

    private void setSignature(BaseDialog dialog, String message) {
        mModified = true;
        userInfo.setSignature(message);
        userInfo.setEditSignature(true);
        declarationBar.setRightText(message);
    }

    private void setWeight(BaseDialog dialog, int weight) {
        mModified = true;
        // Same string conversion as height; the row text comes from getWeightText.
        userInfo.setWeight(weight + "");
        userInfo.setEditWeight(true);
        weightBar.setRightText(userInfo.getWeightText());
    }

    private void setMonthlyIncome(BaseDialog dialog, String income) {
        mModified = true;
        userInfo.setYueshouru(income);
        userInfo.setEditYueShouRu(true);
        incomeBar.setRightText(income);
    }

    private void setNickname(BaseDialog dialog, String nickname) {
        mModified = true;
        userInfo.setUser_nickname(nickname);
        userInfo.setEditUserNickname(true);
        nicknameBar.setRightText(nickname);
    }

    /**
     * position 0 asks for camera and storage permissions and then opens the camera; any other
     * position asks for storage only and opens the gallery limited to images. The item text is not
     * used to choose.
     */
    private void requestPermissionAndOpen(BaseDialog dialog, int position, String item) {
        if (position == 0) {
            new PermissionHelper2().getPermissions(this, PermissionHelper2.STORAGE_CAMERA_PERMISSIONS, new ResultCallback() {
                @Override
                public void succeed() {
                    OpenPictures();
                }
            });
        } else {
            new PermissionHelper2().getPermissions(this, PermissionHelper2.STORAGE_PERMISSIONS, new ResultCallback() {
                @Override
                public void succeed() {
                    OpenPicture(SelectMimeType.ofImage());
                }
            });
        }
    }

    /**
     * Starts the screen with no extras; the profile is fetched once the activity initializes its
     * views.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, AuthActivity.class));
    }

    //供对话框监听器调用
    public static void applyWeight(AuthActivity activity, BaseDialog dialog, int weight) {
        // Each apply method passes its arguments unchanged to the matching private method on the
        // given activity.
        activity.setWeight(dialog, weight);
    }

    public static void applySignature(AuthActivity activity, BaseDialog dialog, String message) {
        activity.setSignature(dialog, message);
    }

    public static void applyMonthlyIncome(AuthActivity activity, BaseDialog dialog, String income) {
        activity.setMonthlyIncome(dialog, income);
    }

    public static void applyNickname(AuthActivity activity, BaseDialog dialog, String nickname) {
        activity.setNickname(dialog, nickname);
    }

    public static void applyAvatarSource(AuthActivity activity, BaseDialog dialog, int position, String item) {
        activity.requestPermissionAndOpen(dialog, position, item);
    }

    public static void applyPosition(AuthActivity activity, BaseDialog dialog, String data) {
        activity.setPosition(dialog, data);
    }

    public static void applyBirthday(AuthActivity activity, BaseDialog dialog, int year, int month, int day) {
        activity.setBirthday(dialog, year, month, day);
    }

    public static void applyHeight(AuthActivity activity, BaseDialog dialog, int height) {
        activity.setHeight(dialog, height);
    }

    public static void applyEmotionalCondition(AuthActivity activity, BaseDialog dialog, String emotion) {
        activity.setEmotionalCondition(dialog, emotion);
    }

    public static void applyDegree(AuthActivity activity, BaseDialog dialog, String degree) {
        activity.setDegree(dialog, degree);
    }
}
