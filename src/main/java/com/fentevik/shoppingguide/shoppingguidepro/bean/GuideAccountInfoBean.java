/*
 * Holds a guide's payment and withdrawal status as String fields with plain accessors; state codes
 * stay as text and are never converted here.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class GuideAccountInfoBean {


    /**
     * payPasswordState   0已设置支付密码，1未设置支付密码
     * certificationState 0未认证，1认证审核中，2审核未通过，3已完成
     * withdrawalStateState 0申请提现，1提现中
     * minWithdrawalAmount 最小提现金额
     * availableAward 可提现收益
     */

    private String availableAward;
    /**
     * Per the note above, "0" means a pay password is set and "1" that none is, so a check for an
     * existing password compares against "0".
     */
    private String payPasswordState;
    /**
     * Holds one of "0" to "3" per the note above; nothing here rejects other values.
     */
    private String certificationState;
    private String withdrawalStateState;
    /**
     * Both this and availableAward are text, so comparing an available amount with the minimum
     * requires parsing both first.
     */
    private String minWithdrawalAmount;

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
