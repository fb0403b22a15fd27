/*
 * Holds one user's profile values for editing, most of them paired with a boolean edit flag, and
 * carries them between Android components as a Parcelable. Getters return the raw values, and a
 * few derived getters join the address or turn height and weight into numbers or unit text.
 * writeToParcel puts every field into the Parcel in one fixed order, and both the Parcel
 * constructor (reached through CREATOR) and readFromParcel read them back in that same order. A
 * field added or moved in one of these three places must change in the other two, or every later
 * value is read from the wrong position.
 */
package com.qualerel.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.StringUtils;

public class EditUserInfo implements Parcelable{
    /**
     * Most string values have an isEdit flag next to them that is stored, returned and parceled
     * here; no method in this class reads the flags to decide anything.
     */
    String avatar;
    boolean isEditAvatar;
    String user_nickname;
    boolean isEditUserNickname;
    String birthday;
    boolean isEditBirthday;
    /**
     * sex has no edit flag and no setter in this class; it is filled only from a Parcel or from
     * code that sets the field directly.
     */
    int sex;
    /**
     * Only one address flag exists; province, city and district have no flags of their own.
     */
    boolean isEditAddress;
    String province;
    String city;
    String district;
    String height;
    boolean isEditHeight;
    String weight;
    boolean isEditWeight;
    String yueshouru;
    boolean isEditYueShouRu;
    String xueli;
    boolean isEditXueLi;
    String ganqinggaikuang;
    boolean isEditGanQingGaiKuang;
    String hobby;
    boolean isEditHobby;
    String position;
    boolean isEditPosition;
    String signature;
    String user_login;
    boolean isEditSignature;
    /**
     * Kept as an int; isAuth treats any positive value as true, so zero and negative values both
     * count as not authenticated.
     */
    int isauth;

