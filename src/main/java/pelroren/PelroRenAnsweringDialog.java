/*
 * Shows a paged list of users loaded from the server and starts a call with the user whose call
 * button is tapped. The constructor registers with EventBus, wires the adapter with this dialog as
 * its user listener and requests page 1; refresh resets to page 1 and load-more requests the
 * current page. Bus events remove or add single users, and action 15 opens the video chat. Picking
 * a user asks for permissions, starts the call request, shows a connecting dialog and schedules a
 * hang-up after 15 seconds. callPending and dismissed together decide when the bus registration
 * ends: dismiss defers it while a call is pending, and endPendingCall completes it.
 */
package pelroren;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.qualerel.common.action.AnimAction;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.action.SingleClickAspect;
import com.qualerel.common.action.StatusAction;
import com.qualerel.common.bean.ChatParam;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.StatusLayout;
import com.qualerel.im.bean.PelroRenBean;
import com.qualerel.main.R;

import app.dialog.BaseDialog;
import app.dialog.CallDialog;
import app.im.ChatStatApi;
import app.media.util.ResourceUtil;
import app.media.util.ResultCallback;
import app.media.util.RouteUtil;
import app.media.util.ToastUtils;
import app.media.util.LogUtil;
import app.media.util.PermissionHelper2;
import app.upload.ChatRequestApi;
import app.viewpager.BaseRecyclerAdapter2;
import org.greenrobot.eventbus.EventBus;
import app.chatevent.ChatImEvent;
import event.PelroRenEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import app.api.UserApi;
import app.config.AppConfig;
import app.chat.ChatApi;
import app.manager.ActivityStack;
import app.json.GsonUtil;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.aspectj.runtime.reflect.Factory;

