/*
 * Holds one month's withdrawals: a single income figure and a list of short entries. Each entry
 * carries the id, amount, status, account type and apply time, but no account number, holder name
 * or deal time. The full set of fields lives in WithdrawalDetailBean, which shares the
 * withdrawalId field.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * The withdrawals of a month.
 */
public class WithdrawalRecordListBean {
    /**
     * A single text amount; nothing here computes it from the list, so it need not equal the sum
     * of the entries. Summing entry amounts needs parsing: MathUtil.add("12.50", "7.5") gives
     * "20.00".
     */
    private String incomeAmount;
    /**
     * Null until set, not an empty list.
     */
    private List<UserWithdrawalDetailDtoBean> userWithdrawalDetailDtoList;

    public String getIncomeAmount() {
        return incomeAmount;
    }

    public void setIncomeAmount(String incomeAmount) {
        this.incomeAmount = incomeAmount;
    }

    public List<UserWithdrawalDetailDtoBean> getUserWithdrawalDetailDtoList() {
        return userWithdrawalDetailDtoList;
    }

    public void setUserWithdrawalDetailDtoList(List<UserWithdrawalDetailDtoBean> userWithdrawalDetailDtoList) {
        this.userWithdrawalDetailDtoList = userWithdrawalDetailDtoList;
    }

    /**
     * A short form of WithdrawalDetailBean, with five of its field names and the same text types.
     */
    public static class UserWithdrawalDetailDtoBean {
        private String withdrawalId;
        private String withdrawalAmount;
        private String withdrawalStatus;
        private String accountType;
        private String applyTime;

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

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

    }
}
