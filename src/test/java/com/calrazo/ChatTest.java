/*
 * Drives the chat features end to end under Robolectric against the base class's in-process server
 * and IM client. Each test creates users on the server and signs one of them in. It opens screens
 * the way the app does, by taking the Intent the app recorded and building the activity from it.
 * It then clicks, types or sends touch events, and waits on adapters, dialogs, toasts or the
 * server's state and log until the result lands. The helpers find views by id, walk view trees for
 * their text, and read private fields by reflection where no view shows the state. signIn replaces
 * the one shared session and IM login, so the order of signIn calls decides which user every later
 * action is made as, even on a chat screen opened earlier.
 */
package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qualerel.common.bean.UserBean;
import com.qualerel.dynamic.activity.ChooseImageActivity;
import com.qualerel.im.R;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.im.custom.ImagePreviewWindow;
import com.qualerel.im.custom.MyImageView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import app.im.ImClient;
import im.chat.adapter.ChatAdapter;

public class ChatTest extends AppTestBase {
    /**
     * Server uid of the first user, created before every test with sex 1; b below is the second
     * user, with sex 2.
     */
    private String a;
    private String b;

    @Before
    public void twoUsers() {
        // The IM manager is reset before the users are created, so each test starts from the reset
        // state rather than from the logins and messages of the previous test.
        V2TIMManager.resetForTests();
        a = server.addUser("13800000001");
        server.put(a, "sex", 1);
        b = server.addUser("13800000002");
        server.put(b, "sex", 2);
    }

    /** The user's app signs in: the session and the IM login. */
    private void signIn(String uid) {
        // Stores uid with a freshly issued token as the current session, then logs the same uid
        // into the IM client, so both the HTTP calls and the IM calls act as this user until the
        // next signIn.
        AppConfig.getInstance().setLoginInfo(uid, server.issueToken(uid), true);
        ImClient.getInstance().loginImClient(uid);
    }

