/*
 * Recharge screen. A ChargeForm over the activity's content view loads and shows balance, packages
 * and pay methods. A PayManager is set up with the Alipay and WeChat order services and the Alipay
 * callback URL. The charge button hands that manager to the form. A successful payment records
 * that the user has charged, posts ChargeSuccessEvent and asks the manager to confirm the result.
 * A later CoinChangeEvent updates the balance shown.
 */
package com.qualerel.main.activity;

import android.view.View;


import com.alibaba.android.arouter.facade.annotation.Route;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config.AppConfig;
import app.media.util.ResourceUtil;
import config.AppUrls;
import event.ChargeSuccessEvent;
import event.CoinChangeEvent;
import pay.ChargeForm;
import pay.PayCallback;
import pay.PayManager;

/**
 * 充值: the balance, the coin packages and the ways to pay (Charge.getBalance). Charge pays the
 * chosen package through the PayManager; a paid recharge posts ChargeSuccessEvent and the new
 * balance comes back as a CoinChangeEvent.
 */
@Route(path = "/main/MyCoinActivity")
public class MyCoinActivity extends AbsActivity {

    private ChargeForm form;
    private PayManager payManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coin;
    }

    @Override
    protected void initView() {
        setTitleText(ResourceUtil.getStringUnit(R.string.wallet_my_charge));
        setTitleBarWhite(findViewById(R.id.common_title));
        findViewById(R.id.btn_close).setVisibility(View.GONE);

        // The form finds its views under the whole content view, so the layout must contain them.
        form = new ChargeForm(mContext, findViewById(android.R.id.content));
        payManager = new PayManager(this);
        // The order service names and callback URL must be set before form.load or charge can
        // start a payment.
        payManager.setServiceNameAli("Charge.getAliOrder");
        payManager.setServiceNameWx("Charge.getWxOrder");
        payManager.setAliCallbackUrl(AppUrls.aliCallbackUrl);
        payManager.setPayCallback(new PayCallback() {
            @Override
            public void onSuccess() {
                // Stores that this user has charged at least once.
                AppConfig.getInstance().setInitIalCharge(true);
                EventBus.getDefault().post(new ChargeSuccessEvent());
                // The callback may run after onDestroy has released the manager and set it to
                // null, so this check keeps it from being used then.
                if (payManager != null) {
                    payManager.checkPayResult();
                }
            }

            @Override
            public void onFailed() {
            }
        });
        // The lambda reads the field when clicked, so it always uses the current manager.
        findViewById(R.id.btn_charge).setOnClickListener(v -> form.charge(payManager));
        // Registering before the load means a balance change posted during loading still reaches
        // the form.
        EventBus.getDefault().register(this);
        form.load(payManager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinChangeEvent(CoinChangeEvent e) {
        form.setBalance(e.getCoin());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels the balance request by its tag, so it cannot fill the form after the screen is
        // gone.
        CommonHttpUtil.cancel("getBalance");
        if (payManager != null) {
            // Releases the pay manager before the field is cleared, which the success callback
            // checks.
            payManager.release();
        }
        payManager = null;
        super.onDestroy();
    }
}
