/*
 * Keeps the rows of one private chat on top of ChatMessageAdapter's data list, oldest at index 0
 * and newest at the bottom. setList and addList take pages that arrive newest first and reverse a
 * copy before showing or prepending them. insertItem and insertSelfItem append at the bottom and
 * scroll there. insertSelfItem marks the row as loading, hands it to ImManager and, when the send
 * answers, looks the row up again to repaint it. MessageRecall and getTopMessage work from each
 * row's raw V2TIMMessage, which a row only has once the SDK has given one.
 */
package im.chat.adapter;

import android.content.Context;

import com.qualerel.common.bean.UserBean;
import com.qualerel.im.bean.ImMessageBean;
import com.qualerel.im.custom.MyImageView;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.im.ImManager;

/**
 * The message list of one private chat (with toUserId), laid out top to bottom: the history oldest
 * first (pages from ImManager come newest first and are turned round), new messages at the bottom,
 * older pages at the top, sends with a per-message result, and recalls.
 */
public class ChatAdapter extends ChatMessageAdapter {

    /** What the chat screen does for taps in the list. */
    public interface ActionListener {
        void onImageClick(MyImageView iv, int itemPosition, int msgId);

        /** The peer's avatar was tapped: open their page. */
        void onMoreStopPlay();

        void onVoiceStartPlay(File file);

        void onVoiceStopPlay();
    }

    /** Told after a message of the signed-in user was delivered. */
    public interface SendResultCallback {
        /**
         * @param isFrom the message used one of the peer's counted messages (num was above 0)
         */
        void onSent(int type, V2TIMMessage message, boolean isFrom);
    }

    /**
     * The peer's id; every send in insertSelfItem goes to it.
     */
    private final String toUserId;
    private final UserBean toUser;
    private ActionListener actionListener;

    public ChatAdapter(Context context, String toUserId, UserBean toUser) {
        super(context);
        this.toUserId = toUserId;
        this.toUser = toUser;
        // Starts with an empty list, so insertItem and addList have a list to add to before the
        // first page is set.
        setData(new ArrayList<>());
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public UserBean getToUserBean() {
        return toUser;
    }

    public String getToUserId() {
        return toUserId;
    }

    /** Shows the page list (newest first) instead of what was shown. */
    public void setList(List<ImMessageBean> list) {
        // Copies before reversing, so the caller's page keeps its order; null shows an empty chat.
        // Example: a page [m3, m2, m1] is shown as [m1, m2, m3].
        List<ImMessageBean> data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        Collections.reverse(data);
        setData(data);
    }

    /** Puts an older page (newest first) above the shown messages. */
    public void addList(List<ImMessageBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<ImMessageBean> older = new ArrayList<>(list);
        Collections.reverse(older);
        // The older page goes in at index 0 in oldest-first order, so rows already shown move down
        // by its size; the range insert keeps existing rows from rebinding.
        getData().addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    /** Adds a message at the bottom; returns its position. */
    @Override
    public int insertItem(ImMessageBean bean) {
        // Returns -1 for a null bean or list, which tells insertSelfItem not to send.
        if (getData() == null || bean == null) {
            return -1;
        }
        // The new row's index is the count before adding: with 5 rows shown, the message lands at
        // index 5.
        int pos = getItemCount();
        getData().add(bean);
        notifyItemInserted(pos);
        if (getRecyclerView() != null) {
            getRecyclerView().scrollToPosition(pos);
        }
        return pos;
    }

    /**
     * Returns the live list, not a copy; changes made through it are not notified to the view.
     */
    public List<ImMessageBean> getListMessage() {
        return getData();
    }

    public void scrollToBottom() {
        if (getRecyclerView() != null && getItemCount() > 0) {
            getRecyclerView().scrollToPosition(getItemCount() - 1);
        }
    }

    /**
     * Adds the signed-in user's message at the bottom and sends it; callback hears of a delivered
     * message.
     *
     * @param num the peer's counted messages left (toUser.getNum())
     */
    public void insertSelfItem(ImMessageBean bean, int num, SendResultCallback callback) {
        // Set before inserting, so the first bind already shows the sending state.
        bean.setLoading(true);
        int pos = insertItem(bean);
        if (pos == -1) {
            return;
        }
        // pos is the index at send time, but the answer does not use it: it finds the bean again
        // with indexOf, because addList or MessageRecall may move rows while the send is pending.
        ImManager.getInstance().sendMessage(pos, toUserId, bean, num, (p, msg, success) -> {
            int index = getData().indexOf(bean);
            bean.setLoading(false);
            // Keeps the SDK's message on the bean, so MessageRecall and getTopMessage can later
            // find it by message id.
            if (msg != null) {
                bean.setTimRawMessage(msg);
            }
            bean.setSendFail(!success);
            // A row removed in the meantime (index -1) still gets its flags set, but nothing is
            // repainted.
            if (index >= 0) {
                notifyItemChanged(index);
            }
            // A failure only marks the row; the callback hears of successes alone, and isFrom
            // comes from the num passed at send time, not from a fresh count.
            if (success && callback != null) {
                callback.onSent(bean.getType(), msg, num > 0);
            }
        });
    }

    /** Removes the recalled message msgID. */
    public void MessageRecall(String msgID) {
        List<ImMessageBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            V2TIMMessage m = data.get(i).getTimRawMessage();
            // Rows that have no raw SDK message yet can never match; msgID must not be null. Only
            // the first matching row is removed.
            if (m != null && msgID.equals(m.getMsgID())) {
                data.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    /** The oldest shown message, where the next older page starts; null when none. */
    public V2TIMMessage getTopMessage() {
        // Also null when the oldest row has no raw message yet.
        return getItemCount() == 0 ? null : getItem(0).getTimRawMessage();
    }

    /** The newest shown message, or null. */
    public ImMessageBean getLastMessage() {
        return getItemCount() == 0 ? null : getItem(getItemCount() - 1);
    }

    /** The shown image messages, oldest first, for the picture previewer. */
    public List<ImMessageBean> getChatImageBean(ImMessageBean current) {
        List<ImMessageBean> images = new ArrayList<>();
        for (ImMessageBean bean : getData()) {
            if (bean.getType() == ImMessageBean.TYPE_IMAGE) {
                images.add(bean);
            }
        }
        // The tapped picture is added at the end when it is not among the shown rows, so the
        // previewer always has it; a null current is not added.
        if (!images.contains(current) && current != null) {
            images.add(current);
        }
        return images;
    }

    /** Stops the voice clip playing and its animation. */
    public void stopVoiceAnim() {
        stopVoiceCallback();
    }

    public void clear() {
        clearData();
    }

    /** Stops playback and drops the listener. */
    public void release() {
        stopVoiceCallback();
        actionListener = null;
    }
}
