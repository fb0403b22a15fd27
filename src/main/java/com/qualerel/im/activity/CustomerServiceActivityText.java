/*
 * Runs a one-to-one chat screen in one of two modes chosen by the "isKeFu" intent extra:
 * customer-service mode shows only the message list and help bar, while user mode adds text, face,
 * voice, image and camera input plus a profile card footer. Each outgoing message is built through
 * ImManager into pendingMessages, then sendPendingMessages checks IM login and asks the server
 * through ChatRequestApi.checkIm, and CheckImCallback hands the batch to
 * chatAdapter.insertSelfItem only on code 0. Incoming messages arrive on EventBus and are filtered
 * by userId. Older history pages load on pull-to-refresh, anchored at the oldest shown message.
 * The sibling permission callbacks call back into the gallery, camera and voice entry points here.
 */
package com.qualerel.im.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.activity.ImagePreviewActivity;
import com.qualerel.common.bean.PhotoBean;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.http.OneHttpUtil;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.common.interfaces.KeyBoardHeightChangeListener;
import com.qualerel.common.interfaces.OnFaceClickListener;
import com.qualerel.common.views.WrapRecyclerView;
import com.qualerel.im.R;
import com.qualerel.im.bean.ImMessageBean;

import org.greenrobot.eventbus.EventBus;
import app.chat.ChatMessageRenderer;
import app.config.AppConfig;
import app.config.ImConstants;
import app.event.BlackEvent;
import app.event.FollowEvent;
import app.glide.GlideEngineFactory;
import app.im.ImManager;
import app.media.util.AudioRecorder;
import app.media.util.LogUtil;
import app.media.util.PermissionHelper2;
import app.media.util.ResourceUtil;
import app.media.util.RouteUtil;
import app.media.util.TimeFormatUtil;
import app.media.util.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.upload.ChatRequestApi;
import app.viewpager.BaseRecyclerAdapter2;
import app.viewpager.FaceAdapter;
import im.chat.adapter.ChatMessageAdapter;
import im.chat.adapter.PhotoAdapter;
import im.chat.adapter.TextAdapter;
import im.event.ImRemoveAllMsgEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天室
 */
public class CustomerServiceActivityText extends AbsActivity implements OnRefreshListener, OnFaceClickListener, KeyBoardHeightChangeListener {

    private SmartRefreshLayout refreshLayout;
    private WrapRecyclerView messageList;
    private ShapeLinearLayout helpLayout;
    private ChatMessageAdapter chatAdapter;

    /**
     * Profile card added once as a list footer, kept GONE until user info loads and a further 200
     * delay passes.
     */
    private View footerView;
    private RecyclerView bgRecycler;
    private TextView bgText;
    private ImageView coverView;
    private DrawableTextView nameView;
    private TextView informationView;
    private TextView signatureView;
    /**
     * Peer id from the "id" extra; every ImManager call uses it, and each EventBus handler filters
     * on it.
     */
    private String userId;
    private boolean isKeFu;
    private PhotoAdapter photoAdapter;

    private InputMethodManager inputMethodManager;
    private EditText editText;
    private RecyclerView labelList;
    private CheckBox faceButton;
    private ViewGroup faceContainer;
    private View faceView;
    private TextAdapter textAdapter;
    private TextView voiceHintView;
    private CheckBox voiceButton;
    private AudioRecorder voiceRecorder;
    /**
     * Recording target set by startRecordVoice; deleteVoiceFile removes the file and nulls this.
     */
    private File voiceFile;
    /**
     * Length returned by voiceRecorder.stopRecord, compared against 2000 to reject short clips.
     */
    private long recordDuration;

