/*
 * Runs the wallet, recharge, VIP, points, withdrawal, sign-in, task, invite and lottery screens
 * under Robolectric against the server inherited from AppTestBase, and checks both what the
 * screens show and what the server's user record and log hold. Each test first calls signIn to
 * create a user with a coin balance. It then builds an activity or dialog, clicks views and waits
 * with waitFor for the screen or the server log to change. Robolectric only records activity
 * starts, so a test pops the started intent and builds the next screen itself with open. Shared
 * state is the user id in me, the events list, EventBus registration and PayTask's static result
 * status; the last two are reset after every test.
 */
package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import backend.WalletServices;
import event.ChargeSuccessEvent;

public class WalletTest extends AppTestBase {
    /**
     * Id of the user signIn creates. coin(), server.put and server.user all address this user, so
     * every test must call signIn before using them.
     */
    private String me;
    /**
     * Filled by onCharge. Only the recharge test registers this instance with EventBus, so in
     * every other test the list stays empty.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Runs after every test. It puts PayTask's static result status back to 6001 so the 9000 set
     * by the recharge test does not carry into the next test in the same process. It also drops
     * this instance from EventBus, which only the recharge test registers it with.
     */
    @After
    public void unpaid() {
        PayTask.setResultStatusForTests("6001");
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onCharge(ChargeSuccessEvent e) {
        events.add(e);
    }

    /**
     * Creates a fresh user with sex 1 and the given coin balance, stored as a string, which is how
     * coin() reads it back. It then puts that id and a server-issued token into AppConfig, so the
     * app's requests run as this user. Several tests later overwrite fields with server.put.
     */
    private void signIn(String coin) {
        me = server.addUser("13700000000");
        server.put(me, "sex", 1);
        server.put(me, "coin", coin);
        AppConfig.getInstance().setLoginInfo(me, server.issueToken(me), true);
    }

    /**
     * setup() takes the activity through create, start, resume and visible. The intent is given
     * the class in place, so an intent popped from the started list is reused with its extras
     * intact.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Pops the next start recorded on the application. Each call consumes one, so two calls in a
     * row see two starts in the order they were made.
     */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Looks first at the activity's own record, then at the application's for starts made through
     * an application context. Null means neither recorded a start. Because the intent is consumed,
     * asserts must follow the order of the clicks.
     */
    private static String startedClass(android.app.Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        if (i == null) {
            i = started();
        }
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Reads the balance as the server stores it, not as the screen shows it, so an assert on it
     * proves the server changed.
     */
    private String coin() {
        return server.user(me).getString("coin");
    }

    /**
     * measure(0, 0) uses an unspecified spec, and the layout uses a 4000 by 4000 box so the holder
     * for the position is bound. Without a layout pass findViewHolderForAdapterPosition returns
     * null and itemView would throw.
     */
    private View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 4000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idling the main looper runs the work the click posted, such as toasts, dialogs and selection
     * changes, before the caller asserts.
     */
    private void clickItem(RecyclerView list, int position) {
        item(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A second click on a single-click view: the click aspect drops one within a second of the last. */
    private static void clickAgain(android.view.View view) {
        // The wait is real time, 100 ms beyond the second. An interrupt is rethrown so the test
        // fails rather than clicking too soon.
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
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

        // The wallet is built here because the click above was only recorded. Its balance comes
        // from the server, hence the wait for the 120 that signIn stored.
        WalletActivity wallet = open(WalletActivity.class, new Intent());
        TextView coin = wallet.findViewById(R.id.coin);
        waitFor(() -> "120".contentEquals(coin.getText()));
        // Each startedClass call pops one start, so each assert reads only the start its own click
        // made.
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
        // Three packages and two pay types must load. Position 1 of the packages stays selected,
        // so it is the package charged in both orders.
        waitFor(() -> packages.getAdapter().getItemCount() == 3 && pays.getAdapter().getItemCount() == 2);
        clickItem(packages, 1);
        charge.findViewById(R.id.btn_charge).performClick();
        // The first pay type makes an order the server logs as O1 by ali. The one-second idle lets
        // the pay result come back, and with the status @After restores the balance stays 120 and
        // no event is posted.
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("order O1 coin 2 by ali")));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("120", coin());
        assertTrue(events.isEmpty());

        // The second pay type only toasts coin_wx_not_install and creates no order, which is why
        // the next order logged is O2 and not O3.
        clickItem(pays, 1);
        charge.findViewById(R.id.btn_charge).performClick();
        assertEquals(charge.getString(R.string.coin_wx_not_install), ShadowToast.getTextOfLatestToast());

        // With status 9000 the app takes its paid path, but the coins arrive only once billingPaid
        // settles O2 on the server. The expected 450 is 120 plus 330 for the selected package, and
        // exactly one charge event is posted.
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

    @Test
    public void vipByCoinsNeedsEnoughCoinsAndAnUnpaidAlipayChangesNothing() {
        signIn("120");
        VipActivity vip = open(VipActivity.class, new Intent());
        TextView time = vip.findViewById(R.id.vip_time);
        waitFor(() -> "未开通".contentEquals(time.getText()));
        // Alipay, position 1, creates order O1 and nothing settles it, so isvip stays 0.
        payVip(vip, 1);
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("order O1 vip 2 by ali")));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, server.user(me).getIntValue("isvip"));

        // Paying with coins against a 120 balance is refused with the 余额不足 toast, and neither coin
        // nor isvip changes.
        payVip(vip, 0);
        waitFor(() -> "余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("120", coin());
        assertEquals(0, server.user(me).getIntValue("isvip"));

        // With 1000 coins the same payment succeeds. The time text becomes a yyyy-MM-dd date and
        // 200 coins remain, so the VIP cost 800. Both the server and AppConfig then mark the user
        // as VIP.
        server.put(me, "coin", "1000");
        payVip(vip, 0);
        waitFor(() -> time.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals("200", coin());
        assertEquals(1, server.user(me).getIntValue("isvip"));
        assertTrue(AppConfig.getInstance().isVip());
    }

    /** The pay button, then the pay type at this position of the pay dialog (0 coins, 1 Alipay). */
    private void payVip(VipActivity vip, int type) {
        vip.findViewById(R.id.vip_pay_bt).performClick();
        // DialogFragment.show commits its transaction on the main looper, so this idle is needed
        // before findFragmentByTag can return the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                vip.getSupportFragmentManager().findFragmentByTag("BuyVipPayDialogFragment");
        RecyclerView types = dialog.getDialog().findViewById(R.id.pay_recycler);
        // The dialog must list exactly three pay types, so a change in that set fails here first.
        assertEquals(3, types.getAdapter().getItemCount());
        clickItem(types, type);
        dialog.getDialog().findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void earningsRefuseOverTheBalanceAndVipOnlyAmountsAndExchangePointsForCoins() {
        signIn("120");
        server.put(me, "votes", "150");
        MyPointsActivity points = open(MyPointsActivity.class, new Intent());
        TextView balance = points.findViewById(R.id.points_balance);
        waitFor(() -> "150".contentEquals(balance.getText()));
        // btn_right only has to show a dialog, and points_details must start WebViewActivity.
        points.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(latestDialog().isShowing());
        latestDialog().dismiss();
        points.findViewById(R.id.points_details).performClick();
        assertEquals(com.qualerel.common.activity.WebViewActivity.class.getName(), startedClass(points));

        RecyclerView cash = points.findViewById(R.id.refreshView);
        // With 150 points, the second amount is refused with a toast and starts nothing. The first
        // amount starts the withdrawal screen with integral 100.0 and isMoney true. peek reads the
        // intent without consuming it, so getNextStartedActivity then takes the same intent.
        clickItem(cash, 1);
        assertEquals("积分余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(startedClass(points));
        clickItem(cash, 0);
        assertEquals("100.0", shadowOf(points).peekNextStartedActivity().getStringExtra("integral"));
        Intent withdraw = shadowOf(points).getNextStartedActivity();
        assertEquals(WithdrawalPointsActivity.class.getName(), withdraw.getComponent().getClassName());
        assertTrue(withdraw.getBooleanExtra("isMoney", false));

        // With 1500 points the balance no longer blocks position 1. A user without VIP still gets
        // the VIP-only toast and again no start.
        server.put(me, "votes", "1500");
        MyPointsActivity rich = open(MyPointsActivity.class, new Intent());
        waitFor(() -> "1500".contentEquals(((TextView) rich.findViewById(R.id.points_balance)).getText()));
        clickItem(rich.findViewById(R.id.refreshView), 1);
        assertEquals("该金额只限定VIP用户提现", ShadowToast.getTextOfLatestToast());
        assertNull(startedClass(rich));

        ((androidx.viewpager.widget.ViewPager) rich.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Idling lets the pager lay out its second page. The next line takes that page as child 1,
        // which relies on children being in page order.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup second = (android.view.ViewGroup) ((android.view.ViewGroup) rich.findViewById(R.id.viewPager)).getChildAt(1);
        clickItem(second.findViewById(R.id.refreshView), 0);
        // The exchange list's first entry passes isMoney false. The default of true in the read
        // makes the assert fail if the extra is missing.
        Intent exchange = shadowOf(rich).getNextStartedActivity();
        assertFalse(exchange.getBooleanExtra("isMoney", true));
        // Exchanging takes 100 points for 10 coins: votes go from 1500 to 1400 and coin from 120
        // to 130. The screen then finishes into the wallet detail, whose single record reads +10.
        WithdrawalPointsActivity redeem = open(WithdrawalPointsActivity.class, exchange);
        redeem.findViewById(R.id.btn_cash).performClick();
        waitFor(redeem::isFinishing);
        Intent detail = shadowOf(redeem).getNextStartedActivity();
        assertEquals(WalletDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1400", server.user(me).getString("votes"));
        assertEquals("130", coin());
        WalletDetailActivity records = open(WalletDetailActivity.class, detail);
        RecyclerView list = records.findViewById(R.id.rv_status_list);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("+10", ((TextView) list.getChildAt(0).findViewById(R.id.total)).getText().toString());
    }

    @Test
    public void cashWithdrawalTakesAnAddedAccountAndTheUnsignedUsersIdentity() {
        signIn("0");
        server.put(me, "votes", "150");
        // Builds the extras for a 100-point cash withdrawal of 10. daozhang is coin minus
        // serviceCharge, 10 − 1 = 9.
        Intent intent = new Intent().putExtra("isMoney", true).putExtra("coin", "10").putExtra("integral", "100")
                .putExtra("serviceCharge", "1").putExtra("daozhang", "9");
        WithdrawalPointsActivity withdraw = open(WithdrawalPointsActivity.class, intent);
        // The screen requests Cash.GetYzh when it opens. Once replies are in, the identity view is
        // visible, and cash is refused until an account is chosen.
        waitFor(() -> server.log().contains("request Cash.GetYzh"));
        waitForReplies();
        assertEquals(android.view.View.VISIBLE, withdraw.findViewById(R.id.authentication_view).getVisibility());
        withdraw.findViewById(R.id.btn_cash).performClick();
        assertEquals(withdraw.getString(R.string.please_select_a_withdrawal_account), ShadowToast.getTextOfLatestToast());
        // The countdown view sends an SMS code, which the server log shows as sent to the
        // signed-in user's number.
        withdraw.findViewById(R.id.cv_password_forget_countdown).performClick();
        waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("SMS to 13700000000")));

        withdraw.findViewById(R.id.btn_choose_account).performClick();
        Intent choose = shadowOf(withdraw).getNextStartedActivity();
        // The chooser is opened from a copy, so open's setClass leaves choose untouched for the
        // receiveResult call below.
        com.qualerel.main.activity.CashActivity accounts = open(com.qualerel.main.activity.CashActivity.class, new Intent(choose));
        RecyclerView list = accounts.findViewById(R.id.recyclerView);
        waitFor(() -> server.log().contains("request User.GetUserAccountList"));
        accounts.findViewById(R.id.btn_add).performClick();
        accounts.findViewById(R.id.btn_confirm).performClick();
        // Confirming with empty fields is refused with cash_input_ali_account. Once both fields
        // are filled, the server stores the account and the list shows one entry.
        assertEquals(accounts.getString(R.string.cash_input_ali_account), ShadowToast.getTextOfLatestToast());
        ((TextView) accounts.findViewById(R.id.input_ali_account)).setText("alice@example.com");
        ((TextView) accounts.findViewById(R.id.input_ali_name)).setText("Alice");
        accounts.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Choosing the account finishes the chooser with a result whose cashAccountID equals the
        // one saved to AppPreferences. receiveResult then hands that result to the withdrawal
        // screen as if the chooser had returned.
        clickItem(list, 0);
        assertTrue(accounts.isFinishing());
        Intent chosen = shadowOf(accounts).getResultIntent();
        assertEquals(chosen.getStringExtra("cashAccountID"), app.media.util.AppPreferences.getInstance().getStringValue("cashAccountID"));
        shadowOf(withdraw).receiveResult(choose, android.app.Activity.RESULT_OK, chosen);

        withdraw.findViewById(R.id.btn_cash).performClick();
        assertEquals(withdraw.getString(R.string.please_enter_your_real_name), ShadowToast.getTextOfLatestToast());
        ((TextView) withdraw.findViewById(R.id.withdrawal_name)).setText("Alice");
        ((TextView) withdraw.findViewById(R.id.id_number)).setText("11010519491231002X");
        // Each press waits out the one-second click window. The first press shows a dialog, which
        // is confirmed, and only the next press withdraws: votes go from 150 to 50, the 100
        // integral, and is_signing becomes 1.
        clickAgain(withdraw.findViewById(R.id.btn_cash));
        click(latestDialog(), R.id.tv_ui_confirm);
        clickAgain(withdraw.findViewById(R.id.btn_cash));
        waitFor(withdraw::isFinishing);
        assertEquals("50", server.user(me).getString("votes"));
        assertEquals(1, server.user(me).getIntValue("is_signing"));

        // A fresh chooser loads the one saved account. Deleting it and confirming the alert
        // empties the list and shows no_account.
        com.qualerel.main.activity.CashActivity again = open(com.qualerel.main.activity.CashActivity.class, new Intent(choose));
        RecyclerView list2 = again.findViewById(R.id.recyclerView);
        waitFor(() -> list2.getAdapter().getItemCount() == 1);
        list2.measure(0, 0);
        list2.layout(0, 0, 1000, 4000);
        list2.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list2.getAdapter().getItemCount() == 0);
        assertEquals(android.view.View.VISIBLE, again.findViewById(R.id.no_account).getVisibility());
    }

    @Test
    public void signingInTwiceInOneDayIsRefused() {
        signIn("0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        List<com.qualerel.common.bean.SignInBean> week = new ArrayList<>();
        // Seven days with only day 1 marked as today, enough for the dialog to bind its list.
        for (int i = 1; i <= 7; i++) {
            com.qualerel.common.bean.SignInBean day = new com.qualerel.common.bean.SignInBean();
            day.setDaytext("第" + i + "天");
            day.setIstoday(i == 1 ? 1 : 0);
            week.add(day);
        }
        // Both dialogs get setSigin(false), so the refusal on the second tap comes from the
        // server. The first tap takes coin from 0 to 5; the second, on the same day, toasts 今天已签到
        // and leaves 5.
        new app.dialog.SignInDialog(main).setList(week).setSigin(false).show();
        click(latestDialog(), R.id.bt_sing_in);
        waitFor(() -> "5".equals(coin()));
        new app.dialog.SignInDialog(main).setList(week).setSigin(false).show();
        click(latestDialog(), R.id.bt_sing_in);
        waitFor(() -> "今天已签到".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("5", coin());
        // Moving the server clock on by one day lets the second dialog, the latest shown, sign in
        // again, taking coin from 5 to 10.
        server.advanceClock(WalletServices.DAY_MS);
        click(latestDialog(), R.id.bt_sing_in);
        waitFor(() -> "10".equals(coin()));
    }

    @Test
    public void taskCentreShowsDoneTasksAndOpensEachTasksScreen() {
        signIn("0");
        server.put(me, "avatar", "a.png");
        com.qualerel.main.activity.TaskCenterActivity tasks = open(com.qualerel.main.activity.TaskCenterActivity.class, new Intent());
        RecyclerView groups = tasks.findViewById(R.id.recyclerView);
        // Two groups load, newcomer first and daily second. The layout binds both, so each group's
        // inner task_recycler can be read.
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 8000);
        RecyclerView newcomer = groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_recycler);
        RecyclerView daily = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.task_recycler);
        // With an avatar set on the server, newcomer item 0 offers task_receive while item 2 still
        // shows task_to_complete.
        assertEquals(tasks.getString(R.string.task_receive), text(newcomer, 0));
        assertEquals(tasks.getString(R.string.task_to_complete), text(newcomer, 2));
        // Daily item 0 makes two starts on the application, DynamicPublishActivity then
        // MainActivity, and started() pops them in that order.
        daily.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.receive).performClick();
        assertEquals(com.qualerel.dynamic.activity.DynamicPublishActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // Daily item 2 starts MatchAnchorActivityText with chatType 1. The default of 0 in the
        // read makes a missing extra fail.
        daily.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.receive).performClick();
        Intent video = started();
        assertEquals(com.qualerel.one.activity.MatchAnchorActivityText.class.getName(), video.getComponent().getClassName());
        assertEquals(1, video.getIntExtra("chatType", 0));
    }

    /**
     * Lays the inner list out in a 1000 by 4000 box so the holder exists, then reads its receive
     * label.
     */
    private static String text(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.receive)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the saved card is drawn and compressed for real
    public void inviteFriendsShowsTheCodeCopiesItSavesTheCardListsInviteesAndBindsAnAgentOnce() throws Exception {
        // The inviter is created before signIn and the friend after. The friend's invite_code is
        // me, so the friend counts as the user's one invitee; the inviter's id is the valid code
        // bound at the end.
        String inviter = server.addUser("13600000001");
        signIn("0");
        String friend = server.addUser("13600000002");
        server.put(friend, "sex", 2);
        server.put(friend, "invite_code", me);
        com.qualerel.main.activity.InviteFriendsActivity invite = open(com.qualerel.main.activity.InviteFriendsActivity.class, new Intent());
        TextView code = invite.findViewById(R.id.my_invitation_code);
        waitFor(() -> code.getText().toString().contains(me));
        assertTrue(((TextView) invite.findViewById(R.id.number_of_invited_people)).getText().toString().startsWith("1"));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) invite.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // copy puts the bare id on the clipboard, and copy_link puts the invite page link with
        // that id as its code.
        invite.findViewById(R.id.copy).performClick();
        assertEquals(me, clip.getPrimaryClip().getItemAt(0).getText().toString());
        invite.findViewById(R.id.copy_link).performClick();
        assertEquals(AppConfig.baseUrl + "/html/invite.html?code=" + me, clip.getPrimaryClip().getItemAt(0).getText().toString());

        invite.findViewById(R.id.generate_images).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog card = latestDialog();
        assertTrue(((android.widget.ImageView) card.findViewById(R.id.qrCode)).getDrawable() != null);
        click(card, R.id.btn_close);
        assertFalse(card.isShowing());

        // The gallery stream is tied to the Images uri with id 1, the id the first insert is
        // expected to get, so the bytes the app writes land in gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.ByteArrayOutputStream gallery = new java.io.ByteArrayOutputStream();
        shadowOf(invite.getContentResolver()).registerOutputStream(
                android.net.Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        invite.findViewById(R.id.generate_images).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog saving = latestDialog();
        android.view.View cardView = saving.findViewById(R.id.bg_invite_friends);
        // Saving closes the dialog, toasts, inserts one image/png row and writes a bitmap exactly
        // the size of the card view.
        click(saving, R.id.save_picture);
        assertFalse(saving.isShowing());
        assertEquals("图片已保存至相册~", ShadowToast.getTextOfLatestToast());
        assertEquals("image/png", shadowOf(invite.getContentResolver()).getInsertStatements().get(0).getContentValues()
                .getAsString(android.provider.MediaStore.Images.ImageColumns.MIME_TYPE));
        android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size());
        assertEquals(cardView.getWidth(), saved.getWidth());
        assertEquals(cardView.getHeight(), saved.getHeight());
        android.view.View qr = saving.findViewById(R.id.qrCode);
        // The QR pixels are cut out at its left and top, which are relative to its parent. This
        // matches only while the QR view sits directly in the saved card, and zxing must read back
        // the invite link.
        int[] qrPixels = new int[qr.getWidth() * qr.getHeight()];
        saved.getPixels(qrPixels, 0, qr.getWidth(), qr.getLeft(), qr.getTop(), qr.getWidth(), qr.getHeight());
        com.google.zxing.BinaryBitmap qrImage = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), qrPixels)));
        assertEquals(AppConfig.baseUrl + "/html/invite.html?code=" + me, new com.google.zxing.qrcode.QRCodeReader().decode(qrImage).getText());

        invite.findViewById(R.id.number_of_invited_people).performClick();
        Intent listIntent = shadowOf(invite).getNextStartedActivity();
        com.qualerel.main.activity.MyInvitationActivity invitees = open(com.qualerel.main.activity.MyInvitationActivity.class, listIntent);
        RecyclerView list = invitees.findViewById(R.id.rv_status_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // Entering the user's own id is refused with 邀请码错误. Entering the inviter's id closes the
        // dialog and stores it as the user's invite_code.
        pelroren.AgentCodeDialog agent = new pelroren.AgentCodeDialog();
        agent.show(invite.getSupportFragmentManager(), "AgentCodeDialog");
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = agent.getDialog();
        ((TextView) dialog.findViewById(R.id.input)).setText(me);
        click(dialog, R.id.btn_confirm);
        waitFor(() -> "邀请码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((TextView) dialog.findViewById(R.id.input)).setText(inviter);
        click(dialog, R.id.btn_confirm);
        waitFor(() -> !agent.isAdded());
        assertEquals(inviter, server.user(me).getString("invite_code"));
    }

    @Test
    public void lotteryRefusesSpinsBeyondTheCoinsChargesASpinAndAddsThePrize() {
        signIn("95");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Builds four prize fields and two spin buttons, 1 and 10, by hand. Position 1 of
        // lottery_button_rv is taken as the ten-spin button.
        com.qualerel.common.bean.LuckPanDataBean pan = new com.qualerel.common.bean.LuckPanDataBean();
        List<com.qualerel.common.bean.LuckPanDataBean.RuleBean> fields = new ArrayList<>();
        for (String[] p : new String[][]{{"1", "谢谢参与"}, {"2", "5金币"}, {"3", "20金币"}, {"4", "100金币"}}) {
            com.qualerel.common.bean.LuckPanDataBean.RuleBean field = new com.qualerel.common.bean.LuckPanDataBean.RuleBean();
            field.setId(p[0]);
            field.setName(p[1]);
            fields.add(field);
        }
        pan.setRuleList(fields);
        List<com.qualerel.common.bean.FrequencyBean> spins = new ArrayList<>();
        for (int n : new int[]{1, 10}) {
            com.qualerel.common.bean.FrequencyBean spin = new com.qualerel.common.bean.FrequencyBean();
            spin.setNum(n);
            spin.setTxt(n + "次");
            spins.add(spin);
        }
        pan.setFrequency(spins);
        new app.dialog.LuckPanDialog(main).setData(pan).show();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog wheel = latestDialog();
        RecyclerView buttons = wheel.findViewById(R.id.lottery_button_rv);
        // Ten spins are beyond a 95 balance: the request is sent and answered, yet coin stays 95.
        clickItem(buttons, 1);
        waitFor(() -> server.log().contains("request Lottery.GoLottery"));
        waitForReplies();
        assertEquals("95", coin());
        // A second tap before the reply draws no second spin.
        View spin = item(buttons, 0);
        spin.performClick();
        spin.performClick();
        // The result dialog replacing the wheel marks the spin's reply. Two GoLottery requests in
        // all means the refused ten plus one single spin.
        waitFor(() -> latestDialog() != wheel);
        assertEquals(2, server.log().stream().filter("request Lottery.GoLottery"::equals).count());
        // Sums this user's prize credits from the log; the prefix skips lines for other users. A
        // line whose third word is +20 adds 20 once the plus is dropped, and the expected balance
        // is then 95 − SPIN_COST + 20.
        int won = server.log().stream().filter(l -> l.startsWith("coin " + me + " +") && l.endsWith("抽奖奖励"))
                .mapToInt(l -> Integer.parseInt(l.split(" ")[2].substring(1))).sum();
        assertEquals(String.valueOf(95 - WalletServices.SPIN_COST + won), coin());
    }
}
