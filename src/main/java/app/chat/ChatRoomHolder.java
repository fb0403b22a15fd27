package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListFilter;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.WebViewActivity;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.common.interfaces.KeyBoardHeightChangeListener;
import com.qualerel.common.interfaces.OnFaceClickListener;
import com.qualerel.common.views.GreetingTabView;
import com.qualerel.common.views.NullMenuEditText;
import com.qualerel.im.R;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.im.activity.ReportActivity;
import com.qualerel.im.bean.ImMessageBean;
import com.qualerel.im.bean.ImUserBean;
import com.qualerel.im.bean.MainMessageBean;
import com.qualerel.im.custom.MyImageView;

import app.viewpager.FaceAdapter;

import app.config.AppConfig;
import config.AppUrls;
import app.config.ImConstants;

import app.dialog.BaseDialog;
import app.dialog.MessageDialogBuilder;
import app.dialog.RemarksDialog;

import app.event.BlackEvent;
import app.event.FollowEvent;

import app.bean.ImageListBean;
import app.im.ImManager;
import app.media.upload.ImageBean;
import app.media.util.AudioRecorder;

import im.chat.adapter.ChatAdapter;
import im.chat.adapter.TextAdapter;

import im.event.FansEvent;
import im.event.ImRemoveAllMsgEvent;
import event.RemarksEvent;
import im.event.TopPingEvent;

import app.upload.ChatRequestApi;

import app.chat.ChatRoomActionListener;

import app.chat.ChatMessageRenderer;
import app.chat.VoicePlayer;

import app.json.GsonUtil;

import com.qualerel.im.custom.ImagePreviewWindow;

import app.media.util.LogUtil;
import app.media.util.ResourceUtil;
import app.media.util.RouteUtil;
import app.media.util.TimeFormatUtil;
import app.media.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chat
 */
