/*
 * Drives two simulated users through video, voice, gift and speed-match flows on Robolectric, with
 * both "phones" sharing one process. user() creates an account on the server fixture and signs its
 * IM in, and phone() makes the process act as one user by swapping sign-in, user bean and the
 * static AppConfig.chatStatus. open() drains the application's started-activity queue into the
 * shared started list and builds the first matching activity, so one phone's screens can be
 * claimed after the test has switched to the other. Tests then check balances and votes on the
 * server record, server log lines, dialogs and toasts, and teardown resets the static matching
 * flags.
 */
package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;


import com.alibaba.fastjson.JSON;
import com.qualerel.common.bean.ChatParam;
import com.qualerel.common.bean.UserBean;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.main.activity.AuthenticityActivity;
import com.qualerel.main.activity.ConnectingActivity;
import com.qualerel.one.R;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.qualerel.one.activity.CallActivity;
import com.qualerel.one.activity.ChatEndAudienceActivity;
import com.qualerel.one.activity.MatchAnchorActivityText;
import com.qualerel.one.activity.TheCallEndsActivity;
import com.qualerel.one.activity.VideoInvitationsActivity;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.AppConfig;
import app.im.ImManager;
import app.media.util.PermissionHelper2;
import app.manager.ActivityStack;
import app.queue.BaseTask;
import pelroren.PelroRenAnsweringDialog;

/**
 * Two users in one process: the test switches the "phone" between them (HTTP sign-in, IM sign-in
 * and the call state each phone keeps), as both phones would run side by side.
 */
public class CallTest extends AppTestBase {
    /**
     * Token the server issued to each uid when it was created; phone() signs in with it.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * Saved call state per uid: AppConfig.chatStatus is a single static that both phones share, so
     * it is stored when switching away and restored on return.
     */
    private final Map<String, Integer> chatStatus = new HashMap<>();
    /**
     * Uid whose phone the process currently is; null before the first phone() call, so nothing is
     * saved then.
     */
    private String current;
    /**
     * Answer-list dialog opened by answerList(), kept in a field so teardown can dismiss it if the
     * test left it open.
     */
    private PelroRenAnsweringDialog answering;
    /**
     * Intents already drained from the started-activity queue but not yet claimed by open();
     * draining is destructive, so unmatched intents must stay here for later open() calls.
     */
    private final List<Intent> started = new ArrayList<>();

    /**
     * Coins are stored as a string here and read back as an int by coin(); the IM sign-in lets
     * signals sent to this user reach it later.
     */
    private String user(String mobile, int sex, int coin) {
        String uid = server.addUser(mobile);
        server.put(uid, "sex", sex);
        server.put(uid, "coin", String.valueOf(coin));
        tokens.put(uid, server.issueToken(uid));
        ImManager.getInstance().loginImClient(uid); // the user's phone is on and signed in
        return uid;
    }

