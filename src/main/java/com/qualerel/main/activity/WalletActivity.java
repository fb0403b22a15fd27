/*
 * Shows the user's wallet, with the coin unit name and the current coin balance. The balance is
 * fetched from UserApi.getBaseInfo each time the screen resumes, so it is current after returning
 * from the charge screen. walletClick routes the charge, detail and points buttons to their
 * screens by view id.
 */
package com.qualerel.main.activity;

import android.view.View;
import android.widget.TextView;

import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.common.views.SettingBar;
import com.qualerel.main.R;

import app.media.util.ResourceUtil;
import app.media.util.RouteUtil;
import app.api.UserApi;

/**
 * 用户钱包
 */

public class WalletActivity extends AbsActivity{

    private TextView coinNameText;
    private TextView coinText;
    private SettingBar chargeBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        setTitleText(ResourceUtil.getString(R.string.wallet));
        chargeBar = findViewById(R.id.btn_charge);
        setTitleBarWhite(findViewById(R.id.common_title));
        coinNameText = findViewById(R.id.coin_name);
        coinText = findViewById(R.id.coin);
        coinNameText.setText(ResourceUtil.getStringUnit(R.string.wallet_coin_name));
        // The labels use getStringUnit, which passes the coin unit to the string resources.
        chargeBar.setLeftText(ResourceUtil.getStringUnit(R.string.wallet_my_charge));
    }

    /**
     * 刷新金币余额
     */
    private void refreshCoin() {
        // Called from onResume on every return to the screen, not only when the screen is first
        // built.
        UserApi.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                // The view is checked for null before the balance is written.
                if (coinText != null) {
                    coinText.setText(bean.getCoin());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending balance request under its tag.
        UserApi.cancel("getBaseInfo");
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCoin();
    }

    public void walletClick(View v) {
        // Only these three ids do anything. Any other view is ignored.
        int id=v.getId();
        if (id==R.id.btn_charge){
            RouteUtil.forwardMyCoin();
        }else if (id==R.id.btn_detail){
            WalletDetailActivity.forward(mContext);
        }else if (id==R.id.btn_profit){
            MyPointsActivity.forward(mContext);
        }
    }

}
