/*
 * Groups greeting items into text, voice and image lists with a show flag for each, and carries
 * the group through an Android Parcel. The three lists are written and read as typed lists of
 * GreetingBean through its CREATOR. They are followed by the two boolean flags as bytes and the
 * image flag as an int. Only getText guards against a missing list; getVoice and getImage return
 * null when that list was never set.
 */
package com.qualerel.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 打招呼数据bean
 */
public class GreetingDataBean implements Parcelable {

    public static final Creator<GreetingDataBean> CREATOR = new Creator<GreetingDataBean>() {
        @Override
        public GreetingDataBean createFromParcel(Parcel in) {
            return new GreetingDataBean(in);
        }

        @Override
        public GreetingDataBean[] newArray(int size) {
            return new GreetingDataBean[size];
        }
    };
    List<GreetingBean> text;
    List<GreetingBean> voice;
    List<GreetingBean> image;
    boolean textshow;
    boolean voiceshow;
    int imageshow;


    public List<GreetingBean> getImage() {
        return image;
    }

    public int getImageshow() {
        return imageshow;
    }

    public List<GreetingBean> getText() {
        // A missing list yields a fresh empty list that is not stored, so items added to it are
        // lost; call setText to keep a list.
        if(text==null){
            return new ArrayList<>();
        }
        return text;
    }

    public List<GreetingBean> getVoice() {
        return voice;
    }

    public boolean isTextshow() {
        return textshow;
    }

    public boolean isVoiceshow() {
        return voiceshow;
    }

    public void readFromParcel(Parcel in) {
        // A list written as null comes back as null, and an empty list comes back as an empty
        // list.
        this.text = in.createTypedArrayList(GreetingBean.CREATOR);
        this.voice = in.createTypedArrayList(GreetingBean.CREATOR);
        this.image = in.createTypedArrayList(GreetingBean.CREATOR);
        this.textshow = in.readByte() != 0;
        this.voiceshow = in.readByte() != 0;
        this.imageshow = in.readInt();
    }

    public void setImage(List<GreetingBean> image) {
        this.image = image;
    }

    public void setImageshow(int imageshow) {
        this.imageshow = imageshow;
    }

    public void setText(List<GreetingBean> text) {
        this.text = text;
    }

    public void setTextshow(boolean textshow) {
        this.textshow = textshow;
    }

    public void setVoice(List<GreetingBean> voice) {
        this.voice = voice;
    }

    public void setVoiceshow(boolean voiceshow) {
        this.voiceshow = voiceshow;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.text);
        dest.writeTypedList(this.voice);
        dest.writeTypedList(this.image);
        // Bytes are 1 for true and 0 for false; on read any nonzero byte counts as true.
        dest.writeByte(this.textshow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.voiceshow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.imageshow);
    }

    public GreetingDataBean() {
    }

    protected GreetingDataBean(Parcel in) {
        this.text = in.createTypedArrayList(GreetingBean.CREATOR);
        this.voice = in.createTypedArrayList(GreetingBean.CREATOR);
        this.image = in.createTypedArrayList(GreetingBean.CREATOR);
        this.textshow = in.readByte() != 0;
        this.voiceshow = in.readByte() != 0;
        this.imageshow = in.readInt();
    }
}
