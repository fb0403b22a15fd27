/*
 * Wires two lists under a root view: a three-column grid of coin packages and a vertical list of
 * pay methods, each adapter keeping one selectedPosition that a tap sets. load has to run before
 * charge: it fills both adapters and the balance from a single getBalance answer and gives the pay
 * manager its WeChat app id. charge then reads the two selections, builds the order parameters and
 * hands the payment to PayManager, which reports through its own PayCallback.
 */
package pay;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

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

/**
 * The recharge form of MyCoinActivity and ChargeDialog: the balance (coin), the coin packages
 * (recyclerView) and the ways to pay (pay_recycler), filled from the backend's balance service;
 * charge pays the chosen package the chosen way through a PayManager.
 */
public class ChargeForm {
    private final TextView balanceView;
    private final CoinAdapter coinAdapter;
    private final CoinPayAdapter payAdapter;

    public ChargeForm(Context context, View root) {
        balanceView = root.findViewById(R.id.coin);
        RecyclerView coinRecycler = root.findViewById(R.id.recyclerView);
        coinRecycler.setLayoutManager(new GridLayoutManager(context, 3, RecyclerView.VERTICAL, false));
        coinAdapter = new CoinAdapter(context);
        coinAdapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            // Only the selection changes; the whole list is rebound so the previously chosen row
            // is redrawn too.
            coinAdapter.setSelectedPosition(position);
            coinAdapter.notifyDataSetChanged();
        });
        coinRecycler.setAdapter(coinAdapter);
        payAdapter = payList(context, root.findViewById(R.id.pay_recycler));
    }

    /** The ways to pay listed in recycler, a tap choosing one (VipPayDialog's list too). */
    public static CoinPayAdapter payList(Context context, RecyclerView recycler) {
        // Static so another screen can build the same pay list on its own recycler; the returned
        // adapter holds the selection.
        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        CoinPayAdapter adapter = new CoinPayAdapter(context);
        adapter.setOnItemClickListener((recyclerView, itemView, position) -> {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
        });
        recycler.setAdapter(adapter);
        return adapter;
    }

    /** Loads the balance, the packages and the ways to pay; payManager, when given, gets the WeChat app id. */
    public void load(PayManager payManager) {
        CommonHttpUtil.getBalance(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A nonzero code or an empty info shows the server's message and leaves the lists
                // and the balance as they were.
                if (code != 0 || info.length == 0) {
                    ToastUtils.show(msg);
                    return;
                }
                JSONObject obj = JSON.parseObject(info[0]);
                balanceView.setText(obj.getString("coin"));
                if (payManager != null) {
                    // Needed before a WeChat charge: without an app id, PayManager fails wx
                    // payments at once.
                    payManager.setWxAppID(obj.getString("wx_appid"));
                }
                // rules and paylist are JSON arrays inside the first info entry, parsed into each
                // adapter's item type.
                coinAdapter.setData(JSON.parseArray(obj.getString("rules"), CoinBean.class));
                payAdapter.setData(JSON.parseArray(obj.getString("paylist"), CoinPayBean.class));
            }
        });
    }

    public void setBalance(String coin) {
        balanceView.setText(coin);
    }

    /** Pays the chosen package the chosen way; false when there is nothing to pay or no payManager. */
    public boolean charge(PayManager payManager) {
        // Nothing can be paid before load has filled both lists.
        if (payManager == null || coinAdapter.getCount() == 0 || payAdapter.getCount() == 0) {
            return false;
        }
        // Clamps the selection to the last item: a selectedPosition of 5 with 3 packages picks
        // index 2.
        CoinBean coin = coinAdapter.getItem(Math.min(coinAdapter.selectedPosition, coinAdapter.getCount() - 1));
        CoinPayBean payType = payAdapter.getItem(Math.min(payAdapter.selectedPosition, payAdapter.getCount() - 1));
        // Starts with &, so PayManager's split on & yields an empty first piece, which it skips
        // because that piece has no =.
        String orderParams = "&uid=" + AppConfig.getInstance().getUid()
                + "&token=" + AppConfig.getInstance().getToken()
                + "&changeid=" + coin.getId()
                + "&coin=" + coin.getCoin()
                + "&money=" + coin.getMoney();
        // The money string becomes Alipay's total_amount; the goods name is the package's coin
        // count with the app's coin name appended.
        payManager.pay(payType.getId(), coin.getMoney(), coin.getCoin() + AppConfig.getInstance().getCoinName(), orderParams);
        return true;
    }
}
