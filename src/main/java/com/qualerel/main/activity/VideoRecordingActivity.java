/*
 * Shows a paged list of users' video recordings fetched with ChatRequestApi.getVideoRecording,
 * with pull-to-refresh and load-more. The page field holds the next page to request. The first
 * page's response replaces the adapter data and later pages append to it. Load-more is switched on
 * only when a response carries a full page of 20 entries. Tapping a row marks that user's messages
 * read and opens the chat room. The video action first asks for storage, camera and audio
 * permissions, then hands the user to a ChatHelper that is created on first use.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.qualerel.common.action.StatusAction;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.StatusLayout;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.im.bean.ImUserBean;
import com.qualerel.main.R;

import app.media.util.PermissionHelper2;
import app.media.util.ResultCallback;
import app.media.util.ToastUtils;
import app.upload.ChatRequestApi;
import app.im.ImManager;
import adapters.RecordingAdapter;
import app.chat.ChatHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 视频录制
 */

public class VideoRecordingActivity extends AbsActivity implements StatusAction, OnRefreshLoadMoreListener, RecordingAdapter.RecordingActionListener {
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RecordingAdapter adapter;

    /**
     * Next page number to fetch. It starts at 1 and is reset by onRefresh. It goes up after each
     * response that holds entries, so it is 2 once the first page has loaded.
     */
    private int page = 1;
    /**
     * Created on the first granted video action and reused for later ones.
     */
    private ChatHelper chatStatusHelper;

    public static void forward(Context context) {
        Intent intent = new Intent(context, VideoRecordingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_activity;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.im_video_recording));
        setTitleBar(findViewById(R.id.common_title));
        statusLayout = findViewById(R.id.hl_status_hint);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        recyclerView = findViewById(R.id.rv_status_list);
        adapter = new RecordingAdapter(mContext);
        adapter.setActionListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more starts disabled and is enabled only after a response returns at least 20
        // entries.
        refreshLayout.setEnableLoadMore(false);
        // The first load runs only after the adapter and the refresh listener are in place,
        // because the callback uses both.
        loadVideoRecordings(1);
    }

    @Override
    public StatusLayout getStatusLayout() {
        return this.statusLayout;
    }

    @Override
    public void onDestroy() {
        // Cancels the request under this tag before the views are torn down.
        ChatRequestApi.cancel("Live.VideoRecording");
        super.onDestroy();
    }

    /**
     * 获取视频录制列表
     */
    private void loadVideoRecordings(int p) {
        // Captured before the request, so the error branch knows whether rows were already on
        // screen when the call was made.
        boolean isEmpty = adapter == null || adapter.getData() == null || adapter.getData().size() < 1;
        ChatRequestApi.getVideoRecording(p, new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                // Both finish calls run, so whichever of the refresh or load-more indicators is
                // active gets stopped.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        showComplete();
                        // info is an array of JSON object strings. Arrays.toString joins them into
                        // one JSON array, for example {"{a}","{b}"} becomes "[{a}, {b}]".
                        List<ImUserBean> list = JSON.parseArray(Arrays.toString(info), ImUserBean.class);
                        // A full page may mean more data follows: 20 entries enable load-more, and
                        // 19 disable it.
                        refreshLayout.setEnableLoadMore(list.size() >= 20);// 分页，每次20个
                        // Reached only when info was non-empty but parsed into no entries.
                        if (list.size() < 1 && page == 1) {
                            adapter.setData(new ArrayList<>());
                            showEmpty();
                            return;
                        }
                        // 添加数据
                        if (page == 1) {
                            adapter.setData(list);
                            page++;
                        } else {
                            page++;
                            adapter.addData(list);
                        }
                    } else {
                        // An empty reply for a later page leaves the existing rows and the page
                        // number unchanged.
                        if (page == 1) {
                            adapter.setData(new ArrayList<>());
                            showEmpty();
                        }
                    }
                } else {
                    // On a non-zero code, the empty state is shown only if this was the first page
                    // and nothing was listed when the request began. The server message is shown
                    // in either case.
                    if (page == 1 && isEmpty) {
                        showEmpty();
                    }
                    ToastUtils.show(msg);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page already holds the next page to fetch, so it is passed unchanged.
        loadVideoRecordings(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // page is reset before the request so that the callback's page == 1 branches replace the
        // rows rather than append.
        page = 1;
        loadVideoRecordings(1);
    }

    @Override
    public void onItemClicks(ImUserBean bean) {
        // All messages from this user are marked read before the chat room opens.
        ImManager.getInstance().markAllMessagesAsRead(bean.getId(), true);
        ChatRoomActivity.forward(mContext, bean, bean.isFollowing(), bean.isBlacking(), false);
    }

    @Override
    public void onItemVideo(ImUserBean bean, int pos) {
        new PermissionHelper2().getPermissions(mContext, PermissionHelper2.STORAGE_CAMERA_AUDIO_PERMISSIONS, new ResultCallback() {
            @Override
            public void succeed() {
                // Runs only after the permissions are granted.
                if (chatStatusHelper == null)
                    chatStatusHelper = new ChatHelper(mContext);
                chatStatusHelper.checkChatStatus(bean.getId(), 1, bean);
            }
        });
    }
}
