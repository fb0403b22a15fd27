/*
 * Shows system messages by handing all work to SystemMessageHelper, built on the layout's root
 * view. initView registers this activity as the helper's action listener, attaches the helper's
 * view and then loads data. The helper's back action maps to onBackPressed.
 */
package com.qualerel.im.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.qualerel.common.activity.AbsActivity;
import com.qualerel.im.R;

import app.chat.SystemMessageHelper;

public class SystemMessageActivity extends AbsActivity implements SystemMessageHelper.ActionListener {

    private SystemMessageHelper helper;

    public static void forward(Context context){
        context.startActivity(new Intent(context, SystemMessageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sys_msg;
    }

    @Override
    protected void initView() {

        // 初始化Helper
        helper = new SystemMessageHelper(mContext, (ViewGroup) findViewById(R.id.root));
        // 设置actionListener
        helper.setActionListener(this);
        // 添加到父布局
        helper.addToParent();

        // 加载数据
        helper.loadData();
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // 释放资源
        if (helper != null) {
            // The null check covers destruction before initView created the helper. release runs
            // before the superclass teardown.
            helper.release();
        }
        super.onDestroy();
    }
}
