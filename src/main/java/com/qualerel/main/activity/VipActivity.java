/*
 * Runs the VIP center. UserApi.getMyVip loads the VIP status, end time, purchase plans, payment
 * methods, privileges and WeChat app id. The plan grid sits in a header of the privilege grid, so
 * both scroll together. The plan selected in payAdapter drives the discount text, the price on the
 * pay button and what onChargeClick charges. Payment goes either through a coin purchase or
 * through PayManager. Either path reloads the VIP info when it succeeds, which refreshes the
 * lists, the VIP flag and the selection.
 */
package com.qualerel.main.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.action.SingleClick;
import com.qualerel.common.activity.AbsActivity;
import com.qualerel.common.bean.CoinBean;
import com.qualerel.common.bean.CoinPayBean;
import com.qualerel.common.custom.DrawableTextView;
import com.qualerel.common.custom.SpaceItemDecoration;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.WrapRecyclerView;
import com.qualerel.main.R;
import com.qualerel.main.bean.VipBuyBean;
import com.qualerel.main.bean.VipPrivilegeBean;

import app.media.util.FileNameUtil;
import app.media.util.ResourceUtil;
import app.media.util.ToastUtils;
import app.viewpager.BaseRecyclerAdapter2;
import adapters.VipBuyAdapter;
import adapters.VipPrivilegeAdapter;
import org.greenrobot.eventbus.EventBus;
import app.api.UserApi;
import app.config.AppConfig;
import config.AppUrls;
import event.ChargeSuccessEvent;
import pay.PayCallback;
import pay.PayManager;
import pelroren.VipPayDialog;

import java.util.List;

/**
 * VIP中心
 */

