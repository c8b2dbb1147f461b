/*
 * Holds what one settings reply carries: the amount on offer, a ratio and a fee as text, and the
 * default account as a nested WithdrawAccountListBean. Ratio and fee are separate fields, and
 * nothing here derives one from the other.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * The withdrawal settings: amount, ratio and the default account.
 */
public class WithdrawalSettingInfoBean {
    private String applyWithdrawalAmount;
    private String withdrawalRatio;
    private String withdrawalRatioFee;
    /**
     * Null until set, so reading the account's fields needs a null check first.
     */
    private WithdrawAccountListBean withdrawAccountDto;

    public String getApplyWithdrawalAmount() {
        return applyWithdrawalAmount;
    }

    public void setApplyWithdrawalAmount(String applyWithdrawalAmount) {
        this.applyWithdrawalAmount = applyWithdrawalAmount;
    }

    public String getWithdrawalRatio() {
        return withdrawalRatio;
    }

    public void setWithdrawalRatio(String withdrawalRatio) {
        this.withdrawalRatio = withdrawalRatio;
    }

    public String getWithdrawalRatioFee() {
        return withdrawalRatioFee;
    }

    public void setWithdrawalRatioFee(String withdrawalRatioFee) {
        this.withdrawalRatioFee = withdrawalRatioFee;
    }

    public WithdrawAccountListBean getWithdrawAccountDto() {
        return withdrawAccountDto;
    }

    public void setWithdrawAccountDto(WithdrawAccountListBean withdrawAccountDto) {
        this.withdrawAccountDto = withdrawAccountDto;
    }

}
