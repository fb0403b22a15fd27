/*
 * Holds one user's profile and carries it between Android components as a Parcelable, with
 * fastjson @JSONField annotations mapping server keys onto the getters and setters. Many getters
 * normalize raw values: null or empty strings become "", a missing avatar or id falls back to the
 * thumbnail or uid, and a zero level reads as 1. Display helpers combine fields into
 * SpannableStringBuilder text and pick drawables, colors and string resources through the static
 * context in CommonAppContext, so that context has to be set before they run. writeToParcel,
 * readFromParcel and the Parcel constructor use one shared field sequence and must stay in
 * lockstep.
 */
package com.qualerel.common.bean;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.annotation.JSONField;
import com.qualerel.common.CommonAppContext;
import com.qualerel.common.R;

import app.media.util.DensityUtil;
import app.media.util.FileNameUtil;
import app.media.util.ResourceUtil;

import app.util.StringUtils;
import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播用户bean
 */

public class UserBean implements Parcelable {

    /**
     * Identity and profile fields; strings stay null until a setter or fastjson fills them, and
     * int flags default to 0, which the boolean helpers below treat as false.
     */
    protected String id;
    protected String uid;
    protected String userNiceName;
    protected String avatar;
    protected String avatarThumb;
    protected String sex;
    protected String signature;
    protected String coin;
    protected String votes;
    protected String votesTotal;
    protected String birthday;
    /**
     * 0 is treated as unset here and reads as 1 through getLevel and getLevelAnchor.
     */
    protected int level;
    protected int levelAnchor;
    protected int follows;
    protected int fans;
    protected int auth;
    protected int hasAuth;
    protected int onLineStatus;
    protected int isvoice;
    protected int isvideo;
    protected String videoPrice;
    protected String voicePrice;
    protected int isdisturb;
    protected int isvip;
    protected int attent;
    protected int attent2;
    protected int is_hufen;
    protected int isblack;
    protected int is_open_lottery;
    protected int isUserauth;
    protected String token;
    protected int isNewreg;
    protected int isreg;
    protected String usersig;
    /**
     * position and height are private, so subclasses reach them only through getPosition and
     * getHeight, which turn null into "".
     */
    private String position;
    private String height;
    String weight;
    String yueshouru;
    String xueli;
    String ganqinggaikuang;
    String hobby;
    String city;
    String answer_rate;
    String last_online_time;
    String text_value;
    /**
     * photo and photos_list are separate PhotoBean lists; both are parceled with writeTypedList,
     * so PhotoBean must supply a CREATOR.
     */
    List<PhotoBean> photos_list;
    List<PhotoBean> photo;
    List<String> text;
    List<String> new_dynamics;
    int is_guanzhu;
    /**
     * num is the remaining count shown by getSigInText and lowered by setMinusSigIn; numText is
     * the template whose "***" marker receives it.
     */
    int num;
    String numText;
    String density;
    String remarks;
    /**
     * Selects one of two styles in getTypeBg, getTypeColor and getTypeDr; any value other than 1
     * or 2 yields no style.
     */
    int type;

    /**
     * Leaves every field at its default: null strings and lists, zero ints.
     */
    public UserBean() {
    }

    /**
     * Reads the field bound to "oldauth", not auth; only exactly 1 counts.
     */
    public boolean hasAuth(){
        return hasAuth==1;
    }

    public String getAnswer_rate() {
        return answer_rate;
    }

    public void setAnswer_rate(String answer_rate) {
        this.answer_rate = answer_rate;
    }

    /**
     * Getter and setter share the key, so fastjson reads and writes attent under "u2t".
     */
    @JSONField(name = "u2t")
    public int getAttent() {
        return attent;
    }

    @JSONField(name = "u2t")
    public void setAttent(int attent) {
        this.attent = attent;
    }

    /**
     * Second follow flag, under "isattent"; either this or attent being 1 makes isFollowing true.
     */
    @JSONField(name = "isattent")
    public int getAttent2() {
        return attent2;
    }

    @JSONField(name = "isattent")
    public void setAttent2(int attent2) {
        this.attent2 = attent2;
    }

    @JSONField(name = "isauth")
    public int getAuth() {
        return auth;
    }

