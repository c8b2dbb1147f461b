package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * A coupon of the guide's wallet.
 */
public class GuideCouponListBean {
    private String promotionCouponId;
    private String promotionCouponMemberId;
    private String name;
    private String description;
    private String channel;
    private String suitShop;
    private String discountAmount;
    private String meetAmount;
    private String totalQuantity;
    private long startTime;
    private long endTime;
    private List<String> storeList;
    private boolean isCheck;
    private boolean isOpen;

    public String getPromotionCouponId() {
        return promotionCouponId;
    }

    public void setPromotionCouponId(String promotionCouponId) {
        this.promotionCouponId = promotionCouponId;
    }

    public String getPromotionCouponMemberId() {
        return promotionCouponMemberId;
    }

    public void setPromotionCouponMemberId(String promotionCouponMemberId) {
        this.promotionCouponMemberId = promotionCouponMemberId;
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

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSuitShop() {
        return suitShop;
    }

    public void setSuitShop(String suitShop) {
        this.suitShop = suitShop;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getMeetAmount() {
        return meetAmount;
    }

    public void setMeetAmount(String meetAmount) {
        this.meetAmount = meetAmount;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<String> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<String> storeList) {
        this.storeList = storeList;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

}
