/*
 * Lists the user's invitations page by page from ChatRequestApi.getAgentList, with pull-to-refresh
 * and load-more driven by SmartRefreshLayout. The page field is the shared cursor: initView and
 * onRefresh request page 1, onLoadMore requests whatever page holds, and each non-empty successful
 * reply advances it. The reply callback either replaces the adapter data, appends to it or shows
 * the empty state, and the pending request is cancelled when the activity is destroyed.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.qualerel.common.action.StatusAction;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.StatusLayout;
import com.qualerel.im.bean.ImUserBean;
import com.qualerel.main.R;

import app.media.util.ToastUtils;
import app.upload.ChatRequestApi;
import adapters.InvitationAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyInvitationActivity extends AbsActivity implements StatusAction, OnRefreshLoadMoreListener  {
    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private InvitationAdapter adapter;
    /**
     * Next page to request; it becomes 2 after the first non-empty page, 3 after the next, and so
     * on.
     */
    private int page = 1;

    public static void forward(Context context){
        context.startActivity(new Intent(context, MyInvitationActivity.class));
    }

    private void loadInvitations(int p) {
        // Taken before the request, so the empty state is judged by what was already on screen.
        boolean listEmpty = adapter == null || adapter.getData() == null || adapter.getData().size() < 1;
        ChatRequestApi.getAgentList(p, new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                // Both the error and the finish paths stop the refresh and load-more indicators,
                // so neither spinner stays visible.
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
                        // info holds JSON object strings; Arrays.toString wraps them as [a, b],
                        // which parses as one JSON array.
                        List<ImUserBean> infoList = JSON.parseArray(Arrays.toString(info), ImUserBean.class);
                        // Load more stays on only after a full page: a reply of 20 items enables
                        // it, a reply of 7 disables it.
                        refreshLayout.setEnableLoadMore(infoList.size() >= 20);
                        if (infoList.size() < 1 && page == 1) {
                            adapter.setData(new ArrayList<>());
                            showEmpty();
                        } else {
                            showComplete();
                            // The first page replaces the list and later pages append to it; both
                            // paths move page forward.
                            if (page == 1) {
                                adapter.setData(infoList);
                                page++;
                            } else {
                                page++;
                                adapter.addData(infoList);
                            }
                        }
                    } else {
                        // An empty reply shows the empty state only on the first page when nothing
                        // was listed before; otherwise the current list stays.
                        if (page == 1 && listEmpty) {
                            showEmpty();
                        }
                    }
                } else {
                    if (page == 1 && listEmpty) {
                        showEmpty();
                    }
                    ToastUtils.show(msg);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_activity;
    }

    @Override
    protected void initView() {
        setTitleText(getString( R.string.my_invitation));
        setTitleBar(findViewById(R.id.common_title));
        statusLayout = findViewById(R.id.hl_status_hint);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        recyclerView = findViewById(R.id.rv_status_list);
        adapter = new InvitationAdapter(mContext);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Stays off until a first reply brings a full page.
        refreshLayout.setEnableLoadMore(false);
        loadInvitations(1); //初次进入界面，默认第一页
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onDestroy() {
        // Cancels any pending request tagged agent.getAgentList before the activity goes away.
        ChatRequestApi.cancel("agent.getAgentList");
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadInvitations(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset so that the reply replaces the list instead of appending to it.
        page = 1;
        loadInvitations(1);
    }
}
