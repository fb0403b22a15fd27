/*
 * Plain data holder for one impression label, filled by fastjson through the annotated accessors
 * under the keys id, name, color and nums.
 */
package com.qualerel.one.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One impression label given after a call: its name, its colour (#RRGGBB) and how many times it
 * was given (nums).
 */
public class ImpressBean {
    private String id;
    private String name;
    private String color;
    private int nums;

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * When this is empty or unparseable, the label falls back to its default colour.
     */
    @JSONField(name = "color")
    public String getColor() {
        return color;
    }

    @JSONField(name = "color")
    public void setColor(String color) {
        this.color = color;
    }

    /**
     * With nums 0 or 1, ImpressTextViews shows the name alone; above 1 it appends the count.
     */
    @JSONField(name = "nums")
    public int getNums() {
        return nums;
    }

    @JSONField(name = "nums")
    public void setNums(int nums) {
        this.nums = nums;
    }
}
