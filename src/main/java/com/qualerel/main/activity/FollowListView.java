/*
 * Shows the paged list of users that a given user follows inside a BasePage. init wires a
 * CommonRefreshView whose DataHelper fetches pages through UserApi.getFollowList and parses them
 * into UserBean rows, and loadData starts the first fetch. A row tap opens that user's home page,
 * a follow tap calls CommonHttpUtil.setAttention, and FollowEvents from EventBus update the
 * matching row. The page registers on EventBus in init, then unregisters and cancels its pending
 * follow-list request in onDestroy.
 */
package com.qualerel.main.activity;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.util.RouteUtil;

import adapters.FollowAdapter;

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
 * 我的关注
 */
public class FollowListView extends BasePage implements FollowAdapter.FollowActionListener {

    private CommonRefreshView refreshView;
    private FollowAdapter adapter;
    /**
     * Id of the user whose follow list is shown; init and processData both compare it to the
     * logged-in uid, so it must be set before init.
     */
    private String userId;

    public FollowListView(Context context, ViewGroup parentView, String uid) {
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
        // The viewer's own follow list and another user's follow list get different empty-state
        // layouts.
        if (userId.equals(AppConfig.getInstance().getUid())) {
            refreshView.setEmptyLayoutId(R.layout.view_no_data_follow);
        } else {
            refreshView.setEmptyLayoutId(R.layout.view_no_data_follow_2);
        }
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<UserBean>() {
            @Override
            public BaseListAdapter<UserBean> getAdapter() {
                // Created on the first request and reused after that; until then onFollowEvent
                // finds it null and ignores events.
                if (adapter == null) {
                    adapter = new FollowAdapter(mContext);
                    adapter.setActionListener(FollowListView.this);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                UserApi.getFollowList(userId, p, callback);
            }

            @Override
            public List<UserBean> processData(String[] info) {
                // Arrays.toString joins the elements as [a, b], so JSON object texts {"id":"1"}
                // and {"id":"2"} become the array [{"id":"1"}, {"id":"2"}]; an empty page gives []
                // and an empty list.
                List<UserBean> list = JSON.parseArray(Arrays.toString(info), UserBean.class);
                for (UserBean bean : list) {
                    // Every entry in the viewer's own follow list is followed by definition, so
                    // there the attention flag is forced to 1 whatever the server sent.
                    if (userId.equals(AppConfig.getInstance().getUid())) {
                        bean.setAttent(1);
                    }
                }
                return list;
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
        // Here the shown and setEdn flags are set before initData starts the request, the reverse
        // of the order in the fans page.
        setShowed(true);
        setEdn(false);
        refreshView.initData();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels any request still pending under the getFollowList tag before the base teardown.
        UserApi.cancel("getFollowList");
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
