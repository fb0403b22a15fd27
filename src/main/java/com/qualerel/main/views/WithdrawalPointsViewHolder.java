/*
 * Shows withdrawal point options in a two-column grid and opens the withdrawal screen for a chosen
 * option once the balance and VIP checks pass. bindArguments receives the options, the point
 * balance as a string and the money flag, and init builds the grid and adapter from them. loadData
 * does nothing, so the grid shows only the data given at construction.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerel.main.R;
import com.qualerel.main.activity.WithdrawalPointsActivity;
import com.qualerel.main.bean.PointListBean;

import adapters.PointsAdapter;
import app.api.UserApi;
import app.viewpager.BaseRecyclerAdapter2;
import app.util.StringUtils;
import app.media.util.DensityUtil;
import app.ui.spacing.SpacingItemDecoration;
import app.media.util.ToastUtils;

import java.util.List;

public class WithdrawalPointsViewHolder extends PointPage implements BaseRecyclerAdapter2.OnItemClickListener2 {

    private RecyclerView recyclerView;
    private List<PointListBean> points;
    private String integralValue;
    private PointsAdapter adapter;
    private boolean showMoney;

    public WithdrawalPointsViewHolder(Context context, ViewGroup parent, List<PointListBean> points, String integralValue, boolean showMoney) {
        super(context, parent, points, integralValue, showMoney);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_user_home_alumb;
    }

    /**
     * Expects the list, the balance string and a non-null Boolean in that order; a null args[2]
     * throws on unboxing.
     */
    @Override
    protected void bindArguments(Object... args) {
        this.points = (List<PointListBean>) args[0];
        this.integralValue = (String) args[1];
        this.showMoney = (boolean) args[2];
    }

    @Override
    public void init() {
        recyclerView = findViewById(R.id.refreshView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(DensityUtil.dp2px(8)));
        adapter = new PointsAdapter(context);
        adapter.setMoney(showMoney);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setData(points);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onDestroy() {
        UserApi.cancel("getHomePhoto");
        UserApi.cancel("buyPhoto");
        UserApi.cancel("photoAddView");
        super.onDestroy();
    }


    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        // An empty balance blocks every option. Otherwise the balance is parsed as an int, so a
        // non-numeric string throws NumberFormatException. For example, a balance of "500" against
        // an option costing 600 points shows the insufficient-balance toast.
        if (StringUtils.isEmpty(integralValue) || Integer.parseInt(integralValue) < adapter.getItem(position).getIntegral()) {
            ToastUtils.show("积分余额不足");
            return;
        }
        // Checked only after the balance passes; options whose isShowVip is false are refused with
        // a toast.
        if (!adapter.getItem(position).isShowVip()) {
            ToastUtils.show("该金额只限定VIP用户提现");
            return;
        }
        // The integral is concatenated with an empty string so that it is passed as text, like the
        // other values.
        WithdrawalPointsActivity.forward(context, showMoney,
                adapter.getItem(position).getCoin(),
                adapter.getItem(position).getIntegral() + "",
                adapter.getItem(position).getServiceCharge(),
                adapter.getItem(position).getDaozhang());
    }

}
