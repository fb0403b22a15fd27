/*
 * Shows one background-wall item full screen and lets its owner replace it or, when the wall has
 * more than one item, delete it. forward packs the item, the wall's item count and a video flag
 * into the intent, and initView reads them back to build either a video view or an image view
 * inside the empty layout's container, with this activity as that view's listener. The view's
 * close and more callbacks then finish the page, open a replace/delete menu, or show a confirm
 * dialog that calls the delete API.
 */
package com.qualerel.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;
import com.qualerel.main.bean.WallBean;
import com.qualerel.main.views.ImageWallView;
import com.qualerel.main.views.VideoWallView;

import app.api.UserApi;
import app.media.util.DialogUtil;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户背景墙详情页面
 */

public class MyWallDetailActivity extends AbsActivity implements ImageWallView.ImageWallActionListener, VideoWallView.VideoWallActionListener {
    private WallBean wallBean;
    private int wallImageSize;//用户背景墙图片的数量
    /**
     * The extra keys written here must match the ones read in initView and onMoreClick, or the
     * page opens blank or with the wrong menu.
     */
    public static void forward(Context context, WallBean wallBean, int wallImageSize, boolean isVideo) {
        Intent intent = new Intent(context, MyWallDetailActivity.class);
        intent.putExtra("wallBean", wallBean);
        intent.putExtra("wallImageSize", wallImageSize);
        intent.putExtra("wallIsVideo", isVideo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_empty;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // With no bean the method returns early, leaving the empty layout, and the later null
        // checks keep the callbacks from acting.
        wallBean = intent.getParcelableExtra("wallBean");
        if (wallBean == null) {
            return;
        }
        // A missing count defaults to 1, which hides the delete option in onMoreClick.
        wallImageSize = intent.getIntExtra("wallImageSize", 1);
        boolean isVideo = intent.getBooleanExtra("wallIsVideo", false);
        ViewGroup container = findViewById(R.id.container);
        if (isVideo) {
            VideoWallView videoWallView = new VideoWallView(mContext, container, wallBean.getHref(), wallBean.getThumb());
            videoWallView.setActionLister(this);
            videoWallView.subscribeActivityLifeCycle();
            videoWallView.addToParent();
            // Only the video view is asked to load data here; the image view is just given its
            // thumb.
            videoWallView.loadData();
        } else {
            ImageWallView imageWallView = new ImageWallView(mContext, container, wallBean.getThumb(), true);
            imageWallView.setActionLister(this);
            imageWallView.subscribeActivityLifeCycle();
            imageWallView.addToParent();
        }
    }

    @Override
    public void onCloseClick() {
        finish();
    }

    @Override
    public void onMoreClick() {
        if (wallBean == null) {
            return;
        }
        List<Integer> list = new ArrayList<>();
        //若只有一张图片则不让后台删，只允许替换
        list.add(getIntent().getBooleanExtra("wallIsVideo", false) ? R.string.wall_replace_video : R.string.wall_replace_img);
        // For example, a count of 3 gives a replace item plus delete, while a count of 1 gives
        // replace alone.
        if (wallImageSize > 1) {
            list.add(R.string.delete);
        }
        DialogUtil.showStringArrayDialog(mContext, list.toArray(new Integer[list.size()]), true, new DialogUtil.ItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                // These branches compare position with string resource ids, so they assume it
                // carries the clicked item's resource id.
                if (position == R.string.wall_replace_img) {
                    if (wallBean != null) {
                        // Passes action 1 together with the current item's id, the same pair the
                        // video route sends.
                        MyWallChooseImageActivity.forward(mContext, 1, wallBean.getId());
                    }
                } else if (position == R.string.wall_replace_video) {
                    if (wallBean != null) {
                        // The video chooser is opened by route path rather than by class.
                        ARouter.getInstance().build("/video/MyWallChooseVideoActivity")
                                .withInt("wallAction", 1)
                                .withString("wallOldId", wallBean.getId())
                                .navigation();
                    }
                } else if (position == R.string.delete) {
                    showDeleteDialog();
                }
            }
        });
    }

    /**
     * 显示删除dialog
     */
    private void showDeleteDialog() {
        DialogUtil.showSimpleDialog(mContext, ResourceUtil.getString(R.string.wall_delete_tip), new DialogUtil.ConfirmListener() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                // The bean is checked again because confirmation happens after the dialog is
                // shown.
                if (wallBean == null) {
                    return;
                }
                UserApi.deleteWall(wallBean.getId(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        // The page closes only on code 0, but the server message is shown either
                        // way.
                        if (code == 0) {
                            finish();
                        }
                        ToastUtils.show(msg);
                    }
                });
            }
        });
    }
}
