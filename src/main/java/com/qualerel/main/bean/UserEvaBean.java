/*
 * The model of one evaluation. fastjson reads it through the JSONField-annotated getters and
 * setters, which map keys such as user_nickname, isauth and label_list onto properties with other
 * names. getAuthDr turns the verification level into the badge drawable. It loads the drawable
 * from the app-wide context, so no view or activity is needed.
 */
package com.qualerel.main.bean;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.annotation.JSONField;
import com.qualerel.common.CommonAppContext;
import com.qualerel.common.R;
import com.qualerel.one.bean.ImpressBean;

import java.util.List;

/**
 * One evaluation a user left after a call: who (avatar, user_nickname, isauth, isvip), when
 * (addtime) and the impressions chosen (label_list).
 */
public class UserEvaBean {
    private String avatar;
    private String userNiceName;
    private String addtime;
    /**
     * The verification level from the isauth key. Only the values 1 and 2 get a badge in
     * getAuthDr.
     */
    private int auth;
    private boolean isvip;
    /**
     * The chosen impressions from the label_list key, one ImpressBean each.
     */
    private List<ImpressBean> evaList;

    @JSONField(name = "avatar")
    public String getAvatar() {
        return avatar;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "user_nickname")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nickname")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @JSONField(name = "addtime")
    public String getAddtime() {
        return addtime;
    }

    @JSONField(name = "addtime")
    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    @JSONField(name = "isauth")
    public int getAuth() {
        return auth;
    }

    @JSONField(name = "isauth")
    public void setAuth(int auth) {
        this.auth = auth;
    }

    @JSONField(name = "isvip")
    public boolean isIsvip() {
        return isvip;
    }

    @JSONField(name = "isvip")
    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    @JSONField(name = "label_list")
    public List<ImpressBean> getEvaList() {
        return evaList;
    }

    @JSONField(name = "label_list")
    public void setEvaList(List<ImpressBean> evaList) {
        this.evaList = evaList;
    }

    /**
     * The verified badge beside the name: auth 1 and 2 have their own icons, others none.
     */
    public Drawable getAuthDr() {
        // For example, auth 0, or any value other than 1 and 2, falls through to null, so callers
        // must handle a missing badge.
        if (auth == 1) {
            // Loaded through CommonAppContext.sInstance, so that instance must be set before this
            // method is called.
            return ContextCompat.getDrawable(CommonAppContext.sInstance, R.mipmap.ic_live_icons);
        } else if (auth == 2) {
            return ContextCompat.getDrawable(CommonAppContext.sInstance, R.mipmap.ic_live_icons1);
        }
        return null;
    }
}
