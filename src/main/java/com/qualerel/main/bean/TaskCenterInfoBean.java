/*
 * A read-only group of TaskCenterBean entries, all shown under one heading, as sent by the server.
 */
package com.qualerel.main.bean;

import java.util.List;

/**
 * One group of the task center: a heading (tip), its tasks, and isauth, which tells where the
 * "auth" task leads (0: authentication, else profile editing). Read with Gson, so the field names
 * are the JSON keys.
 */
public class TaskCenterInfoBean {
    private String tip;
    /**
     * Defaults to 0 when the key is missing, which selects the authentication route.
     */
    private int isauth;
    private List<TaskCenterBean> list;

    public String getTip() {
        return tip;
    }

    public int getIsauth() {
        return isauth;
    }

    public List<TaskCenterBean> getList() {
        return list;
    }
}
