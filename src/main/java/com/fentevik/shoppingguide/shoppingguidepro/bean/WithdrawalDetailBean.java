/*
 * Holds one withdrawal in full: its amount and status, the account it goes to, and the times it
 * was applied for and dealt with. It repeats the account number and holder name as plain fields
 * instead of nesting a WithdrawAccountListBean. Every field, amount, type and status included, is
 * text that passes through unchecked.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * One withdrawal.
 */
public class WithdrawalDetailBean {
    private String withdrawalId;
    private String withdrawalAmount;
    private String withdrawalStatus;
    /**
     * Text here but an int in WithdrawAccountListBean, so matching the two needs a conversion.
     */
    private String accountType;
    private String accountNo;
    private String realName;
    private String applyTime;
    /**
     * Held apart from applyTime and stays null until set.
     */
    private String dealTime;

    public String getWithdrawalId() {
        return withdrawalId;
    }

    public void setWithdrawalId(String withdrawalId) {
        this.withdrawalId = withdrawalId;
    }

    public String getWithdrawalAmount() {
        return withdrawalAmount;
    }

    public void setWithdrawalAmount(String withdrawalAmount) {
        this.withdrawalAmount = withdrawalAmount;
    }

    public String getWithdrawalStatus() {
        return withdrawalStatus;
    }

    public void setWithdrawalStatus(String withdrawalStatus) {
        this.withdrawalStatus = withdrawalStatus;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

}
