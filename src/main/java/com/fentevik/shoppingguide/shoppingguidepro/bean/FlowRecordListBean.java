/*
 * Holds one page of reward flows: the backend total and, for each flow, an amount, an int flow
 * type, a creation time and a nested object with an income amount. The nested object is parsed
 * from its own JSON object, so it is null on any record whose reply has none.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One page of reward flows.
 */
public class FlowRecordListBean {
    /**
     * Stays 0, and records stays null, when the reply omits them.
     */
    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {
        private String amount;
        /**
         * flowType is an int, so Gson throws on a non-numeric value here rather than storing text.
         * A missing value parses as 0.
         */
        private int flowType;
        private String createdTime;
        /**
         * Null when the reply has no such object, so check it before calling getIncomeAmount.
         */
        private AccountFlowMonthDtoBean accountFlowMonthDto;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getFlowType() {
            return flowType;
        }

        public void setFlowType(int flowType) {
            this.flowType = flowType;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public AccountFlowMonthDtoBean getAccountFlowMonthDto() {
            return accountFlowMonthDto;
        }

        public void setAccountFlowMonthDto(AccountFlowMonthDtoBean accountFlowMonthDto) {
            this.accountFlowMonthDto = accountFlowMonthDto;
        }

        public static class AccountFlowMonthDtoBean {
            private String incomeAmount;

            public String getIncomeAmount() {
                return incomeAmount;
            }

            public void setIncomeAmount(String incomeAmount) {
                this.incomeAmount = incomeAmount;
            }

        }
    }
}
