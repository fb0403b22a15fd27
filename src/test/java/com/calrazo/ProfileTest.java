/*
 * Robolectric tests drive the app's profile screens against a test server: a user's home page,
 * blocking, remarks, the block list, the follow and fans lists, hearts received and video call
 * records. Each test seeds users and data through server or direct service calls. It then signs in
 * and opens screens through the app's own routes, and checks both what the views show and what the
 * server recorded in its log and user counters. The helpers share two pieces of state. One is the
 * application's queue of started activities, which next and chatWith each pop one entry from, so
 * they must be called in the order the app starts screens. The other is the server log, which
 * count, clickAndWait and the waits read.
 */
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import com.qualerel.main.R;
import com.qualerel.main.activity.BlackListActivity;
import com.qualerel.main.activity.FollowFansActivity;
import com.qualerel.main.activity.MainActivity;
import com.qualerel.main.activity.MyDynamicActivity;
import com.qualerel.main.activity.SettingActivity;
import com.qualerel.main.activity.TemptingMeActivity;
import com.qualerel.main.activity.UserHomeActivityText;
import com.qualerel.main.activity.VideoRecordingActivity;
import com.qualerel.common.bean.UserBean;
import com.qualerel.common.http.CommonHttpUtil;
import com.qualerel.im.activity.ChatRoomActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import adapters.AlbumAdapter;
import adapters.BlackListAdapter;
import adapters.FansAdapter;
import adapters.FollowAdapter;
import adapters.ImUserAdapter;
import adapters.RecordingAdapter;
import adapters.TrendsAdapter;
import adapters.WallAdapter;
import app.api.UserApi;
import app.media.util.PermissionHelper2;
import app.config.AppConfig;
import app.media.util.RouteUtil;
import backend.ProfileEditServices;

public class ProfileTest extends AppTestBase {

    /**
     * Every test user gets the same nickname-and-sex setup, so tests only vary the mobile and
     * display name; the returned uid is what every later call uses.
     */
    private String addUser(String mobile, String name) {
        String uid = server.addUser(mobile);
        server.put(uid, "user_nickname", name);
        server.put(uid, "sex", 2);
        return uid;
    }

    /**
     * Stores uid with a freshly issued token as the login, so requests the app makes from here on
     * are sent as this user; tests switch user by calling it again.
     */
    private void signIn(String uid) {
        AppConfig.getInstance().setLoginInfo(uid, server.issueToken(uid), true);
    }

