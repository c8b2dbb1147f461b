/*
 * Holds one member's id, display data and spending figures as text, plus a boolean selection flag
 * that within this class only setCheck changes.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * A member a promotion can be pushed to.
 */
public class PromMemberHDListBean {
    private String memberId;
    private String nickName;
    private String smallIcon;
    private String platformAccount;
    /**
     * The time and spending figures are text with no format fixed here, so sorting them as strings
     * may not match numeric or time order; for example "9" sorts after "10".
     */
    private String lastConsumeTime;
    private String thirtyConsume;
    private String count;
    /**
     * Starts false. Under JavaBeans naming, isCheck() and setCheck() expose a property named
     * check, while the field itself is named isCheck.
     */
    private boolean isCheck;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

    public String getPlatformAccount() {
        return platformAccount;
    }

    public void setPlatformAccount(String platformAccount) {
        this.platformAccount = platformAccount;
    }

    public String getLastConsumeTime() {
        return lastConsumeTime;
    }

    public void setLastConsumeTime(String lastConsumeTime) {
        this.lastConsumeTime = lastConsumeTime;
    }

    public String getThirtyConsume() {
        return thirtyConsume;
    }

    public void setThirtyConsume(String thirtyConsume) {
        this.thirtyConsume = thirtyConsume;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

}
