/*
 * HTTP callback for a code resend. On code 0 it restarts the owning screen's countdown, and in
 * every case it toasts the server's message.
 */
package com.qualerel.main.activity;

import com.qualerel.common.http.HttpCallback;

import app.media.util.ToastUtils;

/**
 * Answer to a resent code: the countdown starts again when a code went out.
 */
final class CodeRequestCallback extends HttpCallback {
    private final LoginPhoneCaptchaActivitys activity;

    CodeRequestCallback(LoginPhoneCaptchaActivitys activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // Only code 0 restarts the timer. Any other code only shows the message.
        if (code == 0) {
            activity.countdownView.start();
        }
        ToastUtils.show(msg);
    }
}
