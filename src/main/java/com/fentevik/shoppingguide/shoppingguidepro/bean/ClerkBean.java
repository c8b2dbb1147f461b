/*
 * Holds one page of clerks: the total from the backend and, for each clerk, an id, real name, logo
 * address, store name and paid amount. All record values are Strings, so callers must parse
 * payAmount themselves before any arithmetic.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One page of clerks or cashiers.
 */
public class ClerkBean {
    /**
     * Stays 0, and records stays null, when the reply omits them, so check records before
     * iterating.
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
        private String id;
        private String realName;
        private String clerkLogo;
        private String storeName;
        /**
         * Kept as text, so the amount is shown exactly as sent and is not rounded by a
         * floating-point parse.
         */
        private String payAmount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getClerkLogo() {
            return clerkLogo;
        }

        public void setClerkLogo(String clerkLogo) {
            this.clerkLogo = clerkLogo;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

    }
}
