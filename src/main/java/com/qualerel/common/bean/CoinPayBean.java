/*
 * fastjson fills it through the annotated accessors, whose names match the keys. All three fields
 * are Strings and stay null when a key is missing.
 */
package com.qualerel.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A way to pay: its id is the pay type PayManager takes ("ali", "wx"), with a name and an icon.
 */
public class CoinPayBean {
    private String id;
    private String name;
    /**
     * Named thumb on both sides of the mapping, though it holds the icon.
     */
    private String thumb;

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

    @JSONField(name = "thumb")
    public String getThumb() {
        return thumb;
    }

    @JSONField(name = "thumb")
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
