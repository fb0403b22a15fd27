/*
 * Runs the screen where a user queues for an instant video or voice match, with chatType 1 meaning
 * video and any other value voice. initView wires the views, reads chatType, loads an introduction
 * and the avatar list, and draws the state kept in the global AppConfig flags videoMatching,
 * voiceMatching and serverMatching. startMatch, reached through a permission request, asks the
 * server to start matching. It then either queues a local task per returned anchor or marks
 * matching as held by the server, and it may also open an authentication or charge dialog.
 * onResume, the event subscribers and the close paths all update or clear those shared flags and
 * redraw through refreshMatchState.
 */
package com.qualerel.one.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.glide.ImgLoader;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.http.JsonBean;
import com.qualerel.one.R;
import com.qualerel.one.bean.MatchAnchorBean;

import org.greenrobot.eventbus.EventBus;

import app.media.util.LogUtil;
import app.media.util.PermissionHelper2;
import app.media.util.ResourceUtil;
import app.media.util.ResultCallback;
import app.media.util.RouteUtil;
import app.media.util.ToastUtils;

import app.queue.BaseTask;

import app.config.AppConfig;
import config.AppUrls;

import app.chat.ChatApi;

import app.task.MatchChatTask;
import app.task.TimedUnlockTask;

import app.dialog.ChargeDialog;
import app.dialog.ConfirmListener2;
import app.dialog.BaseDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialogBuilder;

import event.ChargeSuccessEvent;
import event.MatchFoundEvent;
import app.event.MatchSuccessEvent;

import app.manager.ActivityStack;

import app.model.CallbackResponse;

import pay.PayCallback;
import pay.PayManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 匹配主播
 */

public class MatchAnchorActivityText extends AbsActivity implements View.OnClickListener {
    private TextView queueCountView;
    private DrawableTextView introButton;
    private TextView matchInstantButton;
    private TextView matchInstantCloseButton;
    /**
     * Placeholder avatar views, revealed one by one while matching is in progress; their reveal
     * order is set by the avatarImgs list, not by these names.
     */
    private ImageView top3Img,top4Img,top5Img,top6Img,top7Img,top8Img;
    private ImageView topImg;
    private ImageView icMatchImg;
    private LottieAnimationView matchLottieView;

    /**
     * Set when a match request is sent; nothing in this class reads it.
     */
    private boolean matchStarted;
    /**
     * Created lazily by openChargeWindow and reused for later charge dialogs.
     */
    private PayManager payHelper;
    /**
     * True when the server reports introduction status 1; the introduction dialog then opens by
     * itself once loaded.
     */
    private boolean introAvailable;
    /**
     * Introduction text with each '|' already turned into a line break; when empty, the dialog and
     * the intro button stay hidden.
     */
    private String introText;
    /**
     * 1 for video; startMatch treats 2 as voice.
     */
    private int chatType;
    private List<ImageView> avatarImgs;
    /**
     * Ticks every 500 ms over 4 s and reveals one avatar per tick; it is nulled in onDestroy and
     * rebuilt by refreshMatchState if needed.
     */
    private CountDownTimer avatarTimer;
    /**
     * Position of the next avatar to reveal; it is shared by the timer ticks and reset to 0 before
     * each restart.
     */
    int avatarIndex = 0;

