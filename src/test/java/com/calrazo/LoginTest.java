/*
 * Robolectric tests of the phone sign-in screens: number and consent checks, SMS codes,
 * registration through gender and birthday, sign-in of known numbers, one-click login and the
 * expired-session screen. Each flow is chained with follow, which waits for the next started
 * intent and builds the activity it names, so a test walks the same screen sequence a user would.
 * SMS codes are read back from the server log by smsCode. The one-click number comes from the
 * quicklogin.phone system property, which is cleared after each test.
 */
package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.qualerel.common.activity.WebViewActivity;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.interfaces.CommonCallback;
import com.qualerel.main.activity.LoginBirthdayActivity;
import com.qualerel.main.activity.LoginInvalidActivity;
import com.qualerel.main.activity.LoginPhoneActivitys;
import com.qualerel.main.activity.LoginPhoneCaptchaActivitys;
import com.qualerel.main.activity.LoginSelectGenderActivity;
import com.qualerel.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.UserApi;
import app.config.AppConfig;
import app.im.ImManager;
import app.media.util.AppPreferences;
import config.AppUrls;
import backend.BackendServer;
import event.LoginEvent;

public class LoginTest extends AppTestBase {
    /**
     * Counts the LoginEvents received while this test instance is registered on the default
     * EventBus.
     */
    private int loginEvents;

    @Subscribe
    public void onLogin(LoginEvent event) {
        loginEvents++;
    }

    @After
    public void clearSetting() {
        // The property drives one-click login, so clearing it after every test keeps a number from
        // leaking into the next test.
        System.clearProperty("quicklogin.phone");
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen the given one started, checking its class. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // The start may follow an asynchronous response, so the test waits by peeking, which
        // leaves the intent queued, and only then takes it with getNextStartedActivity.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /**
     * Sets the text directly, without key events, so any text watcher sees a single change.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs work the click posted to the main looper, such as toasts and dialogs, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans the whole log and keeps the last match, so after several sends the newest code wins;
     * with no SMS to that number it returns null. For a line made of the prefix followed by
     * 482913, the prefix is cut off and "482913" is returned.
     */
    private String smsCode(String mobile) {
        String prefix = "SMS to " + mobile + ": ";
        String code = null;
        for (String line : server.log()) {
            if (line.startsWith(prefix)) {
                code = line.substring(prefix.length());
            }
        }
        return code;
    }

    /**
     * Ticks the consent checkbox first, so asking for the code goes straight to the captcha screen
     * without the consent dialog, and asserts that an SMS was logged.
     */
    private LoginPhoneCaptchaActivitys requestCode(String mobile) {
        LoginPhoneActivitys phone = open(LoginPhoneActivitys.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivitys.class));
        ((TextView) phone.findViewById(com.qualerel.main.R.id.privacy)).performClick();
        type(phone, com.qualerel.main.R.id.RegexEditText, mobile);
        click(phone, com.qualerel.main.R.id.btn_get_code);
        LoginPhoneCaptchaActivitys captcha = follow(phone, LoginPhoneCaptchaActivitys.class);
        assertNotNull(smsCode(mobile));
        return captcha;
    }

    @Test
    public void phoneLoginChecksNumberAndConsentThenSendsCode() {
        LoginPhoneActivitys phone = open(LoginPhoneActivitys.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivitys.class));
        // With no number, and then with a seven-digit one, the code button only shows a toast, and
        // the two toasts differ.
        click(phone, com.qualerel.main.R.id.btn_get_code);
        assertEquals(phone.getString(com.qualerel.main.R.string.auth_tip_60), ShadowToast.getTextOfLatestToast());
        type(phone, com.qualerel.main.R.id.RegexEditText, "1380013");
        click(phone, com.qualerel.main.R.id.btn_get_code);
        assertEquals(phone.getString(com.qualerel.main.R.string.auth_tip_601), ShadowToast.getTextOfLatestToast());

