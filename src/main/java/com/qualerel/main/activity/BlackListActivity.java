/*
 * Loads the blocked users once from the server and shows them in a BlackListAdapter, with an empty
 * label when none remain. Rows are removed only when a BlackEvent with isBlack 0 arrives, not when
 * the button is tapped. The activity subscribes to the default EventBus from initView until
 * onDestroy.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.List;

import adapters.BlackListAdapter;
import app.event.BlackEvent;

/**
 * The users this user has blocked; the cancel button on a row unblocks that user, and the row
 * goes once the unblock's BlackEvent arrives.
 */
public class BlackListActivity extends AbsActivity {
    private BlackListAdapter adapter;
    private TextView emptyView;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.black_list));
        setTitleBarWhite(findViewById(R.id.common_title));
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new BlackListAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // Registering before the request starts means an unblock event posted while the list loads
        // is not missed.
        EventBus.getDefault().register(this);
        loadBlackList();
    }

    private void loadBlackList() {
        CommonHttpUtil.getBlackList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code leaves the list and empty label untouched, so the empty label
                // keeps its layout state.
                if (code == 0) {
                    // Each element of info is a JSON object string. Arrays.toString joins them as
                    // "[a, b]", which fastjson parses as one array; for example, two objects give
                    // a list of two UserBeans.
                    List<UserBean> users = JSON.parseArray(Arrays.toString(info), UserBean.class);
                    adapter.refreshData(users);
                    updateEmpty();
                }
            }
        });
    }

    private void updateEmpty() {
        emptyView.setVisibility(adapter.getListSize() == 0 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackEvent(BlackEvent e) {
        // isBlack 0 is the unblock case. Other values leave the list unchanged.
        if (e.getIsBlack() == 0) {
            adapter.removeItem(e.getToUid());
            updateEmpty();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels the pending list request by its tag, so its callback does not touch views of a
        // destroyed activity.
        CommonHttpUtil.cancel("getBlackList");
        super.onDestroy();
    }
}
