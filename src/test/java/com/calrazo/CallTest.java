package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.qualerel.common.bean.UserBean;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.main.activity.ConnectingActivity;
import com.qualerel.one.R;
import com.qualerel.one.activity.CallActivity;
import com.qualerel.one.activity.ChatEndAudienceActivity;
import com.qualerel.one.activity.TheCallEndsActivity;
import com.qualerel.one.activity.VideoInvitationsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.config.AppConfig;
import app.im.ImManager;

/**
 * Two users in one process: the test switches the "phone" between them (HTTP sign-in, IM sign-in
 * and the call state each phone keeps), as both phones would run side by side.
 */
public class CallTest extends AppTestBase {
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Integer> chatStatus = new HashMap<>();
    private String current;

    private String user(String mobile, int sex, int coin) {
        String uid = server.addUser(mobile);
        server.put(uid, "sex", sex);
        server.put(uid, "coin", String.valueOf(coin));
        tokens.put(uid, server.issueToken(uid));
        return uid;
    }

    /** Makes this process the phone of uid: signed in, IM signed in (its offline signals arrive). */
    private void phone(String uid) {
        if (current != null) {
            chatStatus.put(current, AppConfig.chatStatus);
        }
        current = uid;
        AppConfig.chatStatus = chatStatus.containsKey(uid) ? chatStatus.get(uid) : -1;
        AppConfig.getInstance().setLoginInfo(uid, tokens.get(uid), true);
        ImManager.getInstance().loginImClient(uid);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the next activity the app starts, checks its class and runs it. */
    private <T extends Activity> T open(Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    private ChatRoomActivity chatWith(String uid) {
        UserBean to = new UserBean();
        to.setId(uid);
        to.setUserNiceName("用户" + uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("toUser", to);
        return Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
    }

    private int coin(String uid) {
        return server.user(uid).getIntValue("coin");
    }

    @Test
    public void aCallsBWhoAcceptsAIsChargedPerMinuteAndBothSeeTheEnd() {
        String a = user("13700000001", 1, 100);
        String b = user("13700000002", 2, 0);
        phone(a);
        chatWith(b).findViewById(com.qualerel.im.R.id.btn_video).performClick();
        VideoInvitationsActivity dialing = open(VideoInvitationsActivity.class);
        assertEquals("30/分钟", ((TextView) dialing.findViewById(R.id.price)).getText().toString());

        phone(b);
        open(ConnectingActivity.class);
        CallActivity bCall = open(CallActivity.class);
        assertEquals(android.view.View.GONE, bCall.findViewById(R.id.btn_gift).getVisibility());

        phone(a);
        CallActivity aCall = open(CallActivity.class);
        waitFor(() -> coin(a) == 70);
        server.advanceClock(60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> coin(a) == 40);
        assertEquals("60", server.user(b).getString("votes"));
        aCall.findViewById(R.id.btn_cancel).performClick();
        click(latestDialog(), R.id.save);
        open(ChatEndAudienceActivity.class);

        phone(b);
        TheCallEndsActivity end = open(TheCallEndsActivity.class);
        waitFor(() -> "60积分".equals(((TextView) end.findViewById(R.id.chat_income)).getText().toString()));
        assertTrue(((TextView) end.findViewById(R.id.chat_duration)).getText().toString().startsWith("01:0"));
        assertEquals("0积分", ((TextView) end.findViewById(R.id.gift_income)).getText().toString());
    }

    @Test
    public void tooFewCoinsToStartShowsTheServerReason() {
        String a = user("13700000001", 1, 10);
        String b = user("13700000002", 2, 0);
        phone(a);
        chatWith(b).findViewById(com.qualerel.im.R.id.btn_video).performClick();
        waitFor(() -> "余额不足，请先充值".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noAnswerHangsUpAfterThirtySecondsAndTheCalleeClosesTheCall() {
        String a = user("13700000001", 1, 100);
        String b = user("13700000002", 2, 0);
        phone(a);
        chatWith(b).findViewById(com.qualerel.im.R.id.btn_voice).performClick();
        VideoInvitationsActivity dialing = open(VideoInvitationsActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(dialing.isFinishing());
        waitFor(() -> server.log().contains("call 1 ended by " + a));

        phone(b);
        ConnectingActivity connecting = open(ConnectingActivity.class);
        waitFor(connecting::isFinishing);
        assertEquals(100, coin(a));
    }
}
