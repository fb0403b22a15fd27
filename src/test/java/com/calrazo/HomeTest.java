/*
 * Robolectric tests that drive MainActivity's home screens against the backend held in `server`.
 * Each test seeds users through that backend and signs in through AppConfig, then clicks views and
 * reads the intents Robolectric records as started. Lists are found by walking the view tree for
 * RecyclerViews, because the home tabs build theirs inside ViewPager pages. signIn stores the
 * created user's id in `me`, and later steps use it to match server log lines and profile fields,
 * so it must run before them. The tests cover the match buttons, recommend-list paging and hearts,
 * the empty view, newest-first ordering, a configured web home, the me tab and the filter dialog.
 */
package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.main.R;
import com.qualerel.common.views.SettingBar;
import com.qualerel.main.activity.AuthActivity;
import com.qualerel.main.activity.MainActivity;
import com.qualerel.main.activity.SettingsChatActivity;
import com.qualerel.main.activity.TaskCenterActivity;
import com.qualerel.main.activity.UserHomeActivityText;
import com.qualerel.one.activity.MatchAnchorActivityText;
import com.qualerel.one.bean.ChatLiveBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pelroren.MainFilterDialog;

import java.util.ArrayList;
import java.util.List;

import adapters.LiveAdapter;
import app.config.AppConfig;
import backend.BackendServer;
import config.AppUrls;

public class HomeTest extends AppTestBase {
    /**
     * Uid of the user signIn created. It is null until signIn runs, and is then read for log
     * entries such as "heart <me> -> <id>" and for the me tab's ID text.
     */
    private String me;

