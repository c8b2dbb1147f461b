/*
 * Holds one withdrawal account: an id, a type, a number and the holder's name.
 * GetWithdrawAccountPresenter hands a list of these to its view, and WithdrawalSettingInfoBean
 * nests one as its default account.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * A withdrawal account.
 */
public class WithdrawAccountListBean {
    private String accountId;
    /**
     * An int here, while WithdrawalDetailBean keeps accountType as text.
     */
    private int accountType;
    private String accountNo;
    private String realName;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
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

}
