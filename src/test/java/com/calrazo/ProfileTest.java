package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.main.R;
import com.qualerel.main.activity.UserHomeActivityText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.media.util.RouteUtil;

public class ProfileTest extends AppTestBase {

    private String addUser(String mobile, String name) {
        String uid = server.addUser(mobile);
        server.put(uid, "user_nickname", name);
        server.put(uid, "sex", 2);
        return uid;
    }

    private void signIn(String uid) {
        AppConfig.getInstance().setLoginInfo(uid, server.issueToken(uid), true);
    }

    /** Opens the next screen the app started, checking its class. */
    private <T extends Activity> T next(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private UserHomeActivityText openHome(String toUid) {
        RouteUtil.forwardUserHome(toUid);
        UserHomeActivityText home = next(UserHomeActivityText.class);
        waitFor(() -> ((TextView) home.findViewById(R.id.name)).getText().length() > 0);
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void clickAndWait(View view, String request) {
        int before = count(request);
        view.performClick();
        waitFor(() -> count(request) > before);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    private int count(String request) {
        int n = 0;
        for (String line : server.log()) {
            if (line.equals("request " + request)) n++;
        }
        return n;
    }

    @Test
    public void userHomeShowsTheProfileCopiesTheIdAndFollowsAndUnfollows() {
        String a = addUser("13800000001", "Alice");
        String b = addUser("13800000002", "Bella");
        server.put(b, "signature", "hello there");
        server.put(b, "height", "165");
        JSONArray album = new JSONArray();
        album.add(JSONObject.parseObject("{\"id\":\"1\",\"thumb\":\"http://127.0.0.1/a.jpg\",\"isprivate\":0,\"cansee\":1}"));
        server.put(b, "photo", album);
        signIn(a);
        UserHomeActivityText home = openHome(b);
        assertEquals("Bella", text(home, R.id.name));
        assertEquals("hello there", text(home, R.id.signature));
        assertEquals("165", text(home, R.id.user_height));
        assertEquals(View.VISIBLE, home.findViewById(R.id.alumb_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.latest_news_view).getVisibility());

        home.findViewById(R.id.id_val).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(b, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        clickAndWait(home.findViewById(R.id.atten), "User.setAttent");
        assertTrue(server.log().contains("follow " + a + " -> " + b + " 1"));
        assertEquals(1, server.user(b).getIntValue("fans"));
        assertEquals(1, server.user(a).getIntValue("follows"));
        clickAndWait(home.findViewById(R.id.atten), "User.setAttent");
        assertTrue(server.log().contains("follow " + a + " -> " + b + " 0"));
        assertEquals(0, server.user(b).getIntValue("fans"));
    }
}
