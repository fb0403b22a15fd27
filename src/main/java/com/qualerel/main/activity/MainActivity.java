package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.main.R;

/**
 * The main screen with its bottom tabs: Home, Posts, Messages and Me.
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends AbsActivity implements View.OnClickListener {
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_dynamic, R.id.tab_message, R.id.tab_me};

    public static void forward(Context context) {
        forward(context, false);
    }

    public static void forward(Context context, boolean isNewReg) {
        forward(context, isNewReg, 0);
    }

    public static void forward(Context context, boolean isNewReg, int tab) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra("isNewReg", isNewReg)
                .putExtra("tab", tab));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(getIntent().getIntExtra("tab", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showTab(intent.getIntExtra("tab", 0));
    }

    private void showTab(int tab) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }
}
