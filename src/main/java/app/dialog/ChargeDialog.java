package app.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.R;
import com.qualerel.common.bean.CoinBean;
import com.qualerel.common.bean.CoinPayBean;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.common.http.HttpCallback;

import adapters.CoinAdapter;
import adapters.CoinPayAdapter;
import app.config.AppConfig;
import app.media.util.ToastUtils;
import pay.PayManager;

/**
 * The recharge window: the balance, the coin packages and the ways to pay, from the backend's
 * balance service. Charge pays the chosen package through the PayManager, whose callback then
 * tells how it went. Closing the window without starting a payment tells the action listener.
 */
public class ChargeDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface ActionListener {
        void onChargeClose();
    }

    private PayManager payPresenter;
    private ActionListener actionListener;
    private TextView balanceView;
    private CoinAdapter coinAdapter;
    private CoinPayAdapter payAdapter;
    private boolean payStarted;

    public void setPayPresenter(PayManager payPresenter) {
        this.payPresenter = payPresenter;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected boolean isDialogCancelable() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_charge;
    }

    @Override
    protected void initWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        balanceView = (TextView) findViewById(R.id.coin);

        RecyclerView coinRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        coinRecycler.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        coinAdapter = new CoinAdapter(context);
        coinAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            coinAdapter.setSelectedPosition(position);
            coinAdapter.notifyDataSetChanged();
        });
        coinRecycler.setAdapter(coinAdapter);

        RecyclerView payRecycler = (RecyclerView) findViewById(R.id.pay_recycler);
        payRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        payAdapter = new CoinPayAdapter(context);
        payAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            payAdapter.setSelectedPosition(position);
            payAdapter.notifyDataSetChanged();
        });
        payRecycler.setAdapter(payAdapter);

        findViewById(R.id.btn_charge).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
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
                if (balanceView != null) {
                    balanceView.setText(obj.getString("coin"));
                }
                if (payPresenter != null) {
                    payPresenter.setWxAppID(obj.getString("wx_appid"));
                }
                if (coinAdapter != null) {
                    coinAdapter.setData(JSON.parseArray(obj.getString("rules"), CoinBean.class));
                }
                if (payAdapter != null) {
                    payAdapter.setData(JSON.parseArray(obj.getString("paylist"), CoinPayBean.class));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_charge) {
            charge();
        }
    }

    private void charge() {
        if (payPresenter == null || coinAdapter.getCount() == 0 || payAdapter.getCount() == 0) {
            return;
        }
        CoinBean coin = coinAdapter.getItem(Math.min(coinAdapter.selectedPosition, coinAdapter.getCount() - 1));
        CoinPayBean payType = payAdapter.getItem(Math.min(payAdapter.selectedPosition, payAdapter.getCount() - 1));
        String orderParams = "&uid=" + AppConfig.getInstance().getUid()
                + "&token=" + AppConfig.getInstance().getToken()
                + "&changeid=" + coin.getId()
                + "&coin=" + coin.getCoin()
                + "&money=" + coin.getMoney();
        payStarted = true;
        payPresenter.pay(payType.getId(), coin.getMoney(), coin.getCoin() + AppConfig.getInstance().getCoinName(), orderParams);
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Once a payment has started, its PayCallback decides what follows.
        if (!payStarted && actionListener != null) {
            actionListener.onChargeClose();
        }
    }
}
