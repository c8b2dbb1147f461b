/*
 * Describes one store with flat string fields and a nested StoreSomeInfoBean for opening times,
 * phone and lists of services and open days. Values are stored as given by the setters, with no
 * parsing or checks. The one exception is getLogUrl, which turns a missing value into an empty
 * string. Coordinates and distance are text, so any numeric use has to convert them first.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import android.text.TextUtils;

import java.util.List;

public class StoreDetailBean {

    private String storeId;
    private String merchantId;
    private String storeName;
    private String position;
    private String longitude;
    private String latitude;
    /**
     * The only primitive field, so it reads as 0 until set. The class gives no meaning to any
     * particular number.
     */
    private int logoType;
    private String logUrl;
    private String oftenBuy;
    private String distance;
    private String navigationAddress;
    /**
     * Null until setStoreSomeInfo is called, so callers must check it before reading the nested
     * lists or times.
     */
    private StoreSomeInfoBean storeSomeInfo;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public int getLogoType() {
        return logoType;
    }

    public void setLogoType(int logoType) {
        this.logoType = logoType;
    }

    public String getLogUrl() {
        // TextUtils.isEmpty is true both for null and for a zero-length string, so this getter
        // never returns null. For example, a null logUrl comes back as "". Every other getter here
        // returns the raw field.
        if (TextUtils.isEmpty(logUrl)) return "";
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getOftenBuy() {
        return oftenBuy;
    }

    public void setOftenBuy(String oftenBuy) {
        this.oftenBuy = oftenBuy;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getNavigationAddress() {
        return navigationAddress;
    }

    public void setNavigationAddress(String navigationAddress) {
        this.navigationAddress = navigationAddress;
    }

    public StoreSomeInfoBean getStoreSomeInfo() {
        return storeSomeInfo;
    }

    public void setStoreSomeInfo(StoreSomeInfoBean storeSomeInfo) {
        this.storeSomeInfo = storeSomeInfo;
    }

    /**
     * Static, so it can be built on its own. Its two lists may be null, and their setters keep the
     * caller's list rather than a copy.
     */
    public static class StoreSomeInfoBean {

        private String openTime;
        private String storeTele;
        private List<String> storeServices;
        private List<String> openWeeks;

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getStoreTele() {
            return storeTele;
        }

        public void setStoreTele(String storeTele) {
            this.storeTele = storeTele;
        }

        public List<String> getStoreServices() {
            return storeServices;
        }

        public void setStoreServices(List<String> storeServices) {
            this.storeServices = storeServices;
        }

        public List<String> getOpenWeeks() {
            return openWeeks;
        }

        public void setOpenWeeks(List<String> openWeeks) {
            this.openWeeks = openWeeks;
        }

    }
}