    /**
     * Every signed-in user here has mobile 13700000000, sex 1 and coin "120", and the me tab test
     * checks that coin value. setup() takes the activity through create, start and resume, and the
     * "tab" extra picks the opening tab.
     */
    private MainActivity signIn(int tab) {
        me = server.addUser("13700000000");
        server.put(me, "sex", 1);
        server.put(me, "coin", "120");
        AppConfig.getInstance().setLoginInfo(me, server.issueToken(me), true);
        Intent intent = new Intent().putExtra("tab", tab);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The mobile is "1360000" followed by i padded to four digits, so i 7 gives 13600000007 and i
     * 12 gives 13600000012. Distinct i from 0 to 9999 therefore give distinct numbers.
     */
    private String addWoman(int i) {
        String uid = server.addUser(String.format("1360000%04d", i));
        server.put(uid, "sex", 2);
        return uid;
    }

    /** The list of the given home sub-tab (0 recommend, 1 new), once the tab is built. */
    private RecyclerView list(MainActivity main, int subTab) {
        // Each check empties the list before rescanning, so repeated checks never pile up
        // duplicates. The first scan succeeds only once some page has built its RecyclerView.
        ViewPager pager = main.findViewById(R.id.viewPager);
        List<RecyclerView> before = new ArrayList<>();
        waitFor(() -> {
            before.clear();
            find(pager, before);
            return !before.isEmpty();
        });
        // Sub-tab 0 is taken to be the first list found in tree order.
        if (subTab == 0) {
            return before.get(0);
        }
        pager.setCurrentItem(subTab);
        List<RecyclerView> after = new ArrayList<>();
        waitFor(() -> {
            after.clear();
            find(pager, after);
            // Lists present before the switch belong to pages built earlier, so removing them
            // leaves only the list the newly selected page created. View equality is identity, so
            // removeAll matches the very same view objects.
            after.removeAll(before);
            return !after.isEmpty();
        });
        return after.get(0);
    }

    /**
     * Wraps the checked InterruptedException in IllegalStateException so test methods need not
     * declare it.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Depth-first walk that collects RecyclerViews in tree order. It does not descend into a
     * RecyclerView, so lists nested inside another list's rows are not collected.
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

    @Test
    public void matchButtonsOpenSpeedMatchAndTaskCentreAndStatusComesFromServer() {
        // The flag is set before sign-in, and the wait below ends once the app has cleared it.
        // Idling the main looper then runs the posted view updates before the label is read.
        AppConfig.videoMatching = true;
        MainActivity main = signIn(0);
        waitFor(() -> !AppConfig.videoMatching);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.the_encounter_fell_in_love_at_first_sight),
                ((TextView) main.findViewById(R.id.in_speed_matching)).getText().toString());
        main.findViewById(R.id.video_matching).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call reads the
        // activity started by the click just before it.
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(MatchAnchorActivityText.class.getName(), video.getComponent().getClassName());
        // The video button starts matching with chatType 1, and the voice button below starts it
        // with chatType 2.
        assertEquals(1, video.getIntExtra("chatType", 0));
        main.findViewById(R.id.voice_speed_dating).performClick();
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("chatType", 0));
        main.findViewById(R.id.leading_up_points).performClick();
        assertEquals(TaskCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recommendListPagesSendsHeartsAndOpensCards() {
        // PAGE_SIZE + 3 women plus the man below give PAGE_SIZE + 4 users besides the signed-in
        // one. With a PAGE_SIZE of 20, the first page holds 20 rows and the scroll brings the
        // count to 24.
        for (int i = 0; i < BackendServer.PAGE_SIZE + 3; i++) {
            addWoman(i);
        }
        String man = server.addUser("13500000000");
        server.put(man, "sex", 1);
        MainActivity main = signIn(0);
        RecyclerView list = list(main, 0);
        LiveAdapter adapter = (LiveAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() == BackendServer.PAGE_SIZE);
        // Scrolling far past the end reaches the last row and triggers loading of the next page.
        list.scrollBy(0, 100000);
        waitFor(() -> adapter.getItemCount() == BackendServer.PAGE_SIZE + 4);
        // A further scroll after the last page must add no rows, so the count stays at PAGE_SIZE +
        // 4.
        list.scrollBy(0, 100000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(BackendServer.PAGE_SIZE + 4, adapter.getItemCount());

        // findViewHolderForAdapterPosition returns holders only for laid-out rows, so the list is
        // scrolled back and the looper idled before row 0 is read.
        list.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ChatLiveBean first = adapter.getList().get(0);
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        card.findViewById(R.id.customButtonsView).performClick();
        // The first click sends a heart from `me` to the card's user, which shows in the server
        // log, and marks the bean as beckoning.
        waitFor(first::isBeckoning);
        assertTrue(server.log().contains("heart " + me + " -> " + first.getId()));
        sleep(600);
        // Once the card is beckoning, the same button clicked 600 ms after the first click opens
        // ChatRoomActivity instead.
        card.findViewById(R.id.customButtonsView).performClick();
        assertEquals(ChatRoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyListShowsTheEmptyView() {
        // No other users exist, so the nearby list comes back empty.
        RecyclerView list = list(signIn(0), 0);
        // The empty view is taken to be the last child of the list's grandparent, the refresh
        // container.
        ViewGroup refreshView = (ViewGroup) list.getParent().getParent();
        View empty = refreshView.getChildAt(refreshView.getChildCount() - 1);
        // The empty view shows once the (empty) nearby list has landed.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void newListShowsNewestFirst() {
        // The women are created in this order, so the new tab must list the later one first.
        String older = addWoman(1);
        String newer = addWoman(2);
        MainActivity main = signIn(0);
        RecyclerView list = list(main, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ViewGroup indicator = main.findViewById(R.id.indicator);
        // The indicator's fill colour. The new tab's title, child 1, must be selected, and neither
        // title's text colour may equal the fill, so both stay readable.
        int behind = ((GradientDrawable) indicator.getBackground()).getColor().getDefaultColor();
        assertTrue(indicator.getChildAt(1).isSelected());
        assertNotEquals(behind, ((TextView) indicator.getChildAt(1)).getCurrentTextColor());
        assertNotEquals(behind, ((TextView) indicator.getChildAt(0)).getCurrentTextColor());
        List<ChatLiveBean> items = ((LiveAdapter) list.getAdapter()).getList();
        assertEquals(newer, items.get(0).getId());
        assertEquals(older, items.get(1).getId());
    }

    @Test
    public void configWebHomeShowsThePage() {
        // The URL goes both into the server's config and into the ConfigBean set on AppConfig
        // before MainActivity is built.
        server.config().put("home_html_url", AppConfig.baseUrl + "/html/home.html");
        com.qualerel.common.bean.ConfigBean config = new com.qualerel.common.bean.ConfigBean();
        config.setHomeHtmlUrl(AppConfig.baseUrl + "/html/home.html");
        AppConfig.getInstance().setConfig(config);
        MainActivity main = signIn(0);
        WebView web = main.findViewById(R.id.webView);
        assertEquals(AppUrls.homeHtmlUrl, shadowOf(web).getLastLoadedUrl());
        // Puts an empty URL back into the shared AppConfig instance once the check has passed.
        config.setHomeHtmlUrl("");
        AppConfig.getInstance().setConfig(config);
    }

    @Test
    public void meTabShowsTheUsersCardAndOpensEntries() {
        MainActivity main = signIn(0);
        // vip is set after sign-in but before the tab opens, and the badge still shows, so the tab
        // reads the user from the server when it is opened.
        server.put(me, "isvip", 1);
        main.findViewById(R.id.tab_me).performClick();
        TextView name = main.findViewById(R.id.name);
        // The nickname arrives later, so the check waits until the name view holds text.
        waitFor(() -> name.getText().length() > 0);
        assertEquals(server.user(me).getString("user_nickname"), name.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.vip).getVisibility());
        // "120" is the coin value signIn stored.
        assertTrue(((TextView) main.findViewById(R.id.coin)).getText().toString().contains("120"));
        RecyclerView entries = main.findViewById(R.id.MyServiceRecyclerViews1);
        // The ID prefix uses a full-width colon.
        assertEquals("ID：" + me, ((TextView) main.findViewById(R.id.id_val)).getText().toString());
        // Entry 1 opens the task centre and entry 6 opens the chat settings.
        entries.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(TaskCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        View chat = entries.findViewHolderForAdapterPosition(6).itemView;
        // Asks the parents to scroll entry 6 fully into view. getGlobalVisibleRect then confirms
        // that some of it is on screen before it is clicked.
        chat.requestRectangleOnScreen(new Rect(0, 0, chat.getWidth(), chat.getHeight()), true);
        assertTrue(chat.getGlobalVisibleRect(new Rect()));
        chat.performClick();
        assertEquals(SettingsChatActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen is built from the very intent the button started. It must open with the
        // profile-editing title and the nickname row.
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, edit).setup().get();
        assertEquals("编辑资料", ((TextView) auth.findViewById(R.id.titleView)).getText().toString());
        SettingBar nickname = auth.findViewById(R.id.sb_setting_nickname);
        assertEquals("昵称", ((TextView) nickname.getMainLayout().getChildAt(0)).getText().toString());
    }

    @Test
    public void filterNarrowsTheListKeepsTheChoiceAndCardsOpenTheUsersPage() {
        // Only one woman exists, so the recommend list holds a single card.
        String woman = addWoman(1);
        MainActivity main = signIn(0);
        RecyclerView list = list(main, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The user page's intent, read from the application's shadow, carries the card's uid as
        // toUid.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserHomeActivityText.class.getName(), home.getComponent().getClassName());
        assertEquals(woman, home.getStringExtra("toUid"));

        // Two men are added after the first load, one with isvoice 0. The male and voice filters
        // together should leave only `man`: the woman fails the sex filter and noVoice fails the
        // voice filter.
        String man = server.addUser("13800000001");
        server.put(man, "sex", 1);
        String noVoice = server.addUser("13800000002");
        server.put(noVoice, "sex", 1);
        server.put(noVoice, "isvoice", 0);
        main.findViewById(R.id.btn_filter).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dialog fragment is looked up by its tag only after idling, once the show transaction
        // has run.
        MainFilterDialog filter = (MainFilterDialog) main.getSupportFragmentManager().findFragmentByTag("MainFilterDialogFragment");
        ((RadioButton) filter.getView().findViewById(R.id.btn_sex_male)).setChecked(true);
        ((RadioButton) filter.getView().findViewById(R.id.btn_type_voice)).setChecked(true);
        filter.getView().findViewById(R.id.btn_confirm).performClick();
        // The wait needs one row and needs that row to be `man`, so an unfiltered or stale list
        // does not pass.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && man.equals(((LiveAdapter) list.getAdapter()).getList().get(0).getId()));
        main.findViewById(R.id.btn_filter).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dialog opened a second time must show both earlier choices still checked.
        MainFilterDialog again = (MainFilterDialog) main.getSupportFragmentManager().findFragmentByTag("MainFilterDialogFragment");
        assertTrue(((RadioButton) again.getView().findViewById(R.id.btn_sex_male)).isChecked());
        assertTrue(((RadioButton) again.getView().findViewById(R.id.btn_type_voice)).isChecked());
    }
}
