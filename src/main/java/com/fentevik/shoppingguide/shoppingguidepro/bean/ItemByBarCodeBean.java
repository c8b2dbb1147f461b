package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * The SKU a barcode names.
 */
public class ItemByBarCodeBean {
    private String itemId;
    private String itemName;
    private String skuId;
    private String saleValues;
    private String saleImage;
    private String price;
    private String stockNumber;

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

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSaleValues() {
        return saleValues;
    }

    public void setSaleValues(String saleValues) {
        this.saleValues = saleValues;
    }

    public String getSaleImage() {
        return saleImage;
    }

    public void setSaleImage(String saleImage) {
        this.saleImage = saleImage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

}
