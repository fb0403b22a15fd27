/*
 * Extends the shared user profile with message-list data: unread count, last message text and
 * time, pin state, edit-mode tick, and the time and length strings that list replies carry. It is
 * Parcelable through the parent. The Parcel constructor reads the parent's fields and then its own
 * in exactly the order writeToParcel writes them. CREATOR hands that constructor to the platform
 * so these beans can travel in Intents and Bundles.
 */
package com.qualerel.im.bean;

import android.os.Parcel;

import com.qualerel.common.bean.UserBean;

/**
 * A user in the message lists: the profile plus what the IM service adds (unread count, last
 * message and its time, pin) and what the list's server reply adds (createtime, addtime, length).
 */
public class ImUserBean extends UserBean {
    private int unReadCount;
    private String lastMessage;
    private String lastTime;
    private long lastTimeStamp;
    private boolean pinned;
    private boolean customStatus;
    private String createtime;
    private String addtime;
    private String length;

    public ImUserBean() {
    }

    protected ImUserBean(Parcel in) {
        super(in);
        // The read order must match writeToParcel field for field. Adding, removing or reordering
        // a field on one side alone shifts every later value.
        unReadCount = in.readInt();
        lastMessage = in.readString();
        lastTime = in.readString();
        lastTimeStamp = in.readLong();
        // Booleans go through the parcel as one byte each: 1 for true, 0 for false. Any non-zero
        // byte reads back as true.
        pinned = in.readByte() != 0;
        customStatus = in.readByte() != 0;
        createtime = in.readString();
        addtime = in.readString();
        length = in.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parent's fields must go first, because the Parcel constructor reads them first
        // through super(in).
        super.writeToParcel(parcel, i);
        parcel.writeInt(unReadCount);
        parcel.writeString(lastMessage);
        parcel.writeString(lastTime);
        parcel.writeLong(lastTimeStamp);
        // Writes 1 or 0 so the byte reads back through the != 0 test in the constructor.
        parcel.writeByte((byte) (pinned ? 1 : 0));
        parcel.writeByte((byte) (customStatus ? 1 : 0));
        parcel.writeString(createtime);
        parcel.writeString(addtime);
        parcel.writeString(length);
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public void setLastTimeStamp(long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    /** Whether the conversation with this user is pinned. */
    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    /** Whether the row is ticked in the list's edit mode. */
    public boolean isCustomStatus() {
        return customStatus;
    }

    public void setCustomStatus(boolean customStatus) {
        this.customStatus = customStatus;
    }

    /** When the user did what the list shows (liked, visited, ...), as the server words it. */
    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /** When the call of a call record was made. */
    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    /** How long the call of a call record lasted. */
    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    /**
     * Lets the platform rebuild an ImUserBean, and not just a UserBean, from a parcel.
     */
    public static final Creator<ImUserBean> CREATOR = new Creator<ImUserBean>() {
        @Override
        public ImUserBean createFromParcel(Parcel in) {
            return new ImUserBean(in);
        }

        @Override
        public ImUserBean[] newArray(int size) {
            return new ImUserBean[size];
        }
    };
}
