/*
 * Starts WebViewActivity's page loading without an addArgs extra, which reads as false, so nothing
 * is appended to the url. An empty or null url opens nothing.
 */
package com.qualerel.common.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shows an outside web page (an agreement, a help article) as it is, without the user's sign-in
 * arguments.
 */
public class BrowserActivity extends WebViewActivity {

    public static void start(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class).putExtra("url", url);
        // Starting a screen from a context that is not an Activity, such as the application,
        // requires a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
