/*
 * Runs the settings, chat, greeting, beauty, feedback and help screens end to end against the
 * backend that AppTestBase provides as `server`, and checks what each screen starts, stores
 * locally and sends to the server. Most tests sign a user in through fromMe, which taps an entry
 * on the Me tab and opens the next started screen with follow. Later steps then read intents with
 * started and drive views with click, find and layOut. started consumes each intent it returns, so
 * every assertion in a test reads the next launch in order. The `me` field holds the signed-in
 * user id so later server checks can look that user up.
 */
package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualerel.common.activity.WebViewActivity;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.common.views.SettingBar;
import com.qualerel.common.views.SwitchButton;
import com.qualerel.main.R;
import com.qualerel.main.activity.BlackListActivity;
import com.qualerel.main.activity.DefaultBeautyActivity;
import com.qualerel.main.activity.FeeSettingsActivity;
import com.qualerel.main.activity.GreetingLanguageSettingsActivity;
import com.qualerel.main.activity.HelpActivity;
import com.qualerel.main.activity.LoginPhoneActivitys;
import com.qualerel.main.activity.MainActivity;
import com.qualerel.main.activity.SettingActivity;
import com.qualerel.main.activity.SettingsChatActivity;
import com.qualerel.main.activity.SettingsFeedbackActivity;
import com.qualerel.main.activity.SettingsMessageNotificationsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.api.UserApi;
import app.config.AppConfig;
import app.config.ImConstants;
import app.im.ImManager;
import app.media.util.AppPreferences;
import config.AppUrls;

public class SettingsTest extends AppTestBase {
    /**
     * Adapter positions of the Help, Settings and Chat entries in the Me tab's service list,
     * passed as fromMe's entry argument.
     */
    private static final int HELP = 4;
    private static final int SETTING = 5;
    private static final int CHAT = 6;
    private String me;

    /** Signs a user of this sex in, opens the Me tab and taps the entry at this position. */
    private <T extends Activity> T fromMe(int sex, int entry, Class<T> type) {
        // Every fromMe call registers the same phone number and stores the new id in `me`, so
        // server lookups later in a test refer to this user.
        me = server.addUser("13700000000");
        server.put(me, "sex", sex);
        AppConfig.getInstance().setLoginInfo(me, server.issueToken(me), true);
        // setup() runs the activity through create, start and resume, so the tab views exist
        // before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.tab_me).performClick();
        // The Me tab loads the user bean asynchronously, and the list rows are only built once it
        // is present.
        waitFor(() -> AppConfig.getInstance().getUserBean() != null);
        RecyclerView entries = main.findViewById(R.id.MyServiceRecyclerViews1);
        layOut(entries);
        // findViewHolderForAdapterPosition returns null for rows that have not been laid out,
        // which is why layOut runs first.
        entries.findViewHolderForAdapterPosition(entry).itemView.performClick();
        return follow(main, type);
    }

