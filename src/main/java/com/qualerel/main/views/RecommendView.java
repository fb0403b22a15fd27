/*
 * Shows a paged list of ChatLiveBean rows in a CommonRefreshView, fetched through UserApi.getNear
 * and filtered by a sex value and a second byte chosen in MainFilterDialog. init wires the
 * LiveAdapter into the refresh view, whose DataHelper requests each page and parses the response
 * strings into beans. The view subscribes to EventBus for two events. Charge-success events
 * animate at once, or are held while paused and replayed on resume. Remark changes update matching
 * rows in place. Heart and item clicks either open a chat room or call the server, and release
 * undoes the EventBus registration and discards the animator.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.ChargeSuccessBean;
import com.qualerel.common.custom.CommonRefreshView;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.interfaces.OnItemClickListener;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.main.R;
import com.qualerel.one.bean.ChatLiveBean;

import org.greenrobot.eventbus.EventBus;
import adapters.LiveAdapter;
import anim.ChargeAnimator;
import app.api.UserApi;
import app.viewpager.BaseListAdapter;
import event.RemarksEvent;
import pelroren.MainFilterDialog;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommendView extends MainTabViewHolder implements OnItemClickListener<ChatLiveBean>, MainFilterDialog.FilterListener, LiveAdapter.LiveActionListener {

    private CommonRefreshView refreshView;
    private LiveAdapter adapter;
    private ChargeAnimator chargeAnimator;
    /**
     * Set in onPause and cleared in onResume; while true, incoming charge events are stored
     * instead of animated.
     */
    private boolean paused;
    /**
     * Filter values sent with every page request; they start at 0 until onFilter replaces them.
     */
    private byte sex = 0;
    private byte chatType = 0;

    public RecommendView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home_recommend;
    }

    @Override
    public void init() {
        refreshView=findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_no_data_live);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Created here, so getAdapter below finds it non-null and returns this instance rather
        // than building its fallback one.
        adapter = new LiveAdapter(context,1);
        adapter.setActionListener(this);
        refreshView.setRecyclerViewAdapter(adapter);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ChatLiveBean>() {
            @Override
            public BaseListAdapter<ChatLiveBean> getAdapter() {
                if (adapter == null) {
                    adapter =new LiveAdapter(context);
                    adapter.setOnItemClickListener(RecommendView.this);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // p is the page number supplied by CommonRefreshView; sex and chatType are read at
                // call time, so a filter change applies to the next request.
                UserApi.getNear(p, sex, chatType, callback);
            }

            @Override
            public List<ChatLiveBean> processData(String[] info) {
                // Arrays.toString joins the strings as "[a, b]", which parses as a JSON array when
                // each element is a JSON object; two object strings become a two-element list.
                return JSON.parseArray(Arrays.toString(info), ChatLiveBean.class);
            }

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
        // The guard avoids EventBus's already-registered exception if init runs more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Loads the first page only after the helper and adapter are in place.
        refreshView.initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChargeSuccessBean(ChargeSuccessBean bean) {
        if (bean == null) {
            return;
        }
        // Built lazily on the first event, using mParentView as the place to show animations.
        if (chargeAnimator == null) {
            chargeAnimator = new ChargeAnimator(context, mParentView);
        }
        if (paused) {
            chargeAnimator.save(bean);//暂停的时候，数据保存起来，显示不出动画
        } else {
            chargeAnimator.showAnim(bean);
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * The province value is stored as chatType and sent back under the "chatType" key when the
     * dialog reopens; the list reloads from the first page, filtered by both values.
     */
    @Override
    public void onFilter(byte sex, byte province) {
        this.sex = sex;
        this.chatType = province;
        if (refreshView != null) {
            refreshView.initData();
        }
    }

    public void onFilterClick() {
        MainFilterDialog dialogFragment = new MainFilterDialog();
        Bundle bundle = new Bundle();
        bundle.putByte("mainHomeSex", sex);
        bundle.putByte("chatType", chatType);
        dialogFragment.setArguments(bundle);
        dialogFragment.setActionListener(this);
        // context must be an AbsActivity, or this cast throws.
        dialogFragment.show(((AbsActivity) context).getSupportFragmentManager(), "MainFilterDialogFragment");
    }

    @Override
    public void onHeartClick(ChatLiveBean bean, int p) {
        // Already-beckoning users open the chat room directly; otherwise the server is asked first
        // and, on code 0, the row's flag is set so the heart redraws.
        if (bean.isBeckoning()){
            ChatRoomActivity.forward(context, bean, bean.isFollowing(), bean.isBlacking(), false);
        } else {
            UserApi.setBeckoning(bean.getId(), new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        // Looks the item up by position when the reply arrives, so it relies on
                        // position p still holding the same bean.
                        ChatLiveBean chatLiveBean = adapter.getList().get(p);
                        chatLiveBean.setIs_beckoning(1);
                        adapter.notifyItemChanged(p);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarksMsgEvent(RemarksEvent remarksEvent) {
        if (remarksEvent == null) {
            return;
        }
        if (refreshView == null) {
            return;
        }
        if (adapter == null||adapter.getList().size() <= 0) {
            return;
        }
        // Every row whose id equals the event's touid gets the new remarks and is redrawn, so
        // duplicate entries are all updated.
        for (int i=0;i<adapter.getList().size();i++){
            ChatLiveBean chatMessage = adapter.getList().get(i);
            if (chatMessage.getId().equals(remarksEvent.getTouid())){
                chatMessage.setRemarks(remarksEvent.getRemarks());
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the bean the animator held while paused, if any; with no animator yet there is
        // nothing saved.
        if (paused && chargeAnimator != null) {
            ChargeSuccessBean bean = chargeAnimator.get();
            if (bean != null) {
                chargeAnimator.showAnim(bean);
            }
        }
        paused = false;
    }

    @Override
    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        UserApi.cancel("getHot");
        if (chargeAnimator != null) {
            chargeAnimator.release();
        }
        // Nulled so that any later charge event would build a fresh animator.
        chargeAnimator = null;
    }

    @Override
    public void onItemClick(ChatLiveBean bean, int position) {
        // Rows flagged male open a chat room; all others open that user's home page through
        // forwardUserHome.
        if (bean.isMale()){
            ChatRoomActivity.forward(context, bean, bean.isFollowing(), bean.isBlacking(), false);
        }else {
            forwardUserHome(bean.getId());
        }
    }
}
