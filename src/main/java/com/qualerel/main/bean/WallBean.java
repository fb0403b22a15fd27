/*
 * Describes one photo wall item, bound from JSON by fastjson through annotated accessors for href,
 * id, thumb, type and uid, and carried between components as a Parcelable. The add flag is local
 * UI state: its annotated accessors exclude it from serialization, but it still travels in
 * parcels. writeToParcel and the public Parcel constructor must keep the same field order, with
 * type as an int and add as a trailing byte.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class WallBean implements Parcelable {

    private String id;
    private String uid;
    private String thumb;
    private String href;
    /**
     * This marks an entry as the add placeholder rather than real content; it has no JSON key.
     */
    private boolean add;
    private int type;

    public WallBean() {
    }

    @JSONField(name = "href")
    public String getHref() {
        return href;
    }

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "thumb")
    public String getThumb() {
        return thumb;
    }

    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "uid")
    public String getUid() {
        return uid;
    }

    @JSONField(serialize = false)
    public boolean isAdd() {
        return add;
    }

    /**
     * Only type 1 counts as video; 0 or any other value returns false.
     */
    public boolean isVideo() {
        return type == 1;
    }

    @JSONField(serialize = false)
    public void setAdd(boolean add) {
        this.add = add;
    }

    @JSONField(name = "href")
    public void setHref(String href) {
        this.href = href;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "thumb")
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "uid")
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
        dest.writeString(this.thumb);
        dest.writeString(this.href);
        dest.writeInt(this.type);
        // add is written last as one byte, 1 or 0. The constructor reads it last and treats any
        // non-zero byte as true.
        dest.writeByte((byte) (add ? 1 : 0));
    }

    /**
     * This constructor is public, unlike the parcel constructors of the other beans. CREATOR uses
     * it, and its read order must stay identical to writeToParcel.
     */
    public WallBean(Parcel in) {
        this.id = in.readString();
        this.uid = in.readString();
        this.thumb = in.readString();
        this.href = in.readString();
        this.type = in.readInt();
        this.add = in.readByte() != 0;
    }

    public static final Creator<WallBean> CREATOR = new Creator<WallBean>() {
        @Override
        public WallBean createFromParcel(Parcel source) {
            return new WallBean(source);
        }

        @Override
        public WallBean[] newArray(int size) {
            return new WallBean[size];
        }
    };
}
