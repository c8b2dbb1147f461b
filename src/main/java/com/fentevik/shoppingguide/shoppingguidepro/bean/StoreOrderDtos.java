/*
 * Groups the goods lines of one store for an order request. It holds the store id and name, a
 * store-level promotion id, a text flag, and a list of lines that each carry an item, a sku, an
 * item-level promotion id and a quantity. The promotion ids sit at two levels, store and line, and
 * nothing here checks them against each other.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * The lines of one store in an order request.
 */
public class StoreOrderDtos {
    private String storeId;
    private String storeName;
    private String storePromotionId;
    /**
     * A flag held as a String, not a boolean, so this class does not fix its accepted values and
     * null is possible.
     */
    private String isPlatformStoreOrder;
    private List<OrderGoodParamsDtosBean> orderGoodParamsDtos;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePromotionId() {
        return storePromotionId;
    }

    public void setStorePromotionId(String storePromotionId) {
        this.storePromotionId = storePromotionId;
    }

    public String getIsPlatformStoreOrder() {
        return isPlatformStoreOrder;
    }

    public void setIsPlatformStoreOrder(String isPlatformStoreOrder) {
        this.isPlatformStoreOrder = isPlatformStoreOrder;
    }

    public List<OrderGoodParamsDtosBean> getOrderGoodParamsDtos() {
        return orderGoodParamsDtos;
    }

    public void setOrderGoodParamsDtos(List<OrderGoodParamsDtosBean> orderGoodParamsDtos) {
        this.orderGoodParamsDtos = orderGoodParamsDtos;
    }

    public static class OrderGoodParamsDtosBean {
        private String itemId;
        private String skuId;
        private String itemPromotionId;
        /**
         * An int quantity defaulting to 0 with no range check, so zero or negative counts pass
         * through unchanged.
         */
        private int buyNum;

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

        public String getItemPromotionId() {
            return itemPromotionId;
        }

        public void setItemPromotionId(String itemPromotionId) {
            this.itemPromotionId = itemPromotionId;
        }

        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

    }
}
