/*
 * Holds two text values, a real name and a telephone, with no format check on either; both start
 * null.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * The guide's verified name and phone.
 */
public class RealNameAndTelBean {
    private String realName;
    private String telephone;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

}
