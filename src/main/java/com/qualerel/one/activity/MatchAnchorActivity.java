/*
 * Matching screen that keeps requesting a partner of the chosen chat type until a call starts or
 * the screen closes. On start it fetches an introduction and shows it in a dialog when enabled;
 * otherwise it calls startMatch. Each partner found is offered in a MatchDialog. Declining
 * requests another match, and accepting sends a call start request whose success opens the dial
 * screen and finishes. needsRematch marks a match request in flight so onResume can resend it. A
 * balance reply opens a charge dialog, and any coin change restarts matching.
 */
package com.qualerel.one.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.ChatParam;
import com.qualerel.common.bean.MatchUserBean;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.http.JsonBean;
import com.qualerel.one.R;

import org.greenrobot.eventbus.EventBus;

import app.upload.ChatRequestApi;

import app.media.util.ResourceUtil;
import app.media.util.RouteUtil;
import app.media.util.ToastUtils;

import app.config.AppConfig;
import config.AppUrls;

import app.chat.ChatApi;

import app.dialog.BaseDialog;
import app.dialog.ChargeDialog;
import app.dialog.MatchDialog;
import app.dialog.MessageDialog;
import app.dialog.MessageDialogBuilder;
import app.dialog.ConfirmListener2;

import event.ChargeSuccessEvent;
import event.CoinChangeEvent;
import event.MatchFoundEvent;

import app.manager.ActivityStack;

import app.model.CallbackResponse;

