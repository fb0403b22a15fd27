/*
 * forward opens the screen from anywhere through the application instance. It always uses a new
 * task, since that context is not an Activity. initView copies the two extras into the title and
 * content views, and a missing extra leaves its view with no text.
 */
package com.qualerel.common.activity;

import android.content.Intent;
import android.widget.TextView;

import com.qualerel.common.CommonAppContext;
import com.qualerel.common.R;

/**
 * Shows an error that the app met, with its details.
 */
public class ErrorActivity extends AbsActivity {

    public static void forward(String title, String content) {
        CommonAppContext.sInstance.startActivity(new Intent(CommonAppContext.sInstance, ErrorActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("title", title)
                .putExtra("content", content));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_error;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
    }
}