    /** Opens the screen the given one (or the application, for routes) started, checking its class. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // A screen may be launched from the activity itself or through the application context, so
        // both shadows are polled until either has recorded a start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Fails the test with a clear class mismatch before building the activity, rather than
        // building the wrong screen.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Lays a list out tall enough to hold all its rows. */
    private static void layOut(View list) {
        // Exact specs of 1080 by 5000 pixels give the list room to bind every row the tests touch,
        // so each position has a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }

    /**
     * Pops the next recorded start, so two calls in a row return two different intents; it returns
     * null when nothing was started.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Idling the main looper runs whatever the click posted, such as a started intent or a shown
     * toast, before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Real wall-clock sleep, unlike idling the paused looper; an interrupt is rethrown unchecked
     * so callers need no throws clause.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first, pre-order walk that includes the root itself, so index 0 is the first matching
     * view in tree order; it fills and returns the caller's list.
     */
    private static <V extends View> List<V> find(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    @Test
    public void settingsHubOpensItsPagesAndClearsTheCache() throws Exception {
        // Writes exactly 3 * 1024 bytes into the cache directory, which the clear-cache bar is
        // expected to show as "3K".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024]);
        }
        SettingActivity settings = fromMe(1, SETTING, SettingActivity.class);
        SettingBar cache = settings.findViewById(R.id.sb_clear_cache);
        assertEquals("3K", cache.getRightText().toString());
        assertEquals("1.0", ((SettingBar) settings.findViewById(R.id.sb_version)).getRightText().toString());

        click(settings, R.id.sb_privacy_policy);
        assertEquals(AppUrls.PRIVACY_POLICY_URL, started(settings).getStringExtra("url"));
        click(settings, R.id.sb_about);
        assertEquals(AppUrls.ABOUT_URL, started(settings).getStringExtra("url"));
        click(settings, R.id.sb_fraud_prevention_guidelines);
        Intent fraud = started(settings);
        assertEquals(WebViewActivity.class.getName(), fraud.getComponent().getClassName());
        assertEquals(AppUrls.FRAUD_PREVENTION_URL, fraud.getStringExtra("url"));
        TextView filings = settings.findViewById(R.id.filings);
        // links[0] is the first clickable span in the filing text; the test invokes it directly
        // instead of computing a touch position.
        ClickableSpan[] links = ((Spanned) filings.getText()).getSpans(0, filings.length(), ClickableSpan.class);
        // Characters 20 to 35 of the filing text must hold the filing number, so the text's prefix
        // length is fixed by this check.
        assertEquals("京ICP备2026001号-1", filings.getText().subSequence(20, 35).toString());
        links[0].onClick(filings);
        Intent filing = started(settings);
        assertEquals("https://beian.miit.gov.cn/", filing.getStringExtra("url"));
        // The default of true makes the check fail unless the intent explicitly carries addArgs
        // set to false.
        assertFalse(filing.getBooleanExtra("addArgs", true));

        // Feedback and account cancellation open the same form, told apart by the
        // account_cancellation extra; the opposite defaults make each check meaningful.
        click(settings, R.id.sb_feedback);
        assertFalse(started(settings).getBooleanExtra("account_cancellation", true));
        click(settings, R.id.sb_black_list);
        assertEquals(BlackListActivity.class.getName(), started(settings).getComponent().getClassName());
        click(settings, R.id.message_notifications);
        assertEquals(SettingsMessageNotificationsActivity.class.getName(), started(settings).getComponent().getClassName());
        click(settings, R.id.sb_account_cancellation);
        assertTrue(started(settings).getBooleanExtra("account_cancellation", false));

        // Clearing runs off the main thread, so the test polls until the bar reads "0K" and only
        // then checks that the file is gone.
        click(settings, R.id.sb_clear_cache);
        waitFor(() -> "0K".equals(cache.getRightText().toString()));
        assertFalse(cached.exists());
    }

    @Test
    public void logoutClearsTheLoginAndARelaunchLandsOnLogin() {
        SettingActivity settings = fromMe(1, SETTING, SettingActivity.class);
        click(settings, R.id.btn_logout);
        Intent login = started(settings);
        assertEquals(LoginPhoneActivitys.class.getName(), login.getComponent().getClassName());
        // The default of false means this passes only if the logout intent sets isTx to true.
        assertTrue(login.getBooleanExtra("isTx", false));
        assertTrue(settings.isFinishing());
        assertNull(AppConfig.getInstance().getUid());
        assertEquals("", AppPreferences.getInstance().getStringValue("token"));
        // Logout must also drop the IM login, not only the app config and the stored token.
        assertNull(ImManager.getInstance().getLoginUid());

        // With the first-use flag off, the relaunch is expected to go straight to phone login,
        // because the login was cleared above.
        AppConfig.setAppIsFirstUse(false);
        com.calrazo.activity.LauncherActivity launcher = launch().get();
        waitFor(() -> nextStarted(launcher) != null);
        assertEquals(LoginPhoneActivitys.class.getName(), nextStarted(launcher).getComponent().getClassName());
    }

    @Test
    public void notificationSwitchesAreKeptAndTheBackgroundStartPageOpens() {
        SettingActivity settings = fromMe(1, SETTING, SettingActivity.class);
        click(settings, R.id.message_notifications);
        SettingsMessageNotificationsActivity page = follow(settings, SettingsMessageNotificationsActivity.class);
        SwitchButton sound = page.findViewById(R.id.setting_chat_music_switch);
        // Chat sound starts switched on, so one tap turns it off; the close state is expected both
        // in ImManager and under the chatMusicClose preference.
        assertTrue(sound.isChecked());
        click(page, R.id.setting_chat_music_switch);
        assertTrue(ImManager.getInstance().isCloseChatMusic());
        assertTrue(AppPreferences.getInstance().getBooleanValue("chatMusicClose"));

        click(page, R.id.do_not_disturb_switch);
        // Do-not-disturb goes through the server first, so the test waits for the server record
        // and then for the local config to follow.
        waitFor(() -> server.user(me).getIntValue("isdisturb") == 1);
        waitFor(() -> AppConfig.getInstance().getUserSwitchDisturb());
        // A freshly built page must read both switches back from stored state rather than from the
        // first page's views.
        SettingsMessageNotificationsActivity again = Robolectric.buildActivity(SettingsMessageNotificationsActivity.class).setup().get();
        assertFalse(((SwitchButton) again.findViewById(R.id.setting_chat_music_switch)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.do_not_disturb_switch)).isChecked());

        click(again, R.id.sb_product);
        // Without overlay permission the bar opens the system overlay settings; once it is
        // granted, the same bar opens the app details page.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, started(again).getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // More than a second of real time separates the two taps on the same bar.
        sleep(1100);
        click(again, R.id.sb_product);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started(again).getAction());
    }

    @Test
    public void chatSettingsSaveAnsweringAndOpenFeesBeautyAndGreetings() {
        // Camera permission is granted before the chat page opens, so any camera check on this
        // path is already satisfied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Sex 2 is the case in which the fee and greeting bars are visible, as
        // feeBarsAreForWomenOnly shows for sex 1.
        SettingsChatActivity chat = fromMe(2, CHAT, SettingsChatActivity.class);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.sb_video_answering).getVisibility());
        click(chat, R.id.video_answering_switch);
        // Each switch is confirmed on the server before the next tap, and then both local config
        // flags are awaited.
        waitFor(() -> server.user(me).getIntValue("isvideo") == 1);
        click(chat, R.id.voice_answering_switch);
        waitFor(() -> server.user(me).getIntValue("isvoice") == 1);
        waitFor(() -> AppConfig.getInstance().getUserSwitchVoice());
        waitFor(() -> AppConfig.getInstance().getUserSwitchVideo());

        click(chat, R.id.sb_voice_answering);
        FeeSettingsActivity fees = follow(chat, FeeSettingsActivity.class);
        assertEquals("语音接听收费", ((TextView) fees.findViewById(R.id.fee_type)).getText().toString());
        // With no voice fee stored, the fee page is expected to start at "100".
        assertEquals("100", ((TextView) fees.findViewById(R.id.price)).getText().toString());
        click(chat, R.id.sb_beauty_settings);
        assertEquals(DefaultBeautyActivity.class.getName(), started(chat).getComponent().getClassName());
        click(chat, R.id.sb_greeting_language_settings);
        assertEquals(GreetingLanguageSettingsActivity.class.getName(), started(chat).getComponent().getClassName());
    }

    @Test
    public void feeBarsAreForWomenOnly() {
        SettingsChatActivity chat = fromMe(1, CHAT, SettingsChatActivity.class);
        assertEquals(View.GONE, chat.findViewById(R.id.sb_video_answering).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.sb_greeting_language_settings).getVisibility());
    }

    @Test
    public void feeStepsBetweenTheBoundsAndSavesThePrice() {
        SettingsChatActivity chat = fromMe(2, CHAT, SettingsChatActivity.class);
        // Sets the text fee on the server before any fee page opens, so the reopened chat page
        // later reads 50.
        server.put(me, "text_value", 50);
        click(chat, R.id.sb_video_answering);
        FeeSettingsActivity fees = follow(chat, FeeSettingsActivity.class);
        TextView price = fees.findViewById(R.id.price);
        // The video fee starts at 200; two reduce taps reach 100 (a step of 50 each), and there
        // reduce is disabled, so 100 is the lower bound.
        assertEquals("200", price.getText().toString());
        click(fees, R.id.reduce);
        click(fees, R.id.reduce);
        assertEquals("100", price.getText().toString());
        assertFalse(fees.findViewById(R.id.reduce).isEnabled());
        click(fees, R.id.save);
        waitFor(fees::isFinishing);
        // Save sends the price and finishes the page; the server record then holds 100 as
        // video_value.
        assertEquals(100, server.user(me).getIntValue("video_value"));

        SettingsChatActivity reopened = Robolectric.buildActivity(SettingsChatActivity.class).setup().get();
        click(reopened, R.id.sb_voice_private_message_reception);
        FeeSettingsActivity text = follow(reopened, FeeSettingsActivity.class);
        // The text fee shows the stored 50 with add disabled and reduce enabled, so 50 is that
        // fee's upper bound.
        assertEquals("50", ((TextView) text.findViewById(R.id.price)).getText().toString());
        assertFalse(text.findViewById(R.id.add).isEnabled());
        assertTrue(text.findViewById(R.id.reduce).isEnabled());
    }

    /**
     * Opens the greeting page as a sex 2 user through the Me tab and the chat settings.
     */
    private GreetingLanguageSettingsActivity openGreetings() {
        SettingsChatActivity chat = fromMe(2, CHAT, SettingsChatActivity.class);
        click(chat, R.id.sb_greeting_language_settings);
        return follow(chat, GreetingLanguageSettingsActivity.class);
    }

    @Test
    public void textGreetingsAreAddedListedAndDeleted() {
        GreetingLanguageSettingsActivity page = openGreetings();
        ViewPager pager = page.findViewById(R.id.viewPager);
        // The reply has landed once the picture tab is built from it.
        waitFor(() -> pager.findViewById(R.id.add_text_greeting) != null);
        // A ViewPager keeps neighbouring pages built, so several add buttons can exist; filtering
        // by isShown picks the one on the current page.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View add = find(pager, View.class, new ArrayList<>()).stream()
                .filter(v -> v.getId() == R.id.add_text_greeting && v.isShown()).findFirst().get();
        add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = latestDialog();
        // Confirming with empty input must refuse and show the toast, and only then is text
        // entered.
        click(input, R.id.tv_ui_confirm);
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) input.findViewById(R.id.tv_input_message)).setText("你好呀");
        click(input, R.id.tv_ui_confirm);
        // The text list is searched under the add button's parent, so it is the list on the same
        // page.
        RecyclerView list = ((View) add.getParent()).findViewById(R.id.textRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        layOut(list);
        List<TextView> texts = find(list, TextView.class, new ArrayList<>());
        assertTrue(texts.stream().anyMatch(t -> "你好呀".equals(t.getText().toString())));

        // Deleting the only row must empty the adapter once the server reply arrives.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void imageGreetingsAreListedAndDeleted() {
        SettingsChatActivity chat = fromMe(2, CHAT, SettingsChatActivity.class);
        // A one-element array lets the anonymous callback write the result code; -1 marks no reply
        // yet, and the wait ends on code 0.
        int[] code = {-1};
        UserApi.GreetingImage("a.jpg,b.jpg", new HttpCallback() {
            @Override
            public void onSuccess(int c, String msg, String[] info) {
                code[0] = c;
            }
        });
        waitFor(() -> code[0] == 0);
        click(chat, R.id.sb_greeting_language_settings);
        GreetingLanguageSettingsActivity page = follow(chat, GreetingLanguageSettingsActivity.class);
        List<RecyclerView> lists = new ArrayList<>();
        // The page's lists may be rebuilt after replies arrive, so each poll searches the decor
        // view afresh and checks the first list found.
        waitFor(() -> {
            lists.clear();
            find(page.getWindow().getDecorView(), RecyclerView.class, lists);
            // Two image names were uploaded, and the first list is expected to hold three items.
            return !lists.isEmpty() && lists.get(0).getAdapter().getItemCount() == 3;
        });
        RecyclerView grid = lists.get(0);
        layOut(grid);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        first.findViewById(R.id.delete).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        // The delete must reach the server as a User.DeleteGreeting request, not only change the
        // adapter.
        assertTrue(server.log().contains("request User.DeleteGreeting"));
    }

    @Test
    public void beautyDefaultsAreKeptAndShownOnReopening() {
        DefaultBeautyActivity beauty = Robolectric.buildActivity(DefaultBeautyActivity.class).setup().get();
        List<SeekBar> bars = find(beauty.getWindow().getDecorView(), SeekBar.class, new ArrayList<>());
        // The beauty page has three seek bars; bars.get(0) is the first in tree order.
        assertEquals(3, bars.size());
        // Six right-key presses on the first bar leave 3 stored in config, and on reopening that
        // bar shows 30.
        for (int i = 0; i < 6; i++) {
            bars.get(0).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals(3, AppConfig.getInstance().getMeiBaiVal());
        List<ImageView> filters = find(beauty.getWindow().getDecorView(), ImageView.class, new ArrayList<>());
        // The last image view in tree order is tapped, and config is expected to store filter 8.
        filters.get(filters.size() - 1).performClick();
        assertEquals(8, AppConfig.getInstance().getFilter());
        click(beauty, R.id.close_default);
        assertTrue(beauty.isFinishing());

        DefaultBeautyActivity again = Robolectric.buildActivity(DefaultBeautyActivity.class).setup().get();
        List<SeekBar> shown = find(again.getWindow().getDecorView(), SeekBar.class, new ArrayList<>());
        assertEquals(30, shown.get(0).getProgress());
        // The second bar was never moved, so the reopened page shows 0 for it.
        assertEquals(0, shown.get(1).getProgress());
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsIt() {
        SettingActivity settings = fromMe(1, SETTING, SettingActivity.class);
        click(settings, R.id.sb_feedback);
        SettingsFeedbackActivity feedback = follow(settings, SettingsFeedbackActivity.class);
        click(feedback, R.id.btn_report);
        assertEquals(feedback.getString(R.string.please_enter_feedback), ShadowToast.getTextOfLatestToast());
        // The empty-text refusal must happen before any request is sent, which the server log
        // confirms.
        assertFalse(server.log().contains("request Home.SetFeedback"));
        ((TextView) feedback.findViewById(R.id.edit)).setText("通话偶尔断开");
        click(feedback, R.id.btn_report);
        waitFor(feedback::isFinishing);
        // The server log line pairs the user id with the submitted text.
        assertTrue(server.log().contains("feedback " + me + ": 通话偶尔断开"));
    }

    @Test
    public void cancellationRequestWaitsForReview() {
        SettingActivity settings = fromMe(1, SETTING, SettingActivity.class);
        click(settings, R.id.sb_account_cancellation);
        SettingsFeedbackActivity form = follow(settings, SettingsFeedbackActivity.class);
        assertEquals(View.VISIBLE, form.findViewById(R.id.account_cancellation).getVisibility());
        ((TextView) form.findViewById(R.id.edit)).setText("不再使用");
        click(form, R.id.btn_report);
        waitFor(form::isFinishing);
        // A cancellation request marks the user as pending on the server and locally; it does not
        // log the user out.
        assertEquals(1, server.user(me).getIntValue("logout_pending"));
        assertTrue(AppConfig.getInstance().isLogoutIng());
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("等待审核", ((SettingBar) again.findViewById(R.id.sb_account_cancellation)).getRightText().toString());
        click(again, R.id.sb_account_cancellation);
        // While the request is pending, tapping the bar shows the pending text and starts no
        // screen.
        assertNull(started(again));
    }

    @Test
    public void helpListsArticlesOpensOneAndTriesCustomerService() {
        // Server config supplies the open id that the help page is expected to copy into
        // ImConstants.wxOpenId.
        server.config().put("wx_opend_id", "wx-service");
        HelpActivity help = fromMe(1, HELP, HelpActivity.class);
        RecyclerView sections = help.findViewById(R.id.recyclerView);
        // Help content arrives asynchronously as two sections that hold four setting bars between
        // them.
        waitFor(() -> sections.getAdapter().getItemCount() == 2);
        assertEquals("wx-service", ImConstants.wxOpenId);
        List<SettingBar> entries = find(sections, SettingBar.class, new ArrayList<>());
        assertEquals(4, entries.size());
        entries.get(1).performClick();
        // The second entry opens the help URL with "2" appended.
        assertEquals(AppUrls.HELP_URL + "2", started(help).getStringExtra("url"));
        click(help, R.id.im_help);
        // Tapping the service icon is expected to show the not-installed toast in this
        // environment.
        assertEquals(help.getString(R.string.coin_wx_not_install), ShadowToast.getTextOfLatestToast());
    }
}
