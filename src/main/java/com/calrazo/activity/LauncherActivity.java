/*
 * Splash screen that gates startup on user consent, collects device identifiers, loads the server
 * config and then routes to either the main screen or phone login. On first use, a consent dialog
 * must be confirmed before startupFlow initialises the SDKs; refusing brings up a second, stricter
 * dialog, and refusing that one too leaves through onBackPressed. startupFlow fetches IMEI and
 * OAID when neither is stored, then reports a backhaul event and waits 1.5 s before requestConfig.
 * A null config shows a retry dialog that loops back to requestConfig, while a valid one leads to
 * autoLogin, which checks the saved uid and token against the server.
 */
package com.calrazo.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qualerel.common.CommonAppContext;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.ConfigBean;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.main.activity.LoginPhoneActivitys;
import com.qualerel.main.activity.MainActivity;
import com.calrazo.AppContext;
import com.calrazo.R;

import app.media.util.AppPreferences;
import app.media.util.OaidHelper;

import app.device.BackHaulManager;
import app.device.DeviceIdHelper;

import app.dialog.BaseDialog;
import app.dialog.ConfirmDialogBuilder;
import app.dialog.MessageDialogBuilder;

import app.api.UserApi;

import app.config.AppConfig;

@Route(path = "/app/LauncherActivity")
public class LauncherActivity extends AbsActivity {

    /**
     * Both values are needed: if either is empty, or getBaseInfo returns no user, the login screen
     * opens with isTx set and no transition animation, and this activity finishes.
     */
    final void autoLogin() {
        String[] values = AppPreferences.getInstance().getMultiStringValue(
                "uid", "token");
        String uid = values[0];
        String token = values[1];
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            Intent intent = new Intent(this, LoginPhoneActivitys.class);
            intent.putExtra("isTx", true);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        UserApi.getBaseInfo(uid, token, new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean u) {
                if (u != null) {
                    // The saved credentials are re-applied only after the server has returned a
                    // user for them.
                    AppConfig.getInstance().setLoginInfo(uid, token, false);
                    goMain();
                    return;
                }
                Intent intent2 = new Intent(mContext, LoginPhoneActivitys.class);
                intent2.putExtra("isTx", true);
                startActivity(intent2);
                overridePendingTransition(0, 0);
                finish();
            }
        });
    }

    private void goMain() {
        MainActivity.forward(this.mContext);
        finish();
    }

    /**
     * Static nested class that holds the activity explicitly; its retry listener calls
     * requestConfig again, so a failing config request repeats for as long as the user taps retry.
     */
    static class ConfigCallback extends CommonCallback<ConfigBean> {
        final LauncherActivity activity;

        ConfigCallback(LauncherActivity activity) {
            this.activity = activity;
        }

        private void retryConfig(BaseDialog dialog) {
            activity.requestConfig();
        }

        @Override
        public void callback(ConfigBean bean) {
            if (bean != null) {
                activity.autoLogin();
            } else {
                new MessageDialogBuilder(activity.mContext).setMessage(R.string.request_config_failed).setConfirm(R.string.retry).setCancelable(false)
                        .setListener(this::retryConfig)
                        .show();
            }
        }

    }

    final void requestConfig() {
        CommonHttpUtil.getConfig(new ConfigCallback(this));
    }

    public final class DeviceIdCallback implements DeviceIdHelper.ImeiCallback {

        DeviceIdCallback() {
        }

        @Override
        public void succeed(String deviceId ) {
            // Each identifier is stored only when it is non-empty; the OAID lookup is asynchronous
            // and is not awaited, so the config may be requested before the OAID arrives.
            if (!TextUtils.isEmpty(deviceId)) {
                AppConfig.setImei(deviceId);
            }
            OaidHelper.getOAID(CommonAppContext.sInstance, oaid -> {
                if (!TextUtils.isEmpty(oaid)) {
                    AppConfig.setOaId(oaid);
                }
            });

            BackHaulManager.getInstance().onBackHaul(1);
            // Same backhaul report and 1.5 s delay as the branch in startupFlow where identifiers
            // are already known.
            LauncherActivity.this.postDelayed(() -> {
                proceedToConfig();
            }, 1500L);
        }

        private void proceedToConfig() {
            requestConfig();
        }
    }

    private void fetchDeviceIds() {
        DeviceIdHelper.getImeis(CommonAppContext.sInstance, new DeviceIdCallback());
    }

    /**
     * firstUse is true only from the consent dialogs: that path initialises the SDKs that
     * AppContext.onCreate skipped, then clears the flag so later launches initialise them in
     * onCreate.
     */
    private void startupFlow(boolean firstUse) {
        if (firstUse) {
            CommonAppContext.sInstance.inSdk();
            AppContext.instance.initSdk();
            AppConfig.setAppIsFirstUse(false);
        }
        // Identifiers are fetched only when both are missing; a single stored value, such as an
        // OAID without an IMEI, skips the lookup.
        boolean needFetchDeviceIds = TextUtils.isEmpty(AppConfig.getInstance().getImei())
                && TextUtils.isEmpty(AppConfig.getInstance().getOaId());
        if (needFetchDeviceIds) {
            fetchDeviceIds();
        } else {
            BackHaulManager.getInstance().onBackHaul(1);
            LauncherActivity.this.postDelayed(() -> {
                requestConfig();
            }, 1500L);
        }
    }

    @Override
    protected void checkFirstUse() {
        Intent intent = getIntent();
        // Launched again from the home screen while the app's task already exists: just close.
        if (!isTaskRoot() && intent != null && intent.hasCategory("android.intent.category.LAUNCHER")
                && intent.getAction() != null && intent.getAction().equals("android.intent.action.MAIN")) {
            finish();
            return;
        }
        initView();
        if (AppConfig.getAppIsFirstUse()) {
            // Neither dialog can be cancelled or dismissed by touching outside it, so only its
            // buttons move things on; confirming either dialog runs startupFlow(true).
            new ConfirmDialogBuilder(this.mContext).setCanceledOnTouchOutside(false).setCancelable(false).setListener(new ConfirmDialogBuilder.DialogListener() {
                @Override
                public void onCancel(BaseDialog dialog) {
                    ConfirmDialogBuilder cdb = new ConfirmDialogBuilder(LauncherActivity.this.mContext).setTitle(R.string.tip).setMessage(R.string.app_use_must_agree_tip).setCanceledOnTouchOutside(false).setCancelable(false);
                    cdb.setListener(new ConfirmDialogBuilder.DialogListener() {
                        @Override
                        public void onCancel(BaseDialog dialog1) {
                            onBackPressed();
                        }

                        @Override
                        public void onConfirm(BaseDialog dialog1) {
                            startupFlow(true);
                        }
                    });
                    cdb.show();
                }

                @Override
                public void onConfirm(BaseDialog dialog) {
                    startupFlow(true);
                }
            }).show();
        } else {
            startupFlow(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy: it cancels the requests tagged for the base-info and config
        // calls and removes posted callbacks.
        UserApi.cancel("getBaseInfo");
        CommonHttpUtil.cancel("getConfig");
        removeCallbacks();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }
}