public final class PelroRenAnsweringDialog extends BaseDialog.BaseDialogBuilder<PelroRenAnsweringDialog>
        implements BaseRecyclerAdapter2.OnItemClickListener2, View.OnLayoutChangeListener, Runnable,
        StatusAction, OnRefreshLoadMoreListener, OnUserSelectedListener {

    public PelroRenAnsweringDialog(Context context) {
        super(context);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.speed_matching_answering_dialog);
        setAnimStyle(AnimAction.ANIM_SCALE);
        hintLayout = findViewById(R.id.hl_speed_hint);
        refreshLayout = findViewById(R.id.sl_speed_refresh);
        recyclerView = findViewById(R.id.rv_speed_matching_aAnswering_list);
        adapter = new PelroRenAdapter(getContext());
        // Call-button taps in the list arrive at onSelected below.
        adapter.setListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // page is still 1 here, so the first response fills the list rather than appending.
        loadUsers(page);
    }

    private final RecyclerView recyclerView;
    private final PelroRenAdapter adapter;
    private StatusLayout hintLayout;
    private SmartRefreshLayout refreshLayout;


    private boolean autoDismiss = true;

    @Nullable
    private OnItemSelectedListener listener;

    /**
     * The next page to request. It becomes 2 after a non-empty first page and then grows by one on
     * every successful later response, even an empty one.
     */
    private int page = 1;

    private void loadUsers(final int page) {
        // The argument only picks the page to request; the branches in onSuccess read the field.
        UserApi.FemaleUserAnswerList(page, new HttpCallback() {
            @Override
            public void onSuccess(int code, String info, String[] strings) {
                if (code == 0 && strings != null) {
                    // The first string is parsed as a JSON object whose result field holds the
                    // user array as text.
                    String result = JSON.parseObject(strings[0]).getString("result");
                    List<UserBean> userList = JSON.parseArray(result, UserBean.class);
                    // Example: page 1 with 0 users shows the empty state; page 1 with 10 users
                    // replaces the data and moves page to 2; page 2 with 5 users appends them and
                    // moves page to 3.
                    if (userList.size() < 1 && PelroRenAnsweringDialog.this.page == 1) {
                        adapter.setData(new ArrayList<>());
                        showEmpty();
                    } else {
                        showComplete();
                        if (PelroRenAnsweringDialog.this.page == 1) {
                            adapter.setData(userList);
                            PelroRenAnsweringDialog.this.page++;
                        } else {
                            PelroRenAnsweringDialog.this.page++;
                            adapter.addData(userList);
                        }
                    }
                } else {
                    // A failure code shows the empty state only on the first page, but the message
                    // is toasted every time.
                    if (PelroRenAnsweringDialog.this.page == 1)
                        showEmpty();
                    ToastUtils.show(info);
                }
            }

            @Override
            public void onError() {
                super.onError();
                // Both are finished because the callback cannot tell whether a refresh or a
                // load-more started it.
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

    private int getScreenHeight() {
        // Height in pixels, used by run to cap the list height.
        return getResources().getDisplayMetrics().heightPixels;
    }

    private void onBackClick(View v) {
        dismiss();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener removes itself first, so each setList leads to a single resize, and post
        // defers run until this layout pass is over.
        recyclerView.removeOnLayoutChangeListener(this);
        post(this);
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        LogUtil.e("onItemClick--" + GsonUtil.getSingletonGson().toJson(adapter.getData()));
        // The dialog closes before the listener is told, and it closes even when no listener is
        // set.
        if (autoDismiss) {
            dismiss();
        }

        if (listener == null) {
            return;
        }
        listener.onSelected(getDialog(), position, adapter.getItem(position));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // page already points past the last page loaded.
        loadUsers(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // Reset before the request so that onSuccess takes the page == 1 branch and replaces the
        // data.
        page = 1;
        loadUsers(1);
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // 情况1：recyclerView 的高度超过屏幕高度的 3/4 时，固定显示高度为屏幕高度的 3/4
        if (recyclerView.getHeight() > getScreenHeight() / 4 * 3) {
            // The labelled blocks let break skip setLayoutParams when the height already matches,
            // which avoids requesting another layout.
            max:
            {
                // 与之前布局高度一致时不重复设置
                if (layoutParams.height == getScreenHeight() / 4 * 3) {
                    break max;
                }

                // 重新设置布局高度
                layoutParams.height = getScreenHeight() / 4 * 3;
                recyclerView.setLayoutParams(layoutParams);
            }
        } else { // 情况2：未超过时，设置recyclerView自适应显示高度
            other:
            {
                // 与之前布局高度一致时不重复设置
                if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    break other;
                }

                // 重新设置布局高度
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                recyclerView.setLayoutParams(layoutParams);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ImPelroRenMsgEvent(PelroRenEvent event) {
        // Events are ignored when the bean is null or isEde is true.
        if (event.getPelroRenBean() != null && !event.getPelroRenBean().isEde()) {
            if (adapter != null) {
                PelroRenBean pelroRenBean =event.getPelroRenBean();
                if (adapter.getData() != null) {
                    // The loop walks a copy, because removeItem changes the adapter's list and
                    // iterating it directly would throw ConcurrentModificationException.
                    List<UserBean> oldData = new ArrayList<>(adapter.getData());
                    for (UserBean userBean : oldData) {
                        // Every entry with the event's id is removed, so an added user replaces
                        // any existing entries rather than sitting beside them.
                        if (userBean.getId().equals(pelroRenBean.getBean().getId())) {
                            adapter.removeItem(userBean);
                        }
                    }
                }
                //event表示是否增加数据
                if (pelroRenBean.isAdd()) {
                    adapter.addItem(pelroRenBean.getBean());
                    showComplete();
                }
                // The whole list is redrawn, even when only removals took place.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void dismiss() {

        // The pending list request is cancelled and the bus listener removed before closing,
        // unless a call is still waiting to connect, in which case it is removed when that ends.
        ChatRequestApi.cancel("Match.FemaleUserAnswerList");
        // Set before the check so that endPendingCall can unregister later if a call is still
        // pending now.
        dismissed = true;
        // While a call waits to connect, the dialog stays registered so that the action 15 event
        // can still reach onChatLiveImEvent.
        if (!callPending && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        PelroRenAnsweringDialog.super.dismiss();
    }

    @Override
    public StatusLayout getStatusLayout() {
        return hintLayout;
    }


    public PelroRenAnsweringDialog setAutoDismiss(boolean dismiss) {
        autoDismiss = dismiss;
        return PelroRenAnsweringDialog.this;
    }

    public PelroRenAnsweringDialog setList(@StringRes int... ids) {
        // Each string resource is resolved before delegating to the list overload.
        List<String> array = new ArrayList<>(ids.length);
        for (int id : ids) {
            array.add(getString(id));
        }
        return setList(array);
    }

    public PelroRenAnsweringDialog setList(String... items) {
        return setList(Arrays.asList(items));
    }

    public PelroRenAnsweringDialog setList(List list) {
        // Replaces the adapter data; the layout listener added next makes run resize the list
        // after its next layout.
        adapter.setData(list);
        // 触发重新计算高度
        recyclerView.addOnLayoutChangeListener(PelroRenAnsweringDialog.this);
        return PelroRenAnsweringDialog.this;
    }

    public PelroRenAnsweringDialog setListener(OnItemSelectedListener listener) {
        this.listener = listener;
        return PelroRenAnsweringDialog.this;
    }

    @Override
    public PelroRenAnsweringDialog setGravity(int gravity) {
        // 居中显示时使用缩放动画
        if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
            setAnimStyle(AnimAction.ANIM_SCALE);
        }
        return super.setGravity(gravity);
    }

    /**
     * Created on the first successful call start and reused for later calls.
     */
    private BaseDialog chatDialog;

    /**
     * True from the moment the connecting dialog is shown until the timed hang-up or action 15
     * ends the wait.
     */
    private boolean callPending;
    private boolean dismissed;

    /**
     * Clears callPending and finishes the deferred bus unregistration if dismiss ran while the
     * call was pending.
     */
    private void endPendingCall() {
        callPending = false;
        if (dismissed && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSelected(int position, UserBean bean) {
        LogUtil.e("onSelected");
        // Type 1 also asks for the camera; any other type asks only for storage and audio.
        String pArray[] = bean.getType() == 1 ? PermissionHelper2.STORAGE_CAMERA_AUDIO_PERMISSIONS : PermissionHelper2.STORAGE_AUDIO_PERMISSIONS;
        PermissionHelper2 permissionHelper = new PermissionHelper2();
        permissionHelper.getPermissions(ActivityStack.getInstance().getTopActivity(), pArray, new ResultCallback() {

            @Override
            public void succeed() {
                // Both global call flags are cleared before a new call request starts.
                AppConfig.callPendingFlag = false;
                AppConfig.callStateFlag = false;
                ChatRequestApi.chatAncToAudStart2(bean.getId(), bean.getType(), 1, new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] strings) {
                        if (code == 0) {
                            // Without a parseable first string, nothing further happens: no dialog
                            // is shown and no call is pending.
                            if (strings.length > 0 && JSON.parseObject(strings[0]) != null) {
                                JSONObject chatJson = JSON.parseObject(strings[0]);
                                // Kept in a field so that action 15 can open the video chat with
                                // it; each later successful start replaces it.
                                chatParam = new ChatParam();
                                chatParam.setAnchor(true);
                                chatParam.setAnchorActive(true);
                                chatParam.setChatType(bean.getType());
                                chatParam.setAudienceId(bean.getId());
                                chatParam.setAvatar(bean.getAvatar());
                                chatParam.setName(bean.getUserNiceName());
                                chatParam.setAnchorLevel(bean.getLevelAnchor());
                                chatParam.setSessionId(chatJson.getString("showid"));
                                chatParam.setPrice(chatJson.getString("total"));
                                chatParam.setSpeed_dating(true);

                                // The session id comes from the response's showid and the price
                                // from its total.
                                ChatStatApi.chatAncToAudWhiteStart(true, bean.getId(), chatJson.getString("showid"), bean.getType(), chatJson.getString("total"));

                                if (chatDialog == null) {
                                    chatDialog = new CallDialog(ActivityStack.getInstance().getTopActivity()).setMessage(ResourceUtil.getString(R.string.common_connecting)).create();
                                }
                                chatDialog.show();

                                //等待接通
                                callPending = true;
                                // If no action 15 arrives first, after 15 * 1000 = 15000 ms the
                                // connecting dialog is closed, the call is hung up with the same
                                // showid, a cancel is reported and the pending state ends.
                                PelroRenAnsweringDialog.this.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        hangUpCall(chatJson);
                                    }

                                    //挂断请求
                                    private void hangUpCall(JSONObject chatJson) {
                                        if (chatDialog != null) {
                                            chatDialog.dismiss();
                                        }
                                        ChatApi.chatAnchorHangUp(bean.getId(), chatJson.getString("showid"), null);
                                        ChatStatApi.chatAncToAudCancel(bean.getId(), bean.getType());
                                        endPendingCall();
                                    }
                                }, 15 * 1000);

                            }
                        }
                    }

                    @Override
                    public void onError() {
                        super.onError();
                    }
                });

            }

        });
    }

    private ChatParam chatParam;

    static {
        initJoinPoints();
    }

    /**
     * It has no initializer, so the value set by the earlier static block survives; adding = null
     * here would run after that block and erase it.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    private static Annotation clickAnnotation = null;


    private static void initJoinPoints() {
        Factory joinPointFactory = new Factory("PelroRenAnsweringDialog.java", PelroRenAnsweringDialog.class);
        clickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "j9.j", "android.view.View", "view", "", "void"), 157);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect singleClickAspect = SingleClickAspect.aspectOf();
            // The state order is this, view, join point; OnClickClosure.run casts the entries in
            // exactly this order.
            Object[] objects = new Object[]{this, v, joinPoint};
            OnClickClosure onClickClosure = new OnClickClosure(objects);
            ProceedingJoinPoint proceedingJoinPoint = onClickClosure.linkClosureAndJoinPoint(69648);
            // The SingleClick annotation is looked up by reflection on the first click only and
            // then kept in the static cache.
            Annotation annotation = clickAnnotation;
            if (annotation == null) {
                annotation = PelroRenAnsweringDialog.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                clickAnnotation = annotation;
            }
            // Proceeding runs the closure, which calls handleClick; the aspect may also decide not
            // to proceed.
            singleClickAspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void handleClick(PelroRenAnsweringDialog PelroRenAnsweringDialog, View v, JoinPoint joinPoint) {
        // With autoDismiss off, a click has no effect here.
        if (PelroRenAnsweringDialog.autoDismiss) {
            PelroRenAnsweringDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatLiveImEvent(ChatImEvent event) {
        // Only action 15 is handled; every other action falls through unchanged.
        switch (event.getAction()) {
            // 动作 15：关闭连接中对话框并打开视频聊天
            case 15:
                if (chatDialog != null) {
                    chatDialog.dismiss();
                }
                removeCallbacks();
                // Ends the wait, and unregisters from the bus if the dialog was already dismissed.
                endPendingCall();
                // Uses the chatParam from the most recent successful call start.
                RouteUtil.forwardOpenVideo(chatParam);
                break;

        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
