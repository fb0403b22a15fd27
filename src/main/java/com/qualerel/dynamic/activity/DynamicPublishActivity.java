/*
 * Screen for composing and publishing a post: text with emoji, an optional place, and at most one
 * kind of attachment, being images, one video plus a cover frame taken from it, or a voice
 * recording. Picker, camera and recorder results set uploadType and fill mediaList, which is the
 * list that gets uploaded. The adapter shows selectedMedia instead. Publishing sends a text-only
 * post straight to DynamicApi; otherwise it uploads mediaList first and passes the returned file
 * names to the same call. Success posts a DynamicPublishEvent and closes the screen. The
 * coordinates stay 0 until a fix or a picked place sets them, and clearing the place resets them
 * to 0.
 */
package com.qualerel.dynamic.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.DynamicApi;

import app.media.util.DialogUtil;
import app.media.util.FileUtil;
import app.media.util.LogUtil;
import app.media.util.PermissionHelper2;
import app.media.util.ResourceUtil;
import app.media.util.ResultCallback;
import app.media.util.ToastUtils;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.chat.ChatMessageRenderer;
import app.chat.VoicePlayer;

import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.qualerel.common.action.KeyboardAction;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.TxLocationPoiBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.interfaces.OnFaceClickListener;
import com.qualerel.common.utils.locetion.LocationModelBean;
import com.qualerel.common.views.CustomButtonsView;
import com.qualerel.dynamic.R;
import com.qualerel.dynamic.custorm.VoicePlayView;

import app.config.AppConfig;

import voicerecord.VoiceRecordDialog;

import app.bean.DynamicPublishEvent;

import org.greenrobot.eventbus.EventBus;

import app.viewpager.FaceAdapter;

import keyboard.KeyboardUtils;

import location.LocationCallback;
import location.LocationController;
import location.TencentLocationProvider;

import com.luck.picture.lib.utils.MediaUtils;

import com.luck.picture.lib.entity.MediaExtraInfo;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;

import permission.PermissionRequestCallback;

import app.glide.GlideEngineFactory;
import media.MediaAdapter;

import com.luck.picture.lib.basic.PictureSelector;

import com.luck.picture.lib.style.PictureSelectorStyle;

import app.media.upload.ImageUploader;
import app.media.upload.MediaUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Publish state is kept in plain fields on the UI side. uploadType is 0 for text only, 1 for
 * images, 2 for video and 3 for voice; every reset path sets it back to 0.
 */
public class DynamicPublishActivity extends AbsActivity implements View.OnClickListener, OnFaceClickListener, KeyboardAction {
    private EditText contentEditText;
    private TextView countText;
    private View uploadTypeView;
    private CustomButtonsView publishButton;
    private CheckBox faceButton;
    private ViewGroup faceContainer;
    private View faceView;

    private LocationController locationHelper;
    private DrawableTextView locationView;

    private MediaAdapter mediaAdapter;
    private RecyclerView mediaRecycler;
    /**
     * latitude and longitude both at 0 mean no place is held; onClick tests exactly this pair.
     */
    double latitude;// 纬度
    double longitude;// 经度
    String cityName;

    /**
     * City read from AppConfig in initView and shown in the location view until a fix or a picked
     * place replaces it.
     */
    private String initialCity; // 初始默认城市
    private String videoPath, contentText;
    private Dialog loadingDialog;
    /**
     * voiceDuration is set by addVoiceInfo, zeroed when the recording is deleted, and sent with
     * every submit.
     */
    private int uploadType, voiceDuration;
    private MediaUploader uploader;
    /**
     * Items to upload, in order: images; or the video followed by its generated cover; or one
     * audio entry. Created in initView and replaced or cleared by each selection and delete path.
     */
    private List<LocalMedia> mediaList;
    private View voiceLayout;
    private File voiceFile;
    private VoicePlayView voicePlayView;
    private VoicePlayer voicePlayer;

