/*
 * Runs a one-to-one paid video or voice call over TRTC. initView reads a ChatParam from the intent
 * and lays out the controls by chat type and role. initTrtc then sets up capture, enters the room
 * named by the session id and starts a one-second timer. Each tick updates the elapsed-time label
 * and, on the non-anchor side, asks the server to bill each minute, with ChargeRequestCallback
 * handling the reply. The static AppConfig.chatStatus marks the call as live (1) or ended (-1),
 * and the ending paths check or set it before finishing.
 */
package com.qualerel.one.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.qualerel.beauty.bean.FilterBean;
import com.qualerel.beauty.bean.TiFilterEnum;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.ChatParam;
import com.qualerel.common.bean.ChatReceiveGiftBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.im.bean.ImMessageBean;
import com.qualerel.one.R;

import app.media.util.AppPreferences;
import app.media.util.BitmapUtil;
import app.media.util.FileNameUtil;
import app.media.util.LogUtil;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;

import app.dialog.BaseDialog;
import app.dialog.ChargeDialog;
import app.dialog.MessageDialogBuilder;

import beauty.effect.BeautyEffectListener;

import gift.GiftDialogFragment;
import anim.GiftAnimView;
import app.chatevent.ChatImEvent;
import beauty.BeautyDialog;
import app.chat.ChatApi;
import pay.PayCallback;
import pay.PayManager;
import event.ChargeSuccessEvent;
import org.greenrobot.eventbus.EventBus;
import app.json.GsonUtil;

import app.config.AppConfig;
import config.AppUrls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * However the screen is opened, initView finishes it at once unless the intent carries a ChatParam
 * under the key chatParam.
 */
