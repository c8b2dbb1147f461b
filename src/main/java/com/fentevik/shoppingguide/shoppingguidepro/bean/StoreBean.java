/*
 * Holds one page of stores: a total count and a list of records, each with id, name, logo link,
 * address and phone as text plus numeric coordinates. Values come in through setters and go out
 * unchanged, and the list is kept by reference.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One page of stores.
 */
public class StoreBean {
    private int total;
    /**
     * Null until set; no order of stores is imposed here.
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
        private String storeId;
        private String storeName;
        private String logoUrl;
        /**
         * Address text kept apart from the coordinates below; nothing here keeps the two
         * consistent.
         */
        private String navigationAddress;
        private String telephone;
        /**
         * Coordinates are doubles defaulting to 0.0, so an unset store reads as the point 0.0, 0.0
         * and cannot be told apart from a real position there.
         */
        private double longitude;
        private double latitude;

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

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getNavigationAddress() {
            return navigationAddress;
        }

        public void setNavigationAddress(String navigationAddress) {
            this.navigationAddress = navigationAddress;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

    }
}
