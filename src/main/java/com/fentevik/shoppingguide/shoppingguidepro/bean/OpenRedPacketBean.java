/*
 * Carries a count and a list of campaign records, each record holding four text fields with plain
 * get and set pairs. Nothing here checks, copies or derives any value.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One page of the red packet campaigns.
 */
public class OpenRedPacketBean {
    /**
     * Set separately from records, so it need not equal records.size(); it reads 0 until set.
     */
    private int total;
    /**
     * Null until set; the setter keeps the caller's own list, so later edits to that list show up
     * here.
     */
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
        private String promotionId;
        private String name;
        private String description;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

    }
}
