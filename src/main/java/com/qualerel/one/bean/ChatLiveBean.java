/*
 * User bean extended with a thumbnail, an update time and a beckoning flag, carried through JSON
 * by fastjson and between components as a Parcelable. The parcel constructor and readFromParcel
 * read the three extra fields after the superclass data, in the same order writeToParcel writes
 * them, so all three must change together. getInformation builds a one-line profile summary from
 * inherited user fields.
 */
package com.qualerel.one.bean;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.alibaba.fastjson.annotation.JSONField;
import com.qualerel.common.bean.UserBean;

import app.util.StringUtils;

public class ChatLiveBean extends UserBean {
    public static final Parcelable.Creator<ChatLiveBean> CREATOR = new Parcelable.Creator<ChatLiveBean>() {
        @Override
        public ChatLiveBean createFromParcel(Parcel in) {
            return new ChatLiveBean(in);
        }

        @Override
        public ChatLiveBean[] newArray(int size) {
            return new ChatLiveBean[size];
        }
    };
    private String thumb;
    private String uptime;
    private int is_beckoning;

    public ChatLiveBean() {
    }

    // Joins city (only when getSexInt() == 1), position, birthday and height with bold " · " separators.
    @Override
    public SpannableStringBuilder getInformation() {
        // A separator follows a part only when that part is non-empty and some later part is
        // non-empty, so none dangles at either end. Example: sex 1, city "Paris", empty position,
        // birthday "1990" and height "170" give "Paris · 1990 · 170"; with any other sex the city
        // is skipped and the result is "1990 · 170".
        int start;
        SpannableStringBuilder b = new SpannableStringBuilder();
        if (getSexInt() == 1) {
            b.append(getCity());
            if (!StringUtils.isEmpty(b) && (!StringUtils.isEmpty(getPosition()) || !StringUtils.isEmpty(getBirthday()) || !StringUtils.isEmpty(getHeight()))) {
                start = b.length();
                b.append(" · ");
                // Flag 0x21 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the bold style does not spread
                // onto text appended after the separator.
                b.setSpan(new StyleSpan(Typeface.BOLD), start, b.length(), 0x21);
            }
        }
        b.append(getPosition());
        if (!StringUtils.isEmpty(getPosition()) && (!StringUtils.isEmpty(getBirthday()) || !StringUtils.isEmpty(getHeight()))) {
            start = b.length();
            b.append(" · ");
            b.setSpan(new StyleSpan(Typeface.BOLD), start, b.length(), 0x21);
        }
        b.append(getBirthday());
        if (!StringUtils.isEmpty(getBirthday()) && !StringUtils.isEmpty(getHeight())) {
            start = b.length();
            b.append(" · ");
            b.setSpan(new StyleSpan(Typeface.BOLD), start, b.length(), 0x21);
        }
        b.append(getHeight());
        return b;
    }

    protected ChatLiveBean(Parcel in) {
        super(in);
        this.thumb = in.readString();
        this.uptime = in.readString();
        this.is_beckoning = in.readInt();
    }

    public int getIs_beckoning() {
        return this.is_beckoning;
    }

    public void setIs_beckoning(int is_beckoning) {
        this.is_beckoning = is_beckoning;
    }

    /**
     * Only the value 1 counts as beckoning; 0 or any other value gives false.
     */
    public boolean isBeckoning() {
        return getIs_beckoning() == 1;
    }

    public String getUptime() {
        return this.uptime;
    }

    public String getText(int call_status) {
        // Hides the update time when call_status is 1 and shows it for every other status.
        return call_status == 1 ? "" : getUptime();
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @JSONField(name = "thumb")
    public String getThumb() {
        return this.thumb;
    }

    @JSONField(name = "thumb")
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.thumb = in.readString();
        this.uptime = in.readString();
        this.is_beckoning = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.thumb);
        dest.writeString(this.uptime);
        dest.writeInt(this.is_beckoning);
    }
}
