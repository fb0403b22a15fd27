/*
 * Shows greeting images in a three-column grid and lets the user pick new images and upload them.
 * getImageList builds the grid from three parts in order: the saved greetingBeans, then local
 * picks wrapped with status 3, then an add slot with status -1 while the list is below
 * maxImageCount. Picking goes through a permission request and PictureSelector, and each result
 * replaces localMediaList. The add-text view is shown only while local picks exist; it uploads
 * them and then submits their file names. Clicks pass through SingleClickAspect by way of a
 * prepared join point and SingleClickClosure, which calls back into handleAddTextClick.
 */
package com.qualerel.main.views;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.action.SingleClickAspect;
import com.qualerel.common.activity.ImagePreviewActivity;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.GreetingTabView;
import com.qualerel.main.R;
import com.qualerel.main.activity.GreetingLanguageSettingsActivity;
import com.qualerel.main.bean.GreetingBean;

import adapters.GreetingSettingsAdapter;

import app.media.util.DialogUtil;
import app.media.util.LogUtil;
import app.media.util.ResultCallback;
import app.media.util.PermissionHelper2;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;

import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.MediaUtils;
import app.glide.GlideEngineFactory;
import app.api.UserApi;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import app.media.upload.ImageUploader;
import app.media.upload.MediaUploader;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

public class GreetingImageSettingsViewHolder extends GreetingTabView implements View.OnClickListener {

    /**
     * Images already saved on the server, supplied by the constructor or setData. After a server
     * delete, the entry is removed from this list in place.
     */
    private List<GreetingBean> greetingBeans;

    /**
     * Upper limit on grid entries; the add slot is left off once the list reaches it.
     */
    private int maxImageCount;
    private RecyclerView imageRecyclerView;
    private GreetingSettingsAdapter imageAdapter;
    private MediaUploader uploader;
    /**
     * Images picked but not yet uploaded. Each picker result replaces the whole list, and a
     * successful submit clears it.
     */
    private List<LocalMedia> localMediaList;
    private LinearLayout addTextGreetingView;
    private Dialog loadingDialog;
    private GreetingLanguageSettingsActivity.DataRefreshListener actionListener;

    public GreetingImageSettingsViewHolder(Context context, ViewGroup parentView, List<GreetingBean> greetingBeans, int maxImageCount) {
        // Boxing the count lets bindArguments read it back as args[1].
        super(context, parentView, greetingBeans, Integer.valueOf(maxImageCount));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.holder_greeting_image_settings;
    }

