/*
 * Second step of a sign-up flow: the user picks one of two gender options, the chosen one is
 * highlighted, and Next passes the token from the launch intent plus the chosen gender on to the
 * birthday screen. The choice lives only in the gender field, set by the two option clicks and
 * read on Next.
 */
package com.qualerel.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.main.R;

public class LoginSelectGenderActivity extends AbsActivity implements View.OnClickListener {

    private View manView;
    private View womanView;
    /**
     * Selected gender: 1 for the man option, 2 for the woman option; it starts at 1, so the man
     * option is preselected.
     */
    private int gender = 1;
    private String token;


    public static void forward(Context context, String token) {
        Intent intent = new Intent(context, LoginSelectGenderActivity.class);
        intent.putExtra("token", token);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_select_gender;
    }

    @Override
    protected void initView() {
        token = getIntent().getStringExtra("token");

        findViewById(R.id.login_back).setOnClickListener(this);
        manView = findViewById(R.id.gender_man);
        womanView = findViewById(R.id.gender_woman);
        manView.setOnClickListener(this);
        womanView.setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);

        // Applied once here so the default choice is drawn before any tap.
        updateGenderBackground();

    }

    private void updateGenderBackground() {

        // The selected option gets bg_gender0 and the other gets bg_gender1; with gender 2 the two
        // drawables swap.
        manView.setBackground(ContextCompat.getDrawable(mContext,gender==1? R.drawable.bg_gender0 : R.drawable.bg_gender1));
        womanView.setBackground(ContextCompat.getDrawable(mContext,gender==1? R.drawable.bg_gender1 : R.drawable.bg_gender0));

    }

    @Override
    @SingleClick
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_back) {
            finish();
        } else if (id == R.id.next) {
            LoginBirthdayActivity.forward(mContext, token, gender);
        } else if (id == R.id.gender_man) {
            gender=1;
            updateGenderBackground();
        } else if (id == R.id.gender_woman) {
            gender=2;
            updateGenderBackground();
        }
    }
}
