/*
 * Holds invite-program data (income, invite count, invite code, link, rule texts and profit
 * records) and formats parts of it for display. Getters replace null or empty values with "0", an
 * empty string or an empty list, and two builders turn a number into a styled two-line label. The
 * class can be passed both as Serializable and through an Android Parcel. The parcel order starts
 * with rewardRules rather than following field declaration order, and both parcel readers repeat
 * that order.
 */
package com.qualerel.main.bean;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.core.content.ContextCompat;

import com.qualerel.common.CommonAppContext;
import com.qualerel.main.R;

import app.media.util.DensityUtil;
import app.media.util.ResourceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;
import app.config.AppConfig;

/**
 * 邀请好友数据bean
 */
public class InviteFriendsBean implements Serializable, Parcelable {

    public static final Creator<InviteFriendsBean> CREATOR = new Creator<InviteFriendsBean>() {
        @Override
        public InviteFriendsBean createFromParcel(Parcel in) {
            return new InviteFriendsBean(in);
        }

        @Override
        public InviteFriendsBean[] newArray(int size) {
            return new InviteFriendsBean[size];
        }
    };

    String accumulatedIncome;// 累计收益
    String numberOfPeopleInvited;// 邀请人数
    String code;// 邀请码
    String linkUrl;// 邀请链接
    String ruleDescription;// 活动说明

    String rewardRules;
    List<ProfitArrBean> profitArr;// 收益记录数组

    public InviteFriendsBean() {
    }


    public String getAccumulatedIncome() {
        // Null or empty income shows as "0", so the styled builder never starts with an empty
        // number.
        if (StringUtils.isEmpty(accumulatedIncome)) {
            return "0";
        }
        return accumulatedIncome;
    }

    /**
     * 累计收益
     */
    public SpannableStringBuilder getAccumulatedIncomeBuilder() {
        SpannableStringBuilder accumulatedIncomeBuilder = new SpannableStringBuilder();
        accumulatedIncomeBuilder.append(getAccumulatedIncome());
        accumulatedIncomeBuilder.append("\n");
        // Spans are set before the caption is appended. The bold span is exclusive at both ends
        // and the color and size spans are exclusive at the end, so the caption appended
        // afterwards gets none of them. For income "120", "120" and the line break are bold,
        // colored and 24 sp, and the caption sits plain on the second line.
        accumulatedIncomeBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, accumulatedIncomeBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        accumulatedIncomeBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonAppContext.sInstance,
                R.color.color_FFE378)), 0, accumulatedIncomeBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // DensityUtil.sp2px turns 24 sp into the pixel size that this AbsoluteSizeSpan constructor
        // expects.
        accumulatedIncomeBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(24)), 0, accumulatedIncomeBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        accumulatedIncomeBuilder.append("累计收益(积分)");
        return accumulatedIncomeBuilder;
    }

    public String getCode() {
        return code;
    }

    public String getCodeString() {
        // An empty code gives an empty string instead of a formatted label; otherwise the code
        // fills the placeholder of the my_invitation_code string resource.
        if (StringUtils.isEmpty(getCode())) {
            return "";
        }
        return String.format(ResourceUtil.getString(R.string.my_invitation_code), code);
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkUrls() {
        // Joins AppConfig.baseUrl and the stored link as they are, adding no separator between
        // them.
        return AppConfig.baseUrl + linkUrl;
    }
    public String getNumberOfPeopleInvited() {
        if (StringUtils.isEmpty(numberOfPeopleInvited)) {
            return "0";
        }
        return numberOfPeopleInvited;
    }

    /**
     * 已邀请人数
     */
    public SpannableStringBuilder getNumberOfPeopleInvitedBuilder() {
        SpannableStringBuilder numberBuilder = new SpannableStringBuilder();
        numberBuilder.append(getNumberOfPeopleInvited());
        numberBuilder.append("\n");
        // Same styling as the income builder: for 15 invited people, "15" and its line break take
        // the bold, color and 24 sp spans, and the caption appended after them stays plain.
        numberBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, numberBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numberBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(CommonAppContext.sInstance,
                R.color.color_FFE378)), 0, numberBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        numberBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.sp2px(24)), 0, numberBuilder.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        numberBuilder.append("已邀请人数(人)");
        return numberBuilder;
    }

    public List<ProfitArrBean> getProfitArr() {
        // Null and empty lists both yield a new empty list that is not stored back into the bean.
        if (profitArr == null||profitArr.size()<1) {
            return new ArrayList<>();
        }
        return profitArr;
    }

    public String getRewardRules() {
        if (StringUtils.isEmpty(rewardRules)) {
            return "";
        }
        return rewardRules;
    }

    public String getRuleDescription() {
        if (StringUtils.isEmpty(ruleDescription)) {
            return "";
        }
        // Each pipe in the rule text becomes a line break, as in FeeSettingsBean.getDescribe.
        return ruleDescription.replace("|", "\n");
    }

    public void readFromParcel(Parcel in) {
        // Same order as writeToParcel: rewardRules, code, linkUrl, ruleDescription,
        // accumulatedIncome, numberOfPeopleInvited, then the profit list.
        this.rewardRules = in.readString();
        this.code = in.readString();
        this.linkUrl = in.readString();
        this.ruleDescription = in.readString();
        this.accumulatedIncome = in.readString();
        this.numberOfPeopleInvited = in.readString();
        this.profitArr = in.createTypedArrayList(ProfitArrBean.CREATOR);
    }

    public void setAccumulatedIncome(String accumulatedIncome) {
        this.accumulatedIncome = accumulatedIncome;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNumberOfPeopleInvited(String numberOfPeopleInvited) {
        this.numberOfPeopleInvited = numberOfPeopleInvited;
    }

    public void setProfitArr(List<ProfitArrBean> profitArr) {
        this.profitArr = profitArr;
    }

    public void setRewardRules(String rewardRules) {
        this.rewardRules = rewardRules;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rewardRules);
        dest.writeString(this.code);
        dest.writeString(this.linkUrl);
        dest.writeString(this.ruleDescription);
        dest.writeString(this.accumulatedIncome);
        dest.writeString(this.numberOfPeopleInvited);
        dest.writeTypedList(this.profitArr);
    }

    protected InviteFriendsBean(Parcel in) {
        this.rewardRules = in.readString();
        this.code = in.readString();
        this.linkUrl = in.readString();
        this.ruleDescription = in.readString();
        this.accumulatedIncome = in.readString();
        this.numberOfPeopleInvited = in.readString();
        // Profit records are rebuilt through ProfitArrBean.CREATOR; a list written as null reads
        // back as null, which getProfitArr turns into an empty list.
        this.profitArr = in.createTypedArrayList(ProfitArrBean.CREATOR);
    }
}
