/*
 * Shows a paged list of fans with pull-to-refresh, load-more and a status layout for empty
 * results. init binds the views, the adapter and its MainCloseFriendItemListener, and registers
 * with EventBus. loadData and onRefresh reset to page 1, onLoadMore requests pageIndex, and
 * loadFans applies each reply. onResume reloads page 1 on every resume, onRemarksMsgEvent patches
 * remarks in place, and onDestroy unregisters and cancels pending requests by tag.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.qualerel.common.action.StatusAction;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.StatusLayout;
import com.qualerel.im.bean.ImUserBean;
import com.qualerel.im.bean.MainMessageBean;
import com.qualerel.main.R;

import adapters.CloseFriendAdapter;
import app.chat.ChatHelper;
import app.upload.ChatRequestApi;
import org.greenrobot.eventbus.EventBus;
import event.RemarksEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.api.UserApi;
import app.media.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainCloseFriendViewHolder extends BaseFragment implements StatusAction, OnRefreshLoadMoreListener {

    private StatusLayout statusLayout;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Next page to request, starting at 1; it advances only after a successful reply that carries
     * data.
     */
    private int pageIndex = 1;
    private CloseFriendAdapter adapter;

    /**
     * Created lazily by MainCloseFriendSucceedCallback and shared by all video requests from this
     * list.
     */
    ChatHelper chatPresenter;

    public MainCloseFriendViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.status_fragment;
    }

    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }

    @Override
    public void init() {
        statusLayout = findViewById(R.id.hl_status_hint);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        refreshLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
        recyclerView = findViewById(R.id.rv_status_list);
        adapter = new CloseFriendAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setActionListener(new MainCloseFriendItemListener(this));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The guard keeps EventBus from throwing on a second registration if init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void loadData() {
        pageIndex = 1;
        loadFans(1);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ChatRequestApi.cancel("Fans.GetFansList");
        ChatRequestApi.cancel("getImUserInfo");
        UserApi.cancel("getSubscribeNums");
        super.onDestroy();
    }

    private void loadFans(int page) {
        // Captured before the request, so the empty state is shown only when the list was already
        // empty; a failed refresh keeps the old rows on screen.
        boolean isEmptyData = adapter == null || adapter.getData() == null || adapter.getData().size() < 1;
        ChatRequestApi.getFansList(page, new HttpCallback() {

            @Override
            public void onSuccess(int res, String msg, String[] data) {
                if (res == 0) {
                    if (data.length > 0) {
                        showComplete();
                        String dataStr = data[0];
                        List<ImUserBean> list = JSON.parseObject(dataStr, MainMessageBean.class).getList();
                        // A full page of 20 or more rows means more may exist. For example, 20
                        // rows keeps load-more on, while 19 turns it off.
                        refreshLayout.setEnableLoadMore(list.size() >= 20 ? true : false);
                        // Page 1 replaces the data and later pages append (by the page asked for:
                        // two page-1 loads may overlap). The index moves forward only when data came back.
                        if(page==1){
                            adapter.setData(list);
                        }else {
                            adapter.addData(list);
                        }
                        // Based on the page requested rather than the current pageIndex, so
                        // loading page 3 sets pageIndex to 4.
                        pageIndex = page + 1;
                    } else {
                        // An empty reply shows the empty state only while on page 1 with no rows;
                        // an empty later page changes nothing.
                        if (pageIndex == 1) {
                            if(isEmptyData)
                            showEmpty();
                        }
                    }
                } else {
                    // For a non-zero code the server message is toasted, and the empty state
                    // follows the same rule as an empty reply.
                    if (pageIndex == 1) {
                        if(isEmptyData)
                        showEmpty();
                    }
                    ToastUtils.show(msg);
                }
            }

            @Override
            public void onError() {
                super.onError();
                // Both finish calls run, so whichever spinner was active (refresh or load-more)
                // stops.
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageIndex is not advanced until a reply arrives, so a second load-more before then asks
        // for the same page again.
        loadFans(pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadFans(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarksMsgEvent(RemarksEvent event) {
        if (event == null || recyclerView == null || adapter == null) return;
        // Every row whose id matches the event's touid is updated, not only the first; each row's
        // getId must be non-null for the equals call.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getItem(i).getId().equals(event.getTouid())) {
                adapter.getItem(i).setRemarks(event.getRemarks());
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume replaces the list with page 1, which drops any extra pages loaded before.
        loadData();
    }
}
