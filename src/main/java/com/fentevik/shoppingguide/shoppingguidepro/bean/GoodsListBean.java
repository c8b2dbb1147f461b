/*
 * Holds one page of goods: the backend total and, for each item, its id, name, image and page
 * addresses, three prices, sales volume, stock, estimated reward, invitation code and
 * specification. Each item is Parcelable, so a whole record can be handed to another screen
 * through an Intent. writeToParcel and the Parcel constructor must list the twelve fields in the
 * same order with the same types. Prices and reward are Strings, shown as sent, and need a parse
 * before any arithmetic.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One page of goods.
 */
public class GoodsListBean {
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

    /**
     * Parcelable lets one item travel in an Intent or Bundle extra without re-parsing JSON.
     */
    public static class RecordsBean implements Parcelable {
        private String itemId;
        private String itemName;
        private String itemImage;
        private String itemUrl;
        /**
         * The three prices are separate strings, so each is shown as sent and none is derived from
         * the others here.
         */
        private String optionPrice;
        private String minOptionPrice;
        private String maxOptionPrice;
        private String saleVolume;
        /**
         * totalStockNumber is the only int field. It is written with writeInt at position nine,
         * between saleVolume and estimatedReward. A missing value parses as 0.
         */
        private int totalStockNumber;
        private String estimatedReward;
        private String invitationCode;
        private String specification;

        /**
         * This no-arg constructor is needed because declaring the protected Parcel constructor
         * removes Java's default one.
         */
        public RecordsBean() {
        }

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

        public String getMinOptionPrice() {
            return minOptionPrice;
        }

        public void setMinOptionPrice(String minOptionPrice) {
            this.minOptionPrice = minOptionPrice;
        }

        public String getMaxOptionPrice() {
            return maxOptionPrice;
        }

        public void setMaxOptionPrice(String maxOptionPrice) {
            this.maxOptionPrice = maxOptionPrice;
        }

        public String getSaleVolume() {
            return saleVolume;
        }

        public void setSaleVolume(String saleVolume) {
            this.saleVolume = saleVolume;
        }

        public int getTotalStockNumber() {
            return totalStockNumber;
        }

        public void setTotalStockNumber(int totalStockNumber) {
            this.totalStockNumber = totalStockNumber;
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

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is the layout the Parcel constructor reads back: eight strings,
            // one int, then three strings. Inserting a field in only one of the two places shifts
            // every later value. For example, if itemUrl were dropped here, optionPrice would be
            // read into itemUrl.
            dest.writeString(this.itemId);
            dest.writeString(this.itemName);
            dest.writeString(this.itemImage);
            dest.writeString(this.itemUrl);
            dest.writeString(this.optionPrice);
            dest.writeString(this.minOptionPrice);
            dest.writeString(this.maxOptionPrice);
            dest.writeString(this.saleVolume);
            dest.writeInt(this.totalStockNumber);
            dest.writeString(this.estimatedReward);
            dest.writeString(this.invitationCode);
            dest.writeString(this.specification);
        }

        /**
         * Protected, so outside code builds records through CREATOR or the no-arg constructor. It
         * reads fields in exactly the order writeToParcel wrote them.
         */
        protected RecordsBean(Parcel in) {
            this.itemId = in.readString();
            this.itemName = in.readString();
            this.itemImage = in.readString();
            this.itemUrl = in.readString();
            this.optionPrice = in.readString();
            this.minOptionPrice = in.readString();
            this.maxOptionPrice = in.readString();
            this.saleVolume = in.readString();
            this.totalStockNumber = in.readInt();
            this.estimatedReward = in.readString();
            this.invitationCode = in.readString();
            this.specification = in.readString();
        }

        /**
         * The Android framework finds this field by name when it rebuilds an item from a Parcel or
         * Intent extra, either singly or as an array through newArray.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel source) {
                return new RecordsBean(source);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };

    }
}