    /**
     * Backing list handed to MediaAdapter; it is separate from mediaList, which only feeds the
     * upload.
     */
    private final List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Handles picker and camera results. Items without a known width or height are measured first.
     * The first video found switches the post to video mode and returns, so mediaList holds that
     * video and its cover. Otherwise every item becomes an image upload. An empty result falls
     * through the loop and leaves all state unchanged.
     */
    private void onMediaSelected(ArrayList<LocalMedia> medias) {
        for (LocalMedia media : medias) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo p = MediaUtils.getImageSize(mContext, media.getPath());
                    media.setWidth(p.getWidth());
                    media.setHeight(p.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo p = MediaUtils.getVideoSize(mContext, media.getPath());
                    media.setWidth(p.getWidth());
                    media.setHeight(p.getHeight());
                }
            }
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                uploadType = 2;
                videoPath = media.getRealPath();
                // A fresh list drops any earlier images; createVideoCover then appends the cover
                // right after the video.
                mediaList = new ArrayList<>();
                mediaList.add(media);
                createVideoCover(media.getRealPath());
                if (uploadTypeView != null) {
                    uploadTypeView.setVisibility(View.GONE);
                }
                publishButton.setEnabled(true);
                // runOnUiThread runs the adapter refresh on the main thread, or runs it at once if
                // already there.
                runOnUiThread(() -> showVideoList(medias));
                return;
            }
        }
        // Checked after the loop so an empty selection does not hide the picker or enable
        // publishing.
        if (medias.size() == 0) return;
        if (uploadTypeView != null) {
            uploadTypeView.setVisibility(View.GONE);
        }
        publishButton.setEnabled(true);
        uploadType = 1;
        mediaList = new ArrayList<>();
        mediaList.addAll(medias);
        runOnUiThread(() -> showImageList(medias));
    }


    /**
     * Grabs the frame closest to time 0, writes it as a full-quality JPEG next to the video and
     * appends it to mediaList as the cover. Any failure shows a toast and adds no cover;
     * publishing stays enabled from onMediaSelected.
     */
    private void createVideoCover(String path) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (retriever != null) {
                // release() declares IOException on the SDK this builds against.
                try {
                    retriever.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (bitmap == null) {
            ToastUtils.show(R.string.video_cover_img_failed);
            return;
        }
        // Only a ".mp4" suffix is rewritten. Any other name gets ".jpg" appended, so the cover
        // never shares the video's path.
        String videoCoverPath = videoPath.replace(".mp4", ".jpg");
        if (videoCoverPath.equals(videoPath)) {
            videoCoverPath = videoPath + ".jpg";
        }
        File videoCoverFile = new File(videoCoverPath);
        FileOutputStream out = null;
        try {
            // The close in the finally block covers the case where compress or flush throws before
            // this close runs.
            out = new FileOutputStream(videoCoverFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Nulling the file marks the write as failed for the check after recycle.
            videoCoverFile = null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The pixels are no longer needed once written, so the bitmap memory is freed before
        // returning.
        bitmap.recycle();
        if (videoCoverFile == null) {
            ToastUtils.show(R.string.video_cover_img_failed);
            return;
        }
        LocalMedia imageH5Bean = new LocalMedia();
        imageH5Bean.setRealPath(videoCoverFile.getAbsolutePath());
        imageH5Bean.setFileName(videoCoverFile.getName());
        imageH5Bean.setMimeType("image");
        // The cover goes after the video because onUploadFinished reads index 1 as the cover key.
        if (mediaList != null) {
            mediaList.add(imageH5Bean);
        }
        updatePublishEnabled(true);
    }

    /**
     * After confirmation, returns the screen to the text-only state: the recording is handed to
     * FileUtil.clearFilePath and forgotten, mediaList is emptied, the picker and media list are
     * shown again and the voice view is reset.
     */
    private void confirmDeleteVoice() {
        DialogUtil.showSimpleDialog3(mContext, ResourceUtil.getString(R.string.is_del_voice), ResourceUtil.getString(R.string.delete), "", new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                uploadType = 0;
                FileUtil.clearFilePath(mContext, voiceFile);
                voiceDuration = 0;
                voiceFile = null;
                if (mediaList != null) {
                    mediaList.clear();
                }
                if (uploadTypeView != null) {
                    uploadTypeView.setVisibility(View.VISIBLE);
                }
                if (voiceLayout != null) {
                    voiceLayout.setVisibility(View.GONE);
                }
                if (mediaRecycler != null) {
                    mediaRecycler.setVisibility(View.VISIBLE);
                }
                if (voicePlayView != null) {
                    voicePlayView.resetView();
                }
                // With false, publishing stays enabled only if contentText is non-empty and
                // mediaList is empty.
                updatePublishEnabled(false);
            }
        });
    }

    /**
     * Sends the post. The place name is whatever the location view shows: the initial city, a
     * fix's city, a picked place's title or an empty string. Media keys not used by the current
     * uploadType are passed as empty strings.
     */
    private void submitDynamic(String img, String video, String video_img, String voice) {
        DynamicApi.uploadDynamic(locationView.getText().toString(), latitude, longitude, contentText, img, video, video_img, voice, voiceDuration, uploadType, new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Code 0 is success: subscribers are told through EventBus and the screen closes.
                // Any other code re-enables publishing so the user can retry. The server message
                // is shown in both cases.
                if (code == 0) {
                    EventBus.getDefault().post(new DynamicPublishEvent());
                    finish();
                } else {
                    updatePublishEnabled(true);
                }
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * 隐藏表情面板
     */
    private boolean hideFacePanel() {
        if (isFacePanelShown()) {
            faceContainer.setVisibility(View.GONE);
            if (faceButton != null) {
                faceButton.setChecked(false);
            }
            return true;
        }
        return false;
    }


    /**
     * 创建或者初始化表情面板
     */
    private View createFacePanel() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(com.qualerel.im.R.layout.view_chat_face, faceContainer, false);
        v.findViewById(com.qualerel.im.R.id.btn_send).setVisibility(View.GONE);
        RadioGroup radioGroup = v.findViewById(com.qualerel.im.R.id.radio_group);
        ViewPager faceViewPager = v.findViewById(com.qualerel.im.R.id.viewPager);
        // Keeps up to 10 pages on each side alive, so swiping between emoji pages does not rebuild
        // them.
        faceViewPager.setOffscreenPageLimit(10);
        FaceAdapter faceAdapter = new FaceAdapter(mContext, this);
        faceViewPager.setAdapter(faceAdapter);
        faceViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        int count = faceAdapter.getCount();
        for (int i = 0; i < count; i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(com.qualerel.im.R.layout.view_chat_indicator, radioGroup, false);
            // Each indicator gets an explicit id, i + 10000, so page 0 maps to 10000.
            radioButton.setId(i + 10000);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            radioGroup.addView(radioButton);
        }
        return v;
    }

    /**
     * Starts a fix only when both location permissions are already granted; otherwise it does
     * nothing. On success the view shows the city and the delete icon, and both coordinates are
     * stored so onClick later opens the place search.
     */
    private void requestLocation() {
        if (XXPermissions.isGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // A new controller is built on every call and replaces any earlier one in
            // locationHelper.
            locationHelper = new LocationController(new TencentLocationProvider(), new LocationCallback() {
                @Override
                public void locationSuccessful(LocationModelBean locationModelBean) {
                    locationView.setText(locationModelBean.getCity());
                    latitude = locationModelBean.getLatitude();
                    longitude = locationModelBean.getLongitude();
                    cityName = locationModelBean.getCity();
                    locationView.setRightDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_location_delete));
                }

                @Override
                public void locationFailure(String errMessage) {
                    ToastUtils.show("定位失败");
                }
            });
            locationHelper.startLocation();
        }
    }


    /**
     * 底下faceView是否显示
     */
    private boolean isFacePanelShown() {
        return faceContainer != null && faceContainer.getVisibility() != View.GONE;
    }

    /**
     * 更新视频列表
     */
    private void showVideoList(ArrayList<LocalMedia> list) {
        // The adapter's list is emptied and refilled with the whole picker result, so the view
        // matches what the picker returned.
        if (mediaAdapter.getData() != null) {
            mediaAdapter.getData().clear();
        }
        mediaAdapter.getData().addAll(list);
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * 更新图片列表
     */
    private void showImageList(ArrayList<LocalMedia> list) {
        if (mediaAdapter.getData() != null) {
            mediaAdapter.getData().clear();
        }
        mediaAdapter.getData().addAll(list);
        mediaAdapter.notifyDataSetChanged();
    }

    /**
     * Treats a press on the right-hand delete icon as "clear place". Example: width 300, right
     * padding 10 and icon width 24 mean a press beyond x = 266 clears. Returning true consumes the
     * touch, so the click that would open the place search does not fire. With no icon, or for any
     * action other than ACTION_DOWN, the touch passes on to the click listener.
     */
    private boolean onLocationTouch(View v, MotionEvent event) {
        Drawable drawable = locationView.getRightDrawable();
        if (drawable == null) {
            return false;
        }
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (event.getX() > locationView.getWidth() - locationView.getPaddingRight() - drawable.getIntrinsicWidth()) {
            clearLocation();
            return true;
        }
        return false;
    }

    private void onGiveUpConfirmed(Dialog dialog, String editText) {
        finish();
    }

    private void hideContentKeyboard() {
        hideKeyboard(contentEditText);
    }

    private void showContentKeyboard() {
        showKeyboard(contentEditText);
    }

    /**
     * The picked place's title is used both as the shown text and as cityName, so a later search
     * opens around that title.
     */
    private void onLocationPicked(TxLocationPoiBean txLocationBean, int cathegory) {
        locationView.setText(txLocationBean.getTitle());
        latitude = txLocationBean.getLocation().getLat();
        longitude = txLocationBean.getLocation().getLng();
        cityName = txLocationBean.getTitle();
        locationView.setRightDrawable(ContextCompat.getDrawable(mContext, R.mipmap.icon_location_delete));
    }

    /**
     * Callback for uploadMedia. On success it builds the server fields from the returned items'
     * file names according to uploadType and submits. On failure it shows a toast and dismisses
     * the loading dialog. A successful but empty result submits nothing.
     */
    private void onUploadFinished(List<LocalMedia> list, boolean success) {
        if (success) {
            if (list != null && list.size() > 0) {
                if (uploadType == 1) {
                    // Example: names "a.jpg", "" and "b.jpg" give "a.jpg;b.jpg;", and the trailing
                    // separator is cut to "a.jpg;b.jpg". Empty names are skipped.
                    StringBuilder imgKey = new StringBuilder();
                    for (int i = 0, size = list.size(); i < size; i++) {
                        String file = list.get(i).getFileName();
                        if (!TextUtils.isEmpty(file)) {
                            imgKey.append(file).append(";");
                        }
                    }
                    String keys = imgKey.toString();
                    if (keys.length() > 1) {
                        keys = keys.substring(0, keys.length() - 1);
                    }
                    submitDynamic(keys, "", "", "");
                    LogUtil.e("上传图片完成---------> " + keys);
                } else if (uploadType == 2) {
                    String videoPath = list.get(0).getFileName();
                    // Index 0 is the video and index 1 its cover, in the order createVideoCover
                    // appended them; without a cover an empty string is sent.
                    String videoImgPath = list.size() > 1 ? list.get(1).getFileName() : "";
                    LogUtil.e("上传视频完成---------> " + videoPath);
                    LogUtil.e("上传视频完成------img---> " + videoImgPath);
                    submitDynamic("", videoPath, videoImgPath, "");
                } else if (uploadType == 3) {
                    String voicePath = list.get(0).getFileName();
                    LogUtil.e("上传语音完成---------> " + voicePath);
                    submitDynamic("", "", "", voicePath);
                }
            }
            return;
        }
        ToastUtils.show(ResourceUtil.getString(R.string.upload_fail));
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Captures the trimmed text into contentText. A text-only post needs non-empty text; a post
     * with media may have none. The loading dialog is built once and reused across attempts.
     */
    private void publishDynamic() {
        contentText = contentEditText.getText().toString().trim();
        if (uploadType == 0 && TextUtils.isEmpty(contentText)) {
            ToastUtils.show(ResourceUtil.getString(R.string.dynamic_null));
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.loadingDialog(mContext, ResourceUtil.getString(R.string.video_pub_ing));
        }
        loadingDialog.show();
        if (uploadType == 0) {
            submitDynamic("", "", "", "");
        } else {
            uploadMedia();
        }
    }

    private void showVoiceRecorder() {
        new VoiceRecordDialog().show(getSupportFragmentManager(), "VoiceRecordDialogFragment");
    }

    public static void forward(Context context) {
        context.startActivity(new Intent(context, DynamicPublishActivity.class));
    }

    /**
     * contentText is the text captured at the last publish attempt or back press, not the live
     * field. If it is non-empty and mediaList is empty the button is enabled; otherwise the button
     * follows the argument.
     */
    private void updatePublishEnabled(boolean enbled) {
        if (!TextUtils.isEmpty(contentText) && mediaList.size() <= 0) {
            publishButton.setEnabled(true);
        } else {
            publishButton.setEnabled(enbled);
        }
    }

    /**
     * 显示表情面板
     */
    private void showFacePanel() {
        if (isFacePanelShown()) {
            return;
        }
        if (faceView == null) {
            faceView = createFacePanel();
            faceContainer.addView(faceView);
        }
        faceContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The uploader is created on first use and reused. The boolean tells it whether mediaList
     * holds images (uploadType 1). Results arrive in onUploadFinished.
     */
    private void uploadMedia() {
        if (uploader == null) {
            this.uploader = new ImageUploader(mContext);
        }
        uploader.upload(mediaList, uploadType == 1, (result, isAllSuccess) -> onUploadFinished(result, isAllSuccess));
    }

    /**
     * Zeroing both coordinates makes the next tap on the location view request permission and a
     * new fix instead of opening the search. Removing the icon makes onLocationTouch ignore
     * presses.
     */
    private void clearLocation() {
        longitude = 0;
        latitude = 0;
        cityName = "";
        locationView.setText("");
        locationView.setRightDrawable(null);
    }

    /**
     * Opens the gallery with up to 9 items and 1 video, preselecting what the adapter holds. The
     * selection comes back through PictureResultListener into onMediaSelected.
     */
    public void OpenPicture(int mimeType) {
        PictureSelector.create(mContext)
                .openGallery(mimeType)
                .setImageEngine(GlideEngineFactory.createGlideEngine())
                .setSelectionMode(2)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setSelectedData(mediaAdapter.getData())
                .setMaxSelectNum(9)
                .setMaxVideoSelectNum(1)
                .isWithSelectVideoImage(false)
                .forResult(new PictureResultListener());
    }

    /**
     * Camera capture of any media type; the captured item goes through the same onMediaSelected
     * path as gallery picks.
     */
    public void OpenPictures() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofAll())
                .forResult(new PictureResultListener());
    }


    public void delUploadImgs(int position) {

    }

    /**
     * Drops the video and its cover together by clearing mediaList, and shows the picker again;
     * the adapter's own list is not touched here.
     */
    public void delVideo() {
        uploadType = 0;
        videoPath = "";
        if (mediaList != null) {
            mediaList.clear();
        }
        if (uploadTypeView != null) {
            uploadTypeView.setVisibility(View.VISIBLE);
        }
        updatePublishEnabled(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_publish;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Views and listeners are bound first. The publish button starts disabled until text or
        // media arrives. mediaList is created further down, still before any text change can reach
        // the watcher.
        super.initView();
        setTitleBarWhite(findViewById(R.id.fl_title));
        contentEditText = findViewById(R.id.et_content);
        countText = findViewById(R.id.num);
        uploadTypeView = findViewById(R.id.btn_upload_type);
        locationView = findViewById(R.id.location);
        publishButton = findViewById(R.id.btn_publish);
        voiceLayout = findViewById(R.id.ll_show_voice);
        voicePlayView = findViewById(R.id.voice_view);
        faceContainer = findViewById(R.id.face_container);
        faceButton = findViewById(R.id.btn_face);
        faceButton.setOnClickListener(this);
        contentEditText.setOnClickListener(this);
        findViewById(R.id.photograph).setOnClickListener(this);
        findViewById(R.id.photo_album).setOnClickListener(this);
        findViewById(R.id.btn_voice_del).setOnClickListener(this);
        findViewById(R.id.location).setOnClickListener(this);
        findViewById(R.id.voice).setOnClickListener(this);
        publishButton.setOnClickListener(this);
        publishButton.setEnabled(false);
        locationView.setOnTouchListener((v, event) -> onLocationTouch(v, event));
        requestLocation();
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text enables publishing at once; an emptied field keeps it enabled only while
                // media is attached. The counter shows the current length against 200, e.g.
                // "37/200".
                if (s.length() > 0) {
                    updatePublishEnabled(true);
                } else {
                    updatePublishEnabled(mediaList.size() > 0);
                }
                if (countText != null) {
                    countText.setText(s.length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mediaList = new ArrayList<>();
        initialCity = AppConfig.getInstance().getCity();
        locationView.setText(initialCity);
        // The publish type stored in AppConfig is reset to 1 each time this screen opens.
        AppConfig.getInstance().setVideoPublishType(1);
        mediaRecycler = findViewById(R.id.mChooseRecycler);
        mediaRecycler.setLayoutManager(new LinearLayoutManager(
                mContext, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.ItemAnimator itemAnimator = mediaRecycler.getItemAnimator();
        // Change animations are turned off, so notifyDataSetChanged rebinds items without a
        // cross-fade.
        if (itemAnimator != null) {
            ((androidx.recyclerview.widget.SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mediaRecycler.addItemDecoration(new SpaceItemDecoration(mContext, LinearLayoutManager.HORIZONTAL, 8, 8));
        mediaAdapter = new MediaAdapter(this, selectedMedia);
        mediaAdapter.setSelectMax(9);
        mediaRecycler.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens a full-screen preview of the adapter's items starting at the tapped
                // position, with videos playing automatically in a loop through the system player.
                PictureSelector.create(mContext)
                        .openPreview()
                        .setImageEngine(GlideEngineFactory.createGlideEngine())
                        .setSelectorUIStyle(new PictureSelectorStyle())
                        .isAutoVideoPlay(true)
                        .isLoopAutoVideoPlay(true)
                        .isPreviewFullScreenMode(true)
                        .isVideoPauseResumePlay(true)
                        .isUseSystemVideoPlayer(true)
                        .startActivityPreview(position, true, mediaAdapter.getData());
            }

            @Override
            public void openPicture() {
                OpenPicture(SelectMimeType.ofAll());
            }

            @Override
            public void DeletionComplete(int position) {
                // The size check guards against a position outside mediaList. Once the list is
                // empty, the type returns to 0 and the picker buttons reappear.
                // A video post drops its cover together with the video.
                if (uploadType == 2) {
                    mediaList.clear();
                } else if (mediaList.size() > position) {
                    mediaList.remove(position);
                }
                if (mediaList.size() < 1) {
                    uploadType = 0;
                    if (uploadTypeView != null) {
                        uploadTypeView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Path of the chosen video's file; empty after delVideo and null before any video is picked.
     */
    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Puts the post in voice mode. The recording replaces anything in mediaList. The media list
     * and picker are hidden, and the voice view is bound to a player that is created once and
     * reused.
     */
    public void addVoiceInfo(File file, int duration) {
        uploadType = 3;
        voiceFile = file;
        voiceDuration = duration;
        LocalMedia imageH5Bean = new LocalMedia();
        imageH5Bean.setMimeType("audio");
        imageH5Bean.setRealPath(file.getAbsolutePath());
        mediaList.clear();
        mediaList.add(imageH5Bean);
        if (uploadTypeView != null) {
            uploadTypeView.setVisibility(View.GONE);
        }
        if (mediaRecycler != null) {
            mediaRecycler.setVisibility(View.GONE);
        }
        if (voiceLayout != null) {
            voiceLayout.setVisibility(View.VISIBLE);
        }
        if (voicePlayView != null) {
            if (voicePlayer == null) {
                voicePlayer = new VoicePlayer(mContext);
            }
            voicePlayView.setVoiceMediaPlayerUtil(voicePlayer);
            voicePlayView.setVoiceInfo(voiceDuration, file.getAbsolutePath());
        }
        updatePublishEnabled(true);

    }

    /**
     * On return to request code 1025, location starts only if both permissions are now granted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                requestLocation();
            }
        }
    }

    /**
     * With any text or media the user must confirm leaving; confirming only calls finish(). With
     * nothing entered, the pending request tagged "Dynamic.setDynamic" is cancelled, and the voice
     * view and location are released before leaving.
     */
    @Override
    public void onBackPressed() {
        contentText = contentEditText.getText().toString().trim();
        if ((mediaList != null && mediaList.size() > 0) || (contentText != null && contentText.length() > 0)) {
            DialogUtil.showSimpleDialog2(mContext, ResourceUtil.getString(R.string.is_giveup_edit), (dialog, editText) -> onGiveUpConfirmed(dialog, editText));
        } else {
            DynamicApi.cancel("Dynamic.setDynamic");
            if (voicePlayView != null) {
                voicePlayView.release();
            }
            if (locationHelper != null) {
                locationHelper.destroyLocation();
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // CheckBox toggles its checked state before the click listener runs, so isChecked is the
        // new state. The panel and keyboard changes are both delayed 200 ms so they happen
        // together rather than overlapping.
        if (i == R.id.btn_face) {
            if (faceButton.isChecked()) {
                postDelayed(() -> showFacePanel(), 200);
                postDelayed(() -> hideContentKeyboard(), 200);
            } else {
                hideFacePanel();
                postDelayed(() -> showContentKeyboard(), 200);
            }
        } else if (i == R.id.et_content) {
            hideFacePanel();
        } else if (i == R.id.btn_publish) {
            publishDynamic();
        } else if (i == R.id.photograph) {
            OpenPictures();
        } else if (i == R.id.photo_album) {
            OpenPicture(SelectMimeType.ofAll());
        } else if (i == R.id.voice) {
            // The recorder opens only after the storage and audio permissions are granted.
            new PermissionHelper2().getPermissions(this, PermissionHelper2.STORAGE_AUDIO_PERMISSIONS, new ResultCallback() {
                @Override
                public void succeed() {
                    showVoiceRecorder();
                }
            });
        } else if (i == R.id.btn_voice_del) {
            confirmDeleteVoice();
        } else if (i == R.id.location) {
            // A non-zero coordinate pair means a fix is held, so the POI search opens around it.
            // Otherwise location permission is requested, which leads to a fresh fix.
            if (latitude != 0 || longitude != 0) {
                new LocationSearchDialog(longitude, latitude, cityName, (txLocationBean, cathegory) -> onLocationPicked(txLocationBean, cathegory)).show(getSupportFragmentManager(), "DF");
            } else {
                XXPermissions.with(mContext)
                        .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .request(new PermissionRequestCallback() {
                            @Override
                            public void onDenied(@NonNull List<String> deniedList, boolean doNotAskAgain) {
                                // A permanent denial sends the user to the settings page. A plain
                                // denial still calls requestLocation, which starts nothing unless
                                // both permissions are held.
                                if (doNotAskAgain) {
                                    ToastUtils.show("被永久拒绝授权，请手动授予定位权限");
                                    XXPermissions.startPermissionActivity(mContext, deniedList);
                                } else {
                                    requestLocation();
                                }
                            }

                            @Override
                            public void onGranted(@NonNull List<String> grantedList, boolean allGranted) {
                                if (!allGranted) {
                                    ToastUtils.show("获取部分权限成功，但部分权限未正常授予");
                                } else {
                                    requestLocation();
                                }
                            }
                        });
            }
        }
    }


    @Override
    public void onFaceClick(String original, int num) {
        if (contentEditText != null) {
            contentEditText.getText().insert(contentEditText.getSelectionStart(), ChatMessageRenderer.getFaceImageSpan(original, num));
        }
    }

    /**
     * Deletes one emoji or one character before the cursor. Example: "hi[smile]" with the cursor
     * at 9 has "]" before it; lastIndexOf("[", 9) is 2, so 2..9 is removed, leaving "hi". A "]"
     * with no "[" before it removes just that character. A cursor at 0, or no cursor, deletes
     * nothing.
     */
    @Override
    public void onFaceDeleteClick() {
        if (contentEditText != null) {
            int index = contentEditText.getSelectionStart();
            String content = contentEditText.getText().toString();
            if (index > 0) {
                if ("]".equals(content.substring(index - 1, index))) {
                    int i = content.lastIndexOf("[", index);
                    if (i >= 0) {
                        contentEditText.getText().delete(i, index);
                    } else {
                        contentEditText.getText().delete(index - 1, index);
                    }
                } else {
                    contentEditText.getText().delete(index - 1, index);
                }
            }
        }
    }

    @Override
    public void hideKeyboard(View view) {
        KeyboardUtils.hideKeyboard(this, view);
    }

    @Override
    public void showKeyboard(View view) {
        KeyboardUtils.showKeyboard(this, view);
    }

    @Override
    public void toggleSoftInput(View view) {
        KeyboardUtils.toggleSoftInput(this, view);
    }


    /**
     * Routes gallery and camera results to onMediaSelected; a cancelled picker leaves the current
     * selection unchanged.
     */
    private class PictureResultListener implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            onMediaSelected(result);
        }

        @Override
        public void onCancel() {

        }
    }
}