    /** Makes this process the phone of uid: signed in, IM signed in (its offline signals arrive). */
    private void phone(String uid) {
        // Save the outgoing user's call state first; a user never seen before starts at -1.
        if (current != null) {
            chatStatus.put(current, AppConfig.chatStatus);
        }
        current = uid;
        AppConfig.chatStatus = chatStatus.containsKey(uid) ? chatStatus.get(uid) : -1;
        // UserApi requests read uid and token from AppConfig, so from here on every request goes
        // out as this user.
        AppConfig.getInstance().setLoginInfo(uid, tokens.get(uid), true);
        // The user bean is rebuilt from the server's record by a JSON round trip.
        AppConfig.getInstance().setUserBean(JSON.parseObject(server.user(uid).toJSONString(), UserBean.class));
        ImManager.getInstance().loginImClient(uid);
        // Runs main-looper work posted by the sign-ins, such as queued signals, before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for an activity of this class to be started (by either phone) and runs it. */
    private <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    /** As open, for the call screen (or connecting page) whose peer is the given user. */
    private <T extends Activity> T open(Class<T> type, String peer) {
        // One-element array, because the lambda below cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Moves every newly started intent into started, then searches the whole list, so
            // intents drained by earlier calls are found too.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(i);
            }
            for (Intent i : started) {
                ChatParam param = i.getParcelableExtra("chatParam");
                // The found[0] == null check keeps the earliest match; with a peer, the chatParam
                // audience id must also equal that uid.
                if (found[0] == null && type.getName().equals(i.getComponent().getClassName())
                        && (peer == null || peer.equals(param.getAudienceId()))) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        // Claimed intents are removed so a second open() of the same class gets the next one.
        started.remove(found[0]);
        // setup() takes the activity through its start-up lifecycle before it is returned.
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    private ChatRoomActivity chatWith(String uid) {
        UserBean to = new UserBean();
        to.setId(uid);
        // Assertions such as "用户" + b + "接听了视频通话" rely on this nickname form.
        to.setUserNiceName("用户" + uid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class).putExtra("toUser", to);
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        waitForImReplies(); // the chat holds its history
        return chat;
    }

    /**
     * Reads the balance from the server's record, so it reflects server-side charging rather than
     * what the screen shows.
     */
    private int coin(String uid) {
        return server.user(uid).getIntValue("coin");
    }

    /** A (with coins) calls B by video from the chat; B's phone takes the call; both calls open. */
    private CallActivity[] connect(String a, String b) {
        // A dials from the chat, and the dialing page shows the callee's rate of 30 per minute.
        phone(a);
        chatWith(b).findViewById(com.qualerel.im.R.id.btn_video).performClick();
        VideoInvitationsActivity dialing = open(VideoInvitationsActivity.class);
        assertEquals("30/分钟", ((TextView) dialing.findViewById(R.id.price)).getText().toString());

        // B's phone receives the invitation as a connecting page, then a call screen whose peer is
        // A; the gift button is hidden on the callee's side.
        phone(b);
        open(ConnectingActivity.class);
        CallActivity bCall = open(CallActivity.class, a);
        assertEquals(View.GONE, bCall.findViewById(R.id.btn_gift).getVisibility());

        // Back on A's phone, A's call screen with peer B is claimed; the array holds A's screen
        // first, then B's.
        phone(a);
        CallActivity aCall = open(CallActivity.class, b);
        return new CallActivity[]{aCall, bCall};
    }

    @Test
    public void aCallsBWhoAcceptsAIsChargedPerMinuteAndBothSeeTheEnd() {
        String a = user("13700000001", 1, 100);
        String b = user("13700000002", 2, 0);
        CallActivity aCall = connect(a, b)[0];
        // Connecting charges the first minute: 100 - 30 = 70.
        waitFor(() -> coin(a) == 70);
        // The server's clock and the main looper both move 60 seconds so the second minute is
        // billed: 70 - 30 = 40.
        server.advanceClock(60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> coin(a) == 40);
        // B earns 30 votes per billed minute, two minutes giving "60".
        assertEquals("60", server.user(b).getString("votes"));
        aCall.findViewById(R.id.btn_cancel).performClick();
        // Hanging up asks for confirmation, and the dialog's save button confirms it.
        latestDialog().findViewById(R.id.save).performClick();
        phone(b); // B's phone takes A's hang-up while A's shows its end screen
        open(ChatEndAudienceActivity.class);
        TheCallEndsActivity end = open(TheCallEndsActivity.class);
        // The end screen shows the same 60 as income, a duration of just over one minute, and no
        // gift income.
        waitFor(() -> "60积分".equals(((TextView) end.findViewById(R.id.chat_income)).getText().toString()));
        assertTrue(((TextView) end.findViewById(R.id.chat_duration)).getText().toString().startsWith("01:0"));
        assertEquals("0积分", ((TextView) end.findViewById(R.id.gift_income)).getText().toString());
        ChatRoomActivity chat = chatWith(a); // B's chat with A: the call's rows, the last with its length
        List<View> texts = new ArrayList<>();
        // The text list is rebuilt on every poll because the chat rows arrive asynchronously;
        // clearing it avoids stale duplicates.
        waitFor(() -> {
            texts.clear();
            collect(chat.getWindow().getDecorView(), TextView.class, texts);
            return texts.stream().anyMatch(t -> ((TextView) t).getText().toString().startsWith("通话时长：01:0"));
        });
        assertNotNull(find(chat.getWindow().getDecorView(), "用户" + b + "接听了视频通话"));
    }

    @Test
    public void aCallerRunningOutOfCoinsIsWarnedThenTheCallEnds() {
        // 40 coins cover the first minute with 10 left, which is less than the 30 the next minute
        // needs.
        String a = user("13700000001", 1, 40);
        String b = user("13700000002", 2, 0);
        CallActivity[] calls = connect(a, b);
        waitFor(() -> coin(a) == 10);
        // The low-balance warning appears once the balance falls below one minute's price.
        waitFor(() -> latestDialog() != null && "余额不足一分钟，请及时充值".equals(text(latestDialog(), com.qualerel.common.R.id.tv_message_message)));
        // A minute later the call ends without a further charge: the balance stays 10 and the
        // server records the caller as the one who ended call 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        open(ChatEndAudienceActivity.class);
        assertTrue(calls[0].isFinishing());
        assertEquals(10, coin(a));
        assertTrue(server.log().contains("call 1 ended by " + a));
    }

    @Test
    public void aFailedRoomEntryLeavesTheButtonsWorkingAndALostNetworkEndsTheCallOnce() {
        String a = user("13700000001", 1, 100);
        String b = user("13700000002", 2, 0);
        CallActivity aCall = connect(a, b)[0];
        // The room listener is read by reflection from the shared TRTCCloud instance so the test
        // can feed it room events directly.
        TRTCCloudListener room = ReflectionHelpers.getField(TRTCCloud.sharedInstance(aCall), "listener");
        // After this room-entry error, the mute and camera buttons are still clicked to show they
        // keep working.
        room.onError(-3301, "enter room failed", null);
        aCall.findViewById(R.id.btn_mute).performClick();
        aCall.findViewById(R.id.btn_camera_close).performClick();
        TRTCCloudDef.TRTCQuality down = new TRTCCloudDef.TRTCQuality();
        // A quality report of TRTC_QUALITY_Down ends the call; the end page is expected exactly
        // once.
        down.quality = TRTCCloudDef.TRTC_QUALITY_Down;
        room.onNetworkQuality(down, new ArrayList<>(List.of(down)));
        open(ChatEndAudienceActivity.class);
        // Drains any further started intents so the next line can check that no second end page
        // was started.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(i);
        }
        assertFalse(started.stream().anyMatch(i -> ChatEndAudienceActivity.class.getName().equals(i.getComponent().getClassName())));
    }

    @Test
    public void aGiftInTheCallCostsTheCallerAndShowsOnTheCalleesScreen() {
        String a = user("13700000001", 1, 100);
        String b = user("13700000002", 2, 0);
        CallActivity[] calls = connect(a, b);
        // Only the connect charge has been taken: 100 - 30 = 70, and B has 30 votes.
        waitFor(() -> coin(a) == 70);
        calls[0].findViewById(R.id.btn_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog gifts = latestDialog();
        waitFor(() -> find(gifts.getWindow().getDecorView(), "爱心") != null);
        ((View) find(gifts.getWindow().getDecorView(), "爱心").getParent()).performClick();
        find(gifts.getWindow().getDecorView(), "赠送").performClick();
        // The gift costs 50: 70 - 50 = 20, and B's votes become 30 + 50 = 80.
        waitFor(() -> coin(a) == 20);
        assertEquals("80", server.user(b).getString("votes"));

        // A second send with 20 coins fails: a toast, the charge dialog fragment, and no change to
        // the balance.
        find(gifts.getWindow().getDecorView(), "赠送").performClick();
        waitFor(() -> ShadowToast.showedToast("余额不足，请先充值"));
        assertNotNull(calls[0].getSupportFragmentManager().findFragmentByTag("ChatChargeDialogFragment"));
        assertEquals(20, coin(a));

        phone(b);
        // B's call screen shows the gift by name with its count.
        waitFor(() -> find(calls[1].findViewById(R.id.root), "爱心 x1") != null);
    }

    @Test
    public void aGiftPickedInTheChatsVipTabCostsTheSenderAndShowsInBothChats() {
        // 600 coins pay for the 520-coin ring and leave 80.
        String a = user("13700000001", 1, 600);
        String b = user("13700000002", 2, 0);
        phone(b);
        ChatRoomActivity bChat = chatWith(a);
        phone(a);
        ChatRoomActivity aChat = chatWith(b);
        aChat.findViewById(com.qualerel.im.R.id.btn_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog gifts = latestDialog();
        waitFor(() -> find(gifts.getWindow().getDecorView(), "玫瑰") != null);
        // The ring is missing from the default tab and appears only after the VIP tab is picked.
        assertEquals(null, find(gifts.getWindow().getDecorView(), "钻戒"));
        find(gifts.getWindow().getDecorView(), "VIP").performClick();
        waitFor(() -> find(gifts.getWindow().getDecorView(), "钻戒") != null);
        ((View) find(gifts.getWindow().getDecorView(), "钻戒").getParent()).performClick();
        find(gifts.getWindow().getDecorView(), "赠送").performClick();
        waitFor(() -> coin(a) == 80);
        assertEquals("520", server.user(b).getString("votes"));

        // B's open chat with A gains the gift row, A's chat shows it too, and so does B's chat opened later.
        RecyclerView bList = bChat.findViewById(com.qualerel.im.R.id.recyclerView);
        waitFor(() -> bList.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list creates its view holders; without it
        // findViewHolderForAdapterPosition returns null.
        bList.measure(0, 0);
        bList.layout(0, 0, 1080, 1920);
        assertNotNull(find(bList.findViewHolderForAdapterPosition(0).itemView, "钻戒"));
        RecyclerView aList = aChat.findViewById(com.qualerel.im.R.id.recyclerView);
        waitFor(() -> aList.getAdapter().getItemCount() == 1);
        // A's own chat holds the gift row as well, checked through the adapter's item rather than
        // its view.
        assertEquals("钻戒", ((im.chat.adapter.ChatAdapter) aList.getAdapter()).getItem(0).getGiftBean().getGiftName());
        phone(b);
        // A chat opened later loads the gift from its history, again as one row.
        RecyclerView later = chatWith(a).findViewById(com.qualerel.im.R.id.recyclerView);
        waitFor(() -> later.getAdapter().getItemCount() == 1);
    }

    @Test
    public void beautyPanelSlidersAndFiltersAreKept() {
        String a = user("13700000001", 1, 100);
        String b = user("13700000002", 2, 0);
        CallActivity aCall = connect(a, b)[0];
        aCall.findViewById(R.id.btn_beauty).performClick();
        List<View> bars = new ArrayList<>();
        // The beauty panel has three sliders; the first one is taken as whitening.
        collect(aCall.findViewById(R.id.root), SeekBar.class, bars);
        assertEquals(3, bars.size());
        SeekBar whitening = (SeekBar) bars.get(0);
        // Progress 57 is passed to the slider's listener as a user change and is stored as 5, as
        // the next assertion checks; clicking the last filter image stores filter 8.
        shadowOf(whitening).getOnSeekBarChangeListener().onProgressChanged(whitening, 57, true);
        List<View> filters = new ArrayList<>();
        collect(aCall.findViewById(R.id.root), ImageView.class, filters);
        filters.get(filters.size() - 1).performClick();
        assertEquals(5, AppConfig.getInstance().getMeiBaiVal());
        assertEquals(8, AppConfig.getInstance().getFilter());

        // Pressing back while the panel is open brings up no dialog.
        aCall.onBackPressed();
        assertEquals(null, latestDialog());

        // Closing the camera switches the button's label to the open-camera text, and a mute click
        // leaves the button unselected.
        aCall.findViewById(R.id.btn_camera_close).performClick();
        assertEquals(aCall.getString(R.string.chat_live_camera_open), ((TextView) aCall.findViewById(R.id.btn_camera_close)).getText().toString());
        aCall.findViewById(R.id.btn_mute).performClick();
        assertFalse(aCall.findViewById(R.id.btn_mute).isSelected());
    }

    private MatchAnchorActivityText speedMatch(int chatType) {
        // Permissions are granted first so the match page's permission check passes before
        // matching starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper2.STORAGE_CAMERA_AUDIO_PERMISSIONS);
        Intent intent = new Intent().putExtra("chatType", chatType);
        MatchAnchorActivityText match = Robolectric.buildActivity(MatchAnchorActivityText.class, intent).setup().get();
        match.findViewById(R.id.btn_match_instant).performClick();
        return match;
    }

    @Before
    public void emptyIm() {
        // Resets the IM SDK's state so messages from earlier tests do not reach this one.
        V2TIMManager.resetForTests();
    }

    @After
    public void stopMatching() {
        // Static AppConfig flags and the task executor outlive each test in this process, so they
        // are reset here along with the answer dialog.
        if (answering != null) {
            answering.dismiss();
        }
        new BaseTask().clearExecutor();
        AppConfig.videoMatching = false;
        AppConfig.voiceMatching = false;
        AppConfig.serverMatching = false;
        AppConfig.chatStatus = -1;
    }

    @Test
    public void speedMatchCallsAFreeWomanAndTheCallOpensWhenSheAnswers() {
        String a = user("13700000001", 1, 100);
        String b = user("13700000002", 2, 0);
        phone(a);
        MatchAnchorActivityText match = speedMatch(1);
        waitFor(() -> AppConfig.videoMatching);
        // Starting a match shows a system notice, switches the button to waiting in the background
        // and shows the match icon.
        assertTrue(text(latestDialog(), com.qualerel.common.R.id.tv_message_message).startsWith("系统为你匹配在线的异性"));
        assertEquals(match.getString(R.string.waiting_in_the_background),
                ((TextView) match.findViewById(R.id.btn_match_instant)).getText().toString());
        assertEquals(View.VISIBLE, match.findViewById(R.id.icon_match).getVisibility());
        // Three seconds later the server places call 1 from A to the free woman B, as a video call
        // at 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> server.log().contains("call 1 " + a + " -> " + b + " type 1 price 30"));

        // B accepts as in connect(), and A is charged the first minute: 100 - 30 = 70.
        phone(b);
        open(ConnectingActivity.class);
        open(CallActivity.class, a);
        phone(a);
        open(CallActivity.class, b);
        waitFor(() -> coin(a) == 70);
    }

    @Test
    public void aSpeedMatchCallNobodyAnswersIsHungUpAfterFifteenSeconds() {
        String a = user("13700000001", 1, 100);
        String b = user("13700000002", 2, 0);
        phone(a);
        speedMatch(1);
        waitFor(() -> AppConfig.videoMatching);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> server.log().contains("call 1 " + a + " -> " + b + " type 1 price 30"));
        // With nobody answering, 15 seconds later the caller's side ends call 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(() -> server.log().contains("call 1 ended by " + a));
    }

    @Test
    public void speedMatchNeedsCoinsFromMenAndVerificationFromWomen() {
        String a = user("13700000001", 1, 10);
        String b = user("13700000002", 2, 0);
        phone(a);
        // A man with 10 coins cannot start a voice match: the charge dialog and a toast appear.
        MatchAnchorActivityText match = speedMatch(2);
        waitFor(() -> match.getSupportFragmentManager().findFragmentByTag("ChatChargeDialogFragment") != null);
        assertTrue(ShadowToast.showedToast("余额不足，请先充值"));

        phone(b);
        speedMatch(1);
        Dialog[] verify = new Dialog[1];
        // All shown dialogs are searched, not only the latest, and the one carrying the
        // verification message is kept.
        waitFor(() -> (verify[0] = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(com.qualerel.common.R.id.tv_message_message) != null
                        && "速配前请先完成真人认证".equals(text(d, com.qualerel.common.R.id.tv_message_message)))
                .findFirst().orElse(null)) != null);
        // Confirming that dialog starts the verification page.
        click(verify[0], com.qualerel.common.R.id.save);
        assertEquals(AuthenticityActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** A man waits in the server's voice matching (no woman yet); then the woman opens her answer list and calls him. */
    private String answerList(String a) {
        // A starts a voice match and waits on the server; B is created only afterwards, so no
        // woman exists when matching begins.
        phone(a);
        speedMatch(2);
        waitFor(() -> AppConfig.voiceMatching && AppConfig.serverMatching);
        String b = user("13700000002", 2, 0);
        phone(b);
        // A plain activity is built so ActivityStack has a top activity to host the dialog.
        Robolectric.buildActivity(Activity.class).setup();
        answering = new PelroRenAnsweringDialog(ActivityStack.getInstance().getTopActivity());
        PelroRenAnsweringDialog dialog = answering;
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.rv_speed_matching_aAnswering_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The list is laid out so row 0 has a view whose call button can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.bt_calling).performClick();
        return b;
    }

    @Test
    public void aWomanCallsAManFromHerAnswerListAndTheCallOpensWhenHeAccepts() {
        String a = user("13700000001", 1, 100);
        String b = answerList(a);
        // B calls A as voice type 2 at price 20.
        waitFor(() -> server.log().contains("call 1 " + b + " -> " + a + " type 2 price 20"));
        // She closes her list while the call waits; the call still opens when he accepts.
        waitForReplies();
        answering.dismiss();
        phone(a);
        open(ConnectingActivity.class);
        open(CallActivity.class, b);
        // A, the one called, pays the first minute here: 100 - 20 = 80.
        waitFor(() -> coin(a) == 80);
        phone(b);
        open(CallActivity.class, a);
    }

    @Test
    public void anAnswerListCallNobodyAnswersIsCancelledAfterFifteenSeconds() {
        String a = user("13700000001", 1, 100);
        String b = answerList(a);
        waitFor(() -> server.log().contains("call 1 " + b + " -> " + a + " type 2 price 20"));
        // Left unanswered for 15 seconds, the call is ended by B, the caller, and A's connecting
        // page then closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitFor(() -> server.log().contains("call 1 ended by " + b));
        phone(a);
        ConnectingActivity connecting = open(ConnectingActivity.class);
        waitFor(connecting::isFinishing);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly; null
     * when none does.
     */
    private static TextView find(View view, String text) {
        List<View> texts = new ArrayList<>();
        collect(view, TextView.class, texts);
        for (View t : texts) {
            if (text.equals(((TextView) t).getText().toString())) {
                return (TextView) t;
            }
        }
        return null;
    }

    /**
     * Pre-order walk that also tests the root itself and descends into every ViewGroup child.
     */
    private static void collect(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    @Test
    public void tooFewCoinsToStartShowsTheServerReason() {
        String a = user("13700000001", 1, 10);
        String b = user("13700000002", 2, 0);
        phone(a);
        chatWith(b).findViewById(com.qualerel.im.R.id.btn_video).performClick();
        // With 10 coins the server refuses the call; its reason shows as a toast and no activity
        // is started.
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
        // After 30 seconds without an answer the dialing page closes and the server records the
        // caller ending call 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(dialing.isFinishing());
        waitFor(() -> server.log().contains("call 1 ended by " + a));

        phone(b);
        ConnectingActivity connecting = open(ConnectingActivity.class);
        waitFor(connecting::isFinishing);
        // Nothing is charged before an answer, so A keeps 100, and B's chat shows a row saying A
        // cancelled the voice call.
        assertEquals(100, coin(a));
        ChatRoomActivity chat = chatWith(a);
        waitFor(() -> find(chat.getWindow().getDecorView(), "用户" + a + "取消了语音通话") != null);
    }
}
