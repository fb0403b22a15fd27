package com.calrazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import com.qualerel.common.bean.UserBean;
import com.qualerel.im.R;
import com.qualerel.im.activity.ChatRoomActivity;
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
    private String a;
    private String b;

    @Before
    public void twoUsers() {
        V2TIMManager.resetForTests();
        a = server.addUser("13800000001");
        server.put(a, "sex", 1);
        b = server.addUser("13800000002");
        server.put(b, "sex", 2);
    }

    /** The user's app signs in: the session and the IM login. */
    private void signIn(String uid) {
        AppConfig.getInstance().setLoginInfo(uid, server.issueToken(uid), true);
        ImClient.getInstance().loginImClient(uid);
    }

    /** Opens the chat with peer as its callers do (ChatRoomActivity.forward). */
    private ChatRoomActivity openChat(String peer) {
        UserBean user = JSON.parseObject(server.user(peer).toJSONString(), UserBean.class);
        ChatRoomActivity.forward(RuntimeEnvironment.getApplication(), user, false, false, false);
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static ChatRoomActivity start(Intent intent) {
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    private static ChatAdapter messages(Activity chat) {
        return (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter();
    }

    private void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.edit)).setText(text);
    }

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static void chooseMenu(Dialog dialog, int position) {
        ViewGroup items = dialog.findViewById(com.qualerel.common.R.id.ll_list_items);
        items.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWritesBReceivesAnswersThenARecallsAndPins() {
        signIn(b);
        ChatRoomActivity bChat = openChat(a);
        signIn(a);
        ChatRoomActivity aChat = openChat(b);
        type(aChat, "你好");
        aChat.findViewById(R.id.send).performClick();
        waitFor(() -> messages(aChat).getItemCount() == 1 && messages(bChat).getItemCount() == 1);
        RecyclerView aList = aChat.findViewById(R.id.recyclerView);
        assertTrue(texts(aList.getChildAt(0), new ArrayList<>()).contains("你好"));
        assertEquals("", ((EditText) aChat.findViewById(R.id.edit)).getText().toString());

        // B answers with the keyboard's send key; A's open chat receives it.
        signIn(b);
        type(bChat, "嗨");
        ((EditText) bChat.findViewById(R.id.edit)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> messages(aChat).getItemCount() == 2);

        // A recalls the first message: it leaves B's chat.
        signIn(a);
        V2TIMMessage first = messages(aChat).getItem(0).getTimRawMessage();
        V2TIMManager.getMessageManager().revokeMessage(first, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages(bChat).getItemCount());

        // A pins the chat from the more menu; the menu then offers to unpin.
        aChat.findViewById(R.id.btn_option_more).performClick();
        chooseMenu(latestDialog(), 3);
        aChat.findViewById(R.id.btn_option_more).performClick();
        assertTrue(texts(latestDialog().findViewById(com.qualerel.common.R.id.ll_list_items), new ArrayList<>())
                .contains(aChat.getString(R.string.cancel_topping)));
    }
}