public class ChatRoomHolder extends GreetingTabView implements
        View.OnClickListener,
        OnFaceClickListener,
        ChatAdapter.ActionListener, OnRefreshListener {

    /**
     * Chat screen for one peer (toUserId): message list, text, face, voice and image input, a
     * "next unread conversation" banner, and the more-menu actions. It registers on EventBus in
     * init() and unregisters in release(), so release() must run before the holder is dropped.
     */
    private RecyclerView messageRecycler;

    private ChatAdapter messageAdapter;
    private TextView voiceRecordText;
    private Drawable voiceRecordBgNormal;
    private Drawable voiceRecordBgPressed;
    private String pressSayText;
    private String unpressStopText;
    private NullMenuEditText inputEdit;
    private InputMethodManager inputMethodManager;
    private SmartRefreshLayout refreshLayout;
    private DrawableTextView titleView;
    private TextView densityView;
    private CheckBox faceToggle;
    private CheckBox voiceToggle;
    private ViewGroup faceContainer;
    private View facePanel;
    private ChatRoomActionListener actionListener;
    private VoicePlayer audioPlayer;
    private Handler handler;
    private HttpCallback sendCallback;
    private List<ImMessageBean> pendingMessages;
    private File voiceFile;
    private AudioRecorder voiceRecorder;
    private long recordDuration;
    private RecyclerView labelRecycler;
    TextAdapter labelAdapter;
    private LinearLayout nextMessageLayout;
    private ImUserBean imUser;
    private TextView nextMessageUnread;
    // Message
    private String conversationUserId;
    private boolean loadingImUser;
    private UserBean toUser;
    private String toUserId;
    boolean isFollowing;
    boolean isBlack;
    private View followGroupView;

    private ImagePreviewWindow imageViewer;

    private V2TIMAdvancedMsgListener revokeListener;

    public ChatRoomHolder(Context context, ViewGroup parentView, UserBean toUser,
                          boolean isFollowing, boolean isBlack) {
        super(context, parentView, toUser, isFollowing, isBlack);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_chat_room_2;
    }

    /**
     * Argument order must match the super call in the constructor: args[0] is the UserBean,
     * args[1] isFollowing, args[2] isBlack. A null UserBean throws here, because its id is read
     * straight away.
     */
    @Override
    protected void bindArguments(Object... args) {
        this.toUser = (UserBean) args[0];
        this.toUserId = this.toUser.getId();
        this.isFollowing = (boolean) args[1];
        this.isBlack = (boolean) args[2];
    }

    /**
     * Views are looked up before listeners are attached, and handler is created here. Callbacks
     * that post delayed work (getImMessageList, face panel, voice timeout) therefore need init()
     * to have run first.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {

        setTitleBar(findViewById(R.id.common_title));
        pendingMessages = new ArrayList<>();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        faceContainer = findViewById(R.id.face_container);
        refreshLayout = findViewById(R.id.rl_status_refresh);
        messageRecycler = findViewById(R.id.recyclerView);
        titleView = findViewById(R.id.titleView);
        densityView = findViewById(R.id.density);
        nextMessageLayout = findViewById(R.id.next_message);
        nextMessageLayout.setOnClickListener(this);
        nextMessageUnread = findViewById(R.id.next_message_unread_count);
        labelRecycler = findViewById(R.id.label);
        labelRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Change animations are turned off so that notifyDataSetChanged on the label list does not
        // cross-fade the chips.
        RecyclerView.ItemAnimator animator = labelRecycler.getItemAnimator();
        if (animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        labelRecycler.addItemDecoration(new SpaceItemDecoration(context,
                RecyclerView.HORIZONTAL, 8, 8));
        labelAdapter = new TextAdapter(context);
        labelAdapter.setOnItemClickListener(new ViewAttachHandler(this));
        labelRecycler.setAdapter(labelAdapter);
        inputEdit = findViewById(R.id.edit);
        refreshLayout.setOnRefreshListener(this);
        findViewById(R.id.btn_img).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_gift).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        findViewById(R.id.btn_voice).setOnClickListener(this);
        findViewById(R.id.send).setOnClickListener(this);
        inputEdit.setHint(toUser.getSigInText());
        // IME "send" actions are routed to onEditorAction, which sends the current input text.
        inputEdit.setOnEditorActionListener((textView, i, keyEvent) -> onEditorAction(textView, i, keyEvent));//监听键盘上的“发送”按钮点击事件
        inputEdit.setOnClickListener(this);// 输入框的点击事件
        voiceRecordText = findViewById(R.id.btn_voice_record_edit);
        if (voiceRecordText != null) {
            voiceRecordBgNormal = ContextCompat.getDrawable(context, R.drawable.bg_chat_voice_record_0);
            voiceRecordBgPressed = ContextCompat.getDrawable(context, R.drawable.bg_chat_voice_record_1);
            pressSayText = ResourceUtil.getString(R.string.im_press_say);
            unpressStopText = ResourceUtil.getString(R.string.im_unpress_stop);
            // The record button gets a touch listener only when the layout contains it. The
            // press-and-release recording in onVoiceTouch depends on this.
            voiceRecordText.setOnTouchListener((view, motionEvent) -> onVoiceTouch(view, motionEvent));
        }
        followGroupView = findViewById(R.id.btn_follow_group);
        findViewById(R.id.btn_back).setOnClickListener(this);
        faceToggle = findViewById(R.id.btn_face);
        faceToggle.setOnClickListener(this);
        voiceToggle = findViewById(R.id.btn_voice_record);
        if (voiceToggle != null) {
            voiceToggle.setOnClickListener(this);
        }
        messageRecycler.setOnTouchListener((view, motionEvent) -> onListTouch(view, motionEvent));
        // Every send goes through checkAndSend and lands here. onSendResult decides whether
        // pendingMessages are inserted into the list.
        sendCallback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
             onSendResult(code,msg,info);
            }
        };
        // EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        handler = new Handler();
        // "admin" and the system id are treated as service accounts. They get no input bar, no
        // upload type and no more-menu, and show the help entry instead.
        if ("admin".equals(toUserId) || ImConstants.SYSTEM_ID.equals(toUserId)) {
            findViewById(R.id.btn_option_more).setVisibility(View.INVISIBLE);
            findViewById(R.id.btn_upload_type).setVisibility(View.GONE);
            findViewById(R.id.bottom).setVisibility(View.GONE);
            findViewById(R.id.im_help).setVisibility(View.VISIBLE);
            findViewById(R.id.im_help).setOnClickListener(this);
        } else {
            findViewById(R.id.btn_option_more).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_option_more).setOnClickListener(this);
        }
    }

    /**
     * The from argument is not read. Only service-account chats get the light title styling.
     */
    public void loadBg(String from) {
        if ("admin".equals(toUserId) || ImConstants.SYSTEM_ID.equals(toUserId)) {
            findViewById(R.id.common_title).setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
            titleView.setTextColor(ContextCompat.getColor(context, R.color.color_131313));
            densityView.setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.btn_back)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.arrows_left_ics));
            findViewById(R.id.btn_option_more).setVisibility(View.GONE);
        }
    }

    /**
     * This is called for every incoming message, not only those from this peer. A message from
     * another non-service user triggers a one-time lookup of the next unread conversation.
     * loadingImUser and the empty conversationUserId stop repeated lookups, and the 500 ms delay
     * gives the SDK time to update its unread counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImMessageBean(ImMessageBean bean) {
        LogUtil.e("收到消息的回调--" + GsonUtil.getSingletonGson().toJson(bean));
        boolean isIntercept = "admin".equals(bean.getUid()) ||
                ImConstants.SYSTEM_ID.equals(bean.getUid());
        if (!isIntercept) {
            if (!bean.getUid().equals(toUserId) && TextUtils.isEmpty(conversationUserId) && !loadingImUser) {
                loadingImUser = true;
                handler.postDelayed(this::getImMessageList, 500);
            }
        }
        // Only messages from the current peer are shown and marked as read.
        if (!bean.getUid().equals(toUserId)) {
            return;
        }
        if (messageAdapter != null) {
            messageAdapter.insertItem(bean);
            ImManager.getInstance().markAllMessagesAsRead(toUserId, false);
        }
        if (context instanceof ChatRoomActivity) {
            if (bean.getGiftBean() != null) {
                ((ChatRoomActivity) context).showGift(bean.getGiftBean());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImIntimacyChangeEvent(FansEvent bean) {
        if (toUserId.equals(bean.getUid())) {
            toUser.setDensity(bean.getIntimacy());
            densityView.setVisibility(TextUtils.isEmpty(toUser.getDensity()) ? View.GONE : View.VISIBLE);
            densityView.setText(toUser.getDensity());
        }
    }

    // 备注名称
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarksMsgEvent(RemarksEvent bean) {
        if (bean == null) return;
        if (bean.getTouid().equals(toUserId)) {
            toUser.setRemarks(bean.getRemarks());
            titleView.setText(toUser.getUserNiceName());
            messageAdapter.getToUserBean().setRemarks(bean.getRemarks());
            messageAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Seek IM User
     */
    public void getImMessageList() {
        conversationUserId = "";
        imUser = null;
        nextMessageLayout.setVisibility(View.GONE);
        if (AppConfig.getInstance().getSax() == 1) {
            return;
        }
        V2TIMConversationListFilter v2TIMConversationListFilter = new V2TIMConversationListFilter();
        v2TIMConversationListFilter.setHasUnreadCount(true);
        V2TIMManager.getConversationManager().getConversationListByFilter(v2TIMConversationListFilter, 0, 3, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onError(int i, String s) {
                loadingImUser = false;
            }

            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                LogUtil.e("getConversationListByFilter--" + GsonUtil.getSingletonGson().toJson(v2TIMConversationResult));
                List<V2TIMConversation> list = v2TIMConversationResult.getConversationList();
                // If the list holds only excluded conversations, no loadImUser call is made and
                // loadingImUser stays true. No further lookups start until getImMessageList is
                // called again, for example from loadData.
                if (list != null && list.size() > 0) {
                    for (V2TIMConversation c : list) {
                        if (c.getType() == V2TIMConversation.V2TIM_C2C) {
                            if (!ImConstants.SYSTEM_ID.equals(c.getUserID()) && !toUserId.equals(c.getUserID())) {
                                String uid = c.getUserID();
                                if (!TextUtils.isEmpty(uid)) {
                                    loadImUser(uid, c.getUnreadCount());
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    loadingImUser = false;
                }
            }
        });
    }

    /**
     * Load IM User Info.
     */
    private void loadImUser(String uid, int unReadCount) {
        ChatRequestApi.getImUserInfo(uid, new HttpCallback() {

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info != null && info.length >= 1) {
                        String data = info[0];
                        if (!TextUtils.isEmpty(data)) {
                            MainMessageBean bean = JSON.parseObject(data, MainMessageBean.class);
                            List<ImUserBean> list = bean.getList();
                            if (list != null && list.size() > 0) {
                                imUser = list.get(0);
                                conversationUserId = uid;
                                imUser.setUnReadCount(unReadCount);
                                nextMessageLayout.setVisibility(View.VISIBLE);
                                nextMessageUnread.setText(String.valueOf(unReadCount));
                                // The listener keeps the banner's unread count in step with live
                                // changes. It is removed when the banner is tapped.
                                V2TIMManager.getConversationManager().addConversationListener(conversationListener);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                loadingImUser = false;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loadingImUser = false;
            }
        });
    }

    /**
     * Load Data
     */
    public void loadData() {
        if (TextUtils.isEmpty(toUserId) || toUser == null) {
            return;
        }
        titleView.setText(toUser.getUserNiceName());
        densityView.setText(toUser.getDensity());
        densityView.setVisibility(TextUtils.isEmpty(toUser.getDensity()) ? View.GONE : View.VISIBLE);
        if ("admin".equals(toUserId) || ImConstants.SYSTEM_ID.equals(toUserId)) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.color_131313));
        } else {
            titleView.setTextColor(ContextCompat.getColor(context, toUser.isVip()
                    ? R.color.red : R.color.color_131313));
        }
        titleView.setRightDrawable(toUser.isVip() ? ContextCompat.getDrawable(context,R.mipmap.o_vip_icon) : null);
        messageAdapter = new ChatAdapter(context, toUserId, toUser);
        messageRecycler.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // With stackFromEnd, a short history sits at the bottom like a chat. Scrolling to count -
        // 1 targets the last item; the adapter is new and empty here, so that is position -1.
        manager.setStackFromEnd(true);
        int lastVisibleItem = messageAdapter.getItemCount();
        manager.scrollToPositionWithOffset(lastVisibleItem - 1, Integer.MIN_VALUE);
        messageRecycler.setLayoutManager(manager);
        messageAdapter.setActionListener(this);
        messageRecycler.setAdapter(messageAdapter);
        labelAdapter.setData(toUser.getText());
        ImManager.getInstance().getChatMessageList(toUserId, new CommonCallback<List<ImMessageBean>>() {
            @Override
            public void callback(List<ImMessageBean> list) {
                if (messageAdapter != null && list != null) {
                    messageAdapter.setList(list);
                    messageAdapter.scrollToBottom();
                }
                if (refreshLayout != null) {
                    // Pull-to-refresh for older history is enabled only when a full page (20 or
                    // more) came back. A smaller page means the start of the history has been
                    // reached.
                    refreshLayout.setEnableRefresh(list != null && list.size() >= 20);
                }
                // The unread-conversation lookup runs only after the history has loaded.
                getImMessageList();
            }
        });
        // Recall callback
        if (revokeListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(revokeListener);
        }
        revokeListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvMessageRevoked(String msgID) {
                if(messageAdapter != null && messageAdapter.getListMessage() != null){
                    for (ImMessageBean temp : messageAdapter.getListMessage()){
                        // A revoke is applied only if the message id is in the current list.
                        // Messages from other chats are ignored.
                        if(temp.getTimRawMessage().getMsgID().equals(msgID)){
                            messageAdapter.MessageRecall(msgID);
                            return;
                        }
                    }
                }
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(revokeListener);
    }

    /**
     * type and message are not read. Only messages flagged as "from" lower the peer's sig-in
     * counter and refresh the hint.
     */
    private void refreshSigIn(int type, V2TIMMessage message, boolean isFrom) {
        if (isFrom) {
            toUser.setMinusSigIn();
            inputEdit.setHint(toUser.getSigInText());
        }
    }

    @Override
    public void onPause() {
        if (audioPlayer != null) {
            audioPlayer.pausePlay();
        }
    }

    @Override
    public void onResume() {
        if (audioPlayer != null) {
            audioPlayer.resumePlay();
        }
    }

    /**
     * Order matters. Pending HTTP tags are cancelled and delayed runnables removed before handler
     * is nulled, so the voice timeout cannot fire into released objects. EventBus is unregistered
     * so events stop arriving after release.
     */
    @Override
    public void release() {
        ChatRequestApi.cancel("checkIm");
        ChatRequestApi.cancel("chargeSendIm");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        if (voiceRecorder != null) {
            voiceRecorder.release();
        }
        voiceRecorder = null;
        if (audioPlayer != null) {
            audioPlayer.destroy();
        }
        audioPlayer = null;
        if (messageAdapter != null) {
            messageAdapter.release();
            messageAdapter = null;
        }
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        if (revokeListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(revokeListener);
            revokeListener = null;
        }
        // Refresh unread message count
        ImManager.getInstance().refreshAllUnReadMsgCount();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        actionListener = null;
        if (imageViewer != null) {
            imageViewer.dismiss();
        }
        imageViewer = null;
    }

    // recycle item anim
    private void stopMessageVoiceAnim() {
        if (messageAdapter != null) {
            messageAdapter.stopVoiceAnim();
        }
    }

    /**
     * Opens the full-screen previewer only when the view carries both a file and a message bean.
     * The keyboard is hidden first so it does not overlap the preview.
     */
    @Override
    public void onImageClick(MyImageView iv, final int itemPosition, final int msgId) {
        if (messageAdapter == null || iv == null) {
            return;
        }
        hideKeyboard();
        final File file = iv.getFile();
        ImMessageBean msg = iv.getImMessageBean();
        if (file == null || msg == null) {
            return;
        }
        // Image Previewer
        imageViewer = new ImagePreviewWindow(context, mParentView);
        imageViewer.show(messageAdapter.getChatImageBean(msg), file, itemPosition, msgId, iv.getWidth(),
                iv.getHeight(), iv.getDrawable());
    }

    // Check & Send Messages
    private void checkAndSend() {
        if (!ensureImLogin()) {
            return;
        }
        if (pendingMessages != null) {
            if (pendingMessages.get(0).getType() == 1 &&
                    pendingMessages.get(0).getTimRawMessage() != null &&
                    pendingMessages.get(0).getTimRawMessage().getTextElem() != null &&
                    !TextUtils.isEmpty(pendingMessages.get(0).getTimRawMessage().getTextElem().getText())) {
                ChatRequestApi.checkIm(toUserId, pendingMessages.get(0).getTimRawMessage().getTextElem().getText(), sendCallback);
            } else {
                ChatRequestApi.checkIm(toUserId, sendCallback);
            }
        } else {
            ToastUtils.show(R.string.im_msg_send_failed);
        }
    }

    /**
     * code 0 inserts the pending messages. code 900 offers a recharge dialog. Any other code shows
     * the server message and drops the pending messages.
     */
    private void onSendResult(int code, String msg, String[] info) {
        if (code == 0) {
            insertSentMessages();
        } else if (code == 900) {
            new MessageDialogBuilder(context)
                    .setMessage(msg)
                    .setConfirm(R.string.im_recharge_now)
                    .setListener(dialog -> openCoin(dialog))
                    .show();
        } else {
            ToastUtils.show(msg);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void insertSentMessages() {
        // For each text message the input box is cleared, and a label chip with the same text is
        // removed so a quick-reply is used only once.
        if (pendingMessages != null && pendingMessages.size() > 0) {
            for (ImMessageBean bean : pendingMessages) {
                if (bean.getType() == 1) {
                    inputEdit.setText("");
                    String content = ImManager.getInstance().getMessageText(bean);
                    if (labelAdapter != null && labelAdapter.getData() != null && labelAdapter.getData().size() > 0) {
                        labelAdapter.removeItem(content);
                        labelAdapter.notifyDataSetChanged();
                    }
                }
                if (messageAdapter != null) {
                    messageAdapter.insertSelfItem(bean, toUser.getNum(),
                            (type, im, from) -> refreshSigIn(type, im, from));
                }
            }
        } else {
            ToastUtils.show(ResourceUtil.getString(R.string.im_msg_send_failed));
        }
    }

    private void openGift() {
        if (actionListener != null) {
            actionListener.onGiftClick();
        }
    }

    @SingleClick
    private void sendText() {
        sendText(inputEdit.getText().toString().trim());
    }

    // Menu item click listener
    final void onMoreItemSelected(boolean isTopPing, int p) {
        switch (p) {
            case 0:
                // If the chat was opened from the peer's home page, going back returns there
                // instead of stacking a second home page.
                if (context instanceof ChatRoomActivity && ((ChatRoomActivity) context).isFromUserHome()) {
                    ((ChatRoomActivity) context).superBackPressed();
                } else {
                    RouteUtil.forwardUserHome(toUserId);
                }
                break;
            case 1: //防诈骗指引
                WebViewActivity.forward(context, AppUrls.FRAUD_PREVENTION_URL);
                break;
            case 2: {//备注
                new RemarksDialog(context).setContent(toUser.getRemarks())
                        .setTitle(R.string.modify_remarks)
                        .setMessageHint("请输入备注名称")
                        .setListener((dialog, content) -> setRemarksRequest(dialog, content))
                        .show();
            }
            break;
            case 3: //置顶
                // "c2c_" plus the user id is the conversation id for a one-to-one chat. isTopPing
                // is the state before the tap, so the request sets the opposite.
                ImManager.getInstance().pinConversation(String.format("c2c_%s", toUserId), !isTopPing, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        TopPingEvent bean = new TopPingEvent();
                        bean.setTouid(toUserId);
                        bean.setTopPing(!isTopPing);
                        EventBus.getDefault().post(bean);
                    }

                    @Override
                    public void onError(int code, String desc) {

                    }
                });
                break;
            case 4:// 关注
                setAttention();
                break;
            case 5:// 拉黑
                CommonHttpUtil.setBlack(toUserId);
                break;
            case 6: //举报
                ReportActivity.forward(context, toUserId);
                break;
        }
    }

    /**
     * Set remark.
     */
    private void setRemarksRequest(BaseDialog dialog, String remarks) {
        CommonHttpUtil.setRemarks(toUserId, remarks,
                new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String[] info) {
                        if (code == 0) {
                            dialog.dismiss();
                            toUser.setRemarks(remarks);
                            titleView.setText(toUser.getUserNiceName());
                            RemarksEvent remarksEvent = new RemarksEvent();
                            remarksEvent.setTouid(toUserId);
                            remarksEvent.setRemarks(remarks);
                            EventBus.getDefault().post(remarksEvent);
                        }
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Set attention
     */
    private void setAttention() {
        CommonHttpUtil.setAttention(toUserId, null);
    }

    @Override
    public void onMoreStopPlay() {
        if (!"admin".equals(toUserId)&&!ImConstants.SYSTEM_ID.equals(toUserId)) {
            //看是否自己 还是跳到自己的主页
            if (!toUserId.equals(AppConfig.getInstance().getUid())) {
                RouteUtil.forwardUserHome(toUserId);
            }
        }
    }

    private void loadPinState() {
        ImManager.getInstance().isPinned(String.format("c2c_%s", toUserId), new SelectionHandler(this));

    }

    /**
     * Send Image Messages
     */
    public void sendImage(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        ImMessageBean bean = ImManager.getInstance().createImageMessage(toUserId, filePath);
        if (bean == null) {
            ToastUtils.show(R.string.im_msg_send_failed);
            return;
        }
        pendingMessages.clear();
        pendingMessages.add(bean);
        checkAndSend();
    }

    /**
     * Send Image Messages
     */
    public void sendImage(List<String> list) {
        if (list.size() < 1) {
            return;
        }
        pendingMessages.clear();
        for (String path : list) {
            ImMessageBean bean = ImManager.getInstance().createImageMessage(toUserId, path);
            if (bean != null) {
                pendingMessages.add(bean);
            }
        }
        if (pendingMessages.isEmpty()) {
            ToastUtils.show(R.string.im_msg_send_failed);
            return;
        }
        checkAndSend();
    }

    /**
     * The pictures chosen in ChooseImageActivity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageListBean(ImageListBean bean) {
        List<String> list = new ArrayList<>();
        for (ImageBean image : bean.getImgBeanList()) {
            list.add(image.getOriginFile().getAbsolutePath());
        }
        sendImage(list);
    }


    public void sendLocation(double latitude, double longitude, int zoom, String address) {
        ImMessageBean bean = ImManager.getInstance().createLocationMessage(toUserId, latitude, longitude, zoom, address);
        if (bean == null) {
            ToastUtils.show(R.string.im_msg_send_failed);
            return;
        }
        pendingMessages.clear();
        pendingMessages.add(bean);
        checkAndSend();
    }

    public void sendText(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(R.string.content_empty);
            return;
        }
        ImMessageBean bean = ImManager.getInstance().createTextMessage(toUserId, content);
        if (bean == null) {
            ToastUtils.show(R.string.im_msg_send_failed);
            return;
        }
        pendingMessages.clear();
        pendingMessages.add(bean);
        checkAndSend();
    }

    public void setActionListener(ChatRoomActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setBean(UserBean toUser, String toUserId, boolean isFollowing, boolean isBlack) {
        this.toUser = toUser;
        this.toUserId = toUserId;
        this.isFollowing = isFollowing;
        this.isBlack = isBlack;
    }

    public void setToUserBean(UserBean toUser) {
        if (toUser != null) {
            this.toUser = toUser;
            isFollowing = toUser.isGuanzhu();
            inputEdit.setHint(this.toUser.getSigInText());
        }
    }

    public void scrollToBottom() {
        if (messageAdapter != null) {
            messageAdapter.scrollToBottom();
        }
    }

    /**
     * Recording goes into VOICE_DIR under a time-stamped .m4a name. A 60000 ms runnable stops it
     * automatically, capping a recording at one minute.
     */
    public void startRecordVoice() {
        if (voiceRecordText == null) {
            return;
        }
        voiceRecordText.setBackground(voiceRecordBgPressed);
        voiceRecordText.setText(unpressStopText);
        if (voiceRecorder == null) {
            voiceRecorder = new AudioRecorder();
        }
        File file = new File(AppConfig.VOICE_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
        voiceFile = new File(file, TimeFormatUtil.getCurTimeString() + ".m4a");
        voiceRecorder.startRecord(voiceFile.getAbsolutePath());//开始录制语音信息
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopRecordVoice();
                }
            }, 60000);
        }
    }

    /**
     * Cancelling all handler callbacks also cancels a pending face-panel show. Recordings under
     * 2000 ms are deleted rather than sent.
     */
    private void stopRecordVoice() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (voiceRecordText == null) {
            return;
        }
        voiceRecordText.setBackground(voiceRecordBgNormal);
        voiceRecordText.setText(pressSayText);
        recordDuration = voiceRecorder.stopRecord();//stopRecord()返回录制时长
        if (recordDuration < 2000) {
            ToastUtils.show(ResourceUtil.getString(R.string.im_record_audio_too_short));
            deleteRecordFile();
        } else {
            pendingMessages.clear();
            ImMessageBean voiceBean = ImManager.getInstance().createVoiceMessage(toUserId, voiceFile, recordDuration);
            if (voiceBean != null) {
                pendingMessages.add(voiceBean);
            }
            if (pendingMessages != null && pendingMessages.size() > 0) {
                checkAndSend();
            }else {
                deleteRecordFile();
            }
        }
    }

    private void deleteRecordFile() {
        if (voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
        voiceFile = null;
        recordDuration = 0;
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            keyboardSendText();
            return true;
        }
        return false;
    }

    private boolean onVoiceTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecordVoice();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecordVoice();
                break;
        }
        // Consuming the event keeps ACTION_UP/CANCEL coming to this view, so recording always gets
        // stopped.
        return true;// 完成了对事件的处理并希望父元素不再响应其他触摸事件，需要返回true。
    }

    private void showFacePanel() {
        if (isFacePanelShown()) return;
        if (facePanel == null) {
            facePanel = createFacePanel();
            faceContainer.addView(facePanel);
        }
        faceContainer.setVisibility(View.VISIBLE);
        scrollToBottom();
    }

    /**
     * The keyboard is hidden first, and the panel appears 200 ms later so both do not show at the
     * same time during the keyboard animation.
     */
    private void toggleFacePanel() {
        if (faceToggle.isChecked()) {
            hideKeyboard();
            resetVoiceToggle();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showFacePanel();
                    }
                }, 200);
            }
        } else {
            hideFacePanel();
            showKeyboard();
        }
    }

    private boolean hideFacePanel() {
        if (isFacePanelShown()) {
            faceContainer.setVisibility(View.GONE);
            if (faceToggle != null) {
                faceToggle.setChecked(false);
            }
            return true;
        }
        return false;
    }

    /**
     * context must implement KeyBoardHeightChangeListener, or the cast throws. Returns true only
     * when a visible keyboard was asked to hide.
     */
    private boolean hideKeyboard() {
        if (((KeyBoardHeightChangeListener) context).isSoftInputShowed()) {
            if (inputMethodManager != null && inputEdit != null) {
                inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                return true;
            }
        }
        return false;
    }

    private void showKeyboard() {
        // 弹起键盘
        if (!((KeyBoardHeightChangeListener) context).isSoftInputShowed()) {
            if (inputMethodManager != null && inputEdit != null) {
                inputMethodManager.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
                inputEdit.requestFocus();
            }
        }
    }

    private void resetVoiceToggle() {
        if (voiceToggle != null && voiceToggle.isChecked()) {
            voiceToggle.setChecked(false);
            if (inputEdit.getVisibility() != View.VISIBLE) {
                inputEdit.setVisibility(View.VISIBLE);
                inputEdit.requestFocus();
            }
            if (voiceRecordText.getVisibility() == View.VISIBLE) {
                voiceRecordText.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Whether the face panel is visible
    private boolean isFacePanelShown() {
        return faceContainer != null && faceContainer.getVisibility() != View.GONE;
    }

    private boolean ensureImLogin() {
        if (!AppConfig.getInstance().isLoginIM()) {
            // IM-Login-Operate.
            ImManager.getInstance().loginImClient(AppConfig.getInstance().getUid());
            return false;
        }
        return true;
    }

    /**
     * Create face panel
     */
    private View createFacePanel() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.view_chat_face, faceContainer, false);
        v.findViewById(R.id.btn_send).setOnClickListener(this);
        final RadioGroup radioGroup = v.findViewById(R.id.radio_group);
        ViewPager viewPager = v.findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(10);
        FaceAdapter pagerAdapter = new FaceAdapter(context, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                RadioButton point = (RadioButton) radioGroup.getChildAt(position);
                point.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        final int child = pagerAdapter.getCount();
        for (int i = 0; i < child; i++) {
            RadioButton button = (RadioButton) inflater.inflate(R.layout.view_chat_indicator, radioGroup, false);
            button.setId(i + 10000);
            if (i == 0) {
                button.setChecked(true);
            }
            radioGroup.addView(button);
        }
        return v;
    }

    @Override
    public void onFaceClick(String name, int resId) {
        if (inputEdit != null) {
            Editable editable = inputEdit.getText();
            editable.insert(inputEdit.getSelectionStart(), ChatMessageRenderer.getFaceImageSpan(name, resId));
        }
    }

    /**
     * Deletes one character before the cursor. If that character is "]" and a "[" comes earlier,
     * the whole "[name]" face token is removed in one step. For example "hi[smile]" with the
     * cursor at 9 deletes 2..9.
     */
    @Override
    public void onFaceDeleteClick() {
        if (inputEdit != null) {
            int selection = inputEdit.getSelectionStart();
            String text = inputEdit.getText().toString();
            if (selection > 0) {
                String last = text.substring(selection - 1, selection);
                if ("]".equals(last)) {
                    int index = text.lastIndexOf("[", selection);
                    if (index >= 0) {
                        inputEdit.getText().delete(index, selection);
                    } else {
                        inputEdit.getText().delete(selection - 1, selection);
                    }
                } else {
                    inputEdit.getText().delete(selection - 1, selection);
                }
            }
        }
    }

    @Override
    public void onVoiceStartPlay(File file) {
        if (audioPlayer == null) {
            audioPlayer = new VoicePlayer(context);
            audioPlayer.setActionListener(() -> stopMessageVoiceAnim());
        }
        audioPlayer.startPlay(file.getAbsolutePath());
    }

    @Override
    public void onVoiceStopPlay() {
        if (audioPlayer != null) {
            audioPlayer.stopPlay();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.im_help) {
            RouteUtil.forwardHelp();
            return;
        }
        if (i == R.id.btn_back) {
            back();
            return;
        }
        if (i == R.id.btn_send) {
            sendText();
            return;
        }
        if (i == R.id.btn_face) {
            toggleFacePanel();
            return;
        }
        if (i == R.id.edit) {
            sendTextFromKeyboard();
            return;
        }
        if (i == R.id.btn_voice_record) {
            if (actionListener != null) {
                actionListener.onVoiceClick();
            }
            return;
        }
        if (i == R.id.btn_img) {
            if (actionListener != null) {
                actionListener.onChooseImageClick();
            }
            return;
        }
        if (i == R.id.btn_camera) {
            if (actionListener != null) {
                actionListener.onCameraClick();
            }
            return;
        }
        if (i == R.id.btn_close_follow) {
            hideFollowGroup();
            return;
        }
        if (i == R.id.btn_follow) {
            setAttention();
            return;
        }
        if (i == R.id.btn_option_more) {
            loadPinState();
            return;
        }
        if (i == R.id.btn_gift) {
            openGift();
            return;
        }
        if (i == R.id.btn_video) {
            if (actionListener != null) {
                actionListener.onVideoChatClick();
            }
            return;
        }
        if (i == R.id.btn_voice) {
            if (actionListener != null) {
                actionListener.onVoiceChatClick();
            }
            return;
        }
        if (i == R.id.send) {
            sendText();
            return;
        }
        // Before jumping to the unread chat, the current chat's last message is saved and the
        // listener removed so it stops updating this banner.
        if (i == R.id.next_message) {
            if (imUser == null) {
                return;
            }
            refreshLastMessage();
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
            ImManager.getInstance().markAllMessagesAsRead(imUser.getId(), true);
            ChatRoomActivity.forward(context, imUser, imUser.isFollowing(), imUser.isBlacking(), false);
        }
    }

    public void clickVoiceRecord() {
        if (voiceToggle == null) {
            return;
        }
        if (voiceToggle.isChecked()) {
            hideKeyboard();
            hideFacePanel();
            if (inputEdit.getVisibility() == View.VISIBLE) {
                inputEdit.setVisibility(View.INVISIBLE);
            }
            if (voiceRecordText != null && voiceRecordText.getVisibility() != View.VISIBLE) {
                voiceRecordText.setVisibility(View.VISIBLE);
            }
        } else {
            if (voiceRecordText != null && voiceRecordText.getVisibility() == View.VISIBLE) {
                voiceRecordText.setVisibility(View.INVISIBLE);
            }
            if (inputEdit.getVisibility() != View.VISIBLE) {
                inputEdit.setVisibility(View.VISIBLE);
                inputEdit.requestFocus();
            }
        }
    }

    private void sendTextFromKeyboard() {
        hideFacePanel();
    }

    private void hideFollowGroup() {
        if (followGroupView != null && followGroupView.getVisibility() == View.VISIBLE) {
            followGroupView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (messageAdapter != null) {
            // Loads older messages before the current top message. Refresh stays enabled only
            // while full 20-item pages keep coming.
            ImManager.getInstance().getChatMessageList(toUserId, messageAdapter.getTopMessage(), new CommonCallback<List<ImMessageBean>>() {
                @Override
                public void callback(List<ImMessageBean> list) {
                    ChatRoomHolder.this.refreshLayout.finishRefresh();
                    if (messageAdapter != null && list != null) {
                        messageAdapter.addList(list);
                    }
                    ChatRoomHolder.this.refreshLayout.setEnableRefresh(list != null && list.size() >= 20);
                }
            });
        }
    }

    /**
     * The first back press closes the face panel or keyboard. Only when neither was open is the
     * close passed to the listener.
     */
    @SingleClick
    public void back() {
        if (!hideFacePanel() && !hideKeyboard()) {
            if (actionListener != null) {
                actionListener.onCloseClick();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        // 这里关注
        if (e.getToUid().equals(toUserId)) {
            // Attention codes 1 and 3 both mean following.
            isFollowing = (e.getIsAttention() == 1 || e.getIsAttention() == 3);
        }
    }

    // 拉黑
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackEvent(BlackEvent e) {
        if (e.getToUid().equals(toUserId)) {
            isBlack = (e.getIsBlack() == 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImRemoveAllMsgEvent(ImRemoveAllMsgEvent e) {
        if (e.getToUid().equals(toUserId)) {
            if (messageAdapter != null) {
                messageAdapter.clear();
            }
        }
    }

    public void refreshLastMessage() {
        if (messageAdapter != null) {
            ImMessageBean bean = messageAdapter.getLastMessage();
            if (bean != null) {
                ImManager.getInstance().refreshLastMessage(toUserId, bean);
            }
        }
    }

    //监听消息实时回调
    V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            for (V2TIMConversation c : conversationList) {
                if (!TextUtils.isEmpty(conversationUserId)) {
                    if (c.getUserID().equals(conversationUserId)) {
                        nextMessageUnread.setText(String.valueOf(c.getUnreadCount()));
                    }
                }
            }
        }
    };

    /**
     * Touch
     */
    private boolean onListTouch(View v, MotionEvent event) {
        // A tap on the list closes the keyboard, or else the face panel, and takes the touch only
        // when something was closed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return hideKeyboard() || hideFacePanel();
        }
        return false;
    }

    @SingleClick
    public void keyboardSendText() {
        sendText();
    }

    /** The screen this chat is on (for the helpers of this package). */
    Context getContext() {
        return context;
    }

    /** Body of back() for the click closure (CloseAdvice). */
    static void closeBody(ChatRoomHolder holder, JoinPoint joinPoint) {
        holder.back();
    }

    /** Body of sendText() for the click closure (ContextAdvice). */
    static void sendTextBody(ChatRoomHolder holder, JoinPoint joinPoint) {
        holder.sendText();
    }

    /** Body of keyboardSendText() for the click closure (SendInputTextAdvice). */
    static void sendInputTextBody(ChatRoomHolder holder, JoinPoint joinPoint) {
        holder.keyboardSendText();
    }

    /** The remark typed in the remark dialog (TextConfirmCallback). */
    static void setRemarksFrom(ChatRoomHolder holder, BaseDialog dialog, String remarks) {
        holder.setRemarksRequest(dialog, remarks);
    }

    static void openCoin(BaseDialog dialog) {
        ARouter.getInstance().build("/main/MyCoinActivity").navigation();
    }

}
