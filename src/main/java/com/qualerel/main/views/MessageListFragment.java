/*
 * Shows the IM conversation list: loadData fetches up to 100 conversations from the IM SDK, splits
 * off the official assistant and system accounts, then asks the server for the peers' profiles and
 * merges both into ImUserBean rows for the adapter. A conversation listener registered in the
 * constructor reruns loadData on every change, and release removes it and cancels the profile
 * request. Row actions delete, pin or open a conversation; deletes go to the SDK and the list
 * updates locally at once. The MainView may be null, and every call to it is guarded.
 */
package com.qualerel.main.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.qualerel.common.http.HttpCallback;
import com.qualerel.im.activity.ChatRoomActivity;
import com.qualerel.im.bean.ImMessageBean;
import com.qualerel.im.bean.ImUserBean;
import com.qualerel.im.bean.MainMessageBean;
import com.qualerel.main.R;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapters.ImListAdapter;
import app.bean.SystemMessageBean;
import app.config.ImConstants;
import app.im.ImManager;
import app.im.ImTimeUtils;
import app.upload.ChatRequestApi;
import im.event.ImRemoveAllMsgEvent;

/**
 * The message tab's first page: the signed-in user's conversations (newest first, pinned on top)
 * with the peers' profiles from the server, unread counts and last messages. It follows the IM
 * service's changes while it lives.
 */
public class MessageListFragment extends BaseFragment {
    /**
     * One page starting at sequence 0; conversations beyond the first 100 are never fetched.
     */
    private static final int MAX_CONVERSATIONS = 100;

    private final MainView mainView;
    private ImListAdapter adapter;
    private View emptyView;

