/*
 * Shows one user's dynamic feed, chosen by the uid and title name in the launch intent, inside a
 * view holder. A publish button is offered only when that user is the signed-in one.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qualerel.dynamic.R;
import com.qualerel.dynamic.activity.AbsDynamicActivity;
import com.qualerel.dynamic.activity.DynamicPublishActivity;
import com.qualerel.main.views.MainItemDynamicViewHolderText;

import app.media.util.ResourceUtil;
import app.config.AppConfig;

public class MyDynamicActivity extends AbsDynamicActivity implements View.OnClickListener {
    private MainItemDynamicViewHolderText dynamicViewHolder;
    String uid;

    public static void forward(Context context) {
        // Opens the signed-in user's own feed, titled with the dynamic_my string.
        forward(context, AppConfig.getInstance().getUid(), ResourceUtil.getString(R.string.dynamic_my));
    }

    public static void forward(Context context, String uid, String name) {
        Intent intent = new Intent(context, MyDynamicActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected void initView() {
        super.initView();
        uid = getIntent().getStringExtra("uid");
        String name = getIntent().getStringExtra("name");
        setTitleText(name);
        setTitleBarWhite(findViewById(R.id.fl_title));
        // The publish button is shown only when the viewed uid equals the signed-in uid; otherwise
        // it is removed from the layout.
        findViewById(R.id.btn_to_publish).setVisibility(AppConfig.getInstance().getUid().equals(uid) ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_to_publish).setOnClickListener(this);

        // The holder is attached, bound to the activity lifecycle, and only then asked to load
        // data.
        dynamicViewHolder = new MainItemDynamicViewHolderText(mContext, findViewById(R.id.container), 2,uid);
        dynamicViewHolder.addToParent();
        dynamicViewHolder.subscribeActivityLifeCycle();
        dynamicViewHolder.loadData();
    }

    @Override
    public void onBackPressed() {
        // When isBackVideo reports a video state, back leaves that state through videoBack instead
        // of closing the activity.
        if (isBackVideo())
            videoBack();
        else
            super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        // Only the publish button registers this listener, so any click here opens the publish
        // screen.
        startActivity(new Intent(mContext, DynamicPublishActivity.class));
    }
}
