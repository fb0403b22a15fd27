/*
 * Robolectric tests of posts against the backend held in `server`. Posts are published as text,
 * voice, pictures, video or with a place through DynamicPublishActivity, then liked, commented on,
 * reported, paged, followed and deleted through the feed, My posts and post details. Users come
 * from user() and are signed in by signIn(). Posts are seeded either through the screens (aPosts)
 * or by calling backend services over HTTP (request). Screens are built with Robolectric from the
 * intents earlier clicks started, and lists are found by walking view trees and laid out by hand
 * so their holders exist. The picture, video and place tests set JVM-wide system properties before
 * the picking or locating steps and clear them in finally blocks, since such properties otherwise
 * outlive the test.
 */
package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrazo.activity.LauncherActivity;
import com.qualerel.dynamic.activity.DynamicDetailsActivity;
import com.qualerel.dynamic.activity.DynamicPublishActivity;
import com.qualerel.dynamic.bean.DynamicBean;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.im.activity.ReportActivity;
import com.qualerel.main.R;
import com.qualerel.main.activity.MainActivity;
import com.qualerel.main.activity.MyDynamicActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.dynamic.feed.DynamicAdapter;
import app.media.util.AppPreferences;
import app.media.util.PermissionHelper2;
import backend.BackendServer;

public class PostTest extends AppTestBase {

    /**
     * Every user made here has sex 2 and the mobile the caller gives.
     */
    private String user(String mobile) {
        String uid = server.addUser(mobile);
        server.put(uid, "sex", 2);
        return uid;
    }

    /**
     * Only stores the login. Activities built after this call run as this user, so switching users
     * is just another call before building the next screen.
     */
    private void signIn(String uid) {
        AppConfig.getInstance().setLoginInfo(uid, server.issueToken(uid), true);
    }

    /**
     * Returns the first RecyclerView under root in tree order. get(0) throws
     * IndexOutOfBoundsException when there is none.
     */
    private static RecyclerView list(View root) {
        List<RecyclerView> found = new ArrayList<>();
        find(root, found);
        return found.get(0);
    }

