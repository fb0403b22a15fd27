/*
 * Serializable wheel configuration with no logic of its own; a draw's result names its field only
 * by id, so finding the field means searching ruleList for the RuleBean whose id equals that
 * pr_id.
 */
package com.qualerel.common.bean;

import java.util.List;

/**
 * The lucky wheel: its fields (ruleList, in wheel order), the draw buttons (frequency) and the
 * rules text (lotteryRule).
 */
public class LuckPanDataBean implements java.io.Serializable {
    /**
     * Null until set; the list's order is the only thing that places a field on the wheel, since
     * RuleBean carries no position.
     */
    private List<RuleBean> ruleList;
    private List<FrequencyBean> frequency;
    private String lotteryRule;

    public List<RuleBean> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleBean> ruleList) {
        this.ruleList = ruleList;
    }

    public List<FrequencyBean> getFrequency() {
        return frequency;
    }

    public void setFrequency(List<FrequencyBean> frequency) {
        this.frequency = frequency;
    }

    public String getLotteryRule() {
        return lotteryRule;
    }

    public void setLotteryRule(String lotteryRule) {
        this.lotteryRule = lotteryRule;
    }

    /**
     * One field of the wheel: its id (a draw answers with the id it stops on) and its text.
     */
    public static class RuleBean implements java.io.Serializable {
        /**
         * Compared as a String, so equal ids must match character for character.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