    /**
     * Any change, whatever it is, reloads the whole list and the system notice rather than
     * patching rows.
     */
    private final V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onConversationChanged(List<V2TIMConversation> conversationList) {
            loadData();
        }
    };

    public MessageListFragment(Context context, ViewGroup parentView, MainView mainView) {
        super(context, parentView);
        this.mainView = mainView;
        // Fields are set after the super constructor has run init(), so the listener is added here.
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_message_list;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new ImListAdapter(context);
        adapter.setActionListener(new ImListAdapter.ImListActionListener() {
            @Override
            public void onItemDelete(ImUserBean item, int index) {
                // The row is removed locally at once without waiting for the SDK; the refreshed
                // unread count covers the badge.
                deleteConversation(item.getId());
                adapter.removeItem(item);
                showList(adapter.getData());
                ImManager.getInstance().refreshAllUnReadMsgCount();
            }

            @Override
            public void onItemTopping(ImUserBean item, int index) {
                // The conversation listener reloads the list, pinned rows first.
                ImManager.getInstance().pinConversation("c2c_" + item.getId(), !item.isPinned(), null);
            }

            @Override
            public void onItemClicks(ImUserBean item) {
                openChat(item);
            }
        });
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.empty);
    }

    @Override
    public void loadData() {
        // Runs alongside the conversation fetch; its result only goes to the MainView.
        loadSystemMessage();
        V2TIMManager.getConversationManager().getConversationList(0, MAX_CONVERSATIONS, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<V2TIMConversation> conversations = new ArrayList<>();
                for (V2TIMConversation c : result.getConversationList()) {
                    String uid = c.getUserID();
                    // The assistant only sets the unread flag and never becomes a row; system and
                    // admin accounts are dropped entirely.
                    if (ImConstants.OFFICIAL_ASSISTANT_ID.equals(uid)) {
                        if (mainView != null) {
                            mainView.setOfficialAssistant(c.getUnreadCount() > 0);
                        }
                    } else if (!ImConstants.SYSTEM_ID.equals(uid) && !"admin".equals(uid)) {
                        conversations.add(c);
                    }
                }
                loadUsers(conversations);
            }

            @Override
            public void onError(int code, String desc) {
                // On failure the list is emptied and the empty view shown, not left stale.
                showList(new ArrayList<>());
            }
        });
    }

    private void loadSystemMessage() {
        ChatRequestApi.getSystemMessageList(1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only the first entry of a successful reply is used as the newest notice.
                if (code == 0 && info != null && info.length > 0 && mainView != null) {
                    mainView.setSystemMessageBean(JSON.parseObject(info[0], SystemMessageBean.class));
                }
            }
        });
    }

    /** Asks the server for the peers' profiles (and the tab's banners), then shows the list. */
    private void loadUsers(final List<V2TIMConversation> conversations) {
        // Builds a comma-separated id list, e.g. peers 12 and 34 give "12,34".
        StringBuilder uids = new StringBuilder();
        for (V2TIMConversation c : conversations) {
            if (uids.length() > 0) {
                uids.append(',');
            }
            uids.append(c.getUserID());
        }
        ChatRequestApi.getImUserInfo(uids.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                Map<String, ImUserBean> users = new HashMap<>();
                // A failed or empty reply leaves the map empty, so every row falls back to the
                // SDK's data alone.
                if (code == 0 && info != null && info.length > 0 && !TextUtils.isEmpty(info[0])) {
                    MainMessageBean bean = JSON.parseObject(info[0], MainMessageBean.class);
                    if (mainView != null) {
                        // Banners arrive with the profiles, so they only update when the list
                        // reloads.
                        mainView.setBannerBeanList(bean.getSlide());
                    }
                    if (bean.getList() != null) {
                        for (ImUserBean user : bean.getList()) {
                            users.put(user.getId(), user);
                        }
                    }
                }
                List<ImUserBean> list = new ArrayList<>();
                // Rows keep the order the SDK returned the conversations in; no sorting happens
                // here.
                for (V2TIMConversation c : conversations) {
                    ImUserBean user = users.get(c.getUserID());
                    // A peer the server did not return still gets a row, named by the
                    // conversation's show name.
                    if (user == null) {
                        user = new ImUserBean();
                        user.setId(c.getUserID());
                        user.setUserNiceName(c.getShowName());
                    }
                    // Unread count and pinned state always come from the SDK, overriding whatever
                    // the server sent.
                    user.setUnReadCount(c.getUnreadCount());
                    user.setPinned(c.isPinned());
                    if (c.getLastMessage() != null) {
                        ImMessageBean last = new ImMessageBean(c.getUserID(), c.getLastMessage());
                        user.setLastMessage(lastMessageText(last));
                        user.setLastTimeStamp(c.getLastMessage().getTimestamp());
                        // The SDK timestamp is in seconds and is scaled to milliseconds, e.g. 5
                        // becomes 5000.
                        user.setLastTime(ImTimeUtils.getTimestampString(c.getLastMessage().getTimestamp() * 1000));
                    }
                    list.add(user);
                }
                showList(list);
            }
        });
    }

    /**
     * Text messages show their text, other known kinds show a fixed label, and anything else shows
     * nothing.
     */
    private String lastMessageText(ImMessageBean bean) {
        switch (bean.getType()) {
            case ImMessageBean.TYPE_TEXT:
                return ImManager.getInstance().getMessageText(bean);
            case ImMessageBean.TYPE_IMAGE:
                return context.getString(R.string.im_type_image);
            case ImMessageBean.TYPE_VOICE:
                return context.getString(R.string.im_type_voide);
            case ImMessageBean.TYPE_LOCATION:
                return context.getString(R.string.im_type_location);
            case ImMessageBean.TYPE_GIFT:
                return context.getString(R.string.im_type_gift);
            default:
                return "";
        }
    }

    private void showList(List<ImUserBean> list) {
        // Guards calls made while the adapter is unset; their results are dropped.
        if (adapter == null) {
            return;
        }
        adapter.setData(list);
        if (emptyView != null) {
            // The empty view follows the list given, so a cleared list shows it.
            emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Deletes every conversation shown (and their messages), then empties the list. */
    public void messageClearing() {
        if (adapter == null) {
            return;
        }
        if (adapter.getData() != null) {
            // Each delete runs asynchronously; the list is emptied at once without waiting for any
            // to finish, and a failed delete only skips its event.
            for (ImUserBean user : adapter.getData()) {
                deleteConversation(user.getId());
            }
        }
        showList(new ArrayList<>());
        ImManager.getInstance().refreshAllUnReadMsgCount();
    }

    /** Deletes the conversation with uid and its messages; an open chat with uid empties. */
    private void deleteConversation(final String uid) {
        V2TIMManager.getConversationManager().deleteConversation("c2c_" + uid, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Posted only on success, so a failed delete leaves any open chat's messages in
                // place.
                EventBus.getDefault().post(new ImRemoveAllMsgEvent(uid));
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    @Override
    public void onDestroy() {
        release();
    }

    @Override
    public void release() {
        // Without this the SDK would keep calling loadData on a dead page.
        V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        // Only the profile request is cancelled; a pending system-message or conversation fetch is
        // not.
        ChatRequestApi.cancel("getImUserInfo");
    }

    private void openChat(ImUserBean user) {
        // Clears the peer's unread messages before the chat screen opens.
        ImManager.getInstance().markAllMessagesAsRead(user.getId(), true);
        ChatRoomActivity.forward(context, user, user.isFollowing(), user.isBlacking(), false);
    }
}
