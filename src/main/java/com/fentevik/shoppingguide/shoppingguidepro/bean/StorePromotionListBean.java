/*
 * Holds one page of promotion records as the backend sends them: a count and a list of nested
 * records, each one item with two prices and a stock figure. Every record value is text, prices
 * and stock included. A caller that computes with them must parse them first, for example through
 * MathUtil, whose BigDecimal parsing throws on text that is not a number.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One page of a store's flash sales.
 */
public class StorePromotionListBean {
    /**
     * Set apart from records, so it need not match records.size(); it stays 0 until set.
     */
    private int total;
    /**
     * Null until set, not an empty list.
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

    /**
     * One promoted product as its own record; the three ids are held side by side, and nothing
     * here checks them against each other.
     */
    public static class RecordsBean {
        private String promotionId;
        private String itemId;
        private String skuId;
        private String itemName;
        private String itemImage;
        private String itemUrl;
        private String defaultPrice;
        /**
         * Both prices are text, so comparing them needs parsing first: as strings, "9.90" sorts
         * after "10.00".
         */
        private String promotionPrice;
        private String stockNumber;

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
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

        public String getDefaultPrice() {
            return defaultPrice;
        }

        public void setDefaultPrice(String defaultPrice) {
            this.defaultPrice = defaultPrice;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public String getStockNumber() {
            return stockNumber;
        }

        public void setStockNumber(String stockNumber) {
            this.stockNumber = stockNumber;
        }

    }
}
