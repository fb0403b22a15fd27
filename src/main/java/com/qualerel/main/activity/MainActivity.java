package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.main.R;

/**
 * The main screen with its bottom tabs.
 */
@Route(path = "/main/MainActivity")
public class MainActivity extends AbsActivity {

    public static void forward(Context context) {
        forward(context, false);
    }

    public static void forward(Context context, boolean isNewReg) {
        context.startActivity(new Intent(context, MainActivity.class).putExtra("isNewReg", isNewReg));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
