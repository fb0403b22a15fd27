/*
 * Chat settings screen where the user toggles video and voice answering and opens per-type price
 * screens, beauty settings and greeting-language settings. The answering, price and greeting rows
 * are visible only when AppConfig.getSax() returns 2, and onResume refetches prices in that same
 * case. One fee-config request fills the three cached FeeSettingsBean fields; a price-row click
 * uses the cached bean, or, if that bean is still null, fetches first and opens
 * FeeSettingsActivity from the callback. Clicks pass through SingleClickAspect before the static
 * handleClick dispatches them, and switch changes go to the server, with the switch reverted on a
 * non-zero code.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.beauty.bean.FilterBean;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.action.SingleClickAspect;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.SettingBar;
import com.qualerel.common.views.SwitchButton;
import com.qualerel.main.R;
import com.qualerel.main.bean.FeeSettingsBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

import app.media.util.PermissionHelper2;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;
import beauty.effect.BeautyEffectListener;
import app.api.UserApi;
import beauty.BeautyDialog;
import app.chat.ChatApi;
import app.config.AppConfig;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;

/**
 * 聊天设置
 */
public class SettingsChatActivity extends AbsActivity implements BeautyEffectListener {
    private SettingBar videoAnsweringBar, voiceAnsweringBar, privateMessageBar;
    private SwitchButton videoAnsweringSwitch, voiceAnsweringSwitch;
    protected ViewGroup root;

    /**
     * 收费设置 消息缓存
     */
    private FeeSettingsBean videoFee, voiceFee, textFee;
    /**
     * Released and cleared in onDestroy when non-null.
     */
    private BeautyDialog presenter;

    static {
        // Prepares clickJoinPoint when the class loads, before onClick can use it.
        initJoinPoints();
    }

    /**
     * The beauty-effect callbacks are accepted but ignored on this screen.
     */
    @Override
    public void onMeiBaiChanged(int value) {

    }

    @Override
    public void onMoPiChanged(int value) {

    }

    @Override
    public void onHongRunChanged(int value) {

    }

    @Override
    public void onFilterChanged(FilterBean filterBean) {

    }