        TextView privacy = phone.findViewById(com.qualerel.main.R.id.privacy);
        // The privacy text carries two clickable spans. The first opens the user agreement and the
        // second the privacy policy, each in WebViewActivity with the address in the url extra.
        ClickableSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class);
        links[0].onClick(privacy);
        Intent page = shadowOf(phone).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppUrls.USER_AGREEMENT_URL, page.getStringExtra("url"));
        links[1].onClick(privacy);
        assertEquals(AppUrls.PRIVACY_POLICY_URL, shadowOf(phone).getNextStartedActivity().getStringExtra("url"));

        // A valid number without consent shows a dialog and sends nothing yet. Confirming the
        // dialog ticks the checkbox; the code is then sent, and the captcha screen opens with the
        // number as its phone extra.
        type(phone, com.qualerel.main.R.id.RegexEditText, "13800138000");
        click(phone, com.qualerel.main.R.id.btn_get_code);
        assertTrue(latestDialog().isShowing());
        assertEquals(null, smsCode("13800138000"));
        click(latestDialog(), com.qualerel.main.R.id.tv_ui_confirm);
        assertTrue(((android.widget.CheckBox) privacy).isChecked());
        LoginPhoneCaptchaActivitys captcha = follow(phone, LoginPhoneCaptchaActivitys.class);
        assertEquals("13800138000", captcha.getIntent().getStringExtra("phone"));
        assertNotNull(smsCode("13800138000"));
    }

    @Test
    public void newNumberRegistersWithGenderBirthdayAndInviteCode() {
        String mobile = "13800138001";
        LoginPhoneCaptchaActivitys captcha = requestCode(mobile);
        // A three-digit code is refused on the device with a hint toast, before any request is
        // made.
        type(captcha, com.qualerel.main.R.id.pw_captcha_view, "123");
        click(captcha, com.qualerel.main.R.id.next_step);
        assertEquals(captcha.getString(com.qualerel.main.R.string.common_code_input_hints), ShadowToast.getTextOfLatestToast());
        String code = smsCode(mobile);
        // The wrong code is chosen so it can never equal the real one: "111111" when the real code
        // is "000000", otherwise "000000".
        type(captcha, com.qualerel.main.R.id.pw_captcha_view, code.equals("000000") ? "111111" : "000000");
        click(captcha, com.qualerel.main.R.id.next_step);
        // The server rejects the code and the toast only appears after the response, so the test
        // waits for its text.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(captcha, com.qualerel.main.R.id.pw_captcha_view, code);
        click(captcha, com.qualerel.main.R.id.next_step);
        LoginSelectGenderActivity gender = follow(captcha, LoginSelectGenderActivity.class);
        click(gender, com.qualerel.main.R.id.gender_woman);
        click(gender, com.qualerel.main.R.id.next);

        // The clipboard must hold the invite text before the birthday screen is built; after
        // idling, that screen shows the code with the surrounding # marks removed.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", "#INV42#"));
        LoginBirthdayActivity birthday = follow(gender, LoginBirthdayActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("INV42", ((TextView) birthday.findViewById(com.qualerel.main.R.id.invitation_code_ent)).getText().toString());
        type(birthday, com.qualerel.main.R.id.birthday, "2000-05-06");
        click(birthday, com.qualerel.main.R.id.btn_finish);
        follow(birthday, MainActivity.class);

        // Reaching MainActivity marks the registration as done. The server then holds sex 2, the
        // birthday and the mobile, and the uid is saved in preferences.
        String uid = AppConfig.getInstance().getUid();
        assertEquals(2, server.user(uid).getIntValue("sex"));
        assertEquals("2000-05-06", server.user(uid).getString("birthday"));
        assertEquals(mobile, server.user(uid).getString("mobile"));
        assertEquals(uid, AppPreferences.getInstance().getStringValue("uid"));
    }

    @Test
    public void knownNumberSignsInWithTheRightCode() {
        String mobile = "13800138002";
        String uid = server.addUser(mobile);
        // Registration happens before the flow and unregistration in finally, so a failing step
        // never leaves this instance subscribed.
        EventBus.getDefault().register(this);
        try {
            LoginPhoneCaptchaActivitys captcha = requestCode(mobile);
            type(captcha, com.qualerel.main.R.id.pw_captcha_view, smsCode(mobile));
            click(captcha, com.qualerel.main.R.id.next_step);
            follow(captcha, MainActivity.class);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(uid, AppConfig.getInstance().getUid());
        // The IM signature stored locally is the value the server gives this user, and exactly one
        // LoginEvent is posted for the sign-in.
        assertEquals("sig-" + uid, AppPreferences.getInstance().getStringValue("txImUserSign"));
        assertEquals(1, loginEvents);
        assertEquals(uid, AppConfig.getInstance().getUserBean().getId());
    }

    private LoginPhoneActivitys openWithOneClick() {
        // isTx true asks LoginPhoneActivitys for one-click login instead of the number form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginPhoneActivitys.class).putExtra("isTx", true);
        return open(LoginPhoneActivitys.class, intent);
    }

    @Test
    public void oneClickSignsInTheDeviceNumber() {
        String uid = server.addUser("13900139000");
        // A known device number signs straight in, including the IM login; an unknown one goes on
        // to gender selection as a new registration.
        System.setProperty("quicklogin.phone", "13900139000");
        LoginPhoneActivitys phone = openWithOneClick();
        follow(phone, MainActivity.class);
        assertEquals(uid, AppConfig.getInstance().getUid());
        assertEquals(uid, ImManager.getInstance().getLoginUid());

        System.setProperty("quicklogin.phone", "13900139001");
        follow(openWithOneClick(), LoginSelectGenderActivity.class);
    }

    @Test
    public void oneClickWithoutNumberFallsBackToPhoneLogin() {
        // With no device number set, the one-click screen restarts phone login with isError set,
        // isTx off and the login_tx view hidden.
        LoginPhoneActivitys fallback = follow(openWithOneClick(), LoginPhoneActivitys.class);
        assertTrue(fallback.getIntent().getBooleanExtra("isError", false));
        assertEquals(View.GONE, fallback.findViewById(com.qualerel.main.R.id.login_tx).getVisibility());
        assertFalse(fallback.getIntent().getBooleanExtra("isTx", false));
    }

    @Test
    public void expiredSessionShowsTheTipAndConfirmLeavesOnlyPhoneLogin() {
        String uid = server.addUser("13800138009");
        AppConfig.getInstance().setLoginInfo(uid, server.issueToken(uid), true);
        MainActivity main = open(MainActivity.class, new Intent());
        // Moving the server clock 1 ms past TOKEN_VALID_MS makes the existing token expire, so the
        // next call gets the expiry answer.
        server.advanceClock(BackendServer.TOKEN_VALID_MS + 1);
        // The callback must never run. The expiry is handled before it by starting
        // LoginInvalidActivity from the application context, which is why the application's shadow
        // is read.
        UserApi.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                fail("the expired session reached the caller");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        LoginInvalidActivity invalid = open(LoginInvalidActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(BackendServer.EXPIRED_MSG, ((TextView) invalid.findViewById(com.qualerel.main.R.id.content)).getText().toString());
        // The token is cleared both in memory, where it becomes null, and in preferences, where it
        // becomes an empty string.
        assertNull(AppConfig.getInstance().getToken());
        assertEquals("", AppPreferences.getInstance().getStringValue("token"));

        // Back does not close the tip. Confirming starts phone login with isTx and finishes both
        // the tip and the earlier main screen.
        invalid.onBackPressed();
        assertFalse(invalid.isFinishing());
        click(invalid, com.qualerel.main.R.id.btn_confirm);
        Intent next = shadowOf(invalid).getNextStartedActivity();
        assertEquals(LoginPhoneActivitys.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isTx", false));
        assertTrue(main.isFinishing());
        assertTrue(invalid.isFinishing());
    }
}