    Animation balloonAnimation = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_anchor;
    }

    @Override
    protected void initView() {
        View title = findViewById(R.id.title);
        setTitleBar(title);
        queueCountView = findViewById(R.id.queue_count);
        introButton = findViewById(R.id.btn_right);
        matchInstantButton = findViewById(R.id.btn_match_instant);
        matchInstantCloseButton = findViewById(R.id.btn_match_instant_close);
        topImg = findViewById(R.id.top_img);
        top3Img = findViewById(R.id.top_3);
        top4Img = findViewById(R.id.top_4);
        top5Img = findViewById(R.id.top_5);
        top6Img = findViewById(R.id.top_6);
        top7Img = findViewById(R.id.top_7);
        top8Img = findViewById(R.id.top_8);
        icMatchImg = findViewById(R.id.ic_match);
        matchLottieView = findViewById(R.id.icon_match);

        balloonAnimation = AnimationUtils.loadAnimation(this,R.anim.balloonscale);


        // List order is the reveal order: index i of the view list shows entry i of AppConfig's
        // avatar list.
        avatarImgs = new ArrayList<>();
        avatarImgs.add(topImg);
        avatarImgs.add(top8Img);
        avatarImgs.add(top5Img);
        avatarImgs.add(top7Img);
        avatarImgs.add(top3Img);
        avatarImgs.add(top4Img);
        avatarImgs.add(top6Img);
        
        avatarTimer = new CountDownTimer(4000, 500) {
            @Override
            public void onTick(long l) {
                // Both bounds matter: the timer can tick about eight times, but there are only
                // seven views, and the avatar list may be shorter or still empty before the
                // introduction request returns. Extra ticks only advance the index.
                if (avatarIndex < avatarImgs.size() && avatarIndex < AppConfig.getInstance().getAvatarList().size()) {
                    avatarImgs.get(avatarIndex).setVisibility(View.VISIBLE);
                    ImgLoader.displayAvatar(mContext, AppConfig.getInstance().getAvatarList().get(avatarIndex), avatarImgs.get(avatarIndex));
                    avatarImgs.get(avatarIndex).startAnimation(scaleAnimation());
                }
                avatarIndex++;
            }

            @Override
            public void onFinish() {

            }
        };



        introButton.setOnClickListener(this);
        matchInstantButton.setOnClickListener(this);
        matchInstantCloseButton.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        // 获取聊天模式
        Intent intent = getIntent();
        // Defaults to video (1) when the caller passed no chatType.
        chatType = intent.getIntExtra("chatType", 1);
        setTitleText(ResourceUtil.getString(chatType == 1 ?
                R.string.video_matching : R.string.voice_matching));

        queueCountView.setText(ResourceUtil.getString(R.string.video_matching_tip));

        // Guarded so that a second initView call cannot register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Draws the current global matching state at once, so returning to a match that is still
        // running shows the waiting UI.
        refreshMatchState();

        loadMatchingIntroduction();
    }

    /**
     * Builds a fresh animation for each avatar so that durations differ. dd is a whole number from
     * 1 to 300, so the duration ranges from 1700 to 1999 ms; for example, dd = 250 gives 1750 ms.
     * It shrinks from 1.5x to 0 about the view centre, then plays back, forever.
     */
    public static ScaleAnimation scaleAnimation() {
        int dd = (int) (Math.random()*300 + 1);
        //大小 可以用属性动画修饰api 方式一样
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.5f,0f,1.5f,0f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(2000 - dd);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        return scaleAnimation;
    }

    @Override
    public void onBackPressed() {
        // Applies to both chat types, because either global flag counts as an active match.
        boolean inTime = AppConfig.videoMatching || AppConfig.voiceMatching;
        // A server-held match must be closed on the server; a local match is stopped by clearing
        // the queued task executor. Both flags are cleared afterward whichever path ran.
        if (AppConfig.serverMatching && inTime) {
            ChatApi.CloseSpeedMatch(chatType);
        } else if(inTime) {
            new BaseTask().clearExecutor();
        }
        AppConfig.voiceMatching = false;
        AppConfig.videoMatching = false;
        super.onBackPressed();
    }

    private void loadMatchingIntroduction() {
        ChatApi.getMatchingIntroduction(chatType, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // Expects info[0] to be a JSON object with status, text and avatar fields;
                    // avatar is a JSON array string of image URLs.
                    JSONObject temp = JSON.parseObject(info[0]);
                    MatchAnchorActivityText.this.introAvailable = temp.getIntValue("status") == 1;
                    MatchAnchorActivityText.this.introText = temp.getString("text");
                    List<String> list = JSON.parseArray(temp.getString("avatar"), String.class);
                    // Stored globally because the avatar timer reads AppConfig's list, not a field
                    // of this activity.
                    AppConfig.getInstance().setAvatarList(list);
                    if (null != MatchAnchorActivityText.this.introText) {
                        MatchAnchorActivityText.this.introText = MatchAnchorActivityText.this.introText.replaceAll("\\|", "\n");
                    }

                    if (MatchAnchorActivityText.this.introAvailable) {
                        showIntroductionDialog();
                    }

                    if (!TextUtils.isEmpty(introText)) {
                        introButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Does nothing without text, so both the automatic call and the intro button can call it
     * safely.
     */
    private void showIntroductionDialog() {
        if (TextUtils.isEmpty(this.introText)) {
            return;
        }
        MessageDialog introductionDialog = new MessageDialog(mContext);
        introductionDialog
                .setTitle(chatType == 1 ? R.string.video_matching_introduction :
                        R.string.voice_matching_introduction)
                .setMessage(introText)
                .setConfirm()
                .setMessageGravity(Gravity.LEFT)
                .setNoLeftDrawable()
                .setCancel()
                .show();
    }

    /**
     * Starts this screen; chatType is 1 for video and 2 for voice.
     */
    public static void forward(Context context, int chatType) {
        Intent intent = new Intent(context, MatchAnchorActivityText.class);
        intent.putExtra("chatType", chatType);
        context.startActivity(intent);
    }

    /**
     * Returns early if the views are not yet bound, since the HTTP callbacks and events can arrive
     * before initView. Only the flag for this screen's chat type decides the state.
     */
    private void refreshMatchState() {
        if (null == matchInstantButton
                || null == matchInstantCloseButton
                || null == queueCountView) {
            return;
        }
        boolean isOnMatching = chatType == 1 ?
                AppConfig.videoMatching : AppConfig.voiceMatching;

        queueCountView.setVisibility(isOnMatching ? View.VISIBLE : View.INVISIBLE);
        matchLottieView.setVisibility(isOnMatching ? View.VISIBLE : View.INVISIBLE);
        icMatchImg.setVisibility(isOnMatching ? View.INVISIBLE : View.VISIBLE);
        String title = getString(chatType == 1 ? R.string.match_instant_video_chat : R.string.match_instant_voice_chat);
        // While matching, the main button reads "waiting in background", and a tap just leaves the
        // screen, as handled in onClick.
        matchInstantButton.setText(isOnMatching ? getString(R.string.waiting_in_the_background) : title);
        matchInstantCloseButton.setVisibility(isOnMatching ? View.VISIBLE : View.GONE);

        // Cancels before starting so that a running countdown restarts from the first avatar and
        // ticks are not doubled.
        if (isOnMatching) {
            avatarIndex = 0;
            if (null != avatarTimer) {
                avatarTimer.cancel();
                avatarTimer.start();
            }else {
                avatarTimer = new CountDownTimer(4000, 500) {
                    @Override
                    public void onTick(long l) {
                        if (avatarIndex < avatarImgs.size() && avatarIndex < AppConfig.getInstance().getAvatarList().size()) {
                            avatarImgs.get(avatarIndex).setVisibility(View.VISIBLE);
                            ImgLoader.displayAvatar(mContext, AppConfig.getInstance().getAvatarList().get(avatarIndex), avatarImgs.get(avatarIndex));
                            avatarImgs.get(avatarIndex).startAnimation(scaleAnimation());
                        }
                        avatarIndex++;
                    }

                    @Override
                    public void onFinish() {

                    }
                };
                avatarTimer.start();
            }
        } else {
            // Hides every avatar and stops its looping animation, so a later match starts from an
            // empty screen.
            avatarIndex = 0;
            stopAvatarAnimations();
        }

    }

    /**
     * Used as the charge dialog's action listener, so acting on the dialog closes this screen.
     */
    private void exitActivity() {
        finish();
    }

    private void stopAvatarAnimations() {
        if (null != avatarTimer) {
            avatarTimer.cancel();
        }

        for (ImageView imageView : avatarImgs) {
            imageView.clearAnimation();
            imageView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_right) {
            showIntroductionDialog();
        } else if(view.getId() == R.id.btn_match_instant) {
            // When a match is already running, the button closes the screen and the match carries
            // on in the background.
            boolean hasMatch = chatType == 1 ? AppConfig.videoMatching :AppConfig.voiceMatching;
            if (hasMatch) {
                finish();
                return;
            }

            // Video needs camera, audio and storage permissions, while voice skips the camera;
            // matching starts only after the grant succeeds.
            new PermissionHelper2().getPermissions(this, chatType == 1 ? PermissionHelper2.STORAGE_CAMERA_AUDIO_PERMISSIONS :
                    PermissionHelper2.STORAGE_AUDIO_PERMISSIONS, new ResultCallback() {
                @Override
                public void succeed() {
                    startMatch();
                }
            });
        } else if(view.getId() == R.id.btn_match_instant_close || view.getId() == R.id.btn_back) {
            boolean inTime = AppConfig.videoMatching || AppConfig.voiceMatching;
            if (AppConfig.serverMatching && inTime) {
                ChatApi.CloseSpeedMatch(chatType);
            } else if (inTime)  {
                new BaseTask().clearExecutor();
            }
            AppConfig.voiceMatching = false;
            AppConfig.videoMatching = false;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != avatarTimer) {
            avatarTimer.cancel();
        }
        avatarTimer = null;

        // Drops any in-flight requests under these tags so their callbacks do not touch a
        // destroyed activity.
        ChatApi.cancel("Match.NewGoMatch");
        ChatApi.cancel("chatAudToAncStart");
        ChatApi.cancel("chatAncToAudStart2");
        removeCallbacks();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * A match success event redraws from the global flags; a MatchFoundEvent closes the screen
     * instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchSuccessEvent(MatchSuccessEvent matchSuccessEvent) {
        LogUtil.e("LogTask--onMatchSuccessEvent");
        refreshMatchState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The screen may sleep once it is in the background; onResume keeps it awake again while
        // it is visible.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // A server-held match can change while the screen is hidden, so the flags are refetched. A
        // voice or video value of "1" means that type is still matching. The UI is redrawn even on
        // error so that it reflects the last known flags.
        if (AppConfig.serverMatching) {
            ChatApi.getMatchStatus(new HttpCallback() {
                @Override
                public void onError() {
                    super.onError();
                    refreshMatchState();
                }

                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        JSONObject temp = JSON.parseObject(info[0]);
                        AppConfig.voiceMatching = "1".equals(temp.getString("voice"));
                        AppConfig.videoMatching = "1".equals(temp.getString("video"));
                    }
                    refreshMatchState();
                }
            });
        } else {
            refreshMatchState();
        }
    }

    /**
     * On payment failure the screen closes. On success, the initial-charge flag is set, a
     * ChargeSuccessEvent is posted and the payment result is checked.
     */
    public void openChargeWindow() {
        if (null == payHelper) {
            payHelper = new PayManager(this);
            payHelper.setServiceNameAli("Charge.getAliOrder");
            payHelper.setServiceNameWx("Charge.getWxOrder");
            payHelper.setAliCallbackUrl(AppUrls.aliCallbackUrl);
            payHelper.setPayCallback(new PayCallback() {
                @Override
                public void onFailed() {
                    finish();
                }

                @Override
                public void onSuccess() {
                    AppConfig.getInstance().setInitIalCharge(true);
                    EventBus.getDefault().post(new ChargeSuccessEvent());
                    if (payHelper != null) {
                        payHelper.checkPayResult();
                    }
                }
            });
        }

        ChargeDialog dialog = new ChargeDialog();
        dialog.setPayPresenter(payHelper);
        dialog.setActionListener(MatchAnchorActivityText.this::exitActivity);
        dialog.show(getSupportFragmentManager(), "ChatChargeDialogFragment");
    }

    public void startMatch() {
        matchStarted = true;

        // 停止掉所有请求，重新开始匹配，
        new BaseTask().clearExecutor();


        ChatApi.StartSpeedMatch(chatType, new HttpCallback(){
            @Override
            public boolean showLoadingDialog() {
                return true;
            }

            @Override
            public void onError() {
                super.onError();
                finish();
            }

            @Override
            public void onSuccess(CallbackResponse<JsonBean> response) {
                JsonBean bean = response.body();
                // Codes 660 and 661 are read from the raw body before normal dispatch. Both show
                // an authentication prompt on the top activity, and cancelling or dismissing it
                // closes this screen. Any other code falls through to the three-argument
                // onSuccess.
                boolean isSuccess = bean != null;
                if (isSuccess && 660 == bean.getCode()) {
                    new MessageDialogBuilder(ActivityStack.getInstance().getTopActivity())
                            .setTitle(com.qualerel.common.R.string.tips)
                            .setMessageHtml(bean.getMsg())
                            .setConfirm(com.qualerel.common.R.string.to_authenticate)
                            .setListener(new ConfirmListener2() {
                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    finish();
                                }

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    RouteUtil.forwardAuthenticity();
                                }
                            }).addOnCancelListener(dialog -> finish()).show();
                } else if (isSuccess && 661 == bean.getCode()) {
                    new MessageDialogBuilder(ActivityStack.getInstance().getTopActivity())
                            .setTitle(com.qualerel.common.R.string.tips)
                            .setMessageHtml(bean.getMsg())
                            .setConfirm(R.string.to_authenticate1)
                            .setListener(new ConfirmListener2() {
                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    finish();
                                }

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    RouteUtil.forwardAuthenticity();
                                }
                            }).addOnCancelListener(dialog -> finish()).show();

                } else {
                    super.onSuccess(response);
                }
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Code 0 means matching runs locally: each anchor in info becomes a queued
                // MatchChatTask, followed by a TimedUnlockTask stamped with the start time. Code
                // 909088 means the server holds the match. Code 400 opens the charge window, and
                // any other code shows the message and closes.
                if (code == 0) {
                    AppConfig.voiceMatching = chatType == 2;
                    AppConfig.videoMatching = chatType == 1;
                    AppConfig.serverMatching = false;

                    refreshMatchState();

                    long startTime = System.currentTimeMillis();
                    if (info.length > 0) {
                        // info holds one JSON object string per anchor; Arrays.toString joins them
                        // as "[a, b]" so that they parse as a single JSON array.
                        List<MatchAnchorBean> jsonArray = JSON.parseArray(Arrays.toString(info), MatchAnchorBean.class);
                        if (null != jsonArray && jsonArray.size() > 0) {
                            for (MatchAnchorBean bean : jsonArray) {
                                new MatchChatTask(bean,chatType).enqueue();
                            }
                        }
                    }
                    new TimedUnlockTask(startTime).enqueue();
                } else if(code == 909088) {
                    AppConfig.voiceMatching = chatType == 2;
                    AppConfig.videoMatching = chatType == 1;
                    AppConfig.serverMatching = true;
                    refreshMatchState();
                } else if (code == 400) {
                    //显示充值弹窗
                    ToastUtils.show(msg);
                    openChargeWindow();
                } else {
                    ToastUtils.show(msg);
                    finish();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchSuccessEvent(MatchFoundEvent matchFoundEvent) {
        finish();
    }
}
