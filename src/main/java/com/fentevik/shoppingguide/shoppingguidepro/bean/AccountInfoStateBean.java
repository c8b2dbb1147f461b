/*
 * Holder for account status values and withdrawal figures, each kept as a String with a plain
 * getter and setter.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class AccountInfoStateBean {
    /**
     * State values are plain strings; nothing here defines which values are allowed.
     */
    private String payPasswordState;
    private String certificationState;
    private String withdrawalStateState;
    /**
     * Held as text, so comparing it with availableAward needs parsing first: a plain string
     * comparison puts "10" before "9".
     */
    private String minWithdrawalAmount;
    private String availableAward;

    public String getPayPasswordState() {
        return payPasswordState;
    }

    public void setPayPasswordState(String payPasswordState) {
        this.payPasswordState = payPasswordState;
    }

    public String getCertificationState() {
        return certificationState;
    }

    public void setCertificationState(String certificationState) {
        this.certificationState = certificationState;
    }

    public String getWithdrawalStateState() {
        return withdrawalStateState;
    }

    public void setWithdrawalStateState(String withdrawalStateState) {
        this.withdrawalStateState = withdrawalStateState;
    }

    public String getMinWithdrawalAmount() {
        return minWithdrawalAmount;
    }

    public void setMinWithdrawalAmount(String minWithdrawalAmount) {
        this.minWithdrawalAmount = minWithdrawalAmount;
    }

    public String getAvailableAward() {
        return availableAward;
    }

    public void setAvailableAward(String availableAward) {
        this.availableAward = availableAward;
    }
}
