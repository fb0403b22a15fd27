/*
 * Shows a local camera preview with live beauty and filter controls. initView takes the shared
 * TRTC engine, starts the preview, and applies the whitening, smoothing and ruddiness levels and
 * the filter index stored in AppConfig. It then opens a BeautyDialog whose filter and slider
 * events come back to this activity as its BeautyEffectListener. The three level fields mirror
 * what was last sent to setBeautyStyle, so each slider callback resends all three with only its
 * own value changed. onDestroy releases the panel and engine and nulls trtcCloud, which makes
 * later effect callbacks return early.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import beauty.effect.BeautyEffectListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.qualerel.beauty.bean.FilterBean;
import com.qualerel.beauty.bean.TiFilterEnum;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.main.R;
import beauty.BeautyDialog;
import app.config.AppConfig;
import app.media.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class DefaultBeautyActivity extends AbsActivity implements BeautyEffectListener {
    public TRTCCloud trtcCloud;
    public TRTCCloudDef.TRTCParams trtcParams;
    protected ViewGroup rootView;
    private BeautyDialog beautyPanel;
    private TXCloudVideoView previewView;
    private Bitmap filterBitmap;
    /**
     * Levels last passed to setBeautyStyle. They are seeded from AppConfig in initView and updated
     * by the slider callbacks below.
     */
    private int meiBaiVal, moPiVal, hongRunVal;
    // 是否已经执行过一次 onResume
    boolean resumedBefore;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, DefaultBeautyActivity.class));
    }

    private void onCloseClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default_beauty;
    }

    @Override
    protected void initView() {
        rootView = findViewById(com.qualerel.one.R.id.root);
        previewView = findViewById(R.id.otherTXCloud);
        findViewById(R.id.close_default).setOnClickListener(this::onCloseClick);
        // 启动本地摄像头预览
        trtcCloud = TRTCCloud.sharedInstance(this.getApplicationContext());
        trtcCloud.startLocalPreview(true, previewView); // 开启本地视频的预览
        meiBaiVal = AppConfig.getInstance().getMeiBaiVal();
        moPiVal = AppConfig.getInstance().getMoPiVal();
        hongRunVal = AppConfig.getInstance().getHongRunVal();
        // 设置美颜风格
        trtcCloud.setBeautyStyle(
                0, // 视频美颜算法
                meiBaiVal, // 美白效果
                moPiVal, // 美颜效果
                hongRunVal); // 红润效果
        // Looks up the saved filter by its position in getFilterBeanList, so the stored index must
        // fall within the nine entries built there. This runs after trtcCloud is assigned because
        // onFilterChanged returns early while trtcCloud is null.
        onFilterChanged(getFilterBeanList().get(AppConfig.getInstance().getFilter()));
        trtcCloud.enterRoom(trtcParams, 0); // 进房
        // The panel is created only once per activity instance. Registering this activity as its
        // effect listener routes the panel's filter and slider changes to the callbacks below.
        if (beautyPanel == null) {
            beautyPanel = new BeautyDialog(mContext, rootView);
            beautyPanel.setHide(true);
            beautyPanel.setEffectListener(this);
        }
        beautyPanel.show();
    }

    /**
     * Builds a new list on every call. The entry order is the index scheme used by the saved
     * filter setting, so inserting or reordering entries changes which filter a stored index
     * selects. The first entry has filter resource 0, which onFilterChanged treats as clearing the
     * filter.
     */
    public List<FilterBean> getFilterBeanList() {
        List<FilterBean> list = new ArrayList<>();
        list.add(new FilterBean(
                com.qualerel.beauty.R.mipmap.icon_filter_orginal, 0, TiFilterEnum.NO_FILTER, 0, true));
        list.add(new FilterBean(
                com.qualerel.beauty.R.mipmap.icon_filter_langman, com.qualerel.beauty.R.mipmap.filter_langman, TiFilterEnum.CHOCOLATE_FILTER));
        list.add(new FilterBean(
                com.qualerel.beauty.R.mipmap.icon_filter_qingxin, com.qualerel.beauty.R.mipmap.filter_qingxin, TiFilterEnum.COCO_FILTER));
        list.add(new FilterBean(
                com.qualerel.beauty.R.mipmap.icon_filter_weimei, com.qualerel.beauty.R.mipmap.filter_weimei, TiFilterEnum.COFFEE_FILTER));
        list.add(new FilterBean(
                com.qualerel.beauty.R.mipmap.icon_filter_fennen, com.qualerel.beauty.R.mipmap.filter_fennen, TiFilterEnum.DELICIOUS_FILTER));
        list.add(new FilterBean(
                com.qualerel.beauty.R.mipmap.icon_filter_huaijiu, com.qualerel.beauty.R.mipmap.filter_huaijiu, TiFilterEnum.FIRSTLOVE_FILTER));
        list.add(new FilterBean(
                com.qualerel.beauty.R.mipmap.icon_filter_qingliang, com.qualerel.beauty.R.mipmap.filter_qingliang, TiFilterEnum.FOREST_FILTER));
        list.add(new FilterBean(
                com.qualerel.beauty.R.mipmap.icon_filter_landiao, com.qualerel.beauty.R.mipmap.filter_landiao, TiFilterEnum.GLOSSY_FILTER));
        list.add(new FilterBean(
                com.qualerel.beauty.R.mipmap.icon_filter_rixi, com.qualerel.beauty.R.mipmap.filter_rixi, TiFilterEnum.GRASS_FILTER));
        return list;
    }

    @Override
    protected void onDestroy() {
        // Teardown order: close the panel, stop the preview and leave the room, drop the listener,
        // null the field so further effect callbacks hit their null check, and only then destroy
        // the shared engine.
        if (beautyPanel != null) {
            beautyPanel.hide();
            beautyPanel.onDestroy();
        }
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            trtcCloud.exitRoom();
            trtcCloud.setListener(null);
        }
        trtcCloud = null;
        TRTCCloud.destroySharedInstance();
        super.onDestroy();
    }

    @Override
    public void onFilterChanged(FilterBean bean) {
        if (bean == null || trtcCloud == null) {
            return;
        }
        if (filterBitmap != null) {
            filterBitmap.recycle();
        }
        int filterSrc = bean.getFilterSrc();
        // A filter resource of 0 (the original entry) and a failed decode both clear the filter
        // with setFilter(null).
        if (filterSrc != 0) {
            Bitmap bitmap = BitmapUtil.getInstance().decodeBitmap(filterSrc);
            if (bitmap != null) {
                filterBitmap = bitmap;
                trtcCloud.setFilter(bitmap);
            } else {
                trtcCloud.setFilter(null);
            }
        } else {
            trtcCloud.setFilter(null);
        }
    }

    @Override
    public void onHongRunChanged(int progress) {
        if (trtcCloud == null) {
            return;
        }
        // Slider progress is bucketed by integer division: progress 57 gives level 5, and 50
        // through 59 all give 5, so the engine is updated only when the bucket changes. The
        // whitening and smoothing callbacks use the same pattern.
        int hongRun = progress / 10;
        if (hongRunVal != hongRun) {
            hongRunVal = hongRun;
            trtcCloud.setBeautyStyle(0, meiBaiVal, moPiVal, hongRun);
        }
    }

    @Override
    public void onMeiBaiChanged(int progress) {
        if (trtcCloud == null) {
            return;
        }
        int meiBai = progress / 10;
        if (meiBaiVal != meiBai) {
            meiBaiVal = meiBai;
            trtcCloud.setBeautyStyle(0, meiBai, moPiVal, hongRunVal);
        }
    }

    @Override
    public void onMoPiChanged(int progress) {
        if (trtcCloud == null) {
            return;
        }
        int moPi = progress / 10;
        if (moPiVal != moPi) {
            moPiVal = moPi;
            trtcCloud.setBeautyStyle(0, meiBaiVal, moPi, hongRunVal);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initView already started the preview before the first resume. Only later resumes fetch
        // the shared instance again and restart the preview on the same view.
        if (resumedBefore) {
            trtcCloud = TRTCCloud.sharedInstance(this.getApplicationContext());
            trtcCloud.startLocalPreview(true, previewView); // 开启本地视频的预览
        }
        resumedBefore = true;
    }
}
