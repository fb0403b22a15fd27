/*
 * Holds one greeting item: text content with a status and optionally a picked LocalMedia file,
 * plus server fields such as id, uid, type and create time. getLengView converts the stored length
 * into extra view width, and the remaining members get, set and parcel the fields. The parcel
 * constructor and readFromParcel read in the same order writeToParcel writes, ending with leng and
 * then localMedia, so a new field must be added at the same position in all three.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import app.media.util.DensityUtil;

/**
 * 打招呼内容bean类
 */
public class GreetingBean implements Parcelable {

    public static final Creator<GreetingBean> CREATOR = new Creator<GreetingBean>() {
        @Override
        public GreetingBean createFromParcel(Parcel in) {
            return new GreetingBean(in);
        }

        @Override
        public GreetingBean[] newArray(int size) {
            return new GreetingBean[size];
        }
    };
    String id;
    String uid;
    String type;
    String content;
    String remarks;
    int status;
    String createtime;
    LocalMedia localMedia;
    int leng;

    /**
     * Builds a local item with only content and status set; id, uid, type, remarks and createtime
     * stay null and leng stays 0.
     */
    public GreetingBean(String content, int status) {
        this.content = content;
        this.status = status;
    }

    public GreetingBean(String content, int status, LocalMedia localMedia) {
        this.content = content;
        this.status = status;
        this.localMedia = localMedia;
    }

    protected GreetingBean(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.type = in.readString();
        this.content = in.readString();
        this.remarks = in.readString();
        this.status = in.readInt();
        this.createtime = in.readString();
        this.leng = in.readInt();
        // Read last with LocalMedia's class loader, matching the final write in writeToParcel; a
        // media written as null reads back as null.
        this.localMedia = in.readParcelable(LocalMedia.class.getClassLoader());
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public int getLeng() {
        return leng;
    }

    /**
     * 长度超过5时视图增加的宽度(px)
     */
    public int getLengView() {
        // Extra width only for lengths above 5, at 25 dp per unit beyond 5, converted to pixels:
        // leng 8 gives dp2px(75), while 5 or less gives 0.
        if (getLeng() > 5) {
            return DensityUtil.dp2px((getLeng() - 5) * 25);
        }
        return 0;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Refills an existing instance using the same read order as the parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.type = in.readString();
        this.content = in.readString();
        this.remarks = in.readString();
        this.status = in.readInt();
        this.createtime = in.readString();
        this.leng = in.readInt();
        this.localMedia = in.readParcelable(LocalMedia.class.getClassLoader());
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLeng(int leng) {
        this.leng = leng;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.type);
        dest.writeString(this.content);
        dest.writeString(this.remarks);
        dest.writeInt(this.status);
        dest.writeString(this.createtime);
        // leng is written before localMedia, not in field declaration order, and both readers
        // depend on this order.
        dest.writeInt(this.leng);
        dest.writeParcelable(this.localMedia, flags);
    }
}
