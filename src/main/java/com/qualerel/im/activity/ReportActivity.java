/*
 * Collects a report against the user id passed in by forward. The reporter picks a type from a
 * server-loaded list, writes text and attaches up to six pictures. initView wires the views and
 * the three-column picture grid and preloads the types without opening the picker. On submit,
 * onClick validates the three inputs, shows the loading dialog, uploads the pictures, joins the
 * returned file names with | and posts the report. Picker and camera results come back through
 * PictureResultCallback and replace the grid's data.
 */
package com.qualerel.im.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.dialog.BaseDialog;
import app.dialog.CallDialog;
import app.dialog.PickerDialog;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;
import app.upload.QiniuUploader;
import app.upload.UploadCallback;
import app.upload.Uploader;

import com.luck.picture.lib.entity.LocalMedia;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.SettingBar;
import com.qualerel.im.R;
import com.qualerel.im.bean.ReportBean;

import app.manager.ActivityStack;

import app.glide.GlideEngineFactory;
import media.MediaAdapter;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;

import com.luck.picture.lib.style.PictureSelectorStyle;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportActivity extends AbsActivity  {

    private SettingBar reportTipBar;
    private EditText contentEdit;
    private TextView submitButton;
    /**
     * Read in initView from the toUid extra that forward writes; submitReport sends it as the
     * report target.
     */
    private String targetUid;
    /**
     * Names shown in the type picker. The list is refilled in place on each successful load, so
     * the dialog shows whatever was loaded when it opens.
     */
    private List<String> reportTypes = new ArrayList<>();
    /**
     * Created on the first submit and reused for later attempts.
     */
    private Uploader uploader;
    /**
     * Built once in initView. It is shown right before the upload and dismissed on upload failure
     * or in the report request's callbacks.
     */
    private BaseDialog loadingDialog;

    /**
     * Loads report types into reportTypes. With openMenu true the picker opens after the list is
     * filled; initView passes false to only preload.
     */
    public void getDynamicReportList(boolean openMenu) {
        // 获取举报类型列表
        CommonHttpUtil.getDynamicReportList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] data) {
                if (code == 0 && data != null) {
                    // The parse only works when each data element is a JSON object string:
                    // toString joins them as [a, b], so an element {"name":"x"} becomes the array
                    // text [{"name":"x"}].
                    List<ReportBean> reportList = app.json.GsonUtil.getSingletonGson().fromJson(Arrays.asList(data).toString(),
                        new com.google.gson.reflect.TypeToken<List<ReportBean>>() {}.getType()); // 将返回数据解析为ReportBean列表
                    // Clearing first means a reload replaces the names instead of appending
                    // duplicates.
                    reportTypes.clear();
                    for (ReportBean bean : reportList) {
                        reportTypes.add(bean.getName());
                    }
                    if (openMenu) {
                        showReportTypeDialog();
                    }
                } else {
                    // On a nonzero code or null data the previous list is kept and the server
                    // message is shown.
                    ToastUtils.show(msg);
                }
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView() {

        setTitleText(getString(R.string.report));

        // 获取intent传递的toUid
        targetUid = getString("toUid");

        // 设置 common_title
        View commonTitle = findViewById(R.id.common_title); // 获取common_title
        // Context.getColor(int) needs API 23, which matches the RequiresApi annotation on
        // initView.
        commonTitle.setBackgroundColor(getColor(R.color.color_FFFFFF)); // common_title背景色
        this.setTitleBar(commonTitle);

        reportTipBar = findViewById(R.id.sb_report_tip); // 举报类型栏
        contentEdit = findViewById(R.id.edit); // 举报内容
        submitButton = findViewById(R.id.btn_report); // 提交举报按钮
        submitButton.setOnClickListener(this);
        reportTipBar.setOnClickListener(this);

        // 举报类型标题前加“*”
        Spannable star = new SpannableString("*" + getString(R.string.video_report_tip_1));
        // Created only when none exists yet, on whichever activity ActivityStack reports as the
        // top one.
        if (loadingDialog == null) {
            loadingDialog = new CallDialog(ActivityStack.getInstance().getTopActivity())
                    .setMessage(ResourceUtil.getString(R.string.video_pub_ing_submitting)).create();
        }

        // 设置“*”样式 红色
        star.setSpan(new ForegroundColorSpan(Color.RED),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置SettingBar leftText value
        reportTipBar.setLeftText(star);

        mChooseRecycler = findViewById(R.id.mChooseRecycler);
        // Three columns, scrolling vertically, not reversed.
        mChooseRecycler.setLayoutManager(new GridLayoutManager(this.mContext, 3, RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator itemAnimator = mChooseRecycler.getItemAnimator();
        // Change animations are disabled so refreshed cells redraw in place without the animator's
        // cross-fade.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mChooseRecycler.addItemDecoration(new SpaceItemDecoration(mContext, 0, 8.0F, 8.0F));
        pictureAdapter = new MediaAdapter(this, new ArrayList<>());
        // Six matches setMaxSelectNum in OpenPicture, so the grid and the gallery use the same
        // limit.
        pictureAdapter.setSelectMax(6);
        mChooseRecycler.setAdapter(pictureAdapter);
        // The listener keeps this activity to reach pictureAdapter, OpenPicture and OpenPictures.
        pictureAdapter.setOnItemClickListener(new MediaClickListener(this));

        // 获取举报类型列表
        getDynamicReportList(false);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    /**
     * Starts the screen for one target user id, which initView reads back under the same toUid
     * key.
     */
    public static void forward(Context context, String toUid) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("toUid", toUid);
        context.startActivity(intent);
    }

    /**
     * pics is the |-joined name list built in uploadPicturesAndReport. The type and text are read
     * from the views at send time.
     */
    private void submitReport(String pics) {

        // 提交举报
        CommonHttpUtil.goReport(targetUid
                , reportTipBar.getRightText().toString() // 举报类型
                , contentEdit.getText().toString()       // 举报内容
                , pics                                   // 以|分隔的图片文件名
                , new HttpCallback() {
            @Override
            public void onError() {
                // Each of the three callbacks dismisses the dialog, so it closes whichever of them
                // arrives.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                super.onError();
            }

            @Override
            public void onFinish() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                super.onFinish();
            }

            @Override
            public void onSuccess(int code, String msg, String[] data) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // The screen closes only on code 0 with non-null data; the server message is shown
                // either way.
                if (code == 0 && data != null) {
                    finish();
                }
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Holds the picked pictures. It is package-visible so MediaClickListener can preview its data.
     * Its list is what gets uploaded and what the gallery is given as preselected.
     */
    MediaAdapter pictureAdapter;
    private RecyclerView mChooseRecycler;

    /**
     * For each picked item with a missing size, reads the width and height from the file with the
     * image or video size reader chosen by MIME type. It then posts refreshPictures to the UI
     * thread, where the adapter must be updated.
     */
    private void handleSelectedMedia(ArrayList<LocalMedia> result) {
        for (LocalMedia localMedia : result) { // 迭代 localMedia
            // A zero in either dimension triggers the lookup. Items that are neither image nor
            // video keep their zeros.
            if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0) {
                if (PictureMimeType.isHasImage(localMedia.getMimeType())) { // 判断是否是一张图片
                    MediaExtraInfo imageSize = MediaUtils.getImageSize(mContext, localMedia.getPath()); // 获取图片尺寸
                    localMedia.setWidth(imageSize.getWidth()); // 设置图片width
                    localMedia.setHeight(imageSize.getHeight()); // 设置图片高height
                } else if (PictureMimeType.isHasVideo(localMedia.getMimeType())) { // 判断是否是一个视频
                    MediaExtraInfo videoSize = MediaUtils.getVideoSize(mContext, localMedia.getPath()); // 获取视频尺寸
                    localMedia.setWidth(videoSize.getWidth()); // 设置视频width
                    localMedia.setHeight(videoSize.getHeight()); // 设置视频height
                }
            }
            if (result.size() == 0) {
                if (pictureAdapter.getData() != null) {
                    pictureAdapter.getData().clear();
                }
                pictureAdapter.notifyDataSetChanged();
                return;
            }

            // 刷新图片列表
            runOnUiThread(() -> refreshPictures(result));
        }
    }

    /**
     * Replaces the grid contents with result instead of appending, so the adapter holds exactly
     * the latest picker result.
     */
    private void refreshPictures(ArrayList<LocalMedia> result) {

        // 清空图片界面
        if (pictureAdapter.getData() != null) {
            pictureAdapter.getData().clear();
        }

        // 显示全部图片
        pictureAdapter.getData().addAll(result);
        pictureAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Both the type bar and the submit button are routed here by setOnClickListener(this) in
        // initView.
        if (v.getId() == R.id.sb_report_tip) { // 选择举报类型
            showReportTypeDialog();
        } else if (v.getId() == R.id.btn_report) { // 提交举报
            // Checks run in the order type, text, pictures. Each one stops at the first missing
            // input and shows its own toast.
            if (app.util.StringUtils.isEmpty(reportTipBar.getRightText())) { // 举报类型为空时
                ToastUtils.show(R.string.video_report_tip_11);
                return;
            }
            if (app.util.StringUtils.isEmpty(contentEdit.getText())) {
                ToastUtils.show(R.string.video_report_tip_4);
                return;
            }
            // At least one picture is required before anything is uploaded.
            if (pictureAdapter.getData() == null || pictureAdapter.getData().size() < 1) { // 图片内容不存在时
                ToastUtils.show(R.string.video_report_tip_5);
                return;
            }
            // Shown before the upload starts. It is dismissed on upload failure or when the report
            // request calls back.
            loadingDialog.show();
            uploadPicturesAndReport();
        }
    }

    /**
     * Opens the type picker over reportTypes with the bar's current text preselected. The choice
     * returns through ReportSelectListener to applyReportTip. The cast after setTitle lets the
     * PickerDialog calls keep chaining.
     */
    private void showReportTypeDialog() {
        // 选择举报类型
        ((PickerDialog) new PickerDialog(mContext)
                .setTitle(R.string.video_report_tip_1))                        // 标题
                .setList(reportTypes)                                          // 举报类型列表
                .setSelect(reportTipBar.getRightText().toString())              // 当前选中项
                .setListener(new ReportSelectListener(this))                   // 选中回调
                .show();                                                        // 显示对话框
    }

    /**
     * Uploads the adapter's pictures, then submits the report with the returned file names.
     */
    private void uploadPicturesAndReport() {
        if (uploader == null) {
            uploader = new QiniuUploader(mContext);
        }
        uploader.upload(pictureAdapter.getData(),
                true,
                1,
                new UploadCallback() {
                    @Override
                    public void onFinish(List<LocalMedia> list, boolean isSuccess) {
                        // On success each non-empty name is appended with a trailing |, and the
                        // last | is cut: names a and b give a|b|, then a|b.
                        if (isSuccess) {
                            if (list != null && list.size() > 0) {
                                // 将上传后的文件名以|拼接后提交
                                StringBuilder builder = new StringBuilder();
                                for (int i = 0, size = list.size(); i < size; i++) {
                                    String fileName = list.get(i).getFileName();
                                    if (!TextUtils.isEmpty(fileName)) {
                                        builder.append(fileName).append("|");
                                    }
                                }
                                String pictures = builder.toString();
                                // The length check skips the cut when nothing was appended. A
                                // single name x gives x| (length 2), cut to x.
                                if (pictures.length() > 1) {
                                    pictures = builder.toString().substring(0, builder.toString().length() - 1);
                                }
                                submitReport(pictures);
                            }
                        } else {
                            // On upload failure no report is sent and the loading dialog is
                            // closed.
                            ToastUtils.show(ResourceUtil.getString(R.string.upload_fail));
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending HTTP requests under these two tags when the screen is destroyed.
        CommonHttpUtil.cancel("Im.GoReport");
        CommonHttpUtil.cancel("Dynamic.getReport");
    }

    /**
     * Result handler shared by the gallery and the camera. Results go to handleSelectedMedia, and
     * a cancel leaves the grid unchanged.
     */
    private final class PictureResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> list) {
            ReportActivity.this.handleSelectedMedia(list);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * 从相册选择图片
     */
    public void OpenPicture(int select) {
        // Opens the gallery for the given MIME type, preselecting the adapter's current list and
        // capping the pick at six.
        PictureSelector.create(mContext).openGallery(select)
                .setImageEngine(GlideEngineFactory.createGlideEngine()) // 使用Glide加载图片
                .setSelectionMode(2)
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setSelectedData(this.pictureAdapter.getData()) // 设置已选的文件
                .setMaxSelectNum(6)
                .isWithSelectVideoImage(false)
                .forResult(new PictureResultCallback());
    }


    public void OpenPictures() {
        // Captures an image with the camera. Its result goes through the same handler as the
        // gallery, so it replaces the grid contents.
        PictureSelector.create(this).openCamera(SelectMimeType.ofImage()).forResult(new PictureResultCallback());
    }

    /**
     * Static bridge for ReportSelectListener. The chosen type becomes the bar's right text, which
     * onClick checks and submitReport sends.
     */
    public static void onReportTypeSelected(ReportActivity reportActivity, BaseDialog baseDialog, String str) {
        reportActivity.applyReportTip(baseDialog, str);

    }

    private void applyReportTip(BaseDialog dialog, String reportType) {
        this.reportTipBar.setRightText(reportType);
    }

}
