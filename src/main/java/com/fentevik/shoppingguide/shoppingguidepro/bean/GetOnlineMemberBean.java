/*
 * Plain holder of one online member's id, nickname, icon address and telephone as parsed from a
 * reply. Each field is a String and stays null when the reply omits it.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * A member online now.
 */
public class GetOnlineMemberBean {
    private String memberId;
    private String nickName;
    private String smallIcon;
    /**
     * Kept as text, so leading zeros and a leading plus sign are kept.
     */
    private String telephone;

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

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

}
