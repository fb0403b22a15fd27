package com.qualerel.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.CoinBean;
import com.qualerel.common.bean.CoinPayBean;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.main.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapters.CoinAdapter;
import adapters.CoinPayAdapter;
import app.config.AppConfig;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;
import config.AppUrls;
import event.ChargeSuccessEvent;
import event.CoinChangeEvent;
import pay.PayCallback;
import pay.PayManager;

/**
 * 充值: the balance, the coin packages and the ways to pay (Charge.getBalance). Charge pays the
 * chosen package through the PayManager; a paid recharge posts ChargeSuccessEvent and the new
 * balance comes back as a CoinChangeEvent.
 */
@Route(path = "/main/MyCoinActivity")
public class MyCoinActivity extends AbsActivity {

    private TextView balanceView;
    private CoinAdapter coinAdapter;
    private CoinPayAdapter payAdapter;
    private PayManager payManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coin;
    }

    @Override
    protected void initView() {
        setTitleText(ResourceUtil.getStringUnit(R.string.wallet_my_charge));
        setTitleBarWhite(findViewById(R.id.common_title));
        balanceView = findViewById(R.id.coin);
        findViewById(R.id.btn_close).setVisibility(View.GONE);

        RecyclerView coinRecycler = findViewById(R.id.recyclerView);
        coinRecycler.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        coinAdapter = new CoinAdapter(mContext);
        coinAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            coinAdapter.setSelectedPosition(position);
            coinAdapter.notifyDataSetChanged();
        });
        coinRecycler.setAdapter(coinAdapter);

        RecyclerView payRecycler = findViewById(R.id.pay_recycler);
        payRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        payAdapter = new CoinPayAdapter(mContext);
        payAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            payAdapter.setSelectedPosition(position);
            payAdapter.notifyDataSetChanged();
        });
        payRecycler.setAdapter(payAdapter);

        payManager = new PayManager(this);
        payManager.setServiceNameAli("Charge.getAliOrder");
        payManager.setServiceNameWx("Charge.getWxOrder");
        payManager.setAliCallbackUrl(AppUrls.aliCallbackUrl);
        payManager.setPayCallback(new PayCallback() {
            @Override
            public void onSuccess() {
                AppConfig.getInstance().setInitIalCharge(true);
                EventBus.getDefault().post(new ChargeSuccessEvent());
                if (payManager != null) {
                    payManager.checkPayResult();
                }
            }

            @Override
            public void onFailed() {
            }
        });
        findViewById(R.id.btn_charge).setOnClickListener(v -> charge());
        EventBus.getDefault().register(this);
        loadBalance();
    }

    private void loadBalance() {
        CommonHttpUtil.getBalance(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code != 0 || info.length == 0) {
                    ToastUtils.show(msg);
                    return;
                }
                JSONObject obj = JSON.parseObject(info[0]);
                balanceView.setText(obj.getString("coin"));
                if (payManager != null) {
                    payManager.setWxAppID(obj.getString("wx_appid"));
                }
                coinAdapter.setData(JSON.parseArray(obj.getString("rules"), CoinBean.class));
                payAdapter.setData(JSON.parseArray(obj.getString("paylist"), CoinPayBean.class));
            }
        });
    }

    private void charge() {
        if (payManager == null || coinAdapter.getCount() == 0 || payAdapter.getCount() == 0) {
            return;
        }
        CoinBean coin = coinAdapter.getItem(Math.min(coinAdapter.selectedPosition, coinAdapter.getCount() - 1));
        CoinPayBean payType = payAdapter.getItem(Math.min(payAdapter.selectedPosition, payAdapter.getCount() - 1));
        String orderParams = "&uid=" + AppConfig.getInstance().getUid()
                + "&token=" + AppConfig.getInstance().getToken()
                + "&changeid=" + coin.getId()
                + "&coin=" + coin.getCoin()
                + "&money=" + coin.getMoney();
        payManager.pay(payType.getId(), coin.getMoney(), coin.getCoin() + AppConfig.getInstance().getCoinName(), orderParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoinChangeEvent(CoinChangeEvent e) {
        balanceView.setText(e.getCoin());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        CommonHttpUtil.cancel("getBalance");
        if (payManager != null) {
            payManager.release();
        }
        payManager = null;
        super.onDestroy();
    }
}
