/*
 * Shows a tab with a vertical, refreshable list of ChatLiveBean rows. It pages through
 * UserApi.getNew and parses each response with fastjson. A CommonRefreshView drives the loading
 * through a DataHelper that shares the adapter field with the click handlers. A row click opens a
 * chat room or a user's home page. A heart click either opens the chat or sends a beckoning
 * request and then marks the row. Remark events from EventBus update matching rows. onDestroy
 * unregisters from EventBus and cancels the pending getNew request.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import adapters.LiveAdapter;
import app.viewpager.BaseListAdapter;
import event.RemarksEvent;
import app.api.UserApi;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.custom.CommonRefreshView;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.interfaces.OnItemClickListener;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.main.R;
import com.qualerel.one.bean.ChatLiveBean;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearbyListView extends MainTabViewHolder implements OnItemClickListener<ChatLiveBean>, LiveAdapter.LiveActionListener {

    private CommonRefreshView refreshView;
    private LiveAdapter adapter;

    public NearbyListView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_near;
    }

    @Override
    public void init() {
        refreshView = findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_live);
        refreshView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // The adapter is assigned before the DataHelper is set, so getAdapter returns this
        // instance and its null branch does not run after init.
        adapter = new LiveAdapter(context,0);
        adapter.setActionListener(this);
        refreshView.setRecyclerViewAdapter(adapter);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ChatLiveBean>() {
            @Override
            public BaseListAdapter<ChatLiveBean> getAdapter() {
                if (adapter == null) {
                    adapter = new LiveAdapter(context,1);
                    adapter.setOnItemClickListener(NearbyListView.this);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the paging value supplied by refreshView. The response arrives through
                // callback and is then passed to processData.
                UserApi.getNew(p, callback);
            }

            @Override
            public List<ChatLiveBean> processData(String[] info) {
                // Arrays.toString joins the elements as "[a, b]". For example, info
                // {"{\"id\":\"1\"}", "{\"id\":\"2\"}"} becomes the JSON array text [{"id":"1"},
                // {"id":"2"}], which yields two beans. An empty info array gives "[]", which
                // yields no rows.
                return JSON.parseArray(Arrays.toString(info), ChatLiveBean.class);
            }

            // This hook and the three below it do nothing, so no extra work follows a page load or
            // a failure.
            @Override
            public void onRefreshSuccess(List<ChatLiveBean> list, int listCount) {
                
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<ChatLiveBean> loadItemList, int loadItemCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // The first load starts only after the layout manager, the adapter and the helper are in
        // place, because loading goes through them.
        refreshView.initData();
        // EventBus throws if the same subscriber registers twice. This check lets init run again
        // without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Loading is driven by refreshView's DataHelper, so this hook is left empty.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onItemClick(ChatLiveBean bean, int position) {
        // Rows where isMale is true open the chat room with the current follow and block flags.
        // Every other row goes to the user's home page.
        if (bean.isMale()) {
            ChatRoomActivity.forward(context, bean, bean.isFollowing(), bean.isBlacking(), false);
        } else {
            forwardUserHome(bean.getId());
        }
    }

    @Override
    public void onHeartClick(ChatLiveBean bean, int position) {
        // If the user is already beckoned, the click goes straight to the chat. Otherwise the
        // request is sent and the row changes only after the server answers.
        if (bean.isBeckoning()) {
            ChatRoomActivity.forward(context, bean, bean.isFollowing(), bean.isBlacking(), false);
        } else {
            UserApi.setBeckoning(bean.getId(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Only code 0 marks the row, using the position captured at click time. Any
                    // other code leaves the row as it was.
                    if (code == 0) {
                        adapter.getList().get(position).setIs_beckoning(1);
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        }
    }

    /**
     * 备注消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarksMsgEvent(RemarksEvent e) {
        // Events that arrive before init has created refreshView are ignored.
        if (e == null || refreshView == null) return;
        if (adapter != null && adapter.getList().size() > 0) {
            for (int i = 0; i < adapter.getList().size(); i++) {
                // Every matching row is updated, not just the first.
                if (adapter.getList().get(i).getId().equals(e.getTouid())) {
                    adapter.getList().get(i).setRemarks(e.getRemarks());
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops remark events from reaching this view after teardown. release
        // then cancels the getNew request.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        release();
    }

    @Override
    public void release() {
        // Passes the name of the getNew call that the DataHelper uses to load pages.
        UserApi.cancel("getNew");
    }
}
