/*
 * Settings screen for message notifications with three controls: a chat sound switch stored
 * locally, a do-not-disturb switch saved to the server, and a row for background-start permission.
 * Clicks are routed through onClick by view id. The permission row either opens the system
 * settings page when permission is held or starts a request, and PermissionCallback then updates
 * productSwitch.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.SettingBar;
import com.qualerel.common.views.SwitchButton;
import com.qualerel.main.R;

import app.config.AppConfig;
import app.chat.ChatApi;
import app.im.ImManager;
import app.media.util.SettingJumper;
import permission.BgStartPermissionManager;
import app.api.UserApi;
import app.media.util.AppPreferences;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;

public class SettingsMessageNotificationsActivity extends AbsActivity {
    private SwitchButton chatMusicSwitch, doNotDisturbSwitch;
    private SettingBar productSetting;
    /**
     * Package-private so PermissionCallback can set it after a permission request ends.
     */
    SwitchButton productSwitch;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SettingsMessageNotificationsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_notifications;
    }

    @Override
    protected void initView() {
        setTitleText(ResourceUtil.getString(R.string.message_notifications));
        setTitleBarWhite(findViewById(R.id.common_title));
        chatMusicSwitch = findViewById(R.id.setting_chat_music_switch);
        // The preference stores the closed state, so it is inverted here: a stored true shows the
        // switch off.
        chatMusicSwitch.setChecked(!AppPreferences.getInstance().getBooleanValue("chatMusicClose"));
        productSetting = findViewById(R.id.sb_product);
        doNotDisturbSwitch = findViewById(R.id.do_not_disturb_switch);
        productSwitch = findViewById(R.id.product_switch);
        doNotDisturbSwitch.setChecked(AppConfig.getInstance().getUserSwitchDisturb());
        // The initial state comes from the current permission, not from a saved preference.
        productSwitch.setChecked(BgStartPermissionManager.getInstance().hasBgStartPermission(this));
        productSetting.setmIsIntercept(true);
        setOnClickListener(R.id.setting_chat_music_switch,R.id.do_not_disturb_switch,R.id.sb_product);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.setting_chat_music_switch) {
            toggleChatMusic();
            return;
        }
        if (view.getId() == R.id.do_not_disturb_switch) {
            setDoNotDisturb(doNotDisturbSwitch.isChecked());
            return;
        }
        if (view.getId() == R.id.sb_product){
            // When permission is already held, the row opens the system settings page. Otherwise
            // it starts a request, and PermissionCallback writes the outcome back to the switch.
            if(BgStartPermissionManager.getInstance().hasBgStartPermission(mContext)){
                SettingJumper.GoToSetting(this);
            }else {
                BgStartPermissionManager.getInstance().requestStartPermisstion(this, new PermissionCallback(this), AppConfig.START_PERMISSION_OPTION);
            }
            return;
        }
    }

    /**
     * 设置免打扰
     */
    private void setDoNotDisturb(boolean checked) {
        UserApi.setDisturbSwitch(checked, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // On code 0 the new value is cached in AppConfig. Any other code flips the switch
                // back, undoing the user's toggle, and the server message is shown either way.
                if (code == 0) {
                    AppConfig.getInstance().setUserSwitchDisturb(checked);
                } else {
                    doNotDisturbSwitch.setChecked(!doNotDisturbSwitch.isChecked());
                }
                ToastUtils.show(msg);
            }
        });
    }

    private void toggleChatMusic() {
        // Both calls store the negation of isChecked, so a checked switch means chat sound is on.
        ImManager.getInstance().setCloseChatMusic(!chatMusicSwitch.isChecked());
        AppPreferences.getInstance().setBooleanValue("chatMusicClose", !chatMusicSwitch.isChecked());
    }

    @Override
    protected void onDestroy() {
        //取消调接口任务
        ChatApi.cancel("Home.SetFeedback");
        super.onDestroy();
    }
}