    /**
     * Depth-first walk that does not enter a RecyclerView, so lists nested in another list's rows
     * are skipped.
     */
    private static void find(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private MyDynamicActivity myPosts(String uid) {
        // The "uid" extra names whose posts are shown. When it is the signed-in user the publish
        // button is visible, and for anyone else it is gone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDynamicActivity.class)
                .putExtra("uid", uid).putExtra("name", "posts");
        return Robolectric.buildActivity(MyDynamicActivity.class, intent).setup().get();
    }

    /** Opens the publish screen from My posts, writes the text and publishes. */
    private DynamicPublishActivity publishText(MyDynamicActivity mine, String text) {
        // The publish screen is built from the intent this click started. The method returns right
        // after the publish click without waiting, so callers either wait for isFinishing or check
        // a refusal.
        mine.findViewById(R.id.btn_to_publish).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(DynamicPublishActivity.class.getName(), intent.getComponent().getClassName());
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText(text);
        publish.findViewById(R.id.btn_publish).performClick();
        return publish;
    }

    private static DynamicAdapter adapter(RecyclerView list) {
        return (DynamicAdapter) list.getAdapter();
    }

    @Test
    public void publishedTextShowsInMyPostsWithItsCounter() {
        String a = user("13600000001");
        signIn(a);
        MyDynamicActivity mine = myPosts(a);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_to_publish).getVisibility());
        DynamicPublishActivity publish = publishText(mine, "hello world");
        // "hello world" is 11 characters, so the counter reads 11 of the 200 allowed.
        assertEquals("11/200", ((TextView) publish.findViewById(R.id.num)).getText().toString());
        waitFor(publish::isFinishing);
        RecyclerView list = list(mine.findViewById(R.id.container));
        // My posts, still alive behind the publish screen, shows the new post without being
        // rebuilt.
        waitFor(() -> adapter(list).getItemCount() == 1);
        assertEquals("hello world", adapter(list).getItem(0).getTitle());
    }

    @Test
    public void emptyPostIsRefused() {
        String a = user("13600000001");
        signIn(a);
        // Content made only of spaces counts as empty.
        DynamicPublishActivity publish = publishText(myPosts(a), "   ");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(publish.isFinishing());
        assertEquals(publish.getString(R.string.dynamic_null), ShadowToast.getTextOfLatestToast());
        // The refusal comes before any request, so the server log holds no Dynamic.setDynamic
        // call.
        assertFalse(server.log().contains("request Dynamic.setDynamic"));
    }

    @Test
    public void voiceClipUnderThreeSecondsIsRefusedThenRecordedAndAdded() throws Exception {
        String a = user("13600000001");
        signIn(a);
        // Granting the audio permissions up front lets the voice button open the recorder
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper2.STORAGE_AUDIO_PERMISSIONS);
        DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
        publish.findViewById(R.id.voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment recorder = (DialogFragment) publish.getSupportFragmentManager().findFragmentByTag("VoiceRecordDialogFragment");
        // The recorder's buttons live in its dialog window, not in the publish activity's view
        // tree.
        View panel = recorder.getDialog().getWindow().getDecorView();
        panel.findViewById(R.id.btn_record_view).performClick();
        // idleFor advances Robolectric's main-looper clock by two seconds and runs the callbacks
        // due in that span, so the recording timer moves without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        panel.findViewById(R.id.btn_record_view).performClick();
        // A press after two seconds is refused as too short and leaves the confirm button hidden.
        assertEquals(publish.getString(R.string.im_record_audio_too_short), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.findViewById(R.id.btn_confirm).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        panel.findViewById(R.id.btn_record_view).performClick();
        // After two more seconds, the press gives a clip the panel labels 3s. Confirm then shows
        // that clip on the publish screen.
        assertEquals("3s", ((TextView) panel.findViewById(R.id.time)).getText().toString());
        panel.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, publish.findViewById(R.id.ll_show_voice).getVisibility());
        // Robolectric's recorder writes no sound, so the clip gets the bytes a microphone would give.
        for (File clip : new File(publish.getFilesDir(), "audioRecorderEx").listFiles()) {
            java.nio.file.Files.write(clip.toPath(), new byte[64]);
        }
        publish.findViewById(R.id.btn_publish).performClick();
        waitFor(publish::isFinishing);
        // The log reads post 1 because this is the first post on the server, and type 3 marks a
        // voice post.
        assertTrue(server.log().contains("post 1 by " + a + " type 3"));
    }

    @Test
    public void picturesAreUploadedPublishedAndServedBack() throws Exception {
        String a = user("13600000001");
        signIn(a);
        List<String> picks = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Two 4x4 JPEG images are written to temporary files so they can be uploaded as real
            // pictures.
            File file = File.createTempFile("pick", ".jpg");
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(file));
            picks.add(file.getAbsolutePath());
        }
        // The comma-joined paths are set before the album button is clicked and cleared in
        // finally.
        System.setProperty("pictureselector.picks", String.join(",", picks));
        try {
            MyDynamicActivity mine = myPosts(a);
            mine.findViewById(R.id.btn_to_publish).performClick();
            DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class,
                    shadowOf(mine).getNextStartedActivity()).setup().get();
            publish.findViewById(R.id.photo_album).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((EditText) publish.findViewById(R.id.et_content)).setText("two pictures");
            publish.findViewById(R.id.btn_publish).performClick();
            waitFor(publish::isFinishing);
            RecyclerView list = list(mine.findViewById(R.id.container));
            waitFor(() -> adapter(list).getItemCount() == 1);
            DynamicBean post = adapter(list).getItem(0);
            // Type 1 marks a picture post, with one thumb per picked file.
            assertEquals(1, post.getType());
            assertEquals(2, post.getThumbs().size());
            // The second thumb's URL is fetched over HTTP to show that the server stores and
            // serves back the uploaded bytes.
            java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(post.getThumbs().get(1)).openConnection();
            assertEquals(200, get.getResponseCode());
            assertTrue(get.getContentLength() > 0);
            // measure(0, 0) passes an UNSPECIFIED spec. The fixed layout bounds make the
            // RecyclerView create views for the rows in view, and without a layout
            // findViewHolderForAdapterPosition returns null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            // Each row holds its own grid of pictures, which needs its own layout before its
            // holders exist.
            RecyclerView grid = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recyclerView);
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 400);
            grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
            Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Clicking the second picture opens the preview at position 1, so positions count from
            // 0.
            assertEquals(1, preview.getIntExtra("position", -1));

            // The post's details show its pictures, and the comments below them.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performClick();
            DynamicDetailsActivity details = Robolectric.buildActivity(DynamicDetailsActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            RecyclerView pictures = details.findViewById(R.id.media_container).findViewById(R.id.recyclerView);
            pictures.measure(0, 0);
            pictures.layout(0, 0, 1080, 400);
            pictures.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
            assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("position", -1));
            details.findViewById(R.id.input).performClick();
            // The comment input opens an AlertDialog, and findEdit reaches its text field through
            // the window's decor view.
            AlertDialog dialog = (AlertDialog) latestDialog();
            ((EditText) findEdit(dialog.getWindow().getDecorView())).setText("nice pictures");
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            List<RecyclerView> lists = new ArrayList<>();
            find(details.findViewById(R.id.container), lists);
            // In tree order, the pictures grid inside media_container is found first and the
            // comment list second.
            RecyclerView comments = lists.get(1);
            waitFor(() -> comments.getAdapter().getItemCount() == 1);
            comments.measure(0, 0);
            comments.layout(0, 0, 1080, 400);
            assertEquals("nice pictures", ((TextView) comments.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.content)).getText().toString());
        } finally {
            System.clearProperty("pictureselector.picks");
        }
    }

    @Test
    public void videoIsPublishedWithItsCoverInItsOwnPlace() throws Exception {
        String a = user("13600000001");
        signIn(a);
        File video = File.createTempFile("clip", ".mp4");
        new FileOutputStream(video).write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // addFrame registers a 4x4 bitmap for this path at time 0, so reading a frame from the
        // video yields an image the app can use as the cover.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        System.setProperty("pictureselector.picks", video.getAbsolutePath());
        try {
            DynamicPublishActivity publish = Robolectric.buildActivity(DynamicPublishActivity.class).setup().get();
            publish.findViewById(R.id.photo_album).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Publishing with no text still finishes the screen when a video is attached.
            publish.findViewById(R.id.btn_publish).performClick();
            waitFor(publish::isFinishing);
        } finally {
            System.clearProperty("pictureselector.picks");
        }
        RecyclerView list = list(myPosts(a).findViewById(R.id.container));
        waitFor(() -> adapter(list).getItemCount() == 1);
        DynamicBean post = adapter(list).getItem(0);
        // Type 2 marks a video post. The message arguments below print the actual href or thumb
        // when a check fails.
        assertEquals(2, post.getType());
        assertTrue(post.getHref(), post.getHref().endsWith(".mp4"));
        assertTrue(post.getVideo_thumb(), post.getVideo_thumb().endsWith(".jpg"));
    }

    @Test
    public void placeComesFromTheFixAndTheNearbySearchAndIsCleared() {
        String a = user("13600000001");
        signIn(a);
        // Both location permissions are granted so the screen gets a fix without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("location.latitude", "31.2317");
        System.setProperty("location.longitude", "121.4726");
        System.setProperty("location.city", "上海市");
        try {
            ActivityController<DynamicPublishActivity> controller = Robolectric.buildActivity(DynamicPublishActivity.class).setup();
            TextView fixed = controller.get().findViewById(R.id.location);
            // The place label first fills with the city of the fix.
            waitFor(() -> "上海市".equals(fixed.getText().toString()));
            fixed.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            controller.recreate(); // turned while the nearby search is open: it closes
            DynamicPublishActivity publish = controller.get();
            // After recreation the nearby search fragment, tagged DF, is gone, and the label fills
            // with the city again.
            assertNull(publish.getSupportFragmentManager().findFragmentByTag("DF"));
            TextView place = publish.findViewById(R.id.location);
            waitFor(() -> "上海市".equals(place.getText().toString()));
            // A down touch at x 10000, y 1 lands toward the far right of the label, and the test
            // expects it to empty the place text.
            place.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10000, 1, 0));
            assertEquals("", place.getText().toString());
            // With the place cleared, one click fills the city back in, and the next click opens
            // the nearby search.
            place.performClick();
            waitFor(() -> "上海市".equals(place.getText().toString()));
            place.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment search = (DialogFragment) publish.getSupportFragmentManager().findFragmentByTag("DF");
            RecyclerView places = list(search.getView());
            // The search must list 5 places. Picking position 1 puts that place's name in the
            // label, and the published post keeps it as its city.
            waitFor(() -> places.getAdapter().getItemCount() == 5);
            places.measure(0, 0);
            places.layout(0, 0, 1080, 5000);
            places.findViewHolderForAdapterPosition(1).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("上海大剧院", place.getText().toString());
            ((EditText) publish.findViewById(R.id.et_content)).setText("near the theatre");
            publish.findViewById(R.id.btn_publish).performClick();
            waitFor(publish::isFinishing);
        } finally {
            System.clearProperty("location.latitude");
            System.clearProperty("location.longitude");
            System.clearProperty("location.city");
        }
        RecyclerView list = list(myPosts(a).findViewById(R.id.container));
        waitFor(() -> adapter(list).getItemCount() == 1);
        assertEquals("上海大剧院", adapter(list).getItem(0).getCity());
    }

    /** A publishes through the screens; the list of A's posts once it holds the post. */
    private RecyclerView aPosts(String a, String text) {
        // Publishes as `a` through the screens and waits until the post shows in a's list. The My
        // posts activity behind the returned list stays alive, so later deletions can be seen in
        // it.
        signIn(a);
        MyDynamicActivity mine = myPosts(a);
        waitFor(publishText(mine, text)::isFinishing);
        RecyclerView list = list(mine.findViewById(R.id.container));
        waitFor(() -> adapter(list).getItemCount() == 1);
        return list;
    }

    private RecyclerView feed(MainActivity main) {
        // The feed list exists only once the dynamic tab has built its page, so its lookup waits
        // first. The second wait needs the list request in the server log and at least one row.
        main.findViewById(R.id.tab_dynamic).performClick();
        waitFor(() -> main.findViewById(R.id.rv_status_list) != null);
        RecyclerView list = main.findViewById(R.id.rv_status_list);
        waitFor(() -> server.log().contains("request Dynamic.getDynamicList") && adapter(list).getItemCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // With the header first, position -1 returns the header row itself and 0 returns the first
        // post. The fixed 1080 by 5000 layout gives holders to the rows in view.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        // position 0 of the wrapping adapter is the banner header
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    @Test
    public void otherUserLikesAndCommentsAndTheAuthorSeesBoth() {
        String a = user("13600000001");
        String b = user("13600000002");
        aPosts(a, "my first post");

        signIn(b);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(main);
        // As b, a's post is the first item of the feed adapter.
        DynamicBean post = adapter(feed).getItem(0);
        assertEquals("my first post", post.getTitle());
        TextView like = row(feed, 0).findViewById(R.id.like);
        like.performClick();
        // The like is checked on the adapter's bean: islike becomes 1 and likes becomes the string
        // "1".
        waitFor(() -> adapter(feed).getItem(0).getIslike() == 1);
        assertEquals("1", adapter(feed).getItem(0).getLikes());

        row(feed, 0).findViewById(R.id.comment).performClick();
        // The comment button starts post details, which is built here from that intent.
        Intent details = shadowOf(main).getNextStartedActivity();
        DynamicDetailsActivity detailsActivity = Robolectric.buildActivity(DynamicDetailsActivity.class, details).setup().get();
        detailsActivity.findViewById(R.id.input).performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) findEdit(dialog.getWindow().getDecorView())).setText("nice");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TextView count = detailsActivity.findViewById(R.id.comment);
        // The details screen's comment count, its comment list and the feed's bean all reach one
        // comment.
        waitFor(() -> "1".equals(count.getText().toString()));
        RecyclerView comments = detailsActivity.findViewById(R.id.recyclerView);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        waitFor(() -> "1".equals(adapter(feed).getItem(0).getComments()));

        // Back as `a`, a's list carries b's like and comment, while islike stays 0. islike follows
        // the viewer, and `a` has not liked the post.
        RecyclerView mine = aPostsList(a);
        assertEquals("1", adapter(mine).getItem(0).getLikes());
        assertEquals("1", adapter(mine).getItem(0).getComments());
        assertEquals(0, adapter(mine).getItem(0).getIslike());
    }

    /** Opens the row's menu and picks its only entry (report for others' posts, delete for one's own). */
    private static void menu(RecyclerView feed, String expected) {
        // Both the click that opens the menu and the click on its entry post work to the main
        // looper, which is idled after each.
        row(feed, 0).findViewById(R.id.btn_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup items = latestDialog().findViewById(R.id.ll_list_items);
        assertEquals(expected, ((TextView) items.getChildAt(0)).getText().toString());
        items.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's own call of a backend service, as the app makes it. */
    private void request(String uid, String service) throws Exception {
        // The service text is appended unencoded, so callers add their own parameters to it, as in
        // "Dynamic.setDynamic&type=0&title=byA". Only the HTTP status is checked, not the reply
        // body.
        java.net.URL url = new java.net.URL(AppConfig.baseUrl + "/appapi/?service=" + service + "&uid=" + uid
                + "&token=" + server.issueToken(uid));
        assertEquals(200, ((java.net.HttpURLConnection) url.openConnection()).getResponseCode());
    }

    @Test
    public void followedPageShowsOnlyThePostsOfFollowedUsers() throws Exception {
        String a = user("13600000001");
        String b = user("13600000002");
        String c = user("13600000003");
        // `a` and `c` each post once through the backend and `b` follows `a`, so the followed page
        // should list only a's post.
        request(a, "Dynamic.setDynamic&type=0&title=byA");
        request(c, "Dynamic.setDynamic&type=0&title=byC");
        request(b, "User.setAttent&touid=" + a);
        // Here `b` is signed in through stored preferences and a rerun of the application's
        // onCreate, then goes through LauncherActivity. MainActivity is built from the intent the
        // launcher starts.
        AppConfig.setAppIsFirstUse(false);
        AppPreferences.getInstance().setStringValue("uid", b);
        AppPreferences.getInstance().setStringValue("token", server.issueToken(b));
        RuntimeEnvironment.getApplication().onCreate();
        LauncherActivity launcher = launch().get();
        waitFor(() -> nextStarted(launcher) != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(launcher)).setup().get();
        RecyclerView all = feed(main);
        // The all page lists both a's and c's posts.
        waitFor(() -> adapter(all).getItemCount() == 2);

        // The second child of the main container is taken as the posts page, which holds the tab
        // titles and both lists.
        ViewGroup posts = (ViewGroup) ((ViewGroup) main.findViewById(R.id.container)).getChildAt(1);
        ViewGroup titles = posts.findViewById(R.id.indicator);
        assertEquals(main.getString(R.string.atten), ((TextView) titles.getChildAt(1)).getText().toString());
        titles.getChildAt(1).performClick();
        List<RecyclerView> lists = new ArrayList<>();
        waitFor(() -> {
            lists.clear();
            find(posts, lists);
            // The second list found belongs to the followed page, which exists only after its
            // title is clicked. Each check rescans from empty.
            return lists.size() == 2 && adapter(lists.get(1)).getItemCount() > 0;
        });
        assertTrue(titles.getChildAt(1).isSelected());
        assertEquals(1, adapter(lists.get(1)).getItemCount());
        assertEquals("byA", adapter(lists.get(1)).getItem(0).getTitle());
    }

    @Test
    public void feedPagesAndRefreshes() throws Exception {
        String a = user("13600000001");
        // Creates PAGE_SIZE + 1 posts named from post0 up. With a PAGE_SIZE of 20, the first page
        // runs from post20 down to post1, loading more appends post0 at index 20, and a refresh
        // goes back to 20 rows.
        for (int i = 0; i < BackendServer.PAGE_SIZE + 1; i++) {
            request(a, "Dynamic.setDynamic&type=0&title=post" + i);
        }
        signIn(user("13600000002"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(main);
        waitFor(() -> adapter(feed).getItemCount() == BackendServer.PAGE_SIZE);
        // The feed is newest first, so the first row is the last post created.
        assertEquals("post" + BackendServer.PAGE_SIZE, adapter(feed).getItem(0).getTitle());
        // The banner header (the row before the first post) pages the served slides; the linked one opens its page.
        ViewPager slides = (ViewPager) ((ViewGroup) row(feed, -1)).getChildAt(0);
        assertEquals(2, slides.getAdapter().getCount());
        // The first slide carries a link, and clicking it starts a page with that link in the
        // "url" extra.
        slides.getChildAt(0).performClick();
        assertEquals("https://www.example.com/events/summer", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        // The pager moves to the second slide without any click.
        waitFor(() -> slides.getCurrentItem() == 1);
        ((SmartRefreshLayout) main.findViewById(R.id.rl_status_refresh)).autoLoadMore();
        waitFor(() -> adapter(feed).getItemCount() == BackendServer.PAGE_SIZE + 1);
        assertEquals("post0", adapter(feed).getItem(BackendServer.PAGE_SIZE).getTitle());
        ((SmartRefreshLayout) main.findViewById(R.id.rl_status_refresh)).autoRefresh();
        // A refresh reloads only the first page, dropping the appended post.
        waitFor(() -> adapter(feed).getItemCount() == BackendServer.PAGE_SIZE);
    }

    @Test
    public void othersPostsAreReportedAndOwnPostsDeletedFromTheFeed() {
        String a = user("13600000001");
        String b = user("13600000002");
        aPosts(a, "to be deleted");

        signIn(b);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = feed(main);
        // As b, a's post offers a report entry. The report screen gets a's uid as toUid and, once
        // built, requests Dynamic.getReport.
        menu(feed, main.getString(R.string.report));
        Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(a, report.getStringExtra("toUid"));
        Robolectric.buildActivity(ReportActivity.class, report).setup();
        waitFor(() -> server.log().contains("request Dynamic.getReport"));
        // The row still works after reporting: b can like it, the head opens a's page and greet
        // opens a chat.
        row(feed, 0).findViewById(R.id.like).performClick();
        waitFor(() -> adapter(feed).getItem(0).getIslike() == 1);
        row(feed, 0).findViewById(R.id.head_content).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(a, home.getStringExtra("toUid"));
        row(feed, 0).findViewById(R.id.greet).performClick();
        assertEquals(ChatRoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        MyDynamicActivity theirs = myPosts(a);
        // Viewing a's posts as b hides the publish button but still lists the post.
        assertEquals(View.GONE, theirs.findViewById(R.id.btn_to_publish).getVisibility());
        RecyclerView theirList = list(theirs.findViewById(R.id.container));
        waitFor(() -> adapter(theirList).getItemCount() == 1);

        signIn(a);
        MainActivity mainA = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feedA = feed(mainA);
        // On a's own post the greet button is hidden, and liking it is refused with a toast.
        assertEquals(View.GONE, row(feedA, 0).findViewById(R.id.greet).getVisibility());
        row(feedA, 0).findViewById(R.id.like).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不能给自己点赞", ShadowToast.getTextOfLatestToast());
        // The delete entry opens a confirm dialog whose save button removes the post from the feed
        // and from the server, logged as post 1 deleted.
        menu(feedA, mainA.getString(R.string.del_dynamic_tip));
        latestDialog().findViewById(R.id.save).performClick();
        waitFor(() -> adapter(feedA).getItemCount() == 0);
        assertTrue(server.log().contains("post 1 deleted"));
    }

    @Test
    public void ownPostIsDeletedFromItsDetails() {
        String a = user("13600000001");
        RecyclerView mine = aPosts(a, "short-lived");
        mine.measure(0, 0);
        mine.layout(0, 0, 1080, 5000);
        // The content area opens details. Laying the list out first gives row 0 a holder.
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DynamicDetailsActivity details = Robolectric.buildActivity(DynamicDetailsActivity.class, intent).setup().get();
        details.findViewById(R.id.btn_option_more).performClick();
        // Item 0 of the options dialog leads to a confirm dialog, whose positive button deletes
        // the post and finishes details.
        shadowOf((android.app.AlertDialog) latestDialog()).clickOnItem(0);
        ((android.app.AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(details::isFinishing);
        // The My posts list that aPosts returned also drops the post.
        waitFor(() -> adapter(mine).getItemCount() == 0);
        assertTrue(server.log().contains("post 1 deleted"));
    }

    /**
     * Signs in as `a` and opens a new My posts list without publishing, then waits until the one
     * existing post shows.
     */
    private RecyclerView aPostsList(String a) {
        signIn(a);
        RecyclerView list = list(myPosts(a).findViewById(R.id.container));
        waitFor(() -> adapter(list).getItemCount() == 1);
        return list;
    }

    /**
     * Depth-first search that returns the first EditText in tree order, or null when the tree has
     * none.
     */
    private static View findEdit(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
