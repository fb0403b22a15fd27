/*
 * Parcelable so a photo can travel between screens in an Intent or Bundle; only the six server
 * fields are written, so add and checked always come back false on the receiving side.
 */
package com.qualerel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of a user's album: private photos (isprivate 1) show blurred until bought (cansee 1);
 * views counts the viewers; status is the review state (0 in review, 1 passed, 2 refused). add
 * marks the "add a photo" tile of one's own album and checked the photo picked in a chooser;
 * neither comes from the server.
 */
public class PhotoBean implements Parcelable {
    private String id;
    private String thumb;
    private int isprivate;
    private int cansee;
    private String views;
    private int status;
    private boolean add;
    private boolean checked;

    public PhotoBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, two ints, a string, an int;
     * changing either side alone shifts every later field.
     */
    protected PhotoBean(Parcel in) {
        id = in.readString();
        thumb = in.readString();
        isprivate = in.readInt();
        cansee = in.readInt();
        views = in.readString();
        status = in.readInt();
    }

    /**
     * Parcelable requires this static field; it rebuilds a photo from a parcel or makes an array
     * of them.
     */
    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            return new PhotoBean(in);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getIsprivate() {
        return isprivate;
    }

    public void setIsprivate(int isprivate) {
        this.isprivate = isprivate;
    }

    /** A private photo the viewer has not bought yet. */
    public boolean isPrivate() {
        // isprivate 1 with cansee 0 gives true, so the photo is shown blurred; cansee 1 or
        // isprivate 0 gives false, and any value other than 1 counts as not private or not bought.
        return isprivate == 1 && cansee != 1;
    }

    public int getCansee() {
        return cansee;
    }

    public void setCansee(int cansee) {
        this.cansee = cansee;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(thumb);
        dest.writeInt(isprivate);
        dest.writeInt(cansee);
        dest.writeString(views);
        dest.writeInt(status);
    }
}
