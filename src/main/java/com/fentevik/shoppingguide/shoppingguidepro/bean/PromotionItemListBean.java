/*
 * Holds one page of goods: a total count and a list of records, each with item identity, image and
 * link text, a price, a sales figure, a reward figure and a code. Values come in through setters
 * and go out through getters unchanged, and the list is held by reference.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One page of the goods a coupon applies to.
 */
public class PromotionItemListBean {
    /**
     * Not tied to records.size(); it reads 0 until set, so an unset total and an empty result look
     * the same.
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

    /**
     * Every field is text and starts null, including optionPrice, saleVolume and estimatedReward,
     * which need parsing before arithmetic.
     */
    public static class RecordsBean {
        private String itemId;
        private String itemName;
        private String itemImage;
        /**
         * Stored as given; this class neither builds nor checks the link, and it keeps
         * invitationCode apart from it.
         */
        private String itemUrl;
        private String optionPrice;
        private String saleVolume;
        private String estimatedReward;
        private String invitationCode;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemImage() {
            return itemImage;
        }

        public void setItemImage(String itemImage) {
            this.itemImage = itemImage;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public void setItemUrl(String itemUrl) {
            this.itemUrl = itemUrl;
        }

        public String getOptionPrice() {
            return optionPrice;
        }

        public void setOptionPrice(String optionPrice) {
            this.optionPrice = optionPrice;
        }

        public String getSaleVolume() {
            return saleVolume;
        }

        public void setSaleVolume(String saleVolume) {
            this.saleVolume = saleVolume;
        }

        public String getEstimatedReward() {
            return estimatedReward;
        }

        public void setEstimatedReward(String estimatedReward) {
            this.estimatedReward = estimatedReward;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

    }
}
