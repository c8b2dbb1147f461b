/*
 * Holds one goods line as itemId, skuId and a buyNum quantity.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * One goods line of the coupon request.
 */
public class PromotionOrderDto {
    private String itemId;
    private String skuId;
    /**
     * An int, unlike the text quantities in the order beans; it reads 0 until set, and since no
     * range is checked, negative values are kept.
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

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

}
