/*
 * Carries one feed post from the backend's JSON to the screens, and across intents and saved state
 * as a Parcelable. A Parcel has no field names, so writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, and a new field has to go into both at the same
 * position. voicePlaying is screen-only state that is never parceled, so a post rebuilt from a
 * Parcel always starts as not playing.
 */
package com.qualerel.dynamic.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerel.common.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One post of the feed, as the backend sends it: the text (title), its pictures (thumbs), video
 * (href and video_thumb) or voice (voice and length in seconds), counts, and the author (userinfo).
 * type: 0 text, 1 pictures, 2 video, 3 voice.
 */
public class DynamicBean implements Parcelable {
    private String id;
    private String uid;
    private String title;
    private List<String> thumbs;
    private String href;
    private String video_thumb;
    private String voice;
    private int length;
    private int type;
    private String likes;
    private String comments;
    private int islike;
    private String datetime;
    private String city;
    private UserBean userinfo;
    /** Whether this post's voice is playing now (kept on the screen only). */
    private transient boolean voicePlaying;

    public DynamicBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; reading one field out of turn shifts every
     * later field into the wrong value.
     */
    protected DynamicBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        title = in.readString();
        // Pairs with writeStringList: a list written as null reads back as null, and getThumbs
        // turns that into an empty list.
        thumbs = in.createStringArrayList();
        href = in.readString();
        video_thumb = in.readString();
        voice = in.readString();
        length = in.readInt();
        type = in.readInt();
        likes = in.readString();
        comments = in.readString();
        islike = in.readInt();
        datetime = in.readString();
        city = in.readString();
        // UserBean's class loader lets the Parcel find that class when it rebuilds the author.
        userinfo = in.readParcelable(UserBean.class.getClassLoader());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The pictures' urls; never null. */
    public List<String> getThumbs() {
        // Fills a missing list lazily and keeps it, so callers can iterate or add without a null
        // check; a list given to setThumbs is returned as it is.
        if (thumbs == null) {
            thumbs = new ArrayList<>();
        }
        return thumbs;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getVideo_thumb() {
        return video_thumb;
    }

    public void setVideo_thumb(String video_thumb) {
        this.video_thumb = video_thumb;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getIslike() {
        return islike;
    }

    public void setIslike(int islike) {
        this.islike = islike;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public UserBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserBean userinfo) {
        this.userinfo = userinfo;
    }

    public boolean isVoicePlaying() {
        return voicePlaying;
    }

    public void setVoicePlaying(boolean voicePlaying) {
        this.voicePlaying = voicePlaying;
    }

    @Override
    public int describeContents() {
        // 0 says the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below is the contract the Parcel constructor reads by: id, uid, title,
        // thumbs, href, video_thumb, voice, length, type, likes, comments, islike, datetime, city,
        // then userinfo.
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeStringList(thumbs);
        dest.writeString(href);
        dest.writeString(video_thumb);
        dest.writeString(voice);
        dest.writeInt(length);
        dest.writeInt(type);
        dest.writeString(likes);
        dest.writeString(comments);
        dest.writeInt(islike);
        dest.writeString(datetime);
        dest.writeString(city);
        // The flags are passed on so the author is written under the same rules as the post.
        dest.writeParcelable(userinfo, flags);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild posts from a Parcel;
     * newArray serves parceled arrays of posts.
     */
    public static final Creator<DynamicBean> CREATOR = new Creator<DynamicBean>() {
        @Override
        public DynamicBean createFromParcel(Parcel in) {
            return new DynamicBean(in);
        }

        @Override
        public DynamicBean[] newArray(int size) {
            return new DynamicBean[size];
        }
    };
}
