/*
 * Holds one member row for a selection list: identifiers, display text, consumption figures kept
 * as strings, and an isCheck flag that starts false and is changed only through setCheck. No value
 * is parsed, checked or defaulted, so every getter can return null except isCheck.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class PromotionMemberListBean {
    private String memberId;
    private String storeId;
    /**
     * Counts, amounts and the last consumption time are kept as raw strings, and no method here
     * converts them.
     */
    private String totalNum;
    private String confineAmount;
    private String nickName;
    private String smallIcon;
    private String thirtyConsume;
    private String totalConsume;
    private String lastConsumeTime;
    /**
     * The accessors isCheck and setCheck follow the boolean bean naming pattern. Tools that read
     * properties through getters see this as check, while tools that read fields directly see
     * isCheck.
     */
    private boolean isCheck;
    private String platformAccount;

    public String getPlatformAccount() {
        return platformAccount;
    }

    public void setPlatformAccount(String platformAccount) {
        this.platformAccount = platformAccount;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getConfineAmount() {
        return confineAmount;
    }

    public void setConfineAmount(String confineAmount) {
        this.confineAmount = confineAmount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getThirtyConsume() {
        return thirtyConsume;
    }

    public void setThirtyConsume(String thirtyConsume) {
        this.thirtyConsume = thirtyConsume;
    }

    public String getTotalConsume() {
        return totalConsume;
    }

    public void setTotalConsume(String totalConsume) {
        this.totalConsume = totalConsume;
    }

    public String getLastConsumeTime() {
        return lastConsumeTime;
    }

    public void setLastConsumeTime(String lastConsumeTime) {
        this.lastConsumeTime = lastConsumeTime;
    }

}
