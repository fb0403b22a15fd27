/*
 * Serializable day of the sign-in with one rule: the two int flags count as set only when they
 * equal 1, and getReceiveText turns them into the label shown under the day.
 */
package com.qualerel.common.bean;

/**
 * One day of the seven-day sign-in: its label (daytext), the reward (liantianka), whether it is
 * today and whether its reward was received.
 */
public class SignInBean implements java.io.Serializable {
    private String daytext;
    private String liantianka;
    private int is_receive;
    private int istoday;

    public String getDaytext() {
        return daytext;
    }

    public void setDaytext(String daytext) {
        this.daytext = daytext;
    }

    public String getLiantianka() {
        return liantianka;
    }

    public void setLiantianka(String liantianka) {
        this.liantianka = liantianka;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public int getIstoday() {
        return istoday;
    }

    public void setIstoday(int istoday) {
        this.istoday = istoday;
    }

    /**
     * Any value but 1, including an unset 0, means not received.
     */
    public boolean isSignedIn() {
        return is_receive == 1;
    }

    public boolean isToDay() {
        return istoday == 1;
    }

    /**
     * 已领取 once received, 今日 for today's reward not yet taken, else 未领取.
     */
    public String getReceiveText() {
        // Receipt is checked first, so today's reward once taken reads 已领取; is_receive 0 with
        // istoday 1 gives 今日, and both 0 give 未领取.
        if (isSignedIn()) {
            return "已领取";
        }
        return isToDay() ? "今日" : "未领取";
    }
}