    /**
     * Starts this screen from any Context; no extras are passed.
     */
    public static void forward(Context context) {
        context.startActivity(new Intent(context, SettingsChatActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_settings;
    }


    @Override
    protected void initView() {
        setTitleText(ResourceUtil.getString(R.string.chat_settings));

        setTitleBarWhite(findViewById(R.id.common_title));
        root = findViewById(com.qualerel.one.R.id.root);
        videoAnsweringBar = findViewById(R.id.sb_video_answering);
        videoAnsweringSwitch = findViewById(R.id.video_answering_switch);
        voiceAnsweringBar = findViewById(R.id.sb_voice_answering);
        voiceAnsweringSwitch = findViewById(R.id.voice_answering_switch);
        // The switches start from the values stored in AppConfig, which updateVideoSwitch and
        // updateVoiceSwitch change only after the server accepts.
        videoAnsweringSwitch.setChecked(AppConfig.getInstance().getUserSwitchVideo());
        voiceAnsweringSwitch.setChecked(AppConfig.getInstance().getUserSwitchVoice());

        privateMessageBar = findViewById(R.id.sb_voice_private_message_reception);
        // For any getSax() value other than 2, the answering, private-message and greeting rows
        // are hidden, while the beauty row stays visible.
        boolean isVisible = AppConfig.getInstance().getSax() == 2;

        videoAnsweringBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        voiceAnsweringBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        privateMessageBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        privateMessageBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        findViewById(R.id.sb_greeting_language_settings).setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // Registers click handling for these rows and both switches; ids not in this list never
        // reach handleClick.
        setOnClickListener(new int[]{R.id.sb_video_answering, R.id.video_answering_switch,
                R.id.sb_voice_answering, R.id.voice_answering_switch,
                R.id.sb_voice_private_message_reception, R.id.sb_beauty_settings, R.id.sb_greeting_language_settings});
    }


    /**
     * 点击经 SingleClickAspect 过滤重复点击后再交给 handleClick 处理
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        try {
            // Builds the runtime join point from the static part prepared in initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new SettingsChatClickJoinPoint(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                // Reflection runs on the first click only; the annotation is then cached in the
                // static field.
                annotation = SettingsChatActivity.class.getDeclaredMethod("onClick", View.class).getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Price rows open FeeSettingsActivity with the cached bean. When that bean is null, they start
     * loadFeeConfig with the row's type and return, so the screen opens from the network callback
     * instead.
     */
    static final void handleClick(SettingsChatActivity activity, View view, JoinPoint joinPoint) {
        int id = view.getId();
        if (id == R.id.sb_video_answering) {
            FeeSettingsBean videoFee = activity.videoFee;
            if (videoFee == null) {
                activity.loadFeeConfig("userPriceVideo");
                return;
            }
            FeeSettingsActivity.forward(activity, "userPriceVideo", videoFee);
        } else if (id == R.id.video_answering_switch) {
            // The switch's current checked state is sent as the requested value.
            activity.updateVideoSwitch(activity.videoAnsweringSwitch.isChecked());
        } else if (id == R.id.sb_voice_answering) {
            if (activity.voiceFee == null) {
                activity.loadFeeConfig("userPriceVoice");
                return;
            }
            FeeSettingsActivity.forward(activity, "userPriceVoice", activity.voiceFee);
        } else if (id == R.id.voice_answering_switch) {
            activity.updateVoiceSwitch(activity.voiceAnsweringSwitch.isChecked());
        } else if (id == R.id.sb_voice_private_message_reception) {
            FeeSettingsBean textFee = activity.textFee;
            if (textFee == null) {
                activity.loadFeeConfig("userPriceText");
                return;
            }
            FeeSettingsActivity.forward(activity, "userPriceText", textFee);
        } else if (id == R.id.sb_beauty_settings) {
            // Asks for the camera permission; BeautyPermissionCallback opens the beauty screen
            // only if the request succeeds.
            new PermissionHelper2().getPermissions(activity, new String[]{"android.permission.CAMERA"},
                    new BeautyPermissionCallback(activity));
        } else if (id == R.id.sb_greeting_language_settings) {
            GreetingLanguageSettingsActivity.forward(activity.mContext);
        }
    }


    /**
     * 获取收费设置
     */
    private void loadFeeConfig(String type) {
        // On code 0, info[0] is parsed as a JSON object whose video, voice and text entries
        // replace all three cached beans, whatever type was asked for. A non-zero code leaves the
        // cache unchanged and opens nothing.
        UserApi.getObtainFeeConfig(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    videoFee = obj.getObject("video", FeeSettingsBean.class);
                    voiceFee = obj.getObject("voice", FeeSettingsBean.class);
                    textFee = obj.getObject("text", FeeSettingsBean.class);
                    // The type picks which price screen opens; an empty or unknown type, as passed
                    // by onResume, only refreshes the cache.
                    if ("userPriceVideo".equals(type)) {
                        FeeSettingsActivity.forward(mContext, "userPriceVideo", videoFee);
                    } else if ("userPriceVoice".equals(type)) {
                        FeeSettingsActivity.forward(mContext, "userPriceVoice", voiceFee);
                    } else if ("userPriceText".equals(type)) {
                        FeeSettingsActivity.forward(mContext, "userPriceText", textFee);
                    }
                }
            }
        });
    }

    /**
     * 视频聊天开关
     */
    private void updateVideoSwitch(boolean checked) {
        // On code 0 the requested state becomes the stored preference; otherwise the switch is
        // flipped back. Example: turning video on sends true, and a non-zero code flips the switch
        // back to off while AppConfig keeps false. The server message is shown as a toast in both
        // cases.
        UserApi.setVideoSwitch(checked, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    AppConfig.getInstance().setUserSwitchVideo(checked);
                } else {
                    videoAnsweringSwitch.setChecked(!videoAnsweringSwitch.isChecked());
                }
                ToastUtils.show(msg);
            }
        });
    }


    /**
     * 语音接听开关
     */
    private void updateVoiceSwitch(boolean checked) {
        // Same flow as updateVideoSwitch, for the voice switch and the stored voice preference.
        UserApi.setVoiceSwitch(checked, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    AppConfig.getInstance().setUserSwitchVoice(checked);
                } else {
                    voiceAnsweringSwitch.setChecked(!voiceAnsweringSwitch.isChecked());
                }
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests by tag, including the fee-config load, so their callbacks do
        // not touch this destroyed screen.
        ChatApi.cancel("Home.SetFeedback");
        ChatApi.cancel("User.ObtainFeeConfig");
        // release runs before the dialog's onDestroy, and the field is then cleared so a second
        // pass skips it.
        if (presenter != null) {
            presenter.release();
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches prices each time the screen returns, with an empty type so the cache updates
        // without opening a price screen.
        if (AppConfig.getInstance().getSax() == 2) {
            loadFeeConfig("");

        }
    }


    /**
     * Static descriptor of onClick's execution, shared by every click.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    private static void initJoinPoints() {
        Factory factory = new Factory("SettingsChatActivity.java", SettingsChatActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.qualerel.main.activity.SettingsChatActivity", "android.view.View", "view", "", "void"), 121);
    }

    /**
     * Lazily filled cache of onClick's SingleClick annotation.
     */
    private static Annotation singleClickAnnotation;

    /**
     * Erased cast lets any throwable escape without a throws clause; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
