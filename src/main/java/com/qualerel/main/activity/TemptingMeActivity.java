/*
 * Paged list of users shown in a pull-to-refresh list, with a status layout for the empty state.
 * The page field tracks the next page to fetch: onRefresh resets it to 1, each successful
 * non-empty response advances it, and onLoadMore requests its current value. Load more stays off
 * until a response returns at least 20 items. onError and onFinish both stop the refresh and
 * load-more animations.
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
import com.qualerel.im.bean.ImUserBean;
import com.qualerel.main.R;

import app.media.util.ToastUtils;
import app.upload.ChatRequestApi;

import adapters.ImUserAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import refresh.listener.RefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TemptingMeActivity extends AbsActivity implements StatusAction, RefreshLoadMoreListener {

    private StatusLayout statusLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private ImUserAdapter adapter;
    /**
     * The next page to request. A value of 1 means the following response replaces the list
     * instead of appending to it.
     */
    private int page = 1;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, TemptingMeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_list_activity;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.heartwarming_for_me));
        setTitleBar(findViewById(R.id.common_title));

        statusLayout = findViewById(R.id.hl_status_hint);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        recyclerView = findViewById(R.id.rv_status_list);

        adapter = new ImUserAdapter(mContext);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Disabled until a response shows a full page.
        refreshLayout.setEnableLoadMore(false);
        requestList(1);
    }

    private void requestList(int page) {
        // Captured before the request is sent, so the error branch knows whether the list had rows
        // at that point.
        final boolean isEmpty = adapter == null || adapter.getData() == null || adapter.getData().size() < 1;
        // The page argument is what the request sends. The callback branches on the field instead,
        // which onRefresh sets to 1 before calling.
        ChatRequestApi.getBeckoningList(page, new HttpCallback() {
            @Override
            public void onSuccess(int code, String message, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        List<ImUserBean> list = JSON.parseArray(Arrays.toString(info), ImUserBean.class);
                        // A page of 20 or more is taken to mean more rows may follow. For example,
                        // 20 rows on page 1 enable load more and move page to 2. A later 5-row
                        // page is appended, moves page to 3 and disables load more.
                        refreshLayout.setEnableLoadMore(list.size() >= 20);
                        if(list.size()<1&&TemptingMeActivity.this.page==1){
                            adapter.setData(new ArrayList<>());
                            showEmpty();
                            return;
                        }
                        showComplete();
                        if (TemptingMeActivity.this.page == 1) {
                            adapter.setData(list);
                            TemptingMeActivity.this.page++;
                        } else {
                            TemptingMeActivity.this.page++;
                            adapter.addData(list);
                        }
                    } else {
                        // An empty first page clears any old rows and shows the empty state. A failed
                        // refresh keeps the existing rows visible.
                        if (TemptingMeActivity.this.page == 1) {
                            adapter.setData(new ArrayList<>());
                            showEmpty();
                        }
                    }
                } else {
                    // A failing code shows the empty state only on page 1 when no rows were shown
                    // before the request. The server message is shown as a toast in every case.
                    if (TemptingMeActivity.this.page == 1 && isEmpty) {
                        showEmpty();
                    }
                    ToastUtils.show(message);
                }
            }

            @Override
            public void onError() {
                super.onError();
                // Both finish calls are made so that whichever gesture started the request stops
                // its animation.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void onDestroy() {
        //取消调接口任务
        ChatRequestApi.cancel("Fans.GetBeckoningList");
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestList(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        requestList(1);
    }
}
