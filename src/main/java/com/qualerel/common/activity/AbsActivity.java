package com.qualerel.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base screen: sets the layout from getLayoutId, then checkFirstUse, which by default runs
 * initView. Delayed work posted here is dropped with removeCallbacks.
 */
public abstract class AbsActivity extends AppCompatActivity {
    protected Context mContext;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void checkFirstUse() {
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        checkFirstUse();
    }

    protected boolean getBoolean(String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }
}
