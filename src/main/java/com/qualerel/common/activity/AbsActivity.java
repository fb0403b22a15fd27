/*
 * Base for the app's screens. onCreate keeps the screen as mContext, inflates the subclass's
 * layout and hands over to checkFirstUse, which a subclass can override to run its own check
 * before or instead of initView. The helpers read extras of the starting intent, tolerate missing
 * views and queue work on a main-thread handler of the screen's own.
 */
package com.qualerel.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qualerel.common.R;

/**
 * Base screen: sets the layout from getLayoutId, then checkFirstUse, which by default runs
 * initView. Delayed work posted here is dropped with removeCallbacks.
 */
public abstract class AbsActivity extends AppCompatActivity implements View.OnClickListener {
    protected Context mContext;
    /**
     * Owned by this screen and bound to the main looper, so posted runnables run on the UI thread.
     * It is separate from HandlerAction's shared handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract int getLayoutId();

    protected void initView() {
    }

    /**
     * Clicks of views this screen listens to; a screen handles its own views by overriding it.
     */
    @Override
    public void onClick(View v) {
    }

    protected void checkFirstUse() {
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, so anything reached from initView already finds mContext.
        mContext = this;
        setContentView(getLayoutId());
        checkFirstUse();
    }

    protected boolean getBoolean(String key) {
        return getIntent().getBooleanExtra(key, false);
    }

    protected boolean getBoolean(String key, boolean defaultValue) {
        return getIntent().getBooleanExtra(key, defaultValue);
    }

    /**
     * The String extra under key of the intent that started this screen, or null.
     */
    protected String getString(String key) {
        return getIntent().getStringExtra(key);
    }

    /**
     * The screen's title bar: its back button (id btn_back) leaves the screen like the back key.
     */
    protected void setTitleBar(View titleBar) {
        if (titleBar == null) {
            return;
        }
        View back = titleBar.findViewById(R.id.btn_back);
        if (back != null) {
            // Goes through onBackPressed, so a screen that overrides it also decides what the back
            // button does.
            back.setOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * Shows the text in the screen's title view (id titleView); a screen without one shows none.
     */
    protected void setTitleText(CharSequence title) {
        TextView titleView = findViewById(R.id.titleView);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The same as setTitleText: the text of the screen's title view.
     */
    protected void setPageTitle(String title) {
        setTitleText(title);
    }

    /**
     * setTitleBar on a title bar that is drawn white.
     */
    protected void setTitleBarWhite(View titleBar) {
        if (titleBar == null) {
            return;
        }
        // Opaque white as ARGB; the back button is wired afterwards, the same way setTitleBar does
        // it.
        titleBar.setBackgroundColor(0xFFFFFFFF);
        setTitleBar(titleBar);
    }

    /**
     * Sends the clicks of the views with these ids to onClick; ids this screen lacks are skipped.
     */
    protected void setOnClickListener(int... ids) {
        // findViewById searches only this screen's content, so views inside a dialog or another
        // window are not found here.
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Sends the clicks of these views to onClick.
     */
    protected void setOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * The Parcelable extra under key of the intent that started this screen, or null.
     */
    protected <T extends android.os.Parcelable> T getParcelable(String key) {
        return getIntent().getParcelableExtra(key);
    }

    /**
     * The Serializable extra under key of the intent that started this screen, or null.
     */
    @SuppressWarnings("unchecked")
    protected <T extends java.io.Serializable> T getSerializable(String key) {
        // The cast is unchecked: a value of another Serializable type fails only where the caller
        // uses it as T.
        return (T) getIntent().getSerializableExtra(key);
    }

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks() {
        // A null token removes every runnable and message on this handler, that is, all work
        // posted through this screen's post and postDelayed.
        handler.removeCallbacksAndMessages(null);
    }
}
