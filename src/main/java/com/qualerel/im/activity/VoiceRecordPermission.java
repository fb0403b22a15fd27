/*
 * Permission-granted callback that switches the activity's input between voice and text by the
 * voice checkbox state.
 */
package com.qualerel.im.activity;

import app.media.util.ResultCallback;

class VoiceRecordPermission extends ResultCallback {
    final CustomerServiceActivityText activity;

    VoiceRecordPermission(CustomerServiceActivityText activity) {
        this.activity = activity;
    }

    @Override
    public void succeed() {
        this.activity.clickVoiceRecord();
    }
}