    @JSONField(name = "isauth")
    public void setAuth(int auth) {
        this.auth = auth;
    }

    /**
     * auth 1 gives ic_live_icons, 2 gives ic_live_icons1, and 0 or any other value gives null, so
     * callers must handle a missing drawable.
     */
    public Drawable getAuthDr() {
        if (auth == 1) {
            return ContextCompat.getDrawable(CommonAppContext.sInstance, R.mipmap.ic_live_icons);
        } else if (auth == 2) {
            return ContextCompat.getDrawable(CommonAppContext.sInstance, R.mipmap.ic_live_icons1);
        } else {
            return null;
        }
    }

    /**
     * Unlike getAuthDr, any positive auth, e.g. 2 or 3, gives ic_live_icons; 0 or negative gives
     * null.
     */
    public Drawable getAuthDrs(){
        if (auth>0){
            return ContextCompat.getDrawable(CommonAppContext.sInstance, R.mipmap.ic_live_icons);

        }else{
            return null;

        }
    }
    /**
     * Only auth 2 yields ic_live_icons1, so an auth of 1 gets null here.
     */
    public Drawable getAuthDrs1(){
        if (auth==2){
            return ContextCompat.getDrawable(CommonAppContext.sInstance, R.mipmap.ic_live_icons1);

        }else{
            return null;

        }
    }

    /**
     * Falls back to avatarThumb when avatar is null or empty; the result is still null when both
     * are unset.
     */
    @JSONField(name = "avatar")
    public String getAvatar() {
        if (StringUtils.isEmpty(avatar)) {
            return getAvatarThumb();
        }
        return avatar;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "avatar_thumb")
    public String getAvatarThumb() {
        return avatarThumb;
    }

    @JSONField(name = "avatar_thumb")
    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    /**
     * Null becomes "" so getInformation can test and append it without null checks.
     */
    @JSONField(name = "birthday")
    public String getBirthday() {
        if (StringUtils.isEmpty(birthday)) {
            return "";
        }
        return birthday;
    }

    @JSONField(name = "birthday")
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * isblack 1 gives R.string.black_ing, any other value R.string.black.
     */
    @StringRes
    public int getBlackingString() {
        return isBlacking() ? R.string.black_ing : R.string.black;
    }

    /**
     * Returns "" when getSexInt() is 2 or city is empty; getSexInt throws NumberFormatException if
     * sex is not numeric.
     */
    public String getCity() {
        if (getSexInt() != 2 && !StringUtils.isEmpty(city)) {
            return city;
        }
        return "";
    }

    public void setCity(String city) {
        this.city = city;
    }

    @JSONField(name = "coin")
    public String getCoin() {
        if (StringUtils.isEmpty(coin)) {
            return "";
        }
        return coin;
    }

    @JSONField(name = "coin")
    public void setCoin(String coin) {
        this.coin = coin;
    }

    /**
     * Wraps density in a fixed labelled format, e.g. "80" becomes the label, a space and "80";
     * unset density gives "", which getChatRoomUserNiceName uses to decide on a second line.
     */
    public String getDensity() {
        if (StringUtils.isEmpty(density)) {
            return "";
        }
        return String.format("亲密度 %s", density);
    }

    public void setDensity(String density) {
        this.density = density;
    }

    /**
     * With no density this is just getUserNiceName(); otherwise name and formatted density are
     * joined by a newline, so a remark, when set, still replaces the nickname.
     */
    public String getChatRoomUserNiceName() {
        if (StringUtils.isEmpty(getDensity())) {
            return getUserNiceName();
        }
        return getUserNiceName() + "\n" + getDensity();
    }

    @JSONField(name = "fans")
    public int getFans() {
        return fans;
    }

    @JSONField(name = "fans")
    public void setFans(int fans) {
        this.fans = fans;
    }

