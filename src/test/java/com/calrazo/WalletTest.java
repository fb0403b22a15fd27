package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.qualerel.main.R;
import com.qualerel.main.activity.MainActivity;
import com.qualerel.main.activity.MyCoinActivity;
import com.qualerel.main.activity.MyPointsActivity;
import com.qualerel.main.activity.VipActivity;
import com.qualerel.main.activity.WalletActivity;
import com.qualerel.main.activity.WalletDetailActivity;
import com.qualerel.main.activity.WithdrawalPointsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import backend.WalletServices;
import event.ChargeSuccessEvent;

public class WalletTest extends AppTestBase {
    private String me;
    private final List<Object> events = new ArrayList<>();

    @After
    public void unpaid() {
        PayTask.setResultStatusForTests("6001");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCharge(ChargeSuccessEvent e) {
        events.add(e);
    }

    private void signIn(String coin) {
        me = server.addUser("13700000000");
        server.put(me, "sex", 1);
        server.put(me, "coin", coin);
        AppConfig.getInstance().setLoginInfo(me, server.issueToken(me), true);
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String startedClass(android.app.Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) {
            i = started();
        }
        return i == null ? null : i.getComponent().getClassName();
    }

    private String coin() {
        return server.user(me).getString("coin");
    }

    private void clickItem(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void walletFromMeTabShowsBalanceAndOpensChargeDetailAndEarnings() {
        signIn("120");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        RecyclerView grid = main.findViewById(R.id.MyServiceRecyclerView);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        clickItem(grid, 0);
        assertEquals(WalletActivity.class.getName(), startedClass(main));

        WalletActivity wallet = open(WalletActivity.class, new Intent());
        TextView coin = wallet.findViewById(R.id.coin);
        waitFor(() -> "120".contentEquals(coin.getText()));
        wallet.findViewById(R.id.btn_charge).performClick();
        assertEquals(MyCoinActivity.class.getName(), startedClass(wallet));
        wallet.findViewById(R.id.btn_detail).performClick();
        assertEquals(WalletDetailActivity.class.getName(), startedClass(wallet));
        wallet.findViewById(R.id.btn_profit).performClick();
        assertEquals(MyPointsActivity.class.getName(), startedClass(wallet));
    }

    @Test
    public void rechargeUnpaidKeepsTheBalanceAndAPaidOneAddsTheCoins() {
        signIn("120");
        EventBus.getDefault().register(this);
        MyCoinActivity charge = open(MyCoinActivity.class, new Intent());
        RecyclerView packages = charge.findViewById(R.id.recyclerView);
        RecyclerView pays = charge.findViewById(R.id.pay_recycler);
        waitFor(() -> packages.getAdapter().getItemCount() == 3 && pays.getAdapter().getItemCount() == 2);
        clickItem(packages, 1);
        charge.findViewById(R.id.btn_charge).performClick();
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("order O1 coin 2 by ali")));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("120", coin());
        assertTrue(events.isEmpty());

        clickItem(pays, 1);
        charge.findViewById(R.id.btn_charge).performClick();
        assertEquals(charge.getString(R.string.coin_wx_not_install), ShadowToast.getTextOfLatestToast());

        PayTask.setResultStatusForTests("9000");
        clickItem(pays, 0);
        charge.findViewById(R.id.btn_charge).performClick();
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("order O2")));
        WalletServices.billingPaid(server, "O2");
        TextView balance = charge.findViewById(R.id.coin);
        waitFor(() -> "450".contentEquals(balance.getText()));
        assertEquals("450", coin());
        assertEquals(1, events.size());
    }
}
