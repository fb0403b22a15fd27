/*
 * Blocks the app with a message taken from the "tip" extra until the user confirms. It then
 * reopens phone login with one-click login requested and closes every other activity in the stack;
 * the back button is ignored, so confirming is the only way out.
 */
package com.qualerel.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.main.R;

import app.manager.ActivityStack;

@Route(path = "/main/LoginInvalidActivity")
public class LoginInvalidActivity extends AbsActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_invalid;
    }

    @Override
    protected void initView() {
        String tip = getIntent().getStringExtra("tip");
        ((TextView) findViewById(R.id.content)).setText(tip);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // isTx makes LoginPhoneActivitys start one-click login as soon as it opens.
        Intent intent = new Intent(this, LoginPhoneActivitys.class);
        intent.putExtra("isTx", true);
        startActivity(intent);
        // Turns off the transition animation so the swap to the login screen happens at once.
        overridePendingTransition(0, 0);
        // Runs after startActivity so that the new login screen is the one activity kept.
        ActivityStack.getInstance().finishAllActivities(LoginPhoneActivitys.class);
    }

    @Override
    public void onBackPressed() {

    }
}