@Route(path = "/oneonone/CallActivity")
public class CallActivity extends AbsActivity
        implements BeautyEffectListener, GiftDialogFragment.GiftActionListener {

    // TRTC SDKAppID (placeholder)
    private static final int SDK_APP_ID_ONLINE = 0;
    // TRTC SDKAppID (placeholder)
    private static final int SDK_APP_ID_TEST = 0;

    private final String tag = "CallActivity";

    /**
     * Parent view to which the beauty dialog and the gift animation view are attached.
     */
    protected ViewGroup rootView;
    protected GiftAnimView giftAnimView;
    /**
     * Seconds counted by the timer since startTimer. It drives the time label, the per-minute
     * billing check and the duration text on the end screens.
     */
    protected long elapsedSeconds;
    protected TimerHandler timerHandler;
    private Bitmap filterBitmap;
    /**
     * Last beauty levels sent to TRTC. Each slider handler sends all three together, so they must
     * match what the SDK currently uses.
     */
    private int meiBaiLevel, moPiLevel, hongRunLevel;
    public TRTCCloudDef.TRTCParams trtcParams;
    public TRTCCloud trtcCloud;
    private TXDeviceManager deviceManager;
    protected boolean frontCamera = true;
    protected boolean cameraOn = true;
    protected boolean speakerphoneOn = false;
    /**
     * Session id of the call; it is also the TRTC string room id and the filter for incoming gift
     * messages.
     */
    private String sessionId;
    /**
     * User id of the other party. Remote video, hang-up and cancel senders are matched against it,
     * and it is passed to the billing, hang-up and gift calls.
     */
    private String audienceId;
    /**
     * The anchor side is never billed, gets no gift or charge buttons, and goes to
     * TheCallEndsActivity when the call ends.
     */
    private boolean isAnchor;
    private boolean isAnchorActive;
    /**
     * 1 selects the video layout and a video-call room; any other value selects the voice layout
     * and an audio-call room.
     */
    private int chatType;
    private TextView timeText;
    private TXCloudVideoView otherVideoView;
    private TXCloudVideoView ownVideoView;
    private DrawableTextView cancelButton;
    private DrawableTextView acceptButton;
    private BeautyDialog beautyDialog;
    private DrawableTextView beautyButton;
    private DrawableTextView cameraCloseButton;
    private DrawableTextView muteButton;
    private ImageView giftButton;
    private ImageView chargeButton;
    private HttpCallback chargeCallback;
    private View btnView;

    private ConstraintLayout voiceView;
    private RoundedImageView avatarView;
    private DrawableTextView speakerphoneButton;
    private TextView nameView;

    private PayManager payPresenter;

    /**
     * Uptime in milliseconds at which the next tick is due; it advances by a fixed 1000 from the
     * start, so handling delays do not add up.
     */
    protected long startTime = 0;

    /**
     * Starts the call screen with the given parameters under the extra key that initView reads.
     */
    public static void forward(Context context, ChatParam param) {
        context.startActivity(new Intent(context, CallActivity.class).putExtra("chatParam", param));
    }

    /**
     * Shows elapsedSeconds, bills when a new minute starts, then schedules the next tick. For
     * example, the first tick after startTimer has elapsedSeconds 0, so 0 % 60 == 0 and a charge
     * is requested at once; later charges fall at 60, 120 and so on, so each minute is billed at
     * its start.
     */
    private void onTick() {
        if (timeText != null) {
            String s = FileNameUtil.getDurationText2(elapsedSeconds * 1000);
            timeText.setText(s);
        }

        if (elapsedSeconds % 60 == 0 && AppConfig.chatStatus == 1 && !isAnchor) {//开始计费
            requestTimeCharge();
        }

        if (timerHandler != null) {
            // The next message is posted at an absolute uptime (base plus 1000 per tick), not
            // after a relative delay, so the label stays aligned with real seconds.
            startTime += 1000;
            elapsedSeconds++;
            timerHandler.sendEmptyMessageAtTime(0, startTime);
        }
    }

    /**
     * Clears any pending ticks before restarting, so only one tick chain runs. The first tick is
     * sent immediately with elapsedSeconds 0.
     */
    protected void startTimer() {
        if (timerHandler == null) {
            timerHandler = new TimerHandler(this);
        } else {
            timerHandler.removeCallbacksAndMessages(null);
        }
        startTime = SystemClock.uptimeMillis();
        elapsedSeconds = 0;
        if (timerHandler != null) {
            timerHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Creates the beauty panel on first use; this activity receives its slider and filter
     * callbacks.
     */
    public void beauty() {
        if (beautyDialog == null) {
            beautyDialog = new BeautyDialog(this.mContext, rootView);
            beautyDialog.setEffectListener(this);
        }
        beautyDialog.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_call;
    }

    /**
     * 挂断聊天
     */
    public void doHangUpChat() {
        // Runs once per call: a later network, billing or pause end finds the call over already.
        if (AppConfig.chatStatus != 1) {
            return;
        }

        // Set before the navigation below, so events that arrive while the activity is closing
        // find the call already ended.
        AppConfig.chatStatus = -1;
        // The duration comes from elapsedSeconds in milliseconds; for example, 125 seconds is
        // passed as 125000 and then formatted into the duration string.
        String durationText = String.format(ResourceUtil.getString(R.string.chat_duration_2), FileNameUtil.getDurationText3(elapsedSeconds * 1000));
        if (isAnchor) {
            LogUtil.e(tag, "主播挂断--------->  " + durationText);
            // Only the non-anchor branch reports the hang-up to the server; the anchor side just
            // opens its end screen.
            TheCallEndsActivity.forward(this, audienceId, sessionId);
        } else {
            ChatApi.chatAudienceHangUp(audienceId, sessionId, "2", 1, null);
            ChatEndAudienceActivity.forward(this, audienceId, durationText);
        }

        finish();
    }

    @Override
    protected void initView() {

        // Without a ChatParam the screen closes before chatStatus is touched, so a call already
        // marked live elsewhere is not reset.
        ChatParam param = (ChatParam) getIntent().getParcelableExtra("chatParam");
        if (param == null) {
            finish();
            return;
        }
        // Marks the call live before the timer and TRTC start, because billing, hang-up and
        // timer-end handlers all require chatStatus 1.
        AppConfig.chatStatus = 1;

        timeText = findViewById(R.id.time);
        otherVideoView = findViewById(R.id.otherTXCloud);
        ownVideoView = findViewById(R.id.ownTXCloud);

        rootView = findViewById(R.id.root);

        giftButton = findViewById(R.id.btn_gift);
        chargeButton = findViewById(R.id.btn_charge);

        beautyButton = findViewById(R.id.btn_beauty);
        muteButton = findViewById(R.id.btn_mute);
        btnView = findViewById(R.id.btn_view);
        // For this button, selected means the microphone is on; onClick mutes when it is selected
        // and unmutes when it is not.
        muteButton.setSelected(true);//默认打开

        cancelButton = findViewById(R.id.btn_cancel);
        acceptButton = findViewById(R.id.btn_accept);

        cameraCloseButton = findViewById(R.id.btn_camera_close);
        speakerphoneButton = findViewById(R.id.btn_on_speakerphone);

        voiceView = findViewById(R.id.voiceView);
        avatarView = findViewById(R.id.avatar);
        nameView = findViewById(R.id.name);

        isAnchor = param.isAnchor();
        isAnchorActive = param.isAnchorActive();
        audienceId = param.getAudienceId();
        sessionId = param.getSessionId();
        chatType = param.getChatType();

        // In the video layout the accept button is reused as the camera switch in onClick, and the
        // speakerphone toggle is hidden.
        if (chatType == 1) {

            findViewById(R.id.btn_beauty).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_mute).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_accept).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_camera_close).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_on_speakerphone).setVisibility(View.GONE);
            voiceView.setVisibility(View.GONE);

            findViewById(R.id.btn_beauty).setOnClickListener(this);
            findViewById(R.id.btn_mute).setOnClickListener(this);
            findViewById(R.id.btn_cancel).setOnClickListener(this);
            findViewById(R.id.btn_accept).setOnClickListener(this);
            findViewById(R.id.btn_camera_close).setOnClickListener(this);
        } else {
            findViewById(R.id.btn_beauty).setVisibility(View.GONE);
            findViewById(R.id.btn_mute).setOnClickListener(this);
            findViewById(R.id.btn_cancel).setOnClickListener(this);
            findViewById(R.id.btn_accept).setVisibility(View.GONE);
            findViewById(R.id.btn_camera_close).setVisibility(View.GONE);
            findViewById(R.id.btn_on_speakerphone).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_on_speakerphone).setOnClickListener(this);
            voiceView.setVisibility(View.VISIBLE);
            ImgLoader.display(mContext, param.getAvatar(), avatarView);

            nameView.setText(param.getName());
        }
        findViewById(R.id.btn_gift).setOnClickListener(this);
        findViewById(R.id.btn_charge).setOnClickListener(this);

        // Only the paying side sends gifts or tops up, so these buttons appear only when not
        // anchor.
        findViewById(R.id.btn_gift).setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_charge).setVisibility(isAnchor ? View.GONE : View.VISIBLE);

        // The anchor also loses mute, camera switch and camera close, and the button row gets
        // 100-pixel side margins.
        if (isAnchor) {
            findViewById(R.id.btn_mute).setVisibility(View.GONE);
            findViewById(R.id.btn_accept).setVisibility(View.GONE);
            findViewById(R.id.btn_camera_close).setVisibility(View.GONE);

            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) btnView.getLayoutParams();
            lp1.setMargins(isAnchor?100: 0, 40, isAnchor?100: 0,0);
            btnView.setLayoutParams(lp1);
        }

        // Runs last because initTrtc reads sessionId, chatType and the video views assigned above.
        initTrtc();
    }

    /**
     * The position in this list is the filter index stored in AppConfig, which initTrtc reads with
     * get(). It holds nine entries, so a stored index outside 0 to 8 makes get throw. The first
     * entry has source 0, which onFilterChanged treats as no filter.
     */
    public List<FilterBean> getFilterBeanList() {
        List<FilterBean> filterBeanList = new ArrayList<>();
        filterBeanList.add(new FilterBean(com.qualerel.beauty.R.mipmap.icon_filter_orginal, 0, TiFilterEnum.NO_FILTER, 0, true));
        filterBeanList.add(new FilterBean(com.qualerel.beauty.R.mipmap.icon_filter_langman, com.qualerel.beauty.R.mipmap.filter_langman, TiFilterEnum.CHOCOLATE_FILTER));
        filterBeanList.add(new FilterBean(com.qualerel.beauty.R.mipmap.icon_filter_qingxin, com.qualerel.beauty.R.mipmap.filter_qingxin, TiFilterEnum.COCO_FILTER));
        filterBeanList.add(new FilterBean(com.qualerel.beauty.R.mipmap.icon_filter_weimei, com.qualerel.beauty.R.mipmap.filter_weimei, TiFilterEnum.COFFEE_FILTER));
        filterBeanList.add(new FilterBean(com.qualerel.beauty.R.mipmap.icon_filter_fennen, com.qualerel.beauty.R.mipmap.filter_fennen, TiFilterEnum.DELICIOUS_FILTER));
        filterBeanList.add(new FilterBean(com.qualerel.beauty.R.mipmap.icon_filter_huaijiu, com.qualerel.beauty.R.mipmap.filter_huaijiu, TiFilterEnum.FIRSTLOVE_FILTER));
        filterBeanList.add(new FilterBean(com.qualerel.beauty.R.mipmap.icon_filter_qingliang, com.qualerel.beauty.R.mipmap.filter_qingliang, TiFilterEnum.FOREST_FILTER));
        filterBeanList.add(new FilterBean(com.qualerel.beauty.R.mipmap.icon_filter_landiao, com.qualerel.beauty.R.mipmap.filter_landiao, TiFilterEnum.GLOSSY_FILTER));
        filterBeanList.add(new FilterBean(com.qualerel.beauty.R.mipmap.icon_filter_rixi, com.qualerel.beauty.R.mipmap.filter_rixi, TiFilterEnum.GRASS_FILTER));
        return filterBeanList;
    }

    /**
     * Asks for confirmation first. The dialog listener ends the call through doHangUpChat, and the
     * message text depends on whether this is a video or voice call.
     */
    public void hangUpChat() {

        new MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage(ResourceUtil.getString(chatType == 1 ? R.string.chat_hang_up_tip_video : R.string.chat_hang_up_tip_voice))
                .setListener(this::onChargeEvent)
                .show();
    }

    /**
     * In this class handleBackPressed always returns false, so Back never closes the screen
     * directly.
     */
    @Override
    public void onBackPressed() {

        boolean flag = handleBackPressed();
        if (!flag) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Called from the gift dialog when its charge action is used.
     */
    @Override
    public void onChargeClick() {
        openChargeWindow();
    }

    /**
     * Actions 1, 3 and 13 are handled as a cancel and 8 and 9 as a hang-up, in each case only when
     * the sender is the peer; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatLiveImEvent(final ChatImEvent e) {
        LogUtil.e(tag, "onChatLiveImEvent  available ");
        int action = e.getAction();
        if (action == 1 || action == 3 || action == 13) {
            LogUtil.e("取消成功时间11--" + GsonUtil.getSingletonGson().toJson(e));
            onChatCancelled(e.getSenderId());
        } else if (action == 8 || action == 9) {
            onAudienceHangUp(e.getSenderId(), isAnchor);
        }

    }

    private void onChargeEvent(BaseDialog d) {
        doHangUpChat();
    }
    
    /**
     * Ends the call without an end screen, and only when the sender is the peer. It sets
     * chatStatus without first checking that the call is live.
     */
    private void onChatCancelled(String senderId) {
        if (!TextUtils.isEmpty(senderId)) {
            if (senderId.equals(audienceId)) {
                AppConfig.chatStatus = -1;
                ToastUtils.show(R.string.chat_to_cancel);
                finish();
            }
        }
    }

    /**
     * Both the IM hang-up event and TRTC's remote-leave callback can arrive for the same hang-up;
     * the chatStatus check lets only the first one open an end screen.
     */
    private void onAudienceHangUp(String senderId, boolean isAnchor) {
        LogUtil.e(tag, "onChatAudienceHangUp  " + audienceId + " userId " + senderId);
        String durationText = String.format(ResourceUtil.getString(R.string.chat_duration_2), FileNameUtil.getDurationText3(elapsedSeconds * 1000));
        if (AppConfig.chatStatus == 1 && !TextUtils.isEmpty(senderId) && senderId.equals(audienceId)) {
            AppConfig.chatStatus = -1;
            if (isAnchor) {
                TheCallEndsActivity.forward(this, audienceId, sessionId);
            } else {

                ChatEndAudienceActivity.forward(this, audienceId, durationText);
            }
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImMessageBean(ImMessageBean e) {
        ChatReceiveGiftBean bean = e.getGiftBean();
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(sessionId)) {
            if (sessionId.equals(bean.getSessionId())) {
                showGift(bean);
            }
        }
    }

    @Override
    @SingleClick
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            hangUpChat();
        } else if (id == R.id.btn_mute && trtcCloud != null) {
            // Selected means the microphone is on, so a click while selected mutes and shows the
            // muted icon.
            boolean selected = muteButton.isSelected();
            if (!selected) {
                trtcCloud.muteLocalAudio(false);
                muteButton.setTopDrawable(getDrawable(R.mipmap.o_chat_mute_0));
            } else {
                trtcCloud.muteLocalAudio(true);
                muteButton.setTopDrawable(getDrawable(R.mipmap.o_chat_mute_1));
            }
            muteButton.setSelected(!selected);
        } else if (id == R.id.btn_accept) {
            // deviceManager is set in initTrtc; the flag keeps track of which camera is active for
            // a later restart of the preview.
            frontCamera = !frontCamera;
            deviceManager.switchCamera(frontCamera);
        } else if (id == R.id.btn_camera_close && trtcCloud != null) {
            // Stopping the preview turns off local camera capture; turning it back on uses the
            // camera facing last chosen.
            if (cameraOn) {
                cameraOn = false;
                trtcCloud.stopLocalPreview();
                cameraCloseButton.setText(getString(R.string.chat_live_camera_open));
            } else {
                cameraOn = true;
                trtcCloud.startLocalPreview(frontCamera, ownVideoView);
                cameraCloseButton.setText(getString(R.string.chat_live_camera_close));
            }
        } else if (id == R.id.btn_beauty) {
            beauty();
        } else if (id == R.id.btn_on_speakerphone && trtcCloud != null) {
            toggleSpeakerphone();
        } else if (id == R.id.btn_charge) {
            openChargeWindow();
        } else if (id == R.id.btn_gift) {
            openGiftWindow();
        }

    }

    /**
     * The route starts from speakerphoneOn false, so the first tap switches to the speaker.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void toggleSpeakerphone() {
        speakerphoneOn = !speakerphoneOn;
        if (speakerphoneOn) {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER);
            speakerphoneButton.setTopDrawable(getDrawable(R.mipmap.o_chat_on_speakerphone_1));
        } else {
            trtcCloud.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
            speakerphoneButton.setTopDrawable(getDrawable(R.mipmap.o_chat_on_speakerphone_0));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // FLAG_SECURE keeps the call window out of screenshots and screen recordings. It is set
        // before super.onCreate so it is in place before the layout is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        // The check prevents registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // A hang-up sent by doHangUpChat (chatStatus -1) is left to reach the server; otherwise any
        // pending hang-up request is dropped before the timer and TRTC are released.
        if (AppConfig.chatStatus == 1) {
            chatCancel();
        }
        // Stops pending ticks so no billing request or timer callback runs after teardown.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (beautyDialog != null) {
            beautyDialog.release();
            beautyDialog.onDestroy();
            beautyDialog = null;
        }
        if (payPresenter != null) {
            payPresenter.release();
        }
        payPresenter = null;

        // TRTC is released last, after the timer that could otherwise keep billing has been
        // stopped.
        releaseTrtc();
        super.onDestroy();
    }

    /**
     * Recycles the previous filter bitmap before replacing it. A source of 0 (the first list
     * entry) or a failed decode clears the TRTC filter.
     */
    @Override
    public void onFilterChanged(FilterBean filterBean) {
        if (filterBean != null && trtcCloud != null) {
            if (filterBitmap != null) {
                filterBitmap.recycle();
            }
            int src = filterBean.getFilterSrc();
            if (src != 0) {
                Bitmap bmp = BitmapUtil.getInstance().decodeBitmap(src);
                if (bmp != null) {
                    filterBitmap = bmp;
                    trtcCloud.setFilter(bmp);
                } else {
                    trtcCloud.setFilter(null);
                }
            } else {
                trtcCloud.setFilter(null);
            }
        }
    }

    @Override
    public void onHongRunChanged(int progress) {
        if (trtcCloud != null) {
            // Slider progress is divided by 10 into a level; for example, 57 gives 5. The SDK is
            // updated only when the level changes, so moves within the same step of ten send
            // nothing.
            int hongRun = progress / 10;
            if (hongRunLevel != hongRun) {
                hongRunLevel = hongRun;
                trtcCloud.setBeautyStyle(0, meiBaiLevel, moPiLevel, hongRunLevel);
            }
        }
    }

    @Override
    public void onMeiBaiChanged(int progress) {
        if (trtcCloud != null) {
            int meiBai = progress / 10;
            if (meiBaiLevel != meiBai) {
                meiBaiLevel = meiBai;
                trtcCloud.setBeautyStyle(0, meiBaiLevel, moPiLevel, hongRunLevel);
            }
        }
    }

    @Override
    public void onMoPiChanged(int progress) {
        if (trtcCloud != null) {
            int moPi = progress / 10;
            if (moPiLevel != moPi) {
                moPiLevel = moPi;
                trtcCloud.setBeautyStyle(0, meiBaiLevel, moPiLevel, hongRunLevel);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored intent is replaced; initView does not run again, so a new ChatParam does
        // not change the ongoing call.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keep-screen-on applies only while the screen is in the foreground; onResume sets it
        // again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Handles timer message 1 and ends the call only if it is still live.
     */
    public void onPauseTimeReached() {
        if (AppConfig.chatStatus == 1) {
            doHangUpChat();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The PayManager is created once and reused for every charge dialog. On a successful payment
     * it flags the initial charge, posts ChargeSuccessEvent and asks the manager to check the
     * result.
     */
    public void openChargeWindow() {
        if (payPresenter == null) {
            payPresenter = new PayManager(this);
            payPresenter.setServiceNameAli("Charge.getAliOrder");
            payPresenter.setServiceNameWx("Charge.getWxOrder");
            payPresenter.setAliCallbackUrl(AppUrls.aliCallbackUrl);
            payPresenter.setPayCallback(new PayCallback() {
                @Override
                public void onSuccess() {
                    AppConfig.getInstance().setInitIalCharge(true);
                    EventBus.getDefault().post(new ChargeSuccessEvent());
                    if (payPresenter != null) {
                        payPresenter.checkPayResult();
                    }
                }

                @Override
                public void onFailed() {

                }
            });
        }
        ChargeDialog chargeDialogFragment = new ChargeDialog();
        chargeDialogFragment.setPayPresenter(payPresenter);
        chargeDialogFragment.show(getSupportFragmentManager(), "ChatChargeDialogFragment");
    }

    /**
     * The peer's id is passed as liveUid together with the session id. This activity is the action
     * listener, so the dialog's charge action opens the charge window.
     */
    public void openGiftWindow() {
        GiftDialogFragment giftDialogFragment = new GiftDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", audienceId);
        bundle.putString("chatSessionId", sessionId);
        giftDialogFragment.setArguments(bundle);
        giftDialogFragment.setActionListener(this);
        giftDialogFragment.show(getSupportFragmentManager(), "ChatGiftDialogFragment");
    }

    /**
     * The animation view is created and attached to rootView once, then reused for each gift.
     */
    public void showGift(ChatReceiveGiftBean bean) {


        if (giftAnimView == null) {
            giftAnimView = new GiftAnimView(this.mContext, rootView);
            giftAnimView.addToParent();
        }
        giftAnimView.showGiftAnim(bean);
    }

    /**
     * Back first closes an open beauty panel; otherwise it opens the hang-up confirmation. It
     * returns false in both cases, so onBackPressed never calls super.
     */
    protected boolean handleBackPressed() {
        if (beautyDialog != null && beautyDialog.isShowed()) {
            beautyDialog.hide();
            return false;
        }
        hangUpChat();
        return false;
    }


    /**
     * Uses the shared TRTC singleton. The app id depends on whether the base URL is the production
     * address, while the user signature and uid come from stored preferences. The session id
     * becomes the string room id.
     */
    protected void initTrtc() {
        trtcCloud = TRTCCloud.sharedInstance(getApplicationContext());
        deviceManager = trtcCloud.getDeviceManager();


        trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = "https://live.example".equals(AppConfig.baseUrl) ? SDK_APP_ID_ONLINE : SDK_APP_ID_TEST;
        trtcParams.userSig = AppPreferences.getInstance().getStringValue("txImUserSign");
        trtcParams.userId = AppPreferences.getInstance().getStringValue("uid");
        trtcParams.strRoomId = sessionId;
        if (chatType == 1) {
            // The room listener is attached only for video calls, so remote-leave, network-quality
            // and error callbacks are handled only in video mode.
            trtcCloud.setListener(new RoomEventListener(this));
            // 本地视频的预览界面
            trtcCloud.startLocalPreview(frontCamera, ownVideoView);

            // 开启本地麦克风采集，并将音频数据传输到指定房间中的用户
            trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);

            //美颜等级加载，然后设置美颜等级
            meiBaiLevel = AppConfig.getInstance().getMeiBaiVal();
            moPiLevel = AppConfig.getInstance().getMoPiVal();
            hongRunLevel = AppConfig.getInstance().getHongRunVal();
            trtcCloud.setBeautyStyle(0, meiBaiLevel, moPiLevel, hongRunLevel);
            //滤镜加载，然后设置滤镜
            FilterBean filter = getFilterBeanList().get(AppConfig.getInstance().getFilter());
            onFilterChanged(filter);
        } else {
            // Turns on volume callbacks every 2000 ms and uses speech-quality audio for voice
            // calls.
            trtcCloud.enableAudioVolumeEvaluation(2000, true);
            trtcCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        }

        //在强制事件：enterRoom(room, appScene)中，TRTC SDK 要求您必须指定 appScene
        trtcCloud.enterRoom(trtcParams, chatType == 1 ? TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL : TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);

        // The timer, and so the first billing request, starts as soon as enterRoom has been
        // called; it does not wait for the room to be joined.
        startTimer();
    }

    /**
     * Stops capture, leaves the room and detaches the listener before destroying the shared
     * instance. trtcCloud is then null, so later button and beauty handlers that check it do
     * nothing. The method can run both after an enter-room error and in onDestroy.
     */
    protected void releaseTrtc() {

        if (trtcCloud != null) {
            trtcCloud.stopLocalAudio();
            trtcCloud.stopLocalPreview();
            trtcCloud.exitRoom();
            trtcCloud.setListener(null);

        }

        trtcCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    /**
     * A single callback object is reused for every billing request of this call.
     */
    protected void requestTimeCharge() {
        if (chargeCallback == null) {
            chargeCallback = new ChargeRequestCallback(this);
        }
        ChatApi.timeCharge(audienceId, sessionId, chargeCallback);
    }

    private void chatCancel() {
        ChatApi.cancel("chatAudienceHangUp");
    }

    /**
     * Message 0 runs a tick and message 1 ends the call on a timeout, in both cases only while an
     * activity is attached. It is created in startTimer on the main thread, so it handles messages
     * there.
     */
    protected static class TimerHandler extends Handler {
        private CallActivity activity;

        public TimerHandler(CallActivity activity) {
            WeakReference<CallActivity> ref = new WeakReference<>(activity);
            this.activity = ref.get();
        }


        @Override
        public void handleMessage(Message msg) {
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        activity.onTick();
                        break;
                    case 1:
                        activity.onPauseTimeReached();
                        break;
                }
            }
        }

        /**
         * Drops all pending messages and detaches the activity, so no further ticks reach it.
         */
        public void release() {
            removeCallbacksAndMessages(null);
            activity = null;
        }
    }

    /**
     * Inner class: besides the weak reference used in onError, it reads and calls the enclosing
     * activity's fields and methods directly.
     */
    protected class RoomEventListener extends TRTCCloudListener {//环境变化的回调

        private WeakReference<CallActivity> activityRef;

        public RoomEventListener(CallActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * 远端用户离开房间回调
         */
        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            LogUtil.e(tag, "onRemoteUserLeaveRoom");
            // Ends the call only if the user who left is the peer and the call is still live.
            onAudienceHangUp(userId, isAnchor);
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {

            Log.d(tag, "sdk callback onError");
            CallActivity activity = activityRef.get();
            if (activity != null) {
                Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
                // entering the room failed
                if (errCode == -3301) {
                    // Only TRTC is released; the screen stays open until one of the hang-up paths
                    // finishes it.
                    activity.releaseTrtc();
                }

            }
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            LogUtil.e(tag, "onUserVideoAvailable  available " + available + " userId " + userId);
            // Only the peer's main stream is shown in otherVideoView. Any other case, including
            // another user's video becoming available, stops the peer's view.
            if (available && audienceId.equals(userId)) {
                trtcCloud.startRemoteView(audienceId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, otherVideoView);
            } else {
                trtcCloud.stopRemoteView(audienceId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG); // 停止观看 userId 的视频画面

            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
            super.onNetworkQuality(trtcQuality, arrayList);
            // The local link's quality: poor levels show a toast, and a lost connection ends the
            // call.
            switch (trtcQuality.quality) {
                case TRTCCloudDef.TRTC_QUALITY_UNKNOWN:
                    LogUtil.e(tag, "SDK has not yet sensed the current network quality.");
                    break;
                case TRTCCloudDef.TRTC_QUALITY_Excellent:
                    LogUtil.e(tag, "The current network is very good.");
                    break;
                case TRTCCloudDef.TRTC_QUALITY_Good:
                    LogUtil.e(tag, "The current network is good.");
                    break;
                case TRTCCloudDef.TRTC_QUALITY_Poor:
                    LogUtil.e(tag, "The current network quality barely meets the demand.");
                    break;
                case TRTCCloudDef.TRTC_QUALITY_Bad:
                    ToastUtils.showTrTc("您当前的网络较差");

                    LogUtil.e(tag, "The current network is poor, and there may be significant freezes and call delays.");
                    break;
                case TRTCCloudDef.TRTC_QUALITY_Vbad:
                    ToastUtils.showTrTc("您当前的网络很差");

                    LogUtil.e(tag, "The current network is very poor, the communication quality cannot be guaranteed");
                    break;
                case TRTCCloudDef.TRTC_QUALITY_Down:
                    ToastUtils.showTrTc("网络异常");
                    doHangUpChat();

                    LogUtil.e(tag, "The current network does not meet the minimum requirements.");
                    break;
            }
            // The remote users' quality: a lost remote connection also ends the call, and a repeat
            // call does nothing because doHangUpChat runs only while chatStatus is 1.
            for (TRTCCloudDef.TRTCQuality remoteQuality : arrayList) {
                switch (remoteQuality.quality) {
                    case TRTCCloudDef.TRTC_QUALITY_Bad:
                        ToastUtils.showTrTc("对方的网络较差");
                        break;
                    case TRTCCloudDef.TRTC_QUALITY_Vbad:
                        ToastUtils.showTrTc("对方的网络很差");
                        break;
                    case TRTCCloudDef.TRTC_QUALITY_Down:
                        doHangUpChat();
                        break;
                }
                LogUtil.e(tag, "remote user : = " + remoteQuality.userId + ", quality = " + remoteQuality.quality);
            }

        }


        @Override
        public void onRemoteUserEnterRoom(String s) {

        }


    }

}