import pay.PayCallback;
import pay.PayManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchAnchorActivity extends AbsActivity implements View.OnClickListener{
    private DrawableTextView mRightBtn;
    private TextView mPeopleNum;
    private int chatType;  //聊天类型
    private String introductionText; //介绍内容
    private PayManager mPayPresenter;//充值

    /**
     * Starts MatchAnchorActivityText with the "chatType" extra; callers pass 1 for video and 2 for
     * voice.
     */
    public static void forward(Context context,int chatType) {
        Intent intent=new Intent(context, MatchAnchorActivityText.class);
        intent.putExtra("chatType", chatType);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_anchor;
    }

    @Override
    protected void initView() {
        setTitleBar(findViewById(R.id.title));
        mPeopleNum=findViewById(R.id.queue_count);
        mRightBtn=findViewById(R.id.btn_right);
        mRightBtn.setOnClickListener(this);
        // A missing extra defaults to 1, which also picks the video title; any other value gets
        // the voice title.
        chatType = getIntent().getIntExtra("chatType", 1);//聊天类型
        setTitleText(ResourceUtil.getString(chatType==1 ? R.string.video_matching : R.string.voice_matching));
        mPeopleNum.setText(ResourceUtil.getString(R.string.video_matching_tip));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //获取介绍
        fetchIntroduction();  //网络获取
    }


    //介绍
    private void fetchIntroduction() {
        //获取匹配介绍
        ChatApi.getMatchingIntroduction(chatType, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    // Status 1 turns the introduction dialog on. Each "|" in the text becomes a
                    // line break, so "a|b" shows as two lines. Any other status, a non-zero code
                    // or a network error goes straight to matching.
                    hasIntroduction = JSON.parseObject(info[0]).getIntValue("status") == 1;
                    introductionText = JSON.parseObject(info[0]).getString("text");
                    if (introductionText != null) {
                        introductionText=introductionText.replaceAll("\\|","\n");
                    }
                    if (hasIntroduction) {
                        showIntroDialog(); //显示介绍内容
                    } else { //开始请求
                        startMatch();
                    }
                    // The right button reopens the introduction, so it is shown whenever there is
                    // text, even when status is off.
                    if (!TextUtils.isEmpty(introductionText)) {
                        mRightBtn.setVisibility(View.VISIBLE);
                    }
                } else {
                    startMatch();
                }
            }

            @Override
            public void onError() {
                super.onError();
                startMatch();
            }
        });
    }

    //显示介绍内容
    private void showIntroDialog() {
        // Empty text means there is nothing to show, so matching starts at once. Otherwise any
        // pending match request is cancelled and needsRematch is cleared, so onResume does not
        // resend it while the dialog is open. Each dismissal of the dialog then restarts matching.
        if (TextUtils.isEmpty(introductionText)) {
            startMatch();
            return;
        }else{
            //取消上次的请求
            ChatApi.cancel("Match.NewGoMatch");
            needsRematch=false;

        }
        new MessageDialog(mContext)
                .setTitle(R.string.audio_and_video_introduction)
                .setMessage(introductionText)
                .setConfirm(R.string.match)
                .setMessageGravity(Gravity.LEFT)
                .setNoLeftDrawable()
                .setCancel()
                .addOnDismissListener(dialog -> onIntroCancelled(dialog))
                .show();
    }
    /**
     * Runs on every dismissal of the introduction dialog, confirm included.
     */
    private void onIntroCancelled(BaseDialog d){
        startMatch();
    }
    private boolean hasIntroduction;
    private boolean needsRematch;//需要重新匹配吗

    /**
     * The bean's isAnchor flag picks the call direction; both paths use the matched touser's id
     * and profile.
     */
    private void startChatFromMatch(MatchUserBean userBean) {
        if (userBean.isAnchor()){
            chatAncToAudStart(userBean.getTouser().getId(), chatType,userBean.getTouser());
        }else{
            chatAudToAncStart(userBean.getTouser().getId(), chatType,userBean.getTouser());
        }
    }


    //开始匹配
    public void startMatch() {
        // Set before the request so that pausing and resuming while it is pending resends it. It
        // is cleared as soon as a coded reply arrives.
        needsRematch=true;
        ChatApi.newGoMatch(chatType, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                needsRematch=false;
                // Code 0 offers the matched user. 300 retries at once, with no delay or limit. 400
                // shows the message and opens the charge dialog. Any other code shows the message
                // and closes the screen, and so does a network error.
                if (code == 0) {
                    MatchUserBean userBean = JSON.parseObject(info[0], MatchUserBean.class);
                    showDialog(userBean);
                } else {
                    if (code == 300) {
                        startMatch();
                    } else if (code == 400) {
                        ToastUtils.show(msg);
                        openChargeWindow();
                    } else {
                        ToastUtils.show(msg);
                        finish();
                    }
                }
            }

            @Override
            public void onError() {
                super.onError();
                finish();
            }

            @Override
            public void onSuccess(CallbackResponse<JsonBean> callbackResponse) {
                // Raw replies are checked first. 660 and 661 show an authentication prompt on the
                // top activity: confirm opens authentication, and cancel closes this screen. The
                // two prompts differ only in their confirm label. Every other reply goes to the
                // base handling.
                JsonBean jsonBean = callbackResponse.body();
                boolean succeeded = jsonBean != null;
                if (succeeded && jsonBean.getCode() == 660) {
                    new MessageDialogBuilder(ActivityStack.getInstance().getTopActivity())
                            .setTitle(com.qualerel.common.R.string.tips)
                            .setMessageHtml(jsonBean.getMsg())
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
                            }).addOnCancelListener(dialog -> finish())
                            .show();

                }else if (succeeded && jsonBean.getCode() == 661) {
                    new MessageDialogBuilder(ActivityStack.getInstance().getTopActivity())
                            .setTitle(com.qualerel.common.R.string.tips)
                            .setMessageHtml(jsonBean.getMsg())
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
                            }).addOnCancelListener(dialog -> finish())
                            .show();
                }else{
                    super.onSuccess(callbackResponse);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Reopening the introduction cancels the pending match, and closing it starts a new one.
        int i = view.getId();
        if (i == R.id.btn_right) {
            showIntroDialog();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinChangeEvent(CoinChangeEvent e) {
        // Any coin change starts a new match request, even if one is already pending.
        startMatch();
    }
    @Override
    protected void onDestroy() {
        // Cancels the match request and both call start requests by tag and removes pending
        // callbacks before unregistering.
        ChatApi.cancel("Match.NewGoMatch");
        ChatApi.cancel("chatAudToAncStart");
        ChatApi.cancel("chatAncToAudStart2");
        removeCallbacks();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMatchSuccessEvent(MatchFoundEvent e) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the screen on only while the activity is in the foreground; onResume sets the flag
        // again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Resends a match request that was still pending when the screen was paused.
        if (needsRematch) {
            startMatch();
        }
    }

    //充值窗口出来.
    public void openChargeWindow() {
        // The PayManager is built once and reused, and each call shows a new ChargeDialog that
        // uses it. A successful payment marks the first charge, posts ChargeSuccessEvent and
        // checks the payment result. A failed payment closes the screen.
        if (mPayPresenter == null) {
            mPayPresenter = new PayManager(this);
            mPayPresenter.setServiceNameAli("Charge.getAliOrder");
            mPayPresenter.setServiceNameWx("Charge.getWxOrder");
            mPayPresenter.setAliCallbackUrl(AppUrls.aliCallbackUrl);
            mPayPresenter.setPayCallback(new PayCallback() {
                @Override
                public void onSuccess() {
                    //首次充值
                    AppConfig.getInstance().setInitIalCharge(true);
                    EventBus.getDefault().post(new ChargeSuccessEvent());
                    if (mPayPresenter != null) {
                        mPayPresenter.checkPayResult();
                    }
                }

                @Override
                public void onFailed() {
                    finish();
                }
            });
        }
        ChargeDialog chargeDialog=new ChargeDialog();
        chargeDialog.setPayPresenter(mPayPresenter);
        chargeDialog.setActionListener(()->exitPage());
        chargeDialog.show(getSupportFragmentManager(), "ChatChargeDialogFragment");
    }

    //充值窗口消息,退出
    private void exitPage(){
        // Called when the charge dialog reports its action.
        finish();
    }


    //显示 MatchDialog
    public void showDialog(MatchUserBean userBean){
        // Declining, cancelling or backing out of the match dialog requests another match;
        // confirming starts the call with that user.
        new MatchDialog(mContext).setMatchUserBean(userBean, chatType)
                .setListener(new MatchDialog.Listener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        startMatch();
                    }
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                            //接通
                            startChatFromMatch(userBean);
                    }
                })
                .addOnCancelListener(dialog -> onMatchDialogCancelled(dialog))
                .show();
    }

    private void onMatchDialogCancelled(BaseDialog d) {
        startMatch();
    }
    /**
     * Anchor-side start. An empty uid or null bean skips straight to a new match. On code 0 with
     * data, the reply's type, showid and total fill a ChatParam marked as anchor and active, with
     * the bean as audience; the dial screen then opens and this one closes. Code 0 with an empty
     * info array does nothing. Any other code restarts matching and shows the message.
     */
    public void chatAncToAudStart(String uid, int chatType,UserBean bean) {
        if (TextUtils.isEmpty(uid) || bean==null) {
            startMatch();
            return;
        }
        ChatRequestApi.chatAncToAudStart2(uid, chatType,1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0 && bean!=null) {
                        JSONObject object = JSON.parseObject(info[0]);
                        ChatParam param = new ChatParam();
                        param.setAnchor(true);
                        param.setAnchorActive(true);
                        param.setChatType(object.getIntValue("type"));
                        param.setAudienceId(bean.getId());
                        param.setAvatar(bean.getAvatarThumb());
                        param.setName(bean.getUserNiceName());
                        param.setSessionId(object.getString("showid"));
                        param.setPrice(object.getString("total"));
                        RouteUtil.forwardDialVideo(param);
                        finish();
                    }
                } else {
                    startMatch();
                    ToastUtils.show(msg);
                }
            }
        });
    }
    /**
     * Audience-side start, sent with userBean's id; userId is only checked for emptiness. On
     * success it builds the ChatParam like the anchor side, but marked not anchor and with the
     * anchor level added. On failure, matching restarts only when msg is non-empty; an empty msg
     * leaves the screen waiting.
     */
    public void chatAudToAncStart(String userId, int chatType, UserBean userBean) {
        if (TextUtils.isEmpty(userId) || null==userBean) {
            startMatch();
            return;
        }
        ChatRequestApi.chatAudToAncStart(userBean.getId(), chatType, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    if (info.length > 0) {
                        JSONObject object = JSON.parseObject(info[0]);
                        ChatParam param = new ChatParam();
                        param.setAnchor(false);
                        param.setAnchorActive(true);
                        param.setChatType(object.getIntValue("type"));
                        param.setAudienceId(userBean.getId());
                        param.setAvatar(userBean.getAvatarThumb());
                        param.setName(userBean.getUserNiceName());
                        param.setAnchorLevel(userBean.getLevelAnchor());
                        param.setSessionId(object.getString("showid"));
                        param.setPrice(object.getString("total"));
                        RouteUtil.forwardDialVideo(param);
                        finish();
                    }
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.show(msg);
                        startMatch();
                    }
                }
            }
        });
    }

}