    /**
     * Outgoing batch: each send method clears and refills it, and insertPendingMessages reads it
     * after the server check passes.
     */
    private List<ImMessageBean> pendingMessages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;

    }

    @Override
    protected void initView() {
        userId = getIntent().getStringExtra("id");
        isKeFu = getIntent().getBooleanExtra("isKeFu", false);
        // An empty or missing id finishes the screen before any view, listener or EventBus
        // registration is set up.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.show("数据错误");
            finish();
            return;
        }

        refreshLayout = findViewById(R.id.rl_status_refresh);
        refreshLayout.setOnRefreshListener(this);
        messageList = findViewById(R.id.message);
        helpLayout = findViewById(R.id.im_help);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL,
                false);
        // With reverse layout and stack-from-end, adapter index 0 is drawn at the bottom, so index
        // 0 is the newest message and older pages appended at the end show at the top.
        linearLayoutManager.setStackFromEnd(true);
        linearLayoutManager.setReverseLayout(true);

        messageList.setLayoutManager(linearLayoutManager);
        chatAdapter = new ChatMessageAdapter(this);
        messageList.setAdapter(chatAdapter);

        //客服
        findViewById(R.id.im_help).setVisibility(isKeFu ? View.VISIBLE : View.GONE);
        //客服  底部 输入框 隐藏
        findViewById(R.id.bottom).setVisibility(isKeFu ? View.GONE : View.VISIBLE);
        //客服  顶部 更多按钮隐藏
        findViewById(R.id.btn_option_more).setVisibility(isKeFu ? View.GONE : View.VISIBLE);
        findViewById(R.id.bg_view).setVisibility(isKeFu ? View.GONE : View.VISIBLE);

        findViewById(R.id.im_help).setOnClickListener(this);
        findViewById(R.id.btn_option_more).setOnClickListener(this);

        // Both paths end in initRecyclerView; user mode reaches it through initViews and
        // initKeyboardListener.
        if (isKeFu) {
            //im客服
            initRecyclerView();
        } else {
            //普通im
            initViews();
        }
    }

    /** A keyboard is taken as shown when it covers more than this share of the screen. */
    private static final float KEYBOARD_MIN_SHARE = 0.15f;
    /**
     * Last keyboard state worked out by keyboardWatcher; isSoftInputShowed returns it.
     */
    private boolean softInputShowed;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;

    /**
     * The message list: follows incoming messages (EventBus) and shows the newest page of the
     * history, newest at the bottom (index 0), and marks the conversation read.
     */
    private void initRecyclerView() {
        // EventBus throws if one subscriber registers twice, so the check guards against a
        // repeated call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // First page, with no anchor message; the copy gives the adapter its own list. Refresh
        // stays on only for a full page: 20 or more items enable it, while 12 disables it, so no
        // older page is asked for.
        ImManager.getInstance().getChatMessageList(userId, new CommonCallback<List<ImMessageBean>>() {
            @Override
            public void callback(List<ImMessageBean> list) {
                if (chatAdapter != null) {
                    chatAdapter.setData(list == null ? new ArrayList<>() : new ArrayList<>(list));
                }
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(list != null && list.size() >= 20);
                }
            }
        });
        ImManager.getInstance().markAllMessagesAsRead(userId, true);
    }

    /**
     * The input side of a user chat: the input method service and a watch on the soft keyboard
     * (isSoftInputShowed), then the message list as in customer service mode.
     */
    private void initKeyboardListener() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final View root = getWindow().getDecorView();
        // Runs on every global layout of the decor view, comparing the visible frame with the root
        // height.
        keyboardWatcher = () -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int screenHeight = root.getHeight();
            int keyboardHeight = screenHeight - visible.bottom;
            // Example: root height 2000 with visible bottom 1200 gives 800, above 2000 * 0.15 =
            // 300, so shown; a bottom of 1900 gives 100, so hidden. A zero height, before layout,
            // never counts as shown.
            boolean shown = screenHeight > 0 && keyboardHeight > screenHeight * KEYBOARD_MIN_SHARE;
            // Only a change of state calls onKeyBoardHeightChanged, so repeated layouts with the
            // keyboard open do not scroll again; a hidden keyboard reports height 0.
            if (shown != softInputShowed) {
                softInputShowed = shown;
                onKeyBoardHeightChanged(visible.height(), shown ? keyboardHeight : 0);
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);
        initRecyclerView();
    }

    @Override
    public void onKeyBoardHeightChanged(int visibleHeight, int keyboardHeight) {
        // Under the reverse layout position 0 is the newest message, so opening the keyboard keeps
        // the latest message in view.
        if (keyboardHeight > 0 && messageList != null && chatAdapter != null && chatAdapter.getItemCount() > 0) {
            messageList.scrollToPosition(0);
        }
    }

    @Override
    public boolean isSoftInputShowed() {
        // hideKeyboard and showKeyboard read this through mContext cast to
        // KeyBoardHeightChangeListener, so that cast needs mContext to implement the interface.
        return softInputShowed;
    }

    /** Body of onClick for the click closure (CustomerServiceClickClosure). */
    static void handleClick(CustomerServiceActivityText activity, View v, JoinPoint joinPoint) {
        // Click handling is delegated to onClick, so its @SingleClick and branch logic apply here
        // as well.
        activity.onClick(v);
    }

    /**
     * 普通im
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        // Runs first so inputMethodManager is set and history starts loading before any input
        // handler can fire.
        initKeyboardListener();
        faceContainer = findViewById(R.id.face_container);
        editText = findViewById(R.id.edit);

        voiceHintView = findViewById(R.id.btn_voice_record_edit);
        faceButton = findViewById(R.id.btn_face);
        voiceButton = findViewById(R.id.btn_voice_record);
        faceButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        labelList = findViewById(R.id.label);
        labelList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.ItemAnimator itemAnimator = labelList.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        labelList.addItemDecoration(new SpaceItemDecoration(mContext, 0, 8, 8));
        textAdapter = new TextAdapter(mContext);
        textAdapter.setOnItemClickListener(new BaseRecyclerAdapter2.OnItemClickListener2() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // Tapping a label sends its text as a message straight away, bypassing the edit
                // box.
                sendText(textAdapter.getItem(position));
            }
        });
        labelList.setAdapter(textAdapter);
        findViewById(R.id.btn_img).setOnClickListener(this);
        findViewById(R.id.btn_camera).setOnClickListener(this);
        findViewById(R.id.btn_gift).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        findViewById(R.id.btn_voice).setOnClickListener(this);
        findViewById(R.id.send).setOnClickListener(this);
        // onVoiceTouch always returns true, so the hint view receives the whole gesture up to the
        // release.
        voiceHintView.setOnTouchListener((v, event) -> onVoiceTouch(v, event));
        // The guard keeps a second call from adding another footer and losing the earlier view
        // references.
        if (footerView == null) {
            footerView = messageList.addFooterView(R.layout.icon_card_im);
            footerView.setVisibility(View.GONE);
            bgRecycler = footerView.findViewById(R.id.bg_recycler);
            bgText = footerView.findViewById(R.id.bg_text);
            coverView = footerView.findViewById(R.id.cover);
            nameView = footerView.findViewById(R.id.name);
            // Looked up inside footerView, so this is the card's own view, not the activity's
            // label strip that shares the id.
            informationView = footerView.findViewById(R.id.label);
            signatureView = footerView.findViewById(R.id.signature);
        }
        loadUserInfo();
    }


    private void loadUserInfo() {
        // Only code 0 with at least one element is used: info[0] is parsed as JSON into a
        // UserBean; other replies leave the footer hidden.
        OneHttpUtil.getUserInfos(userId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        JSONObject obj = JSON.parseObject(info[0]);
                        UserBean user = JSON.toJavaObject(obj, UserBean.class);
                        showUserInfo(user);
                    }
                }
            }
        });
    }

    /**
     * Returns true only when it actually hid the panel, which lets onBackPressed consume the
     * press.
     */
    private boolean hideFacePanel() {
        if (isFacePanelShown()) {
            faceContainer.setVisibility(View.GONE);
            if (faceButton != null) {
                faceButton.setChecked(false);
            }

            return true;
        }
        return false;
    }

    /**
     * Returns true only when the keyboard was flagged shown and a hide was requested;
     * softInputShowed itself changes later, when keyboardWatcher sees the layout change.
     */
    private boolean hideKeyboard() {
        if (((KeyBoardHeightChangeListener) mContext).isSoftInputShowed()) {
            if (inputMethodManager != null && editText != null) {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only while voice mode is on, switching back to the edit box and clearing the checkbox.
     */
    private void resetVoiceInput() {
        if (voiceButton != null && voiceButton.isChecked()) {
            voiceButton.setChecked(false);
            if (editText.getVisibility() != View.VISIBLE) {
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
            }
            if (voiceHintView.getVisibility() == View.VISIBLE) {
                voiceHintView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Builds the face pager with one radio indicator per adapter page, so onPageSelected can check
     * the indicator at the same index.
     */
    private View createFaceView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View faceViewPager = inflater.inflate(R.layout.view_chat_face, faceContainer, false);
        faceViewPager.findViewById(R.id.btn_send).setOnClickListener(this);
        RadioGroup group = faceViewPager.findViewById(R.id.radio_group);

        ViewPager viewPager = faceViewPager.findViewById(R.id.viewPager);


        // Keeps up to 10 pages on each side of the current one alive instead of recreating them
        // while swiping.
        viewPager.setOffscreenPageLimit(10);

        FaceAdapter faceAdapter = new FaceAdapter(mContext, this);
        viewPager.setAdapter(faceAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                RadioButton rb = (RadioButton) group.getChildAt(position);
                rb.setChecked(true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        int count = faceAdapter.getCount();

        for (int i = 0; i < count; i++) {
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.view_chat_indicator, group, false);
            // Each indicator needs a distinct id for RadioGroup to track the checked one; page 3,
            // for example, gets 10003.
            rb.setId(i + 10000);
            if (i == 0) {
                rb.setChecked(true);
            }
            group.addView(rb);
        }
        return faceViewPager;
    }

    private void showUserInfo(UserBean user) {
        // footerView is null in customer-service mode, where initViews never ran, so nothing is
        // shown there.
        if (footerView == null) {
            return;
        }
        // The blurred avatar fills the activity's bg_view, which initView hides in
        // customer-service mode.
        ImgLoader.displayBlur(mContext, user.getAvatar(), (ImageView) findViewById(R.id.bg_view));
        footerView.postDelayed(() -> showFooter(), 200);
        footerView.findViewById(R.id.more).setOnClickListener(v -> {
            openUserHome(user, v);
        });
        ImgLoader.display(mContext, user.getAvatar(), coverView);
        nameView.setText(user.getUserNiceName());
        informationView.setText(user.getInformation());
        signatureView.setText(user.getSignature());
        nameView.setRightDrawable(user.getAuthDr());

        bgRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(mContext, 0, 8, 8);
        itemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        bgRecycler.addItemDecoration(itemDecoration);
        photoAdapter = new PhotoAdapter(mContext);
        photoAdapter.setOnItemClickListener((parent, itemView, position) -> previewPhotos(parent, itemView, position));
        bgRecycler.setAdapter(photoAdapter);
        photoAdapter.setData(user.getPhoto());
        // A null or empty photo list hides both the strip and its caption; one photo or more shows
        // both.
        bgRecycler.setVisibility(user.getPhoto() == null || user.getPhoto().size() <= 0 ? View.GONE : View.VISIBLE);
        bgText.setVisibility(user.getPhoto() == null || user.getPhoto().size() <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * When IM is not logged in, this starts a login and returns false; the current batch is not
     * sent, and the next send method clears and refills it.
     */
    private boolean checkImLogin() {
        if (!AppConfig.getInstance().isLoginIM()) {
            ImManager.getInstance().loginImClient(AppConfig.getInstance().getUid());
            return false;
        }
        return true;
    }

    private boolean isFacePanelShown() {
        return faceContainer != null && faceContainer.getVisibility() != View.GONE;
    }

    /**
     * The 200 delay is applied by the caller's postDelayed in onFaceButtonClick; this only
     * forwards.
     */
    private void showFacePanelDelayed() {
        showFacePanel();
    }

    private void showFooter() {
        footerView.setVisibility(View.VISIBLE);
    }

    private static void openUserHome(UserBean user, View v) {
        RouteUtil.forwardUserHome(user.getId());
    }

    /**
     * Thumbnail URLs are collected in adapter order, so the tapped position indexes the same photo
     * in the preview.
     */
    private void previewPhotos(RecyclerView parent, View itemView, int position) {
        List<String> urlList = new ArrayList<>();
        List<PhotoBean> photoList = photoAdapter.getData();

        for (PhotoBean photoBean : photoList) {
            urlList.add(photoBean.getThumb());
        }
        ImagePreviewActivity.start(mContext, urlList, position);
    }

    private boolean onVoiceTouch(View v, MotionEvent event) {
        // ACTION_DOWN starts a recording, and ACTION_UP or ACTION_CANCEL ends it, so a cancelled
        // gesture still stops the recorder.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecordVoice();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopRecordVoice();
                break;
        }
        return true;

    }

    /**
     * Fires when the 60 * 1000 post from startRecordVoice runs, ending a recording the user is
     * still holding.
     */
    private void onRecordTimeout() {
        stopRecordVoice();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_send) {
            sendInputText();
        } else if (v.getId() == R.id.btn_face) {
            onFaceButtonClick();
        } else if (v.getId() == R.id.edit) {
            onEditTextClick();
        } else if (v.getId() == R.id.btn_voice_record) {
            new PermissionHelper2().getPermissions(CustomerServiceActivityText.this, PermissionHelper2.STORAGE_AUDIO_PERMISSIONS, new VoiceRecordPermission(this));
        } else if (v.getId() == R.id.btn_img) {
            new PermissionHelper2().getPermissions(CustomerServiceActivityText.this, PermissionHelper2.STORAGE_AUDIO_PERMISSIONS, new ImagePermission(this));
        } else if (v.getId() == R.id.btn_camera) {
            new PermissionHelper2().getPermissions(CustomerServiceActivityText.this, PermissionHelper2.STORAGE_AUDIO_PERMISSIONS, new CameraPermission(this));
        } else if (v.getId() == R.id.btn_option_more) {
        } else if (v.getId() == R.id.btn_gift) {
        } else if (v.getId() == R.id.btn_video) {
        } else if (v.getId() == R.id.btn_voice) {
        } else if (v.getId() == R.id.send) {
            sendInputText();
        }
    }

    /**
     * Called by CheckImCallback on code 0. An empty batch shows the send-failed toast, for example
     * when every createImageMessage in a multi-image send returned null.
     */
    final void insertPendingMessages() {
        if (pendingMessages != null && pendingMessages.size() > 0) {
            for (ImMessageBean msg : pendingMessages) {
                // 1: text message
                if (msg.getType() == 1) {
                    // Clearing only for text keeps a typed draft when an image, voice or location
                    // message goes out.
                    editText.setText("");
                }
                if (chatAdapter != null) {
                    chatAdapter.insertSelfItem(msg);
                }
            }
        } else {
            ToastUtils.show(ResourceUtil.getString(R.string.im_msg_send_failed));
        }
    }

    private void sendPendingMessages() {
        if (!checkImLogin()) {
            return;
        }
        if (pendingMessages != null) {
            // One checkIm request covers the whole batch, however many images it holds.
            ChatRequestApi.checkIm(userId, new CheckImCallback(this));
        } else {
            ToastUtils.show(R.string.im_msg_send_failed);
        }
    }

    private void sendInputText() {
        // Trimming makes whitespace-only input empty, which sendText rejects with the
        // content-empty toast.
        sendText(editText.getText().toString().trim());
    }

    private void showFacePanel() {
        if (isFacePanelShown()) {
            return;
        }
        // The face view is inflated once and reused each time the panel opens.
        if (faceView == null) {
            faceView = createFaceView();
            faceContainer.addView(faceView);
        }
        faceContainer.setVisibility(View.VISIBLE);
    }

    private void showKeyboard() {
        if (!((KeyBoardHeightChangeListener) mContext).isSoftInputShowed()) {
            if (inputMethodManager != null && editText != null) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                editText.requestFocus();
            }
        }
    }

    /**
     * Resets the hint to its idle look, then judges the clip by length: 1500 is dropped with a
     * toast and its file deleted, while 4200 becomes a single voice message that replaces the
     * batch.
     */
    private void stopRecordVoice() {
        removeCallbacks();
        // voiceHintView is only set in user mode; without it nothing else runs.
        if (voiceHintView == null) {
            return;
        }
        voiceHintView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_chat_voice_record_0));
        voiceHintView.setText(ResourceUtil.getString(R.string.im_press_say));
        recordDuration = voiceRecorder.stopRecord();
        if (recordDuration < 2000) {
            ToastUtils.show(ResourceUtil.getString(R.string.im_record_audio_too_short));
            deleteVoiceFile();
        } else {
            pendingMessages.clear();
            pendingMessages.add(ImManager.getInstance().createVoiceMessage(userId, voiceFile, recordDuration));
            if (pendingMessages != null && pendingMessages.size() > 0) {
                sendPendingMessages();
            } else {
                deleteVoiceFile();
            }
        }
    }

    public static void forward(Context context) {
        // Customer-service entry: the fixed service id with isKeFu true.
        forward(context, ImConstants.CUSTOMER_SERVICE_ID, true);
    }

    private void onEditTextClick() {
        hideFacePanel();
    }

    /**
     * Resets both fields so a later stop does not reuse an old file or length.
     */
    private void deleteVoiceFile() {
        if (voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
        voiceFile = null;
        recordDuration = 0;
    }

    private void onFaceButtonClick() {
        // The checkbox has already toggled when the click arrives, so checked means the user asked
        // for the panel: keyboard and voice mode go first, and the panel follows 200 later.
        if (faceButton.isChecked()) {
            hideKeyboard();
            resetVoiceInput();
            postDelayed(() -> showFacePanelDelayed(), 200);
        } else {
            // Unchecking swaps the panel back for the keyboard.
            hideFacePanel();
            showKeyboard();
        }
    }

    /**
     * Camera capture of one image; the result goes through ImageSelectCallback like a gallery
     * pick.
     */
    public void OpenPictures() {
        PictureSelector.create(this)

                .openCamera(SelectMimeType.ofImage())

                .forResult(new ImageSelectCallback());
    }

    /**
     * Collects each picked item's real path and sends them as one batch; a cancel sends nothing.
     */
    private class ImageSelectCallback implements OnResultCallbackListener<LocalMedia> {


        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            List<String> images = new ArrayList<>();
            for (LocalMedia localMedia : result) {
                LogUtil.e("图片地址----》" + localMedia.getRealPath());
                images.add(localMedia.getRealPath());
            }

            sendImage(images);

        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Multi-select gallery, mode 2, capped at 7 images per batch.
     */
    final void openGallery2() {
        PictureSelector.create(mContext).openGallery(SelectMimeType.ofImage())

                .setImageEngine(GlideEngineFactory.createGlideEngine())

                .setSelectionMode(2)// 多选

                .setMaxSelectNum(7)

                .setSelectorUIStyle(new PictureSelectorStyle())

                .forResult(new ImageSelectCallback());


    }


    public void clickVoiceRecord() {
        // Runs after the permission grant; the voice checkbox state picks the mode. INVISIBLE
        // keeps the edit box's space, so the hint view takes its place without the bar resizing.
        if (voiceButton.isChecked()) {
            hideKeyboard();
            hideFacePanel();
            if (editText.getVisibility() == View.VISIBLE) {
                editText.setVisibility(View.INVISIBLE);
            }
            if (voiceHintView != null && voiceHintView.getVisibility() != View.VISIBLE) {
                voiceHintView.setVisibility(View.VISIBLE);
            }
        } else {
            if (voiceHintView != null && voiceHintView.getVisibility() == View.VISIBLE) {
                voiceHintView.setVisibility(View.INVISIBLE);
            }
            if (editText.getVisibility() != View.VISIBLE) {
                editText.setVisibility(View.VISIBLE);
                editText.requestFocus();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 300 is handled; its result carries a picked location.
        if (requestCode == 300) {
            if (data == null) {
                return;
            }
            double lat = data.getDoubleExtra("lat", 0);
            double lng = data.getDoubleExtra("lng", 0);
            int scale = data.getIntExtra("scale", 0);
            String address = data.getStringExtra("address");
            // Requires a non-zero coordinate pair, a positive scale and an address; a pair of two
            // zero coordinates counts as a failure.
            if ((lat != 0 || lng != 0) && scale > 0 && !TextUtils.isEmpty(address)) {
                sendLocation(lat, lng, scale, address);
            } else {
                ToastUtils.show(ResourceUtil.getString(R.string.im_get_location_failed));
            }
        }
    }

    /**
     * Back closes layers in order: an open face panel first, then a shown keyboard, and only then
     * the default back action. With the panel open, one press closes it and the screen stays.
     */
    @Override
    public void onBackPressed() {
        if (!hideFacePanel()) {
            if (!hideKeyboard()) {
                super.onBackPressed();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackEvent(BlackEvent e) {
        if (e.getToUid().equals(userId)) {
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the two chat request tags so their callbacks do not reach this finished
        // activity.
        ChatRequestApi.cancel("checkIm");
        ChatRequestApi.cancel("chargeSendIm");
        chatAdapter = null;
        removeCallbacks();
        if (voiceRecorder != null) {
            voiceRecorder.release();
        }
        voiceRecorder = null;
        if (chatAdapter != null) {
            chatAdapter.clearData();
        }
        // Refreshes the global unread count once this chat closes; markAllMessagesAsRead ran while
        // it was open.
        ImManager.getInstance().refreshAllUnReadMsgCount();
        // Unregisters only if registered, matching the guarded register in initRecyclerView; an
        // activity that quit early in initView never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onFaceClick(String key, int faceRes) {
        if (editText != null) {
            Editable editable = editText.getText();
            // The face span goes in at the cursor, not at the end of the text.
            editable.insert(editText.getSelectionStart(), ChatMessageRenderer.getFaceImageSpan(key, faceRes));
        }
    }

    /**
     * Deletes a whole face token when the character before the cursor is ']', else one character.
     * Example: "hi[smile]" with the cursor at 9 finds '[' at 2 and deletes 2 to 9, leaving "hi". A
     * cursor at 0 deletes nothing.
     */
    @Override
    public void onFaceDeleteClick() {
        if (editText != null) {
            int start = editText.getSelectionStart();
            String string = editText.getText().toString();
            if (start > 0) {
                String tempStr = string.substring(start - 1, start);
                if ("]".equals(tempStr)) {

                    // Searches backward from the cursor; with no '[' found, only the ']' is
                    // deleted.
                    int startIndex = string.lastIndexOf("[", start);

                    if (startIndex >= 0) {

                        editText.getText().delete(startIndex, start);

                    } else {

                        editText.getText().delete(start - 1, start);

                    }
                } else {
                    editText.getText().delete(start - 1, start);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        if (e.getToUid().equals(userId)) {
        }
    }

    /**
     * Messages from other conversations are ignored. Each accepted one is inserted and the
     * conversation marked read again, and a gift is shown only when the host context is a
     * ChatRoomActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImMessageBean(ImMessageBean bean) {
        if (!bean.getUid().equals(userId)) {
            return;
        }
        if (chatAdapter != null) {
            chatAdapter.insertItem(bean);
            ImManager.getInstance().markAllMessagesAsRead(userId, false);
        }
        if (mContext instanceof ChatRoomActivity && bean.getGiftBean() != null) {
            ((ChatRoomActivity) mContext).showGift(bean.getGiftBean());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImRemoveAllMsgEvent(ImRemoveAllMsgEvent e) {
        // Clears the list only when the removal is for this peer.
        if (e.getToUid().equals(userId)) {
            if (chatAdapter != null) {
                chatAdapter.clearData();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The last adapter item is the oldest shown message, the top one under the reverse layout,
        // and anchors the next older page. An empty list passes null, which loads from the newest.
        V2TIMMessage lastMsg = null;
        if (chatAdapter != null && chatAdapter.getItemCount() > 0) {
            lastMsg = chatAdapter.getItem(chatAdapter.getItemCount() - 1).getTimRawMessage();
        }
        ImManager.getInstance().getChatMessageList(userId, lastMsg, new CommonCallback<List<ImMessageBean>>() {
            @Override
            public void callback(List<ImMessageBean> list) {
                CustomerServiceActivityText.this.refreshLayout.finishRefresh();
                if (chatAdapter != null && list != null) {
                    // Older messages are appended to the end, which the reverse layout draws above
                    // the current ones.
                    chatAdapter.addData(list);
                }
                // Same rule as the first page: fewer than 20 results turns pull-to-refresh off.
                CustomerServiceActivityText.this.refreshLayout.setEnableRefresh(list != null && list.size() >= 20);
            }
        });
    }

    public void refreshLastMessage() {
        if (chatAdapter != null) {
            // Index 0 is the newest message under the reverse layout.
            ImMessageBean last = chatAdapter.getItem(0);
            if (last != null) {
                ImManager.getInstance().refreshLastMessage(userId, last);
            }
        }
    }

    public void sendImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // A single image replaces the batch; when no message can be built, a failure toast shows
        // and nothing is sent.
        ImMessageBean bean = ImManager.getInstance().createImageMessage(userId, path);
        if (bean == null) {
            ToastUtils.show(R.string.im_msg_send_failed);
        } else {
            pendingMessages.clear();
            pendingMessages.add(bean);
            sendPendingMessages();
        }
    }

    /**
     * Messages that fail to build are skipped, so 3 paths with one failure send 2 images; the
     * batch is still sent when all fail, and insertPendingMessages then shows the failure toast.
     */
    public void sendImage(List<String> paths) {
        if (paths.size() < 1) {
            return;
        }
        pendingMessages.clear();
        //批量发送
        for (String path : paths) {
            ImMessageBean bean = ImManager.getInstance().createImageMessage(userId, path);
            if (bean != null) {
                pendingMessages.add(bean);
            }
        }
        //批量请求直接请求一次即可
        sendPendingMessages();


    }

    public void sendLocation(double lat, double lng, int scale, String address) {
        // Called from onActivityResult only after its check of coordinates, scale and address
        // passes.
        ImMessageBean bean = ImManager.getInstance().createLocationMessage(userId, lat, lng, scale, address);
        if (bean == null) {
            ToastUtils.show(R.string.im_msg_send_failed);
        } else {
            pendingMessages.clear();
            pendingMessages.add(bean);
            sendPendingMessages();
        }
    }

    public void sendText(String text) {
        // Empty text shows a toast and is never sent.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(R.string.content_empty);
            return;
        }

        ImMessageBean bean = ImManager.getInstance().createTextMessage(userId, text);
        if (bean == null) {
            ToastUtils.show(R.string.im_msg_send_failed);
        } else {
            pendingMessages.clear();
            pendingMessages.add(bean);
            sendPendingMessages();
        }

    }

    public static void forward(Context context, String toUid) {
        // Opens user-chat mode with isKeFu false.
        forward(context, toUid, false);

    }

    /**
     * Shows the recording look on the hint, reuses one lazily built recorder and names the file by
     * the current time string with .m4a. It then posts a 60 * 1000 timeout that stops the
     * recording if the user keeps holding.
     */
    public void startRecordVoice() {
        voiceHintView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_chat_voice_record_1));
        voiceHintView.setText(ResourceUtil.getString(R.string.im_unpress_stop));
        if (voiceRecorder == null) {
            voiceRecorder = new AudioRecorder();
        }
        File file = new File(AppConfig.VOICE_DIR);
        if (!file.exists()) {
            // Creates the voice directory on first use so the recorder can write into it.
            file.mkdirs();
        }
        file = new File(file, TimeFormatUtil.getCurTimeString() + ".m4a");
        voiceRecorder.startRecord(file.getAbsolutePath());
        voiceFile = file;
        postDelayed(() -> onRecordTimeout(), 60 * 1000);
    }
    /**
     * Writes the "id" and "isKeFu" extras that initView reads to pick the mode.
     */
    public static void forward(Context context, String toUid, boolean isKeFu) {
        Intent intent = new Intent(context, CustomerServiceActivityText.class);
        intent.putExtra("id", toUid);
        intent.putExtra("isKeFu",isKeFu);
        context.startActivity(intent);
    }
}
