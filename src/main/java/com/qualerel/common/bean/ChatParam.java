/*
 * Carries a call's settings between screens as a Parcelable: callers fill it through setters, and
 * a receiving screen rebuilds it through CREATOR. Booleans travel as single bytes, and the ten
 * fields keep one fixed order on both sides of the parcel.
 */
package com.qualerel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a call screen needs: who is called, the call type and session, and its price.
 */
public class ChatParam implements Parcelable {
    private boolean anchor;
    private boolean anchorActive;
    private int anchorLevel;
    private String audienceId;
    private String avatar;
    private int chatType;
    private String name;
    /**
     * Kept as text exactly as received; nothing here parses it.
     */
    private String price;
    private String sessionId;
    private boolean speedDating;

    /**
     * Leaves strings null, numbers 0 and flags false until the setters run. writeString accepts
     * null, and the reader gives it back as null.
     */
    public ChatParam() {
    }

    protected ChatParam(Parcel in) {
        // Any byte other than 0 reads as true; writeToParcel writes only 1 or 0.
        anchor = in.readByte() != 0;
        anchorActive = in.readByte() != 0;
        // The read order must match writeToParcel exactly. A new field goes in at the same
        // position on both sides, or every later field reads the wrong bytes.
        anchorLevel = in.readInt();
        audienceId = in.readString();
        avatar = in.readString();
        chatType = in.readInt();
        name = in.readString();
        price = in.readString();
        sessionId = in.readString();
        speedDating = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (anchor ? 1 : 0));
        dest.writeByte((byte) (anchorActive ? 1 : 0));
        dest.writeInt(anchorLevel);
        dest.writeString(audienceId);
        dest.writeString(avatar);
        dest.writeInt(chatType);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(sessionId);
        dest.writeByte((byte) (speedDating ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable readers such as getParcelableExtra rebuild the object through CREATOR, and the
     * Parcelable contract fixes that name.
     */
    public static final Creator<ChatParam> CREATOR = new Creator<ChatParam>() {
        @Override
        public ChatParam createFromParcel(Parcel in) {
            return new ChatParam(in);
        }

        @Override
        public ChatParam[] newArray(int size) {
            return new ChatParam[size];
        }
    };

    public boolean isAnchor() {
        return anchor;
    }

    public boolean isAnchorActive() {
        return anchorActive;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getChatType() {
        return chatType;
    }

    public String getName() {
        return name;
    }

    /**
     * Whether the call comes from speed matching rather than from a profile or the answering list.
     */
    public boolean isSpeed_dating() {
        return speedDating;
    }

    public void setSpeed_dating(boolean speedDating) {
        this.speedDating = speedDating;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public void setAnchorActive(boolean anchorActive) {
        this.anchorActive = anchorActive;
    }

    public void setAnchorLevel(int anchorLevel) {
        this.anchorLevel = anchorLevel;
    }

    public String getAudienceId() {
        return audienceId;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
