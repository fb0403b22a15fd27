/*
 * Represents one withdrawal account for fastjson binding, with type, bank name, holder name and
 * account number plus a local checked flag for selection. Only bankName and userName carry
 * explicit JSON keys, account_bank and name. The other fields bind under names derived from their
 * accessors. It is not Parcelable, unlike its sibling beans.
 */
package com.qualerel.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class WithdrawAccountBean {
    private String id;
    private String uid;
    /**
     * The meaning of each numeric value is not set here; callers compare it themselves.
     */
    private int type;//账号类型
    private String bankName;//    账号银行
    private String userName;
    private String account;//    账号
    /**
     * Selection state set through setChecked. Its accessors have no serialize=false annotation, so
     * fastjson treats it like the other properties.
     */
    private boolean checked;

    public WithdrawAccountBean() {
    }

    public String getAccount() {
        return account;
    }

    @JSONField(name = "account_bank")
    public String getBankName() {
        return bankName;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * The JSON key name fills userName, not a field called name.
     */
    @JSONField(name = "name")
    public String getUserName() {
        return userName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @JSONField(name = "account_bank")
    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setChecked(boolean isCheck) {
        this.checked = isCheck;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "name")
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
