/*
 * Robolectric tests of LauncherActivity's start-up path. On first use, a consent dialog must be
 * accepted before the app fetches its config, stores it and opens phone login, and declining twice
 * ends the launcher. A failed config request shows a retry dialog. On later launches, a stored uid
 * and token are checked with the server, leading to the main screen or back to phone login.
 * Dialogs are reached through the inherited latestDialog, click and text helpers, while launch and
 * nextStarted build the launcher and read what it started.
 */
package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.calrazo.activity.LauncherActivity;
import com.qualerel.main.activity.LoginPhoneActivitys;
import com.qualerel.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import app.config.AppConfig;
import app.config.ImConstants;
import app.media.util.AppPreferences;
import backend.BackendServer;

public class LauncherTest extends AppTestBase {

    /**
     * Shared end state after consent: once the launcher has started something, the first-use flag
     * is cleared and the config is held in memory. Its raw text is saved under "config" with the
     * kefu_id key, and phone login was opened with isTx true.
     */
    private void assertConfigStoredAndLoginOpened(LauncherActivity activity) {
        waitFor(() -> nextStarted(activity) != null);
        assertFalse(AppConfig.getAppIsFirstUse());
        assertNotNull(AppConfig.getInstance().getConfig());
        assertEquals("10000", ImConstants.kefuId);
        assertTrue(AppPreferences.getInstance().getStringValue("config").contains("kefu_id"));
        Intent next = nextStarted(activity);
        assertEquals(LoginPhoneActivitys.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isTx", false));
    }

    @Test
    public void firstLaunchAgreeFetchesConfigAndOpensPhoneLogin() {
        server.config().put("kefu_id", "10000");
        LauncherActivity activity = launch().get();
        Dialog consent = latestDialog();
        assertTrue(consent.isShowing());
        click(consent, R.id.save);
        assertConfigStoredAndLoginOpened(activity);
        // Besides the config, accepting also reports the device to the server, seen as a log line
        // starting with "device type=1".
        assertTrue(server.log().stream().anyMatch(line -> line.startsWith("device type=1")));
    }

    @Test
    public void declineShowsMustAgreeThenAgreeGoesOnAndDeclineAgainLeaves() {
        LauncherActivity activity = launch().get();
        // Declining the consent dialog replaces it with a second dialog asking the user to agree;
        // accepting there continues just like a first-time accept.
        click(latestDialog(), R.id.cancel);
        Dialog mustAgree = latestDialog();
        assertEquals(activity.getString(R.string.app_use_must_agree_tip), text(mustAgree, R.id.tv_message_message));
        click(mustAgree, R.id.save);
        assertConfigStoredAndLoginOpened(activity);

        // Setting first use again makes the next launch show consent anew; two declines in a row,
        // first on consent and then on the must-agree dialog, finish the launcher.
        AppConfig.setAppIsFirstUse(true);
        LauncherActivity second = launch().get();
        click(latestDialog(), R.id.cancel);
        click(latestDialog(), R.id.cancel);
        assertTrue(second.isFinishing());
    }

    @Test
    public void configFailureShowsRetryDialogThatGoesOnOnceTheServerAnswers() throws Exception {
        // The server is stopped and a free port is found by binding and closing a ServerSocket on
        // port 0, so baseUrl points where nothing listens and the config request fails.
        server.stop();
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        AppConfig.baseUrl = "http://127.0.0.1:" + port;
        LauncherActivity activity = launch().get();
        click(latestDialog(), R.id.save);
        waitFor(() -> latestDialog() != null && latestDialog().isShowing()
                && activity.getString(R.string.request_config_failed).equals(text(latestDialog(), R.id.tv_message_message)));
        Dialog retry = latestDialog();
        // Back must not dismiss the retry dialog. The server is then restarted on the same port so
        // the retried request succeeds.
        retry.onBackPressed();
        assertTrue(retry.isShowing());
        server = BackendServer.start(port);
        click(retry, R.id.save);
        assertConfigStoredAndLoginOpened(activity);
    }

    /**
     * Simulates a returning user: first use is off, a device id is set, and uid and token are
     * saved in preferences. Rerunning Application.onCreate lets the app read them as at a real
     * start, before the launcher is built and the test waits for what it starts.
     */
    private LauncherActivity laterLaunch(String uid, String token) {
        AppConfig.setAppIsFirstUse(false);
        AppConfig.setImei("imei-1");
        AppPreferences.getInstance().setStringValue("uid", uid);
        AppPreferences.getInstance().setStringValue("token", token);
        RuntimeEnvironment.getApplication().onCreate();
        LauncherActivity activity = launch().get();
        waitFor(() -> nextStarted(activity) != null);
        return activity;
    }

    @Test
    public void laterLaunchWithKnownTokenSavesLoginAndOpensMain() {
        String uid = server.addUser("13800000001");
        String token = server.issueToken(uid);
        LauncherActivity activity = laterLaunch(uid, token);
        // A known token skips every dialog and is saved as the current login.
        assertNull(latestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals(uid, AppConfig.getInstance().getUid());
        assertEquals(token, AppConfig.getInstance().getToken());
    }

    @Test
    public void laterLaunchWithUnknownTokenOpensPhoneLogin() {
        String uid = server.addUser("13800000002");
        LauncherActivity activity = laterLaunch(uid, "not-a-token");
        assertEquals(LoginPhoneActivitys.class.getName(), nextStarted(activity).getComponent().getClassName());
        // An unknown token opens phone login and leaves no uid stored.
        assertNull(AppConfig.getInstance().getUid());
    }
}
