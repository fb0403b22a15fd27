/*
 * Builds a bottom-anchored, cancelable payment sheet for one VIP option. Before the sheet is
 * shown, the caller sets the option, the server's pay types, the coin name and the listener.
 * onActivityCreated reads them once to fill the name, the price and a pay list whose first row is
 * the coin payment, followed by the server's types. On pay, the id of the adapter's selected row
 * is handed to the listener after the sheet is dismissed.
 */
package pelroren;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.common.bean.CoinPayBean;
import com.qualerel.main.R;
import com.qualerel.main.bean.VipBuyBean;

import java.util.ArrayList;
import java.util.List;

import adapters.CoinPayAdapter;
import app.dialog.BaseDialogFragment;
import pay.ChargeForm;

/**
 * The bottom sheet to pay for one VIP option: shows its name and price, offers paying with coins
 * (pay type "coin") or any of the server's pay types, and hands the chosen type to the listener.
 */
public class VipPayDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Hears which pay type the user chose: "coin" or a pay type id such as "ali" or "wx".
     */
    public interface ChargeClickListener {
        void onChargeClick(String payType);
    }

    /**
     * This is the id of the row put ahead of the server's types. Listeners compare against it to
     * tell a coin payment from an external one.
     */
    public static final String PAY_TYPE_COIN = "coin";

    private VipBuyBean vipBuyBean;
    private List<CoinPayBean> payList;
    private String coinName;
    private ChargeClickListener actionListener;
    private CoinPayAdapter payAdapter;

    public void setVipBuyBean(VipBuyBean vipBuyBean) {
        this.vipBuyBean = vipBuyBean;
    }

    public void setPayList(List<CoinPayBean> payList) {
        this.payList = payList;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setActionListener(ChargeClickListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected boolean isDialogCancelable() {
        return true;
    }

    @Override
    protected int getThemeResId() {
        return com.qualerel.common.R.style.dialog2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_pay;
    }

    /**
     * Full width, content height and bottom gravity make the sheet rise from the bottom edge.
     */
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
        TextView nameView = (TextView) findViewById(R.id.name);
        TextView priceView = (TextView) findViewById(R.id.price);
        if (vipBuyBean != null) {
            nameView.setText(vipBuyBean.getName());
            priceView.setText("¥" + vipBuyBean.getMoney());
        }
        // The coin row goes first, so when a VIP option is set the server's types start at
        // position 1. Without an option the list holds only the server's types, or nothing at all.
        List<CoinPayBean> types = new ArrayList<>();
        if (vipBuyBean != null) {
            CoinPayBean coinPay = new CoinPayBean();
            coinPay.setId(PAY_TYPE_COIN);
            // The label is the coin amount followed directly by the coin name with no space, e.g.
            // 300 and "coins" give "300coins". A null name adds nothing.
            coinPay.setName(vipBuyBean.getCoin() + (coinName != null ? coinName : ""));
            types.add(coinPay);
        }
        if (payList != null) {
            types.addAll(payList);
        }
        payAdapter = ChargeForm.payList(context, (RecyclerView) findViewById(R.id.pay_recycler));
        payAdapter.setData(types);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_pay) {
            // With no rows there is nothing to pay with, so the sheet stays open and the listener
            // is not called.
            if (payAdapter == null || payAdapter.getCount() == 0) {
                return;
            }
            // The selection is clamped to the last row, e.g. a selectedPosition of 5 with 3 rows
            // picks row 2.
            CoinPayBean type = payAdapter.getItem(Math.min(payAdapter.selectedPosition, payAdapter.getCount() - 1));
            dismiss();
            if (actionListener != null) {
                actionListener.onChargeClick(type.getId());
            }
        }
    }
}