    /**
     * Each part is added only when every part before it is present. Example: province "A", city
     * "B", empty district gives "A-B". An empty province gives "" even when city and district are
     * set, and an empty city drops the district.
     */
    public String getAddress(){
        if(StringUtils.isEmpty(getProvince()))
            return "";
        if(StringUtils.isEmpty(getCity()))
            return getProvince();
        if(StringUtils.isEmpty(getDistrict()))
            return getProvince()+"-"+getCity();
        return getProvince()+"-"+getCity()+"-"+getDistrict();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getGanqinggaikuang() {
        return ganqinggaikuang;
    }

    public String getHeight() {
        return height;
    }

    /**
     * Returns 170 when the string is empty. Otherwise Integer.parseInt needs a plain whole number:
     * text such as "170.5" or "170cm" throws NumberFormatException instead of falling back to the
     * default.
     */
    public int getHeightInt() {
        return StringUtils.isEmpty(height)?170:Integer.parseInt(height);
    }

    /**
     * Checks for empty first so that a missing height gives "" rather than a bare unit; "180"
     * gives "180cm".
     */
    public String getHeightText() {
        if(StringUtils.isEmpty(height))return "";
        return height+"cm";
    }

    public String getHobby() {
        return hobby;
    }

    public int getIsauth() {
        return isauth;
    }

    /**
     * Callers get a boolean here, while getIsauth returns the raw number.
     */
    public boolean isAuth() {
       return isauth>0;
    }

    public String getPosition() {
        return position;
    }

    public String getProvince() {
        return province;
    }

    public int getSex() {
        return sex;
    }

    // sex 1 is male, anything else female
    public String getSexText() {
        return sex==1?"男":"女";
    }

    public String getSignature() {
        return signature;
    }

    public String getUser_login() {
        return user_login;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Same rule as getHeightInt, with 70 as the empty default; any non-integer text throws
     * NumberFormatException.
     */
    public int getWeightInt() {
        return StringUtils.isEmpty(weight)?70:Integer.parseInt(weight);
    }

    /**
     * Missing weight gives "" rather than a bare "kg"; "65" gives "65kg".
     */
    public String getWeightText() {
        if(StringUtils.isEmpty(weight))return "";
        return weight+"kg";
    }

    public String getXueli() {
        return xueli;
    }

    public String getYueshouru() {
        return yueshouru;
    }

    public boolean isEditAddress() {
        return isEditAddress;
    }

    public boolean isEditAvatar() {
        return isEditAvatar;
    }

    public boolean isEditBirthday() {
        return isEditBirthday;
    }

    public boolean isEditGanQingGaiKuang() {
        return isEditGanQingGaiKuang;
    }

    public boolean isEditHeight() {
        return isEditHeight;
    }


    public boolean isEditHobby() {
        return isEditHobby;
    }



    public boolean isEditPosition() {
        return isEditPosition;
    }

    public boolean isEditSignature() {
        return isEditSignature;
    }

    public boolean isEditUserNickname() {
        return isEditUserNickname;
    }

    public boolean isEditWeight() {
        return isEditWeight;
    }

    public boolean isEditXueLi() {
        return isEditXueLi;
    }

    public boolean isEditYueShouRu() {
        return isEditYueShouRu;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEditAddress(boolean editAddress) {
        isEditAddress = editAddress;
    }

    public void setEditAvatar(boolean editAvatar) {
        isEditAvatar = editAvatar;
    }

    public void setEditBirthday(boolean editBirthday) {
        isEditBirthday = editBirthday;
    }

    public void setEditGanQingGaiKuang(boolean editGanQingGaiKuang) {
        isEditGanQingGaiKuang = editGanQingGaiKuang;
    }

    public void setEditHeight(boolean editHeight) {
        isEditHeight = editHeight;
    }

    public void setEditHobby(boolean editHobby) {
        isEditHobby = editHobby;
    }

    public void setEditPosition(boolean editPosition) {
        isEditPosition = editPosition;
    }

    public void setEditSignature(boolean editSignature) {
        isEditSignature = editSignature;
    }

    public void setEditUserNickname(boolean editUserNickname) {
        isEditUserNickname = editUserNickname;
    }

    public void setEditWeight(boolean editWeight) {
        isEditWeight = editWeight;
    }

    public void setEditXueLi(boolean editXueLi) {
        isEditXueLi = editXueLi;
    }

    public void setEditYueShouRu(boolean editYueShouRu) {
        isEditYueShouRu = editYueShouRu;


    }



    public void setGanqinggaikuang(String ganqinggaikuang) {
        this.ganqinggaikuang = ganqinggaikuang;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setIsauth(int isauth) {
        this.isauth = isauth;
    }



    public void setPosition(String position) {
        this.position = position;
    }

    public void setProvince(String province) {
        this.province = province;
    }


    public void setSignature(String signature) {
        this.signature = signature;
    }


    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }


    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setXueli(String xueli) {
        this.xueli = xueli;
    }

    public void setYueshouru(String yueshouru) {
        this.yueshouru = yueshouru;
    }


    @Override
    public int describeContents() {
        // Returns 0 because the class writes only strings, bytes and ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as a single byte, 1 or 0, and read back as true for any nonzero
        // byte. Most flags come right after the value they belong to.
        dest.writeString(this.avatar);
        dest.writeByte(this.isEditAvatar ? (byte) 1 : (byte) 0);
        dest.writeString(this.user_nickname);
        dest.writeByte(this.isEditUserNickname ? (byte) 1 : (byte) 0);
        dest.writeString(this.birthday);
        dest.writeByte(this.isEditBirthday ? (byte) 1 : (byte) 0);
        // The address flag comes before province, city and district, unlike the other flags, which
        // follow their value; readers must keep this position.
        dest.writeByte(this.isEditAddress ? (byte) 1 : (byte) 0);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.height);
        dest.writeByte(this.isEditHeight ? (byte) 1 : (byte) 0);
        dest.writeString(this.weight);
        dest.writeByte(this.isEditWeight ? (byte) 1 : (byte) 0);
        dest.writeString(this.yueshouru);
        dest.writeByte(this.isEditYueShouRu ? (byte) 1 : (byte) 0);
        dest.writeString(this.xueli);
        dest.writeByte(this.isEditXueLi ? (byte) 1 : (byte) 0);
        dest.writeString(this.ganqinggaikuang);
        dest.writeByte(this.isEditGanQingGaiKuang ? (byte) 1 : (byte) 0);
        dest.writeString(this.hobby);
        dest.writeByte(this.isEditHobby ? (byte) 1 : (byte) 0);
        dest.writeString(this.position);
        dest.writeByte(this.isEditPosition ? (byte) 1 : (byte) 0);
        dest.writeString(this.signature);
        dest.writeByte(this.isEditSignature ? (byte) 1 : (byte) 0);
        // sex and isauth are the only ints in the stream. Each is read back with readInt at its same position.
        dest.writeInt(this.sex);
        dest.writeString(this.user_login);
        dest.writeInt(this.isauth);
    }

    /**
     * Refills an existing instance from a Parcel written by writeToParcel. It repeats the
     * constructor's read sequence step for step, so a change to the stream layout has to be made
     * here as well.
     */
    public void readFromParcel(Parcel source) {
        this.avatar = source.readString();
        this.isEditAvatar = source.readByte() != 0;
        this.user_nickname = source.readString();
        this.isEditUserNickname = source.readByte() != 0;
        this.birthday = source.readString();
        this.isEditBirthday = source.readByte() != 0;
        this.isEditAddress = source.readByte() != 0;
        this.province = source.readString();
        this.city = source.readString();
        this.district = source.readString();
        this.height = source.readString();
        this.isEditHeight = source.readByte() != 0;
        this.weight = source.readString();
        this.isEditWeight = source.readByte() != 0;
        this.yueshouru = source.readString();
        this.isEditYueShouRu = source.readByte() != 0;
        this.xueli = source.readString();
        this.isEditXueLi = source.readByte() != 0;
        this.ganqinggaikuang = source.readString();
        this.isEditGanQingGaiKuang = source.readByte() != 0;
        this.hobby = source.readString();
        this.isEditHobby = source.readByte() != 0;
        this.position = source.readString();
        this.isEditPosition = source.readByte() != 0;
        this.signature = source.readString();
        this.isEditSignature = source.readByte() != 0;
        this.sex = source.readInt();
        this.user_login = source.readString();
        this.isauth = source.readInt();
    }

    public EditUserInfo() {
    }

    /**
     * Builds a new instance by reading the Parcel in exactly the order writeToParcel wrote it;
     * CREATOR calls this when Android rebuilds the object.
     */
    protected EditUserInfo(Parcel in) {
        this.avatar = in.readString();
        this.isEditAvatar = in.readByte() != 0;
        this.user_nickname = in.readString();
        this.isEditUserNickname = in.readByte() != 0;
        this.birthday = in.readString();
        this.isEditBirthday = in.readByte() != 0;
        this.isEditAddress = in.readByte() != 0;
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.height = in.readString();
        this.isEditHeight = in.readByte() != 0;
        this.weight = in.readString();
        this.isEditWeight = in.readByte() != 0;
        this.yueshouru = in.readString();
        this.isEditYueShouRu = in.readByte() != 0;
        this.xueli = in.readString();
        this.isEditXueLi = in.readByte() != 0;
        this.ganqinggaikuang = in.readString();
        this.isEditGanQingGaiKuang = in.readByte() != 0;
        this.hobby = in.readString();
        this.isEditHobby = in.readByte() != 0;
        this.position = in.readString();
        this.isEditPosition = in.readByte() != 0;
        this.signature = in.readString();
        this.isEditSignature = in.readByte() != 0;
        this.sex = in.readInt();
        this.user_login = in.readString();
        this.isauth = in.readInt();
    }

    /**
     * Android looks up this public static field to rebuild instances from a Parcel. newArray
     * returns an array of the given size with every slot null.
     */
    public static final Creator<EditUserInfo> CREATOR = new Creator<EditUserInfo>() {
        @Override
        public EditUserInfo createFromParcel(Parcel source) {
            return new EditUserInfo(source);
        }

        @Override
        public EditUserInfo[] newArray(int size) {
            return new EditUserInfo[size];
        }
    };
}