    public SpannableStringBuilder getFansNumber() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(FileNameUtil.toWan(getFans()));
        ssb.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(18)), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonAppContext.sInstance, R.color.color_131313)), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append("\u2000");
        ssb.append(ResourceUtil.getString(R.string.fans));
        return ssb;
    }

    @JSONField(name = "follows")
    public int getFollows() {
        return follows;
    }

    @JSONField(name = "follows")
    public void setFollows(int follows) {
        this.follows = follows;
    }

    /**
     * Same layout as getFansNumber, using follows and R.string.follow; the three spans cover only
     * the number.
     */
    public SpannableStringBuilder getFollowsNumber() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(FileNameUtil.toWan(getFollows()));
        ssb.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(18)), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonAppContext.sInstance, R.color.color_131313)), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append("\u2000");
        ssb.append(ResourceUtil.getString(R.string.follow));
        return ssb;
    }

    public String getGanqinggaikuang() {
        return ganqinggaikuang;
    }

    public void setGanqinggaikuang(String ganqinggaikuang) {
        this.ganqinggaikuang = ganqinggaikuang;
    }

    /**
     * Binds hasAuth to "oldauth"; hasAuth() reads this value, not the auth field behind getAuthDr.
     */
    @JSONField(name = "oldauth")
    public int getHasAuth() {
        return hasAuth;
    }

    @JSONField(name = "oldauth")
    public void setHasAuth(int hasAuth) {
        this.hasAuth = hasAuth;
    }

    /**
     * Styles getCoin() the way getFansNumber styles the fan count, then appends the currency name
     * from AppConfig outside the spans.
     */
    public SpannableStringBuilder getHeartPointNumber() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getCoin());
        ssb.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(18)), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonAppContext.sInstance, R.color.color_131313)), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append("\u2000");
        ssb.append(AppConfig.getInstance().getCoinName());
        return ssb;
    }

    public String getHeight() {
        if (StringUtils.isEmpty(height)) {
            return "";
        }
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    /**
     * Falls back to uid when id is null or empty; with both unset the result is null.
     */
    public String getId() {
        if (StringUtils.isEmpty(id)) {
            return getUid();
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public SpannableStringBuilder getIds() {
        if (StringUtils.isEmpty(getId())) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(ResourceUtil.getString(R.string.user_id));
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonAppContext.sInstance, R.color.color_131313)), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(getId());
        ssb.append("\u2000\u2000");
        int copyStart = ssb.length();
        ssb.append(ResourceUtil.getString(R.string.copy));
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonAppContext.sInstance, R.color.color_FFB264)), copyStart, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Joins position, birthday and height with bold " · " separators, e.g. "A", "1990", "170"
     * gives "A · 1990 · 170"; with only birthday "1990" set, neither check adds a separator and
     * the result is "1990".
     */
    public SpannableStringBuilder getInformation() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(getPosition());
        // The first separator needs text before it and a birthday or height after it.
        if (!StringUtils.isEmpty(ssb) && (!StringUtils.isEmpty(getBirthday()) || !StringUtils.isEmpty(getHeight()))) {
            int start = ssb.length();
            ssb.append(" · ");
            // EXCLUSIVE_EXCLUSIVE keeps the bold from spreading onto text appended right after the
            // separator.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.append(getBirthday());
        // Checked after birthday is appended, so any earlier text, position or birthday, gets a
        // separator before a non-empty height.
        if (!StringUtils.isEmpty(ssb) && !StringUtils.isEmpty(getHeight())) {
            int start = ssb.length();
            ssb.append(" · ");
            ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.append(getHeight());
        return ssb;
    }

    /**
     * getSexInt() 1 shows the coin-balance label followed by getCoin(); every other value,
     * including 0 for an unset sex, falls back to getInformation().
     */
    public SpannableStringBuilder getIntroduce() {
        if (getSexInt() == 1) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(ResourceUtil.getString(R.string.coin_balance_2));
            ssb.append(getCoin());
            return ssb;
        }
        return getInformation();
    }

    public int getIsNewreg() {
        return isNewreg;
    }

    public void setIsNewreg(int isNewreg) {
        this.isNewreg = isNewreg;
    }

    public int getIsUserauth() {
        return isUserauth;
    }

    public void setIsUserauth(int isUserauth) {
        this.isUserauth = isUserauth;
    }

    public int getIs_guanzhu() {
        return is_guanzhu;
    }

    public void setIs_guanzhu(int is_guanzhu) {
        this.is_guanzhu = is_guanzhu;
    }

    public int getIs_hufen() {
        return is_hufen;
    }

    public void setIs_hufen(int is_hufen) {
        this.is_hufen = is_hufen;
    }

    public int getIs_open_lottery() {
        return is_open_lottery;
    }

    public void setIs_open_lottery(int is_open_lottery) {
        this.is_open_lottery = is_open_lottery;
    }

    public int getIsblack() {
        return isblack;
    }

    public void setIsblack(int isblack) {
        this.isblack = isblack;
    }

    @JSONField(name = "isdisturb")
    public int getIsdisturb() {
        return isdisturb;
    }

    @JSONField(name = "isdisturb")
    public void setIsdisturb(int isdisturb) {
        this.isdisturb = isdisturb;
    }

    public int getIsreg() {
        return isreg;
    }

    public void setIsreg(int isreg) {
        this.isreg = isreg;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    @JSONField(name = "isvip")
    public int getIsvip() {
        return isvip;
    }

    @JSONField(name = "isvip")
    public void setIsvip(int isvip) {
        this.isvip = isvip;
    }

    public int getIsvoice() {
        return isvoice;
    }

    public void setIsvoice(int isvoice) {
        this.isvoice = isvoice;
    }

    public String getLast_online_time() {
        return last_online_time;
    }

    public void setLast_online_time(String last_online_time) {
        this.last_online_time = last_online_time;
    }

    /**
     * Stores 1 in place of 0 before returning, so after one call the field holds 1 and a later
     * writeToParcel sends 1.
     */
    @JSONField(name = "level")
    public int getLevel() {
        if (level == 0) {
            level = 1;
        }
        return level;
    }

    @JSONField(name = "level")
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Same normalization as getLevel, applied to levelAnchor.
     */
    @JSONField(name = "level_anchor")
    public int getLevelAnchor() {
        if (levelAnchor == 0) {
            levelAnchor = 1;
        }
        return levelAnchor;
    }

    @JSONField(name = "level_anchor")
    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    /**
     * Returns a fresh empty list on each call while the field is null; that list is not stored, so
     * items added to it are not kept by the bean.
     */
    public List<String> getNew_dynamics() {
        return new_dynamics == null ? new ArrayList<>() : new_dynamics;
    }

    public void setNew_dynamics(List<String> new_dynamics) {
        this.new_dynamics = new_dynamics;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    // Decrements the remaining count, never going below zero
    public void setMinusSigIn() {
        if (num > 0) {
            num--;
        }
    }

    public String getNumText() {
        return numText;
    }

    public void setNumText(String numText) {
        this.numText = numText;
    }

    /**
     * Bound to "online"; isOnLineStatus treats any nonzero value as online.
     */
    @JSONField(name = "online")
    public int getOnLineStatus() {
        return onLineStatus;
    }

    @JSONField(name = "online")
    public void setOnLineStatus(int onLineStatus) {
        this.onLineStatus = onLineStatus;
    }

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(List<PhotoBean> photo) {
        this.photo = photo;
    }

    public List<PhotoBean> getPhotos_list() {
        return photos_list;
    }

    public void setPhotos_list(List<PhotoBean> photos_list) {
        this.photos_list = photos_list;
    }

    public String getPosition() {
        if (StringUtils.isEmpty(position)) {
            return "";
        }
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Normalizes to "" so getUserNiceName and getRemarksEnd can test emptiness directly.
     */
    public String getRemarks() {
        if (StringUtils.isEmpty(remarks)) {
            return "";
        }
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * An unset remark picks the add-remark string, an existing one the modify-remark string.
     */
    @StringRes
    public int getRemarksEnd() {
        return StringUtils.isEmpty(getRemarks()) ? R.string.user_add_remarks : R.string.user_modify_remarks;
    }

    /**
     * Guarded by getId(), not by the nickname; shows the nickname label in color_131313, then the
     * raw nickname from getUserNiceNames, so a remark never replaces it here.
     */
    public SpannableStringBuilder getRemarksVal() {
        if (StringUtils.isEmpty(getId())) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(ResourceUtil.getString(R.string.user_nickname));
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonAppContext.sInstance, R.color.color_131313)), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(getUserNiceNames());
        return ssb;
    }

    @JSONField(name = "sex")
    public String getSex() {
        return sex;
    }

    @JSONField(name = "sex")
    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Null or empty sex reads as 0; otherwise Integer.parseInt is applied, so "1" gives 1 and a
     * non-numeric value throws NumberFormatException. isMale, getCity and getIntroduce depend on
     * this.
     */
    @JSONField(name = "sex")
    public int getSexInt() {
        if (StringUtils.isEmpty(sex)) {
            return 0;
        }
        return Integer.parseInt(sex);
    }

    /**
     * With num at 0 or below returns the IM tip from the app config, or "" when config or tip is
     * missing. Otherwise each "***" in numText becomes num, e.g. 3 and "left *** times" gives
     * "left 3 times"; numText must then be non-null.
     */
    public String getSigInText() {
        if (getNum() <= 0) {
            ConfigBean config = AppConfig.getInstance().getConfig();
            if (config != null && !StringUtils.isEmpty(config.getImTip())) {
                return config.getImTip();
            } else {
                return "";
            }
        } else {
            return getNumText().replace("***", getNum() + "");
        }
    }

    @JSONField(name = "signature")
    public String getSignature() {
        return signature;

    }

    @JSONField(name = "signature")
    public void setSignature(String signature) {
        this.signature = signature;
    }

    public List<String> getText() {
        return text;
    }

    public void setText(List<String> text) {
        this.text = text;
    }

    public String getText_value() {
        return text_value;
    }

    public void setText_value(String text_value) {
        this.text_value = text_value;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * type 1 gives bg_btn_ffe, 2 gives bg_btn_ebe6ff, others null; getTypeColor and getTypeDr
     * follow the same split.
     */
    public Drawable getTypeBg() {
        if (type == 1) {
            return ContextCompat.getDrawable(CommonAppContext.sInstance, R.drawable.bg_btn_ffe);
        } else if (type == 2) {
            return ContextCompat.getDrawable(CommonAppContext.sInstance, R.drawable.bg_btn_ebe6ff);
        } else {
            return null;
        }
    }

    /**
     * Returns a color resource id, not a resolved color; the 0 for other types is not a valid
     * resource id, so callers check it before resolving.
     */
    @ColorRes
    public int getTypeColor() {
        if (type == 1) {
            return R.color.color_FF4BAA;
        } else if (type == 2) {
            return R.color.color_8A61E5;
        } else {
            return 0;
        }
    }

    /**
     * type 1 gives icon_chat_video_3, type 2 icon_chat_voice_3, others null.
     */
    public Drawable getTypeDr() {
        if (type == 1) {
            return ContextCompat.getDrawable(CommonAppContext.sInstance, R.mipmap.icon_chat_video_3);
        } else if (type == 2) {
            return ContextCompat.getDrawable(CommonAppContext.sInstance, R.mipmap.icon_chat_voice_3);
        } else {
            return null;
        }
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns the remark when one is set, else the server nickname; getUserNiceNames gives the raw
     * nickname.
     */
    @JSONField(name = "user_nickname")
    public String getUserNiceName() {
        if (!StringUtils.isEmpty(getRemarks())) {
            return getRemarks();
        }
        return userNiceName;
    }

    /**
     * Returns the raw nickname and ignores remarks.
     */
    @JSONField(name = "user_nickname")
    public String getUserNiceNames() {
        return userNiceName;
    }

    @JSONField(name = "user_nickname")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getUsersig() {
        return usersig;
    }

    public void setUsersig(String usersig) {
        this.usersig = usersig;
    }

    @JSONField(name = "video_value")
    public String getVideoPrice() {
        return videoPrice;
    }

    @JSONField(name = "video_value")
    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    @JSONField(name = "voice_value")
    public String getVoicePrice() {
        return voicePrice;
    }

    @JSONField(name = "voice_value")
    public void setVoicePrice(String voicePrice) {
        this.voicePrice = voicePrice;
    }

    @JSONField(name = "votes")
    public String getVotes() {
        return votes;
    }

    @JSONField(name = "votes")
    public void setVotes(String votes) {
        this.votes = votes;
    }

    @JSONField(name = "votestotal")
    public String getVotesTotal() {
        return votesTotal;
    }

    @JSONField(name = "votestotal")
    public void setVotesTotal(String votesTotal) {
        this.votesTotal = votesTotal;
    }

    /**
     * Only the literal "0" becomes ""; null passes through unchanged, unlike the getters that use
     * StringUtils.isEmpty.
     */
    public String getWeight() {
        if ("0".equals(weight)) {
            return "";
        }
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getXueli() {
        return xueli;
    }

    public void setXueli(String xueli) {
        this.xueli = xueli;
    }

    public String getYueshouru() {
        return yueshouru;
    }

    public void setYueshouru(String yueshouru) {
        this.yueshouru = yueshouru;
    }

    public boolean isAlAuth(){
        return isUserauth==1;
    }

    public boolean openVoice() {
        return isvoice == 1;
    }

    public boolean openVideo() {
        return isvideo == 1;
    }

    public boolean openDisturb() {
        return isdisturb == 1;
    }

    public boolean isVip() {
        return isvip == 1;
    }

    /**
     * True when text_value is empty or parses to 0, e.g. "0" gives true and "5" false; a
     * non-numeric value throws NumberFormatException.
     */
    public boolean isTextValue() {
        return StringUtils.isEmpty(getText_value()) || Integer.parseInt(getText_value()) == 0;
    }

    public boolean isOnLineStatus() {
        return onLineStatus != 0;
    }

    /**
     * Empty when isTextValue() is true; otherwise "5" becomes "5", the currency name from
     * AppConfig, "/" and a fixed unit character.
     */
    public SpannableStringBuilder getgetTextValue(){
        if (isTextValue()) {
            return new SpannableStringBuilder();
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(getText_value());
            ssb.append(AppConfig.getInstance().getCoinName());
            ssb.append("/");
            ssb.append("条");
            return ssb;
        }
    }

    /**
     * Either follow flag being 1 counts, since the state can arrive under "u2t" or "isattent".
     */
    public boolean isFollowing() {
        return attent == 1 || attent2 == 1;
    }

    /**
     * Both 1 and 3 count; 0, 2 and other values do not.
     */
    public boolean isGuanzhu() {
        return is_guanzhu == 1 || is_guanzhu == 3;
    }

    public boolean isHuFen() {
        return is_hufen == 1;
    }

    public boolean isMale() {
        return getSexInt() == 1;
    }

    public boolean isBlacking() {
        return isblack == 1;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that readFromParcel and the Parcel constructor mirror
     * exactly; adding, removing or reordering a field in one place without the others shifts every
     * later read.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(uid);
        parcel.writeString(userNiceName);
        parcel.writeString(avatar);
        parcel.writeString(avatarThumb);
        parcel.writeString(sex);
        parcel.writeString(signature);
        parcel.writeString(coin);
        parcel.writeString(votes);
        parcel.writeString(votesTotal);
        parcel.writeString(birthday);
        // level and levelAnchor are written raw, so 0 survives unless getLevel or getLevelAnchor
        // ran first.
        parcel.writeInt(level);
        parcel.writeInt(levelAnchor);
        parcel.writeInt(follows);
        parcel.writeInt(fans);
        parcel.writeInt(auth);
        parcel.writeInt(hasAuth);
        parcel.writeInt(onLineStatus);
        parcel.writeInt(isvoice);
        parcel.writeInt(isvideo);
        parcel.writeString(videoPrice);
        parcel.writeString(voicePrice);
        parcel.writeInt(isdisturb);
        parcel.writeInt(isvip);
        parcel.writeInt(attent);
        parcel.writeInt(attent2);
        parcel.writeInt(is_hufen);
        parcel.writeInt(isblack);
        parcel.writeInt(is_open_lottery);
        parcel.writeInt(isUserauth);
        parcel.writeString(token);
        parcel.writeInt(isNewreg);
        parcel.writeInt(isreg);
        parcel.writeString(usersig);
        parcel.writeString(position);
        parcel.writeString(height);
        parcel.writeString(weight);
        parcel.writeString(yueshouru);
        parcel.writeString(xueli);
        parcel.writeString(ganqinggaikuang);
        parcel.writeString(hobby);
        parcel.writeString(city);
        parcel.writeString(answer_rate);
        parcel.writeString(last_online_time);
        parcel.writeString(text_value);
        // photo is written here but photos_list near the end, and the readers follow that order. A
        // null list is written as a -1 count and read back as null.
        parcel.writeTypedList(photo);
        parcel.writeStringList(text);
        parcel.writeStringList(new_dynamics);
        parcel.writeInt(is_guanzhu);
        parcel.writeInt(num);
        parcel.writeString(numText);
        parcel.writeString(remarks);
        parcel.writeTypedList(photos_list);
        parcel.writeString(density);
        parcel.writeInt(type);
    }

    /**
     * Overwrites every field of an existing instance in writeToParcel order; the parcel must be
     * positioned at the start of this bean's data.
     */
    public void readFromParcel(Parcel in) {
        id = in.readString();
        uid = in.readString();
        userNiceName = in.readString();
        avatar = in.readString();
        avatarThumb = in.readString();
        sex = in.readString();
        signature = in.readString();
        coin = in.readString();
        votes = in.readString();
        votesTotal = in.readString();
        birthday = in.readString();
        level = in.readInt();
        levelAnchor = in.readInt();
        follows = in.readInt();
        fans = in.readInt();
        auth = in.readInt();
        hasAuth = in.readInt();
        onLineStatus = in.readInt();
        isvoice = in.readInt();
        isvideo = in.readInt();
        videoPrice = in.readString();
        voicePrice = in.readString();
        isdisturb = in.readInt();
        isvip = in.readInt();
        attent = in.readInt();
        attent2 = in.readInt();
        is_hufen = in.readInt();
        isblack = in.readInt();
        is_open_lottery = in.readInt();
        isUserauth = in.readInt();
        token = in.readString();
        isNewreg = in.readInt();
        isreg = in.readInt();
        usersig = in.readString();
        position = in.readString();
        height = in.readString();
        weight = in.readString();
        yueshouru = in.readString();
        xueli = in.readString();
        ganqinggaikuang = in.readString();
        hobby = in.readString();
        city = in.readString();
        answer_rate = in.readString();
        last_online_time = in.readString();
        text_value = in.readString();
        photo = in.createTypedArrayList(PhotoBean.CREATOR);
        text = in.createStringArrayList();
        new_dynamics = in.createStringArrayList();
        is_guanzhu = in.readInt();
        num = in.readInt();
        numText = in.readString();
        remarks = in.readString();
        photos_list = in.createTypedArrayList(PhotoBean.CREATOR);
        density = in.readString();
        type = in.readInt();
    }

    /**
     * Same read sequence as readFromParcel; protected so subclass constructors can call super(in)
     * and then read fields they append after these.
     */
    protected UserBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        userNiceName = in.readString();
        avatar = in.readString();
        avatarThumb = in.readString();
        sex = in.readString();
        signature = in.readString();
        coin = in.readString();
        votes = in.readString();
        votesTotal = in.readString();
        birthday = in.readString();
        level = in.readInt();
        levelAnchor = in.readInt();
        follows = in.readInt();
        fans = in.readInt();
        auth = in.readInt();
        hasAuth = in.readInt();
        onLineStatus = in.readInt();
        isvoice = in.readInt();
        isvideo = in.readInt();
        videoPrice = in.readString();
        voicePrice = in.readString();
        isdisturb = in.readInt();
        isvip = in.readInt();
        attent = in.readInt();
        attent2 = in.readInt();
        is_hufen = in.readInt();
        isblack = in.readInt();
        is_open_lottery = in.readInt();
        isUserauth = in.readInt();
        token = in.readString();
        isNewreg = in.readInt();
        isreg = in.readInt();
        usersig = in.readString();
        position = in.readString();
        height = in.readString();
        weight = in.readString();
        yueshouru = in.readString();
        xueli = in.readString();
        ganqinggaikuang = in.readString();
        hobby = in.readString();
        city = in.readString();
        answer_rate = in.readString();
        last_online_time = in.readString();
        text_value = in.readString();
        photo = in.createTypedArrayList(PhotoBean.CREATOR);
        text = in.createStringArrayList();
        new_dynamics = in.createStringArrayList();
        is_guanzhu = in.readInt();
        num = in.readInt();
        numText = in.readString();
        remarks = in.readString();
        photos_list = in.createTypedArrayList(PhotoBean.CREATOR);
        density = in.readString();
        type = in.readInt();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array of nulls for
     * typed-array unparceling.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel in) {
            return new UserBean(in);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
