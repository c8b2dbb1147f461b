/*
 * Holds an item's SKUs and its attribute groups. Each SKU carries ids, a sale-values text, an
 * image, a double price and an int stock, and is Parcelable so it can be passed between screens.
 * Each attribute group carries a name, its list of values and an isChoose flag. A caller matching
 * a selection to a SKU has to compare the chosen values with the saleValues text itself, since no
 * field here links the two lists.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The SKUs of an item and its attribute groups.
 */
public class GoodsSkuListBean {
    /**
     * Both lists are null, not empty, when the reply omits them, so check before iterating.
     */
    private List<GuideGoodsSkuVosBean> guideGoodsSkuVos;
    private List<GuideGoodsSkuArrListVosBean> guideGoodsSkuArrListVos;

    public List<GuideGoodsSkuVosBean> getGuideGoodsSkuVos() {
        return guideGoodsSkuVos;
    }

    public void setGuideGoodsSkuVos(List<GuideGoodsSkuVosBean> guideGoodsSkuVos) {
        this.guideGoodsSkuVos = guideGoodsSkuVos;
    }

    public List<GuideGoodsSkuArrListVosBean> getGuideGoodsSkuArrListVos() {
        return guideGoodsSkuArrListVos;
    }

    public void setGuideGoodsSkuArrListVos(List<GuideGoodsSkuArrListVosBean> guideGoodsSkuArrListVos) {
        this.guideGoodsSkuArrListVos = guideGoodsSkuArrListVos;
    }

    /**
     * Parcelable lets a chosen SKU go into an Intent extra.
     */
    public static class GuideGoodsSkuVosBean implements Parcelable {
        private String skuId;
        private String itemId;
        private String saleValues;
        private String saleImage;
        /**
         * price is a double, unlike the String prices of the goods list. It can be used in
         * arithmetic directly but carries binary rounding, for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double price;
        /**
         * A missing stock value parses as 0.
         */
        private int stockNumber;

        /**
         * This no-arg constructor is needed because declaring the Parcel constructor removes the
         * default one.
         */
        public GuideGoodsSkuVosBean() {
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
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

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getStockNumber() {
            return stockNumber;
        }

        public void setStockNumber(int stockNumber) {
            this.stockNumber = stockNumber;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel layout is four strings, then the price through writeDouble and the stock
            // through writeInt. The constructor below must read the same sequence.
            dest.writeString(this.skuId);
            dest.writeString(this.itemId);
            dest.writeString(this.saleValues);
            dest.writeString(this.saleImage);
            dest.writeDouble(this.price);
            dest.writeInt(this.stockNumber);
        }

        /**
         * Keep this order in step with writeToParcel. Reading readInt before readDouble would
         * misread both numbers.
         */
        protected GuideGoodsSkuVosBean(Parcel in) {
            this.skuId = in.readString();
            this.itemId = in.readString();
            this.saleValues = in.readString();
            this.saleImage = in.readString();
            this.price = in.readDouble();
            this.stockNumber = in.readInt();
        }

        /**
         * The framework finds CREATOR by name to rebuild SKUs from a Parcel, and uses newArray for
         * arrays.
         */
        public static final Creator<GuideGoodsSkuVosBean> CREATOR = new Creator<GuideGoodsSkuVosBean>() {
            @Override
            public GuideGoodsSkuVosBean createFromParcel(Parcel source) {
                return new GuideGoodsSkuVosBean(source);
            }

            @Override
            public GuideGoodsSkuVosBean[] newArray(int size) {
                return new GuideGoodsSkuVosBean[size];
            }
        };

    }

    public static class GuideGoodsSkuArrListVosBean {
        private String name;
        private List<String> values;
        /**
         * False after parsing unless the reply sends an "isChoose" key, and changed through
         * setChoose. Unlike the SKUs, this group is not Parcelable, so the flag cannot travel in a
         * Parcel.
         */
        private boolean isChoose;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getValues() {
            return values;
        }

        public void setValues(List<String> values) {
            this.values = values;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean isChoose) {
            this.isChoose = isChoose;
        }

    }
}
