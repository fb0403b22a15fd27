/*
 * Holds one action entry for fastjson binding. The JSON keys actionid, name, thumb and total_nums
 * map onto the private fields through annotated getter and setter pairs, so the Java property
 * names getId and getNum differ from the keys they carry.
 */
package com.qualerel.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 动作
 */
public class ActionBean {

    private String actionId;
    private String name;
    private String thumb;
    private String totalNums;

    @JSONField(name = "actionid")
    public String getId() {
        return actionId;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    /**
     * total_nums is kept as a String, so binding does no number parsing and passes an empty or
     * non-numeric value through unchanged.
     */
    @JSONField(name = "total_nums")
    public String getNum() {
        return totalNums;
    }

    @JSONField(name = "thumb")
    public String getThumb() {
        return thumb;
    }

    @JSONField(name = "actionid")
    public void setId(String actionid) {
        this.actionId = actionid;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "total_nums")
    public void setNum(String total_nums) {
        this.totalNums = total_nums;
    }

    @JSONField(name = "thumb")
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