    /** Opens the chat with peer as its callers do (ChatRoomActivity.forward). */
    private ChatRoomActivity openChat(String peer) {
        // Round-trips the server's JSON record of peer into a UserBean, so the bean carries
        // whatever fields the server stores for that user.
        UserBean user = JSON.parseObject(server.user(peer).toJSONString(), UserBean.class);
        // Started from the application context, Robolectric records the Intent instead of running
        // it; getNextStartedActivity pops that Intent and start builds the screen from it.
        ChatRoomActivity.forward(RuntimeEnvironment.getApplication(), user, false, false, false);
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static ChatRoomActivity start(Intent intent) {
        // setup() runs the activity through create, start and resume, and idling the main looper
        // then runs the tasks that startup posted before the test looks at the screen.
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** The report types the report screen holds once the server's list has landed. */
    private static List<?> reportTypes(Activity report) {
        try {
            // getDeclaredField searches only the report's runtime class, not its superclasses; a
            // missing field or a denied access is rethrown as IllegalStateException, so the test
            // fails with the cause attached.
            java.lang.reflect.Field types = report.getClass().getDeclaredField("reportTypes");
            types.setAccessible(true);
            return (List<?>) types.get(report);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ChatAdapter messages(Activity chat) {
        // The chat's message list is its recyclerView; the cast assumes that list's adapter is a
        // ChatAdapter.
        return (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter();
    }

    private void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.edit)).setText(text);
    }

    private static List<String> texts(View view, List<String> into) {
        // Depth-first walk that appends the text of every TextView, including subclasses such as
        // EditText and Button, in child order. Views that are neither a TextView nor a ViewGroup
        // add nothing. The same list is returned, so a caller can pass a new list and test the
        // result in one expression.
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The row at position, the list laid out first (pages of a pager are not measured here). */
    private static View row(RecyclerView list, int position) {
        // RecyclerView creates view holders only during layout, so the list is measured at an
        // exact 1080 by 1920 and laid out first. findViewHolderForAdapterPosition returns null for
        // a position that is not laid out, which makes this throw NullPointerException; callers
        // scroll far positions into view first, as the history test does for position 25.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the chat's more menu (it waits for the pin state) and returns it. */
    private Dialog moreMenu(View more) {
        // The dialog shown before the click is kept, so the wait can tell a new menu from an older
        // dialog that is still the latest one.
        Dialog before = latestDialog();
        more.performClick();
        // The wait ends only when a different dialog exists and its item container is present;
        // until then the menu is not built and chooseMenu would find no items.
        waitFor(() -> latestDialog() != before && latestDialog().findViewById(com.qualerel.common.R.id.ll_list_items) != null);
        return latestDialog();
    }

    private static void chooseMenu(Dialog dialog, int position) {
        ViewGroup items = dialog.findViewById(com.qualerel.common.R.id.ll_list_items);
        // position counts from 0 over the container's children in their order; idling afterwards
        // runs whatever the click posted to the main looper before the caller goes on.
        items.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWritesBReceivesAnswersThenARecallsAndPins() {
        // B opens the chat with A first, then A signs in and opens the chat with B, so both
        // screens stay open while the IM client is A's.
        signIn(b);
        ChatRoomActivity bChat = openChat(a);
        signIn(a);
        ChatRoomActivity aChat = openChat(b);
        type(aChat, "你好");
        aChat.findViewById(R.id.send).performClick();
        // One row on each side means A's own send is shown and the message also reached B's open
        // screen.
        waitFor(() -> messages(aChat).getItemCount() == 1 && messages(bChat).getItemCount() == 1);
        RecyclerView aList = aChat.findViewById(R.id.recyclerView);
        assertTrue(texts(aList.getChildAt(0), new ArrayList<>()).contains("你好"));
        // The input is emptied after a successful send.
        assertEquals("", ((EditText) aChat.findViewById(R.id.edit)).getText().toString());

        // B answers with the keyboard's send key; A's open chat receives it.
        signIn(b);
        type(bChat, "嗨");
        ((EditText) bChat.findViewById(R.id.edit)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> messages(aChat).getItemCount() == 2);

        // A recalls the first message: it leaves B's chat.
        signIn(a);
        // The first row's raw IM message is revoked through the IM manager directly, with no
        // callback. B's list then held 2 rows, A's message and B's own reply, so the count
        // dropping to 1 shows the recalled message was removed.
        V2TIMMessage first = messages(aChat).getItem(0).getTimRawMessage();
        V2TIMManager.getMessageManager().revokeMessage(first, null);
        waitFor(() -> messages(bChat).getItemCount() == 1);

        // A pins the chat from the more menu; the menu then offers to unpin.
        chooseMenu(moreMenu(aChat.findViewById(R.id.btn_option_more)), 3);
        assertTrue(menu(aChat.findViewById(R.id.btn_option_more)).contains(aChat.getString(R.string.cancel_topping)));
    }

    @Test
    public void sendNeedsCoinsAndVoiceNotesUnderTwoSecondsAreDropped() {
        // A send price of 10 is configured, and no coin value has been put for A yet in this test.
        server.config().put("im_coin", "10");
        signIn(a);
        ChatRoomActivity chat = openChat(b);
        type(chat, "在吗");
        chat.findViewById(R.id.send).performClick();
        // The refused send shows a dialog rather than a message; its text is read from the
        // dialog's whole decor view.
        waitFor(() -> latestDialog() != null && latestDialog().isShowing());
        assertTrue(texts(latestDialog().getWindow().getDecorView(), new ArrayList<>()).contains("余额不足，请充值后再发消息"));
        assertEquals(0, messages(chat).getItemCount());
        // The refused send leaves A as the IM client's logged-in user.
        assertTrue(V2TIMManager.getInstance().getLoginUser().equals(a));

        // The record permission is granted up front, so starting a recording does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // Switching to voice input shows the hold-to-record button.
        chat.findViewById(R.id.btn_voice_record).performClick();
        View record = chat.findViewById(R.id.btn_voice_record_edit);
        assertEquals(View.VISIBLE, record.getVisibility());
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so this is
        // a press at 0,0 with zero times.
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> recording(chat));
        // Advances the main looper's clock by 1500 ms while the recording runs; the test expects
        // that to count as a note under the minimum length, so release shows the too-short toast
        // and nothing is sent.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(chat.getString(R.string.im_record_audio_too_short), ShadowToast.getTextOfLatestToast());
        assertEquals(0, messages(chat).getItemCount());

        // With coins for the price, a note of 2.5 s goes out and the price is taken.
        server.put(a, "coin", "25");
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        waitFor(() -> recording(chat));
        // This time the clock moves 2500 ms before release.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        waitFor(() -> messages(chat).getItemCount() == 1);
        // The 2.5 s note is stored with duration 2, so the assertion expects whole seconds with
        // the fraction dropped.
        assertEquals(2, messages(chat).getItem(0).getTimRawMessage().getSoundElem().getDuration());
        // 25 coins minus the price of 10 leaves 15, and the server keeps the value as a string.
        assertEquals("15", server.user(a).getString("coin"));
    }

    /** A private field's value (the chat's holder, its recorder, ...). */
    private static Object field(Object owner, String name) {
        try {
            // Like reportTypes, this looks up the field only on the owner's runtime class, and
            // rethrows reflection failures as IllegalStateException.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the chat's voice recorder has begun (it starts on its own thread). */
    private static boolean recording(ChatRoomActivity chat) {
        // Follows chat, then chatRoomHolder, then voiceRecorder, then the recording flag. The cast
        // unboxes the value, so a null anywhere along the chain fails the wait with an exception
        // instead of returning false.
        return (boolean) field(field(field(chat, "chatRoomHolder"), "voiceRecorder"), "recording");
    }

    @Test
    public void messagesTabListsUnreadConversationsOpensPinsDeletesAndClearsThem() {
        // C sends B a text on the server side, and A then sends B one from the app, so B ends up
        // with two conversations, and the one with A is the more recent.
        String c = server.addUser("13800000003");
        backend.ImServices.sendText(server, c, b, "你好");
        signIn(a);
        ChatRoomActivity aChat = openChat(b);
        type(aChat, "晚上好");
        aChat.findViewById(R.id.send).performClick();
        // The input empties as the message goes out (a history landing late may still redraw A's list).
        waitFor(() -> ((EditText) aChat.findViewById(R.id.edit)).getText().length() == 0);

        // B's app starts with B's stored session and signs B in to the IM service on the main screen.
        AppConfig.setAppIsFirstUse(false);
        app.media.util.AppPreferences.getInstance().setStringValue("uid", b);
        app.media.util.AppPreferences.getInstance().setStringValue("token", server.issueToken(b));
        RuntimeEnvironment.getApplication().onCreate();
        com.calrazo.activity.LauncherActivity launcher = launch().get();
        // The launcher moves on by starting another activity; its Intent is then used to build the
        // main screen.
        waitFor(() -> nextStarted(launcher) != null);
        com.qualerel.main.activity.MainActivity main = Robolectric.buildActivity(
                com.qualerel.main.activity.MainActivity.class, nextStarted(launcher)).setup().get();
        main.findViewById(com.qualerel.main.R.id.tab_message).performClick();
        waitFor(() -> main.findViewById(com.qualerel.main.R.id.recyclerView) != null); // the pager lays its pages out
        RecyclerView list = main.findViewById(com.qualerel.main.R.id.recyclerView);
        // The list holds exactly the two conversations, one from C and one from A.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Row 0 is A's conversation: it shows A's nickname, the last message, a visible red point,
        // and an unread count of 1.
        View row = row(list, 0);
        List<String> shown = texts(row, new ArrayList<>());
        assertTrue(shown.contains(server.user(a).getString("user_nickname")));
        assertTrue(shown.contains("晚上好"));
        assertEquals(View.VISIBLE, row.findViewById(com.qualerel.main.R.id.red_point).getVisibility());
        assertTrue(shown.contains("1"));

        // Opening the row starts the chat screen; the row is fetched again in the wait because a
        // rebind replaces its views, and the red point hides once the unread count is cleared.
        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), open.getComponent().getClassName());
        waitFor(() -> row(list, 0).findViewById(com.qualerel.main.R.id.red_point).getVisibility() != View.VISIBLE);

        // Each header entry is checked only by the Intent it starts; the official assistant opens
        // a chat whose toUser id is OFFICIAL_ASSISTANT_ID.
        main.findViewById(com.qualerel.main.R.id.system).performClick();
        assertEquals(com.qualerel.im.activity.SystemMessageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(com.qualerel.main.R.id.official_assistant).performClick();
        assertEquals(app.config.ImConstants.OFFICIAL_ASSISTANT_ID,
                ((UserBean) shadowOf(main).getNextStartedActivity().getParcelableExtra("toUser")).getId());
        main.findViewById(com.qualerel.main.R.id.interaction).performClick();
        assertEquals(com.qualerel.main.activity.FollowFansActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Pinning puts C's conversation first; deleting it leaves A's.
        row(list, 1).findViewById(com.qualerel.main.R.id.btn_toppings).performClick();
        waitFor(() -> texts(row(list, 0), new ArrayList<>()).contains("取消置顶"));
        assertTrue(texts(row(list, 0), new ArrayList<>()).contains("你好"));
        row(list, 0).findViewById(com.qualerel.main.R.id.btn_delete).performClick();
        // The IM client's own list, asked for entries 0 to 50, has 1 conversation left after the
        // delete; the adapter is waited on separately because it updates later.
        assertEquals(1, this.<com.tencent.imsdk.v2.V2TIMConversationResult>ask(cb ->
                V2TIMManager.getConversationManager().getConversationList(0, 50, cb)).getConversationList().size());
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // The clear button opens a confirmation dialog whose save button is clicked; afterwards
        // the list is empty and the IM client reports a total unread count of 0.
        main.findViewById(com.qualerel.main.R.id.message_clearing).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(latestDialog(), com.qualerel.common.R.id.save);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0L, (long) this.<Long>ask(V2TIMManager.getConversationManager()::getTotalUnreadMessageCount));
        // Clearing is B's side only: A keeps the conversation.
        signIn(a);
        assertEquals(1, this.<com.tencent.imsdk.v2.V2TIMConversationResult>ask(cb ->
                V2TIMManager.getConversationManager().getConversationList(0, 50, cb)).getConversationList().size());
    }

    @Test
    public void serviceChatsAreReadOnlyWithHelp() {
        // The service account sends A a welcome text on the server side before A signs in.
        backend.ImServices.sendText(server, app.config.ImConstants.CUSTOMER_SERVICE_ID, a, "欢迎来到客服");
        signIn(a);
        // The chat is opened for a bean whose id is "admin", built by hand because no server user
        // has that id; its bottom bar is GONE, so no message can be typed.
        UserBean admin = new UserBean();
        admin.setId("admin");
        admin.setUserNiceName("admin");
        ChatRoomActivity.forward(RuntimeEnvironment.getApplication(), admin, false, false, false);
        ChatRoomActivity chat = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.GONE, chat.findViewById(R.id.bottom).getVisibility());
        chat.findViewById(R.id.im_help).performClick();
        assertEquals(com.qualerel.main.activity.HelpActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The customer service screen is opened for CUSTOMER_SERVICE_ID with true; its list must
        // show the one welcome message, with no bottom bar and a visible help button.
        com.qualerel.im.activity.CustomerServiceActivityText.forward(chat,
                app.config.ImConstants.CUSTOMER_SERVICE_ID, true);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        Activity service = Robolectric.buildActivity(com.qualerel.im.activity.CustomerServiceActivityText.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = service.findViewById(R.id.message);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(list, 0), new ArrayList<>()).contains("欢迎来到客服"));
        assertEquals(View.GONE, service.findViewById(R.id.bottom).getVisibility());
        assertEquals(View.VISIBLE, service.findViewById(R.id.im_help).getVisibility());
    }

    @Test
    public void systemMessagesShowTheNoticesNewestFirst() {
        // Two notices are added in order, so the second one is the newest.
        backend.ChatServices.of(server).addNotice("系统维护通知");
        backend.ChatServices.of(server).addNotice("新功能上线");
        signIn(a);
        // The main screen is built directly with a tab extra of 2, the same way the close-friends
        // test opens it.
        com.qualerel.main.activity.MainActivity main = Robolectric.buildActivity(
                com.qualerel.main.activity.MainActivity.class, new Intent().putExtra("tab", 2)).setup().get();
        // The red dot shows once the notice list has landed.
        waitFor(() -> main.findViewById(com.qualerel.main.R.id.system_red).getVisibility() == View.VISIBLE);
        main.findViewById(com.qualerel.main.R.id.system).performClick();
        Activity page = Robolectric.buildActivity(com.qualerel.im.activity.SystemMessageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // Both notices are listed, the one added last at row 0.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 0), new ArrayList<>()).contains("新功能上线"));
        // The time shows as the other lists show theirs, not as epoch seconds.
        assertTrue(((TextView) row(list, 0).findViewById(R.id.time)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        // After the page has loaded the two notices, the system message id stored in AppConfig is
        // "2".
        assertEquals("2", AppConfig.getInstance().getSystemMsgId());
    }

    @Test
    public void reportNeedsTypeAndTextThenIsSent() {
        signIn(a);
        ChatRoomActivity chat = openChat(b);
        // The item at position 6 starts the report screen; its Intent must carry B's uid as toUid.
        chooseMenu(moreMenu(chat.findViewById(R.id.btn_option_more)), 6);
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(b, intent.getStringExtra("toUid"));
        Activity report = Robolectric.buildActivity(com.qualerel.im.activity.ReportActivity.class, intent).setup().get();
        // The report screen loads its types from the server; reporting before they land would test
        // the wrong state.
        waitFor(() -> !reportTypes(report).isEmpty());

        // The checks run in order: with no type chosen the first toast is tip_11; after a type is
        // picked in the dialog, tip_4 shows while the text is empty; after text is entered, tip_5
        // shows, and the server has still kept no report.
        report.findViewById(R.id.btn_report).performClick();
        assertEquals(report.getString(R.string.video_report_tip_11), ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.sb_report_tip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(latestDialog(), com.qualerel.common.R.id.save);
        report.findViewById(R.id.btn_report).performClick();
        assertEquals(report.getString(R.string.video_report_tip_4), ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.edit)).setText("骚扰");
        report.findViewById(R.id.btn_report).performClick();
        assertEquals(report.getString(R.string.video_report_tip_5), ShadowToast.getTextOfLatestToast());
        assertTrue(backend.ChatServices.of(server).reports().isEmpty());
    }

    /** The value the IM client hands the callback of call, once it has come. */
    private <T> T ask(java.util.function.Consumer<com.tencent.imsdk.v2.V2TIMValueCallback<T>> call) {
        // The result goes into a list because the anonymous callback can only reach effectively
        // final locals. waitFor polls until onSuccess has added a value, and the first one is
        // returned; later values are ignored. onError throws AssertionError with the IM client's
        // description.
        List<T> got = new ArrayList<>();
        call.accept(new com.tencent.imsdk.v2.V2TIMValueCallback<T>() {
            @Override
            public void onSuccess(T t) {
                got.add(t);
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void historyComesInPagesOfTwentyAndPicturesOpenThePreview() throws Exception {
        // B sends A 25 numbered texts before A signs in.
        for (int i = 1; i <= 25; i++) {
            backend.ImServices.sendText(server, b, a, "第" + i + "条");
        }
        signIn(a);
        ChatRoomActivity chat = openChat(b);
        // The first page holds 20 messages, the newest 20, numbers 6 to 25, so the oldest shown at
        // position 0 is number 6.
        waitFor(() -> messages(chat).getItemCount() == 20);
        assertEquals("第6条", messages(chat).getItem(0).getTimRawMessage().getTextElem().getText());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) chat.findViewById(R.id.rl_status_refresh)).autoRefresh();
        waitFor(() -> messages(chat).getItemCount() == 25);
        assertEquals("第1条", messages(chat).getItem(0).getTimRawMessage().getTextElem().getText());

        // A picture in the phone's gallery (its media store), where the chat's picture chooser looks.
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "pick.jpg");
        values.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        android.net.Uri picture = chat.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (java.io.OutputStream out = chat.getContentResolver().openOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picture button opens the chooser; the first cell of its grid is selected, and send
        // must finish the chooser.
        chat.findViewById(R.id.btn_img).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChooseImageActivity.class.getName(), pick.getComponent().getClassName());
        ChooseImageActivity chooser = Robolectric.buildActivity(ChooseImageActivity.class, pick).setup().get();
        RecyclerView grid = chooser.findViewById(R.id.recyclerView);
        waitFor(() -> grid.getAdapter() != null);
        row(grid, 0).performClick();
        chooser.findViewById(R.id.btn_send).performClick();
        assertTrue(chooser.isFinishing());
        // The row shows at once; the message has its receiver once the IM service took it.
        waitFor(() -> messages(chat).getItemCount() == 26
                && b.equals(messages(chat).getItem(25).getTimRawMessage().getUserID()));
        V2TIMMessage sent = messages(chat).getItem(25).getTimRawMessage();
        // The DATA column of the inserted picture is its file path, which must be the path the
        // image message carries.
        try (android.database.Cursor file = chat.getContentResolver().query(picture,
                new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(file.getString(0), sent.getImageElem().getPath());
        }
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Position 25 is scrolled into view first, so row() can find its view holder.
        list.scrollToPosition(25);
        row(list, 25).findViewById(R.id.img).performClick();
        assertEquals(com.qualerel.common.activity.ImagePreviewActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        // The chat's full-screen window pages its pictures; a tap on one closes it.
        Object holder = field(chat, "chatRoomHolder");
        MyImageView thumbnail = row(list, 25).findViewById(R.id.img);
        ((ChatAdapter.ActionListener) holder).onImageClick(thumbnail, 25, 0);
        ImagePreviewWindow viewer = (ImagePreviewWindow) field(holder, "imageViewer");
        assertTrue(viewer.isShowing());
        RecyclerView pages = (RecyclerView) ((android.widget.PopupWindow) field(viewer, "window")).getContentView();
        assertEquals(1, pages.getAdapter().getItemCount());
        MyImageView page = (MyImageView) row(pages, 0);
        assertEquals(thumbnail.getFile(), page.getFile());
        page.performClick();
        assertFalse(viewer.isShowing());
    }

    @Test
    public void nextUnreadBannerLeadsToTheOtherWaitingChat() {
        // A sends B one text and C sends B two, so when B opens the chat with A, the other waiting
        // chat is C's, with 2 unread.
        String c = server.addUser("13800000003");
        server.put(c, "sex", 1);
        backend.ImServices.sendText(server, a, b, "在吗");
        backend.ImServices.sendText(server, c, b, "你好");
        backend.ImServices.sendText(server, c, b, "在忙吗");
        signIn(b);
        ChatRoomActivity chat = openChat(a);
        View banner = chat.findViewById(R.id.next_message);
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals("2", ((TextView) chat.findViewById(R.id.next_message_unread_count)).getText().toString());
        // The banner starts the chat with C, and the IM conversation "c2c_" plus C's uid reports 0
        // unread afterwards.
        banner.performClick();
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(c, ((UserBean) next.getParcelableExtra("toUser")).getId());
        assertEquals(0, this.<com.tencent.imsdk.v2.V2TIMConversation>ask(
                cb -> V2TIMManager.getConversationManager().getConversation("c2c_" + c, cb)).getUnreadCount());
    }

    /** uid follows peer from their chat's more menu. */
    private void followFromChat(String uid, String peer) {
        // Signs uid in and chooses position 4 in the more menu; the wait ends when the server log
        // has the follow line for this pair ending in 1.
        signIn(uid);
        ChatRoomActivity chat = openChat(peer);
        chooseMenu(moreMenu(chat.findViewById(R.id.btn_option_more)), 4);
        waitFor(() -> server.log().contains("follow " + uid + " -> " + peer + " 1"));
    }

    @Test
    public void closeFriendsAreTheMutualFollowsAndOpenTheChat() {
        // A and B follow each other, while C only follows B, so B's only mutual follow is A.
        String c = server.addUser("13800000003");
        followFromChat(a, b);
        followFromChat(b, a);
        followFromChat(c, b);
        signIn(b);
        com.qualerel.main.activity.MainActivity main = Robolectric.buildActivity(
                com.qualerel.main.activity.MainActivity.class, new Intent().putExtra("tab", 2)).setup().get();
        // Walks up from the clear button's view until an ancestor contains the viewPager, then
        // switches that pager to page 1, where rv_status_list is found.
        View messages = main.findViewById(com.qualerel.main.R.id.message_clearing);
        while (messages.findViewById(com.qualerel.main.R.id.viewPager) == null) messages = (View) messages.getParent();
        ((androidx.viewpager.widget.ViewPager) messages.findViewById(com.qualerel.main.R.id.viewPager)).setCurrentItem(1);
        RecyclerView list = messages.findViewById(com.qualerel.main.R.id.rv_status_list);
        // The wait for a first row comes before the exact check of 1 row, because the list fills
        // only after a server reply.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertTrue(texts(row, new ArrayList<>()).contains(server.user(a).getString("user_nickname")));
        // The row's swipeMenuLayout takes the click, and it must open the chat with A.
        row.findViewById(com.qualerel.main.R.id.swipeMenuLayout).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(a, ((UserBean) open.getParcelableExtra("toUser")).getId());
    }

    @Test
    public void reportWithAPictureIsUploadedAndKeptWithItsUrl() throws Exception {
        // A 4 by 4 JPEG in a temp file serves as the report's picture.
        java.io.File picture = java.io.File.createTempFile("proof", ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The file's path is set in the pictureselector.picks system property before the picture
        // step and cleared in finally, so it cannot leak into later tests even when an assertion
        // fails.
        System.setProperty("pictureselector.picks", picture.getAbsolutePath());
        try {
            signIn(a);
            ChatRoomActivity chat = openChat(b);
            chooseMenu(moreMenu(chat.findViewById(R.id.btn_option_more)), 6);
            Activity report = Robolectric.buildActivity(com.qualerel.im.activity.ReportActivity.class,
                    shadowOf(chat).getNextStartedActivity()).setup().get();
            waitFor(() -> !reportTypes(report).isEmpty());
            report.findViewById(R.id.sb_report_tip).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            click(latestDialog(), com.qualerel.common.R.id.save);
            ((EditText) report.findViewById(R.id.edit)).setText("冒充他人");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    app.media.util.PermissionHelper2.STORAGE_CAMERA_PERMISSIONS);
            // The first cell of mChooseRecycler opens a dialog, and its item 1 is chosen; the
            // adapter then holds 2 items.
            row(report.findViewById(R.id.mChooseRecycler), 0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            chooseMenu(latestDialog(), 1);
            assertEquals(2, ((RecyclerView) report.findViewById(R.id.mChooseRecycler)).getAdapter().getItemCount());
            report.findViewById(R.id.btn_report).performClick();
            // A report that was accepted closes the screen, so the wait is on isFinishing.
            waitFor(report::isFinishing);
        } finally {
            System.clearProperty("pictureselector.picks");
        }
        // The first kept report keeps the typed text, and its image URL must be served with status
        // 200 and a non-empty body.
        JSONObject kept = backend.ChatServices.of(server).reports().get(0);
        assertEquals("冒充他人", kept.getString("content"));
        java.net.HttpURLConnection get = (java.net.HttpURLConnection) new java.net.URL(kept.getString("image")).openConnection();
        assertEquals(200, get.getResponseCode());
        assertTrue(get.getContentLength() > 0);
    }

    /** The more menu's choices as shown now (the menu is closed again). */
    private List<String> menu(View more) {
        // The menu is dismissed after its labels are read, so a later moreMenu call sees a new
        // dialog.
        Dialog dialog = moreMenu(more);
        List<String> items = texts(dialog.findViewById(com.qualerel.common.R.id.ll_list_items), new ArrayList<>());
        dialog.dismiss();
        return items;
    }

    private static EditText firstEdit(View view) {
        // Depth-first search for the first EditText in child order, or null if there is none; the
        // loop checks instanceof on each pass, so a leaf view ends it at once.
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText e = firstEdit(((ViewGroup) view).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    @Test
    public void moreMenuFollowsRenamesAndBlocksThroughTheProfileServices() {
        signIn(a);
        ChatRoomActivity chat = openChat(b);
        View more = chat.findViewById(R.id.btn_option_more);
        // Following is checked twice: the reopened menu must show the following label, and the
        // server log must have the follow line.
        chooseMenu(moreMenu(more), 4);
        waitFor(() -> menu(more).contains(chat.getString(R.string.following)));
        assertTrue(server.log().contains("follow " + a + " -> " + b + " 1"));

        // Position 2 opens a rename dialog; its first text field takes the new name, and the chat
        // title changes to it after save.
        chooseMenu(moreMenu(more), 2);
        firstEdit(latestDialog().getWindow().getDecorView()).setText("小B");
        click(latestDialog(), com.qualerel.common.R.id.save);
        TextView title = chat.findViewById(R.id.titleView);
        waitFor(() -> title.getText().toString().equals("小B"));

        // Position 5 blocks B: the menu then shows black_ing, the log has the block line, and A's
        // follows count on the server is 0, although A followed B earlier in this test.
        chooseMenu(moreMenu(more), 5);
        waitFor(() -> menu(more).contains(chat.getString(R.string.black_ing)));
        assertTrue(server.log().contains("black " + a + " -> " + b + " 1"));
        assertEquals(0, server.user(a).getIntValue("follows"));
    }
}