    @Override
    protected void bindArguments(Object... args) {
        // Unchecked cast; the argument order must match the constructor, with the list first and
        // the count second.
        greetingBeans = (List<GreetingBean>) args[0];
        maxImageCount = (int) args[1];
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void init() {
        localMediaList = new ArrayList<>();
        imageRecyclerView = findViewById(R.id.textRecyclerView);
        addTextGreetingView = findViewById(R.id.add_text_greeting);
        addTextGreetingView.setOnClickListener(this);
        // Three columns; the decoration only adds 8-unit spacing and draws nothing.
        imageRecyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(context, 0, 8f, 8f);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        imageRecyclerView.addItemDecoration(itemDecoration);
        imageAdapter = new GreetingSettingsAdapter(context);

        // Created once per holder. Upload start, upload failure and the submit request's error and
        // finish callbacks all share it.
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.loadingDialog(context, ResourceUtil.getString(R.string.video_pub_ing));
        }

        imageAdapter.setActionListener(new GreetingSettingsAdapter.ActionListener() {
            @Override
            public void onAddItemClick(int position) {
                // The picker opens only after the storage and camera permissions are granted.
                // Current local picks are passed in as the preselection, and the maximum is
                // getRemainingCount.
                new PermissionHelper2().getPermissions(context, PermissionHelper2.STORAGE_CAMERA_PERMISSIONS, new ResultCallback() {
                    @Override
                    public void succeed() {
                        PictureSelector
                                .create(context)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngineFactory.createGlideEngine())
                                .setSelectionMode(2)
                                .setSelectorUIStyle(new PictureSelectorStyle())
                                .setSelectedData(getSelectImageList())
                                .setMaxSelectNum(getRemainingCount())
                                .forResult(new MediaSelectCallback());
                    }
                });
            }

            @Override
            public void onItemClick(GreetingBean bean, int position) {
                // The grid position is used as the preview index. Only the trailing add slot is
                // left out of getImageLists, so every real image keeps its position.
                ImagePreviewActivity.start(context, getImageLists(), position);
            }

            @Override
            public void onItemDelete(GreetingBean bean, int position) {
                // Status 3 marks a local pick that is not yet uploaded, so it is dropped from the
                // local list with no request; other entries are deleted on the server.
                if (bean.getStatus() == 3) {
                    localMediaList.remove(bean.getLocalMedia());
                    imageAdapter.setData(getImageList());
                } else {
                    deleteGreeting(bean.getId(), bean, position);
                }
            }
        });
        imageRecyclerView.setAdapter(imageAdapter);
        refreshImages();
    }

    /**
     * Only saved images count against the limit. For example, a maximum of 9 with 4 saved gives 5.
     * A null or empty greetingBeans gives the full maximum.
     */
    private int getRemainingCount() {
        if (greetingBeans != null && greetingBeans.size() >= 1) {
            return maxImageCount - greetingBeans.size();
        } else {
            return maxImageCount;
        }
    }

    private void refreshImages() {
        imageAdapter.setData(getImageList());
    }

    /**
     * Also sets the add-text view's visibility, so every grid refresh keeps that view in step with
     * localMediaList.
     */
    public List<GreetingBean> getImageList() {
        List<GreetingBean> imageList = new ArrayList<>();
        if (greetingBeans != null && greetingBeans.size() > 0) {
            imageList.addAll(greetingBeans);
        }
        if (localMediaList != null && localMediaList.size() > 0) {
            for (LocalMedia localMedia : localMediaList) {
                imageList.add(new GreetingBean(localMedia.getAvailablePath(), 3, localMedia));
            }
        }
        // For example, with a maximum of 3, one saved image and one local pick give size 2, so an
        // add slot is appended as the third entry; with three entries no slot is added.
        if (imageList.size() < maxImageCount) {
            imageList.add(new GreetingBean("", -1));
        }
        addTextGreetingView.setVisibility(localMediaList != null && localMediaList.size() > 0 ? View.VISIBLE : View.GONE);
        return imageList;
    }

    /**
     * Returns the content of every entry except the add slot, in grid order, for the preview.
     */
    public List<String> getImageLists() {
        List<String> imageList = new ArrayList<>();
        if (imageAdapter == null || imageAdapter.getData() == null || imageAdapter.getData().size() <= 0) {
            return imageList;
        }
        for (GreetingBean greetingBean : imageAdapter.getData()) {
            if (greetingBean.getStatus() != -1) {
                imageList.add(greetingBean.getContent());
            }
        }
        return imageList;
    }

    /**
     * Returns the local picks in grid order; they serve as both the picker's preselection and the
     * upload set.
     */
    public List<LocalMedia> getSelectImageList() {
        List<LocalMedia> imageList = new ArrayList<>();
        if (imageAdapter == null || imageAdapter.getData() == null || imageAdapter.getData().size() <= 0) {
            return imageList;
        }
        for (GreetingBean greetingBean : imageAdapter.getData()) {
            if (greetingBean.getStatus() == 3) {
                imageList.add(greetingBean.getLocalMedia());
            }
        }
        return imageList;
    }

    /**
     * Receives the picker result; cancelling keeps the current local list.
     */
    private class MediaSelectCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            setSelectedMedia(result);
        }

        @Override
        public void onCancel() {

        }
    }

    private void setSelectedMedia(ArrayList<LocalMedia> medias) {
        // The new selection replaces the old one entirely, which keeps earlier picks because the
        // picker opened with them preselected.
        localMediaList = new ArrayList<>();
        for (LocalMedia localMedia : medias) {
            // When width or height is unknown, both are read from the image file before the pick
            // is kept.
            if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0) {
                MediaExtraInfo mediaSize = MediaUtils.getImageSize(context, localMedia.getPath());
                localMedia.setWidth(mediaSize.getWidth());
                localMedia.setHeight(mediaSize.getHeight());
            }
            localMediaList.add(localMedia);
        }
        addTextGreetingView.setVisibility(localMediaList.size() > 0 ? View.VISIBLE : View.GONE);
        imageAdapter.setData(getImageList());
    }

    /**
     * 上传图片
     *
     * @param imageNames 图片名称
     */
    private void submitGreetingImages(String imageNames, String gIntro, String gTextQUrl, String gTextAUrl) {
        // The loading dialog is closed on error and on finish. On code 0, the local picks are
        // cleared and the listener is asked to reload. The server message is shown in every case.
        UserApi.GreetingImage(imageNames, new HttpCallback() {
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
            public void onSuccess(int code, String message, String[] userArray) {
                if (code == 0) {
                    if (localMediaList != null) {
                        localMediaList.clear();
                    }
                    if (actionListener != null) {
                        actionListener.refreshData();
                    }
                }
                ToastUtils.show(message);
            }
        });
    }

    private void deleteGreeting(String imageId, GreetingBean bean, int position) {
        // On code 0, a saved image is removed from greetingBeans by its grid position. This works
        // because saved images come first in the grid, so the grid position equals the list index.
        UserApi.DeleteGreeting(imageId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String[] userArray) {
                if (code == 0) {
                    if (bean.getStatus() == 3) {
                        localMediaList.remove(bean.getLocalMedia());
                    } else {
                        greetingBeans.remove(position);
                    }
                    imageAdapter.setData(getImageList());
                }
                ToastUtils.show(message);
            }
        });
    }

    //region 单击事件
    @Override
    @SingleClick
    public void onClick(View v) {
        // The click is routed through SingleClickAspect, which decides whether to proceed
        try {
            // Builds the join point for this call and hands it, wrapped in SingleClickClosure, to
            // SingleClickAspect, which decides whether handleAddTextClick runs.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] closureArgs = {this, v, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new SingleClickClosure(closureArgs).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            // The SingleClick annotation is looked up by reflection once, then cached in a static
            // field.
            if (annotation == null) {
                annotation = GreetingImageSettingsViewHolder.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any throwable, including checked ones, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static descriptor for onClick, created once in the static initializer.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    private static Annotation singleClickAnnotation;

    private static void initJoinPoints() {
        Factory factory = new Factory("GreetingImagerSettingsViewHolder.java", GreetingImageSettingsViewHolder.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.qualerel.main.views.g", "android.view.View", "v", "", "void"),
                227);
    }

    /**
     * Runs the click once the aspect lets it through; only the add-text view starts an upload.
     */
    static final void handleAddTextClick(GreetingImageSettingsViewHolder greetingImageSettingsViewHolder, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.add_text_greeting) {
            greetingImageSettingsViewHolder.uploadSelectedImages();
        }
    }

    static {
        initJoinPoints();
    }

    /**
     * Rethrows any Throwable without declaring it, by an unchecked cast to the type parameter.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Shows the loading dialog, then uploads the local picks with one ImageUploader created on
     * first use.
     */
    private void uploadSelectedImages() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        if (uploader == null) {
            uploader = new ImageUploader(context);
        }
        // On success, non-empty uploaded file names are joined with commas and submitted. For
        // example, a.jpg and b.jpg become "a.jpg,b.jpg". On failure, a toast is shown and the
        // dialog is closed.
        uploader.upload(getSelectImageList(), true, 2,
                (data, success) -> {
                    if (success) {
                        if (data != null && data.size() > 0) {
                            StringBuilder imageNames = new StringBuilder();
                            for (int i = 0; i < data.size(); i++) {
                                String fileName = ((LocalMedia) data.get(i)).getFileName();
                                if (!TextUtils.isEmpty(fileName)) {
                                    imageNames.append(fileName).append(",");
                                }
                            }
                            String imageNamestr = imageNames.toString();
                            // Removes the trailing comma; a string of length 1 or less is left
                            // unchanged.
                            if (imageNamestr.length() > 1) {
                                imageNamestr = imageNamestr.substring(0, imageNamestr.length() - 1);
                            }
                            submitGreetingImages(imageNamestr, "", "", "");
                            LogUtil.e("上传图片完成---------> " + imageNamestr);
                        }
                    } else {
                        ToastUtils.show(ResourceUtil.getString(R.string.upload_fail));
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * This listener is asked to reload after a successful submit.
     */
    public void setActionListener(GreetingLanguageSettingsActivity.DataRefreshListener listener) {
        this.actionListener = listener;
    }
    //endregion

    public void setData(List<GreetingBean> greetingBeans, int maxImageCount) {
        // Replaces the saved images and the limit, then rebuilds the grid; local picks are kept.
        this.greetingBeans = greetingBeans;
        this.maxImageCount = maxImageCount;
        refreshImages();
    }
}