@Route(path = "/main/VipActivity")
public class VipActivity extends AbsActivity implements View.OnClickListener,
        BaseRecyclerAdapter2.OnItemClickListener2, VipPayDialog.ChargeClickListener {

    private TextView timeText;
    private WrapRecyclerView privilegeRecycler;
    private View headerView;
    private RecyclerView payRecycler;

    private VipPrivilegeAdapter privilegeAdapter;
    private VipBuyAdapter payAdapter;
    /**
     * Lists from the last successful getMyVip response. coinPayList is handed to the pay dialog,
     * so it stays null until a load completes.
     */
    private List<VipBuyBean> vipBuyList;
    private List<CoinPayBean> coinPayList;
    private List<VipPrivilegeBean> privilegeList;
    private TextView discountText;
    private TextView payButton;
    private PayManager payHelper;
    /**
     * Set from isvip == 1 in the last response. It is passed to getMoneySp to choose the price
     * shown on the button.
     */
    boolean isVip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initView() {
        setTitleText(ResourceUtil.getString(R.string.vip_center));
        setTitleBar(findViewById(R.id.common_title));

        DrawableTextView titleView = findViewById(R.id.titleView);
        titleView.setTextColor(getColor(R.color.color_FFFFFF));
        titleView.setRightDrawable(null);

        timeText = findViewById(R.id.vip_time);
        privilegeRecycler = findViewById(R.id.vip_privilege_recycler);
        discountText = findViewById(R.id.vip_discount_copy);
        payButton = findViewById(R.id.vip_pay_bt);
        payButton.setOnClickListener(this);

        // Four privilege icons per row.
        privilegeRecycler.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(mContext, 0, 5.0F, 24.0F);
        spaceItemDecoration.setOnlySetItemOffsetsButNoDraw(true);
        privilegeRecycler.addItemDecoration(spaceItemDecoration);

        privilegeAdapter = new VipPrivilegeAdapter(mContext);
        privilegeRecycler.setAdapter(privilegeAdapter);
        // The null guard keeps the header and the plan grid from being added twice.
        if (headerView == null) {
            headerView = privilegeRecycler.addHeaderView(R.layout.item_vip_list_heads);
            privilegeRecycler.adjustSpanSize();

            payRecycler = headerView.findViewById(R.id.pay_recycler);
            // Three plans per row inside the header.
            payRecycler.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
            SpaceItemDecoration spaceItemDecoration2 = new SpaceItemDecoration(mContext, 0, 8.0F, 24.0F);
            spaceItemDecoration2.setOnlySetItemOffsetsButNoDraw(true);
            payRecycler.addItemDecoration(spaceItemDecoration2);

            payAdapter = new VipBuyAdapter(this);
            payAdapter.setOnItemClickListener(this);
            payRecycler.setAdapter(payAdapter);
        }

        // Order service names and the Alipay callback are set here. The WeChat app id arrives
        // later in loadVipInfo, so a WeChat payment depends on a completed load.
        payHelper = new PayManager(this);
        payHelper.setServiceNameAli("Vip.GetAliOrder");
        payHelper.setServiceNameWx("Vip.GetWxOrder");
        payHelper.setAliCallbackUrl(AppUrls.aliCallbackUrl);

        payHelper.setPayCallback(new PayCallback() {
            @Override
            public void onSuccess() {
                // A successful external payment records the paid-VIP flag, posts
                // ChargeSuccessEvent for other subscribers, and reloads the page data.
                AppConfig.getInstance().setPayVip(true);
                EventBus.getDefault().post(new ChargeSuccessEvent());
                loadVipInfo();
            }

            @Override
            public void onFailed() {
            }
        });

        loadVipInfo();
    }

    /**
     * 获取VIP信息
     */
    private void loadVipInfo() {
        UserApi.getMyVip(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with at least one element updates anything. Any other reply leaves
                // the screen as it was.
                if (code == 0 && info.length > 0) {
                    // info[0] is one object with the keys list, paylist, privilege_list, wx_appid,
                    // isvip and endtime.
                    JSONObject obj = JSON.parseObject(info[0]);
                    vipBuyList = JSON.parseArray(obj.getString("list"), VipBuyBean.class);
                    coinPayList = JSON.parseArray(obj.getString("paylist"), CoinPayBean.class);
                    privilegeList = JSON.parseArray(obj.getString("privilege_list"), VipPrivilegeBean.class);

                    // payHelper is null after onDestroy, so a late response skips it.
                    if (payHelper != null) {
                        payHelper.setWxAppID(obj.getString("wx_appid"));
                    }
                    // Any value other than 1, or a missing key, counts as not VIP.
                    isVip = obj.getIntValue("isvip") == 1;
                    AppConfig.getInstance().setVip(isVip);

                    updateViews(obj.getString("endtime"), vipBuyList, privilegeList);
                }
            }
        });
    }

    /**
     * 购买VIP
     */
    private void showPayDialog() {
        VipPayDialog vipPayDialogWx = new VipPayDialog();
        // The dialog gets the plan selected at the moment it opens.
        vipPayDialogWx.setVipBuyBean(payAdapter.getSelected());
        vipPayDialogWx.setPayList(coinPayList);
        vipPayDialogWx.setCoinName(AppConfig.getInstance().getCoinName());
        vipPayDialogWx.setActionListener(this);
        vipPayDialogWx.show(((AbsActivity) mContext).getSupportFragmentManager(), "BuyVipPayDialogFragment");
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vip_pay_bt) {
            showPayDialog();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void updateViews(String date, List<VipBuyBean> buyList, List<VipPrivilegeBean> privilegeList) {
        // The end time is shown as the server sent it.
        timeText.setText(date);
        boolean isSel = false;
        // The first recommended plan is preselected. For plans [A, B recommended, C recommended],
        // index 1 is chosen. With no recommended plan, index 0 is chosen.
        for (int i = 0; i < buyList.size(); i++) {
            if (buyList.get(i).isIs_recommend()) {
                payAdapter.setSelectedPosition(i);
                isSel = true;
                break;
            }
        }
        if (!isSel)
            payAdapter.setSelectedPosition(0);

        // The selection is set before the data, so getSelected below reads the new list at that
        // position.
        payAdapter.setData(buyList);
        privilegeAdapter.setData(privilegeList);

        discountText.setText(payAdapter.getSelected().getProvinces());
        payButton.setText(payAdapter.getSelected().getMoneySp(isVip));
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // Selecting a plan also refreshes the discount text and the price. The price depends on
        // isVip.
        payAdapter.setSelectedPosition(position);
        discountText.setText(payAdapter.getSelected().getProvinces());
        payButton.setText(payAdapter.getSelected().getMoneySp(isVip));
    }

    @Override
    public void onChargeClick(String payType) {
        // "coin" buys with in-app coins by plan id. Every other payType is passed as-is to
        // PayManager.
        if ("coin".equals(payType)) {
            if (mContext != null) {
                buyVipWithCoin(payAdapter.getSelected().getId());
            }
        } else {
            if (payHelper != null) {
                CoinBean coinBean = new CoinBean();
                coinBean.setMoney(payAdapter.getSelected().getMoney());
                coinBean.setCoin(payAdapter.getSelected().getCoin());
                String money = payAdapter.getSelected().getMoney();
                // The order subject is the plan name followed by the localized "vip" string.
                String subject = FileNameUtil.contact(payAdapter.getSelected().getName(), ResourceUtil.getString(R.string.vip));
                // The extra order parameters carry uid, token, money and vipid as &key=value
                // pieces.
                String param = FileNameUtil.contact("&uid=", AppConfig.getInstance().getUid(), "&token=",  AppConfig.getInstance().getToken(), "&money=",
                        money, "&vipid=",payAdapter.getSelected().getId());
                payHelper.pay(payType, money, subject, param);
            }
        }
    }

    /**
     * 购买VIP
     */
    public void buyVipWithCoin(String vipId) {
        UserApi.buyVipWithCoin(vipId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A successful coin purchase reloads the VIP info. The server message is shown
                // whatever the code.
                if (code == 0 && info.length > 0) {
                    loadVipInfo();
                }
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The pay manager is released and set to null so that pending callbacks skip it through
        // their null checks.
        UserApi.cancel("getMyVip");
        if (payHelper != null) {
            payHelper.release();
        }
        payHelper = null;
        super.onDestroy();
    }
}
