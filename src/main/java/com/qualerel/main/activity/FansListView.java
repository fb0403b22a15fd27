/*
 * Shows the paged list of a user's fans inside a BasePage. init wires a CommonRefreshView whose
 * DataHelper fetches pages through UserApi.getFansList and parses them into UserBean rows, and
 * loadData starts the first fetch. A row tap opens that user's home page, a follow tap calls
 * CommonHttpUtil.setAttention, and FollowEvents from EventBus update the matching row. The page
 * registers on EventBus in init, then unregisters and cancels its pending fans request in
 * onDestroy.
 */
package com.qualerel.main.activity;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.util.RouteUtil;

import adapters.FansAdapter;

import app.viewpager.BaseListAdapter;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.custom.CommonRefreshView;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;

import app.api.UserApi;

import app.config.AppConfig;

import com.qualerel.main.views.BasePage;

import app.event.FollowEvent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的粉丝
 */
public class FansListView extends BasePage implements FansAdapter.FanActionListener {

    private CommonRefreshView refreshView;
    private FansAdapter adapter;
    /**
     * Id of the user whose fans are listed; processArguments sets it and init dereferences it, so
     * it has to be set before init runs.
     */
    private String userId;

    public FansListView(Context context, ViewGroup parentView, String uid) {
        super(context, parentView, uid);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_follow;
    }

    @Override
    protected void processArguments(Object... args) {
        // The first argument must be the user id as a String; any other type fails the cast.
        userId = (String) args[0];
    }

    @Override
    public void init() {
        refreshView = findViewById(R.id.refreshView);
        // The viewer's own fan list and another user's fan list get different empty-state layouts.
        if (userId.equals(AppConfig.getInstance().getUid())) {
            refreshView.setEmptyLayoutId(R.layout.view_no_data_fans);
        } else {
            refreshView.setEmptyLayoutId(R.layout.view_no_data_fans_2);
        }
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<UserBean>() {
            @Override
            public BaseListAdapter<UserBean> getAdapter() {
                // The adapter is created on the first request and reused after that, so
                // onFollowEvent sees null until the refresh view has asked for it.
                if (adapter == null) {
                    adapter = new FansAdapter(mContext);
                    adapter.setActionListener(FansListView.this);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                UserApi.getFansList(userId, p, callback);
            }

            @Override
            public List<UserBean> processData(String[] info) {
                // Arrays.toString joins the elements as [a, b], which is a JSON array when each
                // element is JSON object text; e.g. {"id":"1"} and {"id":"2"} become [{"id":"1"},
                // {"id":"2"}], two UserBeans, and an empty array gives [].
                return JSON.parseArray(Arrays.toString(info), UserBean.class);
            }

            @Override
            public void onRefreshSuccess(List<UserBean> list, int listCount) {

            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<UserBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });

        // The isRegistered check stops a repeated init from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void loadData() {
        refreshView.initData();
        setShowed(true);
        setEdn(false);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels any fans request still pending under the getFansList tag before the base
        // teardown.
        UserApi.cancel("getFansList");
        super.onDestroy();
    }

    @Override
    public void onItemClick(UserBean bean) {
        RouteUtil.forwardUserHome(bean.getId());
    }

    @Override
    public void onFollowClick(UserBean bean) {
        // No callback is passed, so this method changes no row itself; rows change only in
        // onFollowEvent.
        CommonHttpUtil.setAttention(bean.getId(), null);
    }

    /**
     * 关注状态发生改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        // An event that arrives before the adapter exists is dropped; otherwise the row for the
        // target uid gets the new attention state.
        if (adapter != null) {
            setEdn(true);
            adapter.updateItem(e.getToUid(), e.getIsAttention());
        }
    }
}
