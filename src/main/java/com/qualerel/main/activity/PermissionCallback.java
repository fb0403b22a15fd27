/*
 * Listener used when background-start permission is requested from the notification settings
 * screen. Whatever the outcome, it re-reads the real permission state and syncs the activity's
 * product switch to it.
 */
package com.qualerel.main.activity;

import app.media.util.LogUtil;

import app.callback.PermissionListener;

import permission.BgStartPermissionManager;

class PermissionCallback implements PermissionListener {
    final SettingsMessageNotificationsActivity activity;
    PermissionCallback(SettingsMessageNotificationsActivity activity){
        this.activity = activity;
    }

    /**
     * Granted, denied and cancel all re-query the manager rather than trusting the callback, so
     * the switch always shows the actual state.
     */
    @Override
    public void onGranted() {
        activity.productSwitch.setChecked(BgStartPermissionManager.getInstance().hasBgStartPermission(activity));
        LogUtil.e("onGranted");
    }

    @Override
    public void onDenied() {
        activity.productSwitch.setChecked(BgStartPermissionManager.getInstance().hasBgStartPermission(activity));
        LogUtil.e("onDenied");
    }

    @Override
    public void cancel() {
        activity.productSwitch.setChecked(BgStartPermissionManager.getInstance().hasBgStartPermission(activity));
        LogUtil.e("cancel");
    }
}
