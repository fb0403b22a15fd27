/*
 * A read-only model of one task center entry, with getters only, so the parser fills its fields
 * directly.
 */
package com.qualerel.main.bean;

/**
 * One task: its icon, name, reward text, whether it is done (status) and the path of the screen
 * where it is done. Read with Gson, so the field names are the JSON keys and status is a JSON
 * boolean.
 */
public class TaskCenterBean {
    private String icon;
    private String name;
    private String reward_text;
    /**
     * isStatus is true when the task is already done. A missing key also leaves it false.
     */
    private boolean status;
    private String path;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getReward_text() {
        return reward_text;
    }

    public boolean isStatus() {
        return status;
    }

    public String getPath() {
        return path;
    }
}