    /** Opens the next screen the app started, checking its class. */
    private <T extends Activity> T next(Class<T> type) {
        // Peeking waits without consuming the entry; getNextStartedActivity then pops it, so a
        // later next or chatWith sees the following start.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the app's own intent, so its extras reach it, and setup takes
        // it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private UserHomeActivityText openHome(String toUid) {
        RouteUtil.forwardUserHome(toUid);
        UserHomeActivityText home = next(UserHomeActivityText.class);
        // A non-empty name means the profile reply has been applied; reading other fields before
        // this would see blank views.
        waitFor(() -> ((TextView) home.findViewById(R.id.name)).getText().length() > 0);
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counting before the click lets a repeated service still be detected: on the second follow
     * toggle, before is 1 and the wait ends at 2.
     */
    private void clickAndWait(View view, String request) {
        int before = count(request);
        view.performClick();
        waitFor(() -> count(request) > before);
        waitForReplies();
    }

    private int count(String request) {
        int n = 0;
        for (String line : server.log()) {
            // Only an exact match counts, so the caller passes the bare service name as the app
            // logs it.
            if (line.equals("request " + request)) n++;
        }
        return n;
    }

    /** Opens the user home's more menu and taps its entry at index. */
    private void moreMenu(UserHomeActivityText home, int index, String expected) {
        home.findViewById(R.id.btn_option_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup items = latestDialog().findViewById(com.qualerel.common.R.id.ll_list_items);
        // Checking the label first makes a reordered menu fail here rather than tap the wrong
        // entry.
        assertEquals(expected, ((TextView) items.getChildAt(index)).getText().toString());
        items.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text field of the remarks dialog on screen. */
    private static EditText remarkInput() {
        // The field is taken by its position, the fourth child of the dialog's container, so it
        // depends on that layout order.
        return (EditText) ((ViewGroup) latestDialog().findViewById(com.qualerel.common.R.id.ll_ui_container)).getChildAt(3);
    }

    /** Calls a service as uid, as the app would. */
    private void call(String uid, String serviceAndParams) throws Exception {
        // Service name and its parameters come pre-joined with ampersands from the caller; uid and
        // a fresh token are appended so the server treats the call as that user. Only the status
        // code is checked.
        URL url = new URL(AppConfig.baseUrl + "/appapi/?service=" + serviceAndParams + "&uid=" + uid + "&token=" + server.issueToken(uid));
        assertEquals(200, ((HttpURLConnection) url.openConnection()).getResponseCode());
    }

    private static RecyclerView.Adapter<?> adapter(Activity activity, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        // Each list is expected to hold exactly the one item a test seeded.
        assertEquals(1, adapter.getItemCount());
        return adapter;
    }

    private MainActivity main(String uid, int tab) {
        signIn(uid);
        // The tab extra picks the start page: tests use 3 for the page with the follow and fans
        // counts and service entries, 2 for the one with the video recording entry.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", tab)).setup().get();
    }

    /** The list under view whose adapter is of this type, once it holds count rows. */
    private RecyclerView list(View view, Class<?> adapterType, int count) {
        // A one-slot array lets the lambda hand the found list back, since a lambda can't assign a
        // local variable.
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> (found[0] = find(view, adapterType)) != null && found[0].getAdapter().getItemCount() == count);
        return found[0];
    }

    /** Lays the list out as the screen would, so its rows show the adapter's latest data. */
    private static void layout(RecyclerView list) {
        // Measuring at an exact 1080 by 1920 and laying out makes the list bind view holders;
        // without it findViewHolderForAdapterPosition has nothing to return. Only rows that fit in
        // that height get bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static RecyclerView find(View view, Class<?> adapterType) {
        // The adapter's own class: FollowAdapter is a FansAdapter too.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getClass() == adapterType) {
            return (RecyclerView) view;
        }
        // Depth-first in child order, so the first matching list wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) view).getChildAt(i), adapterType);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        // Laying out again on every call rebinds rows, so a row reflects adapter changes made
        // since the last read.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /**
     * Leaves uid signed in; callers sign in again before acting as someone else.
     */
    private void follow(String uid, String toUid) {
        signIn(uid);
        UserHomeActivityText home = openHome(toUid);
        clickAndWait(home.findViewById(R.id.atten), "User.setAttent");
    }

    /** True when a text view shown under view has this text. */
    private static boolean shown(View view, String text) {
        // A hidden view stops the search at that level, so text under a hidden parent does not
        // count even if the child itself is visible.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private void heart(String uid, String toUid) {
        signIn(uid);
        // Sent straight through the API with no callback; the server log line is the only sign it
        // arrived.
        UserApi.setBeckoning(toUid, CommonHttpUtil.NO_CALLBACK);
        waitFor(() -> server.log().contains("heart " + uid + " -> " + toUid));
    }

    /** The user the chat room the app started last is with. */
    private String chatWith() {
        // No wait here: the chat room must already have been started by the click just before.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), intent.getComponent().getClassName());
        return ((UserBean) intent.getParcelableExtra("toUser")).getId();
    }

    @Test
    public void userHomeShowsTheProfileCopiesTheIdAndFollowsAndUnfollows() throws Exception {
        String a = addUser("13800000001", "Alice");
        String b = addUser("13800000002", "Bella");
        // Signature and height are seeded so the profile fields have known values to compare.
        server.put(b, "signature", "hello there");
        server.put(b, "height", "165");
        // The three pictures must be stored before the services below refer to them by name.
        for (String picture : new String[]{"wall.jpg", "album.jpg", "post.jpg"}) {
            ProfileEditServices.storeFile(server, picture, new byte[]{1});
        }
        // Sets a wall picture, a public album photo and a post as b, so each of b's lists holds
        // one item.
        call(b, "Photo.SetWall&action=0&thumb=wall.jpg");
        call(b, "Photo.SetPhoto&isprivate=0&thumb=album.jpg");
        call(b, "Dynamic.setDynamic&type=1&thumb=post.jpg");
        signIn(a);
        UserHomeActivityText home = openHome(b);
        assertEquals("Bella", text(home, R.id.name));
        assertEquals("hello there", text(home, R.id.signature));
        assertEquals("165", text(home, R.id.user_height));
        assertEquals(View.VISIBLE, home.findViewById(R.id.alumb_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.latest_news_view).getVisibility());
        assertTrue(((WallAdapter) adapter(home, R.id.bg_recycler)).getItem(0).getThumb().endsWith("/files/wall.jpg"));
        assertTrue(((AlbumAdapter) adapter(home, R.id.alumb_recycler)).getItem(0).getThumb().endsWith("/files/album.jpg"));
        assertTrue(((TrendsAdapter) adapter(home, R.id.latest_news_recycler)).getItem(0).endsWith("/files/post.jpg"));
        // After scrolling 100 pixels the title bar shows the user's name.
        home.findViewById(R.id.NestedScrollView).scrollTo(0, 100);
        assertEquals("Bella", text(home, R.id.titleView));

        home.findViewById(R.id.say_hello).performClick();
        assertEquals(b, chatWith());
        home.findViewById(R.id.more).performClick();
        Intent userPosts = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyDynamicActivity.class.getName(), userPosts.getComponent().getClassName());
        assertEquals(b, userPosts.getStringExtra("uid"));
        // Permissions are granted up front so the video tap gets as far as the Live.Checklive
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper2.STORAGE_CAMERA_AUDIO_PERMISSIONS);
        home.findViewById(R.id.video).performClick();
        waitFor(() -> count("Live.Checklive") == 1);

        // The ID text is the prefix, the uid, then a separator character, with more text possibly
        // after.
        assertTrue(text(home, R.id.id_val).startsWith("ID：" + b + "\u2000"));
        home.findViewById(R.id.id_val).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(b, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The follow button toggles: the first tap logs 1 and raises b's fans and a's follows to
        // 1, the second logs 0 and drops fans back to 0.
        clickAndWait(home.findViewById(R.id.atten), "User.setAttent");
        assertTrue(server.log().contains("follow " + a + " -> " + b + " 1"));
        assertEquals(1, server.user(b).getIntValue("fans"));
        assertEquals(1, server.user(a).getIntValue("follows"));
        clickAndWait(home.findViewById(R.id.atten), "User.setAttent");
        assertTrue(server.log().contains("follow " + a + " -> " + b + " 0"));
        assertEquals(0, server.user(b).getIntValue("fans"));
        home.findViewById(R.id.btn_back).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void blockingEndsAndStopsFollowsAndRemarksRenameTheUser() {
        String a = addUser("13800000001", "Alice");
        String b = addUser("13800000002", "Bella");
        signIn(a);
        UserHomeActivityText home = openHome(b);
        // Following first makes the effect of blocking on b's fans count visible.
        clickAndWait(home.findViewById(R.id.atten), "User.setAttent");
        assertEquals(1, server.user(b).getIntValue("fans"));

        moreMenu(home, 0, home.getString(R.string.black));
        waitFor(() -> ShadowToast.showedToast("已拉黑"));
        assertEquals(0, server.user(b).getIntValue("fans"));
        // While b is blocked, tapping follow leaves the fans count unchanged.
        clickAndWait(home.findViewById(R.id.atten), "User.setAttent");
        assertEquals(0, server.user(b).getIntValue("fans"));
        // The same menu entry now carries the blocked label, and tapping it unblocks.
        moreMenu(home, 0, home.getString(R.string.black_ing));
        waitFor(() -> ShadowToast.showedToast("已解除拉黑"));

        moreMenu(home, 1, home.getString(R.string.user_add_remarks));
        remarkInput().setText("Bee");
        click(latestDialog(), com.qualerel.common.R.id.save);
        // Saving a remark replaces the shown name, while remarks_val keeps the nickname and
        // becomes visible.
        waitFor(() -> text(home, R.id.name).equals("Bee"));
        assertTrue(text(home, R.id.remarks_val).contains("Bella"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.remarks_val).getVisibility());

        home.findViewById(R.id.remarks_val).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reopening the dialog from remarks_val fills it with the saved remark; saving it empty
        // brings the nickname back.
        assertEquals("Bee", remarkInput().getText().toString());
        remarkInput().setText("");
        click(latestDialog(), com.qualerel.common.R.id.save);
        waitFor(() -> text(home, R.id.name).equals("Bella"));

        signIn(b);
        // A remark belongs to the viewer who set it: b still sees a under a's own nickname.
        assertEquals("Alice", text(openHome(a), R.id.name));
    }

    @Test
    public void blockListFromSettingsUnblocks() {
        String a = addUser("13800000001", "Alice");
        String b = addUser("13800000002", "Bella");
        signIn(a);
        moreMenu(openHome(b), 0, RuntimeEnvironment.getApplication().getString(R.string.black));
        waitFor(() -> server.log().contains("black " + a + " -> " + b + " 1"));
        MainActivity main = main(a, 3);
        RecyclerView entries = main.findViewById(R.id.MyServiceRecyclerViews1);
        layout(entries);
        // The sixth service entry on tab 3 leads to the settings screen.
        entries.findViewHolderForAdapterPosition(5).itemView.performClick();
        SettingActivity settings = next(SettingActivity.class);
        settings.findViewById(R.id.sb_black_list).performClick();
        BlackListActivity blackList = next(BlackListActivity.class);
        // The list holds two items with the blocked user at position 1, so after unblocking, one
        // item and the empty view mean nobody is blocked.
        RecyclerView rows = list(blackList.getWindow().getDecorView(), BlackListAdapter.class, 2);
        assertEquals("Bella", rowText(rows, 1, R.id.name));
        assertEquals(View.GONE, blackList.findViewById(R.id.tv_empty).getVisibility());
        sleep(600);
        row(rows, 1).findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, blackList.findViewById(R.id.tv_empty).getVisibility());
        assertTrue(server.log().contains("black " + a + " -> " + b + " 0"));
    }

    @Test
    public void fansSeeWhoFollowsThemFollowBackAndFollowsMadeElsewhereShowInTheLists() {
        String a = addUser("13800000001", "Alice");
        String b = addUser("13800000002", "Bella");
        String c = addUser("13800000003", "Cora");
        follow(b, a);
        follow(c, a);
        MainActivity main = main(a, 3);
        TextView fansCount = main.findViewById(R.id.fans);
        // The fans counter text starts with the number of fans, two here.
        waitFor(() -> fansCount.getText().toString().startsWith("2"));
        fansCount.performClick();
        FollowFansActivity lists = next(FollowFansActivity.class);
        View root = lists.getWindow().getDecorView();
        RecyclerView fans = list(root, FansAdapter.class, 2);
        // Fans are listed newest first: c followed a after b.
        assertEquals("Cora", rowText(fans, 0, R.id.name));
        assertEquals("Bella", rowText(fans, 1, R.id.name));
        // The fans list labels a fan not yet followed back with return_to_close; following back
        // turns it into mutual_attention.
        waitFor(() -> rowText(fans, 1, R.id.btn_follow).equals(lists.getString(R.string.return_to_close)));

        clickAndWait(row(fans, 1).findViewById(R.id.btn_follow), "User.setAttent");
        waitFor(() -> rowText(fans, 1, R.id.btn_follow).equals(lists.getString(R.string.mutual_attention)));

        sleep(600);
        row(fans, 0).performClick();
        UserHomeActivityText home = next(UserHomeActivityText.class);
        waitFor(() -> text(home, R.id.name).equals("Cora"));
        // Following from the user home updates the fans row that is still open, without reopening
        // the list.
        clickAndWait(home.findViewById(R.id.atten), "User.setAttent");
        waitFor(() -> rowText(fans, 0, R.id.btn_follow).equals(lists.getString(R.string.mutual_attention)));

        ((ViewPager) lists.findViewById(R.id.viewPager)).setCurrentItem(0);
        RecyclerView follows = list(root, FollowAdapter.class, 2);
        assertEquals("Cora", rowText(follows, 0, R.id.name));
        waitFor(() -> rowText(follows, 1, R.id.btn_follow).equals(lists.getString(R.string.following)));
        sleep(600);
        // Unfollowing from the list row resets its label and leaves a following one user.
        clickAndWait(row(follows, 1).findViewById(R.id.btn_follow), "User.setAttent");
        waitFor(() -> rowText(follows, 1, R.id.btn_follow).equals(lists.getString(R.string.follow)));
        assertEquals(1, server.user(a).getIntValue("follows"));
    }

    @Test
    public void emptyFollowAndFansListsShowTheirEmptyViews() {
        String a = addUser("13800000001", "Alice");
        main(a, 3).findViewById(R.id.follow).performClick();
        FollowFansActivity own = next(FollowFansActivity.class);
        // Zero rows must be reached before the empty text is looked for on each page.
        list(own.getWindow().getDecorView(), FollowAdapter.class, 0);
        waitFor(() -> shown(own.getWindow().getDecorView(), own.getString(R.string.view_no_data_follow)));
        ((ViewPager) own.findViewById(R.id.viewPager)).setCurrentItem(1);
        list(own.getWindow().getDecorView(), FansAdapter.class, 0);
        waitFor(() -> shown(own.getWindow().getDecorView(), own.getString(R.string.view_no_data_fans)));
    }

    @Test
    public void heartsReceivedListTheSendersButNotTheBlockedOnes() {
        String a = addUser("13800000001", "Alice");
        String b = addUser("13800000002", "Bella");
        String c = addUser("13800000003", "Cora");
        String d = addUser("13800000004", "Dana");
        heart(b, a);
        heart(c, a);
        heart(d, a);
        signIn(a);
        // Blocking d after the hearts arrive must still keep d out of the list.
        CommonHttpUtil.setBlack(d);
        waitFor(() -> server.log().contains("black " + a + " -> " + d + " 1"));
        MainActivity main = main(a, 3);
        RecyclerView entries = main.findViewById(R.id.MyServiceRecyclerViews1);
        layout(entries);
        // The fourth service entry on tab 3 opens the hearts-received screen.
        entries.findViewHolderForAdapterPosition(3).itemView.performClick();
        TemptingMeActivity tempting = next(TemptingMeActivity.class);
        // Two rows, newest first, with the blocked sender left out.
        RecyclerView rows = list(tempting.getWindow().getDecorView(), ImUserAdapter.class, 2);
        assertEquals("Cora", rowText(rows, 0, R.id.name));
        assertEquals("Bella", rowText(rows, 1, R.id.name));
        // Tapping a row opens that sender's home, with the uid passed as toUid; its button opens
        // the chat.
        row(rows, 1).findViewById(R.id.swipeMenuLayout).performClick();
        assertEquals(b, next(UserHomeActivityText.class).getIntent().getStringExtra("toUid"));
        row(rows, 1).findViewById(R.id.customButtonsView).performClick();
        assertEquals(b, chatWith());

        // With rows present the status layout stays hidden; b received no hearts, so b's own
        // screen shows it.
        assertFalse(tempting.getStatusLayout().isShow());
        signIn(b);
        TemptingMeActivity none = Robolectric.buildActivity(TemptingMeActivity.class).setup().get();
        waitFor(() -> none.getStatusLayout().isShow());
    }

    @Test
    public void videoCallRecordsOpenTheChatAndCallBack() {
        String a = addUser("13800000001", "Alice");
        String b = addUser("13800000002", "Bella");
        String c = addUser("13800000003", "Cora");
        // Each record is between two users with a length in seconds; the call between b and c does
        // not involve a, so a's list holds two rows.
        server.addVideoCall(a, b, 65);
        server.addVideoCall(c, a, 5);
        server.addVideoCall(b, c, 30);
        MainActivity main = main(a, 2);
        View entry = main.findViewById(R.id.video_recording);
        waitFor(() -> entry.isShown());
        entry.performClick();
        VideoRecordingActivity records = next(VideoRecordingActivity.class);
        RecyclerView rows = list(records.getWindow().getDecorView(), RecordingAdapter.class, 2);
        assertEquals("Cora", rowText(rows, 0, R.id.name));
        // Lengths show as minutes and seconds: 5 seconds becomes 00:05, and 65 becomes 01:05.
        assertEquals("00:05", rowText(rows, 0, R.id.length));
        assertEquals("Bella", rowText(rows, 1, R.id.name));
        assertEquals("01:05", rowText(rows, 1, R.id.length));
        row(rows, 1).findViewById(R.id.swipeMenuLayout).performClick();
        assertEquals(b, chatWith());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper2.STORAGE_CAMERA_AUDIO_PERMISSIONS);
        // Comparing against the current count detects a new Live.Checklive request even if earlier
        // tests or taps logged some.
        int calls = count("Live.Checklive");
        row(rows, 1).findViewById(R.id.say_hello).performClick();
        waitFor(() -> count("Live.Checklive") > calls);

        // A fresh user with no call records gets the status layout instead of rows.
        signIn(addUser("13800000004", "Dana"));
        VideoRecordingActivity none = Robolectric.buildActivity(VideoRecordingActivity.class).setup().get();
        waitFor(() -> none.getStatusLayout().isShow());
    }
}
