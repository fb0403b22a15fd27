/*
 * Serializable result of a draw; pr_id is a String to be compared with equals against the ids of
 * LuckPanDataBean.RuleBean, and prize stays null until set, so readers must allow for a missing
 * list.
 */
package com.qualerel.common.bean;

import java.util.List;

/**
 * The answer of one draw: the prizes won and the id of the wheel field it stops on (pr_id).
 */
public class LotteryResultsDataBean implements java.io.Serializable {
    private String pr_id;
    private List<LotteryResultsBean> prize;

    public String getPr_id() {
        return pr_id;
    }

    public void setPr_id(String pr_id) {
        this.pr_id = pr_id;
    }

    public List<LotteryResultsBean> getPrize() {
        return prize;
    }

    public void setPrize(List<LotteryResultsBean> prize) {
        this.prize = prize;
    }
}
