/*
 * Holds one coupon's promotion ids, amounts, validity times, quantities, texts and the store and
 * goods lists, each behind a plain getter and setter. Every key of the sample above has a field,
 * though several sample numbers such as meetAmount and discountAmount are stored as text. No
 * method validates or converts anything, so amounts, counts and flags must be parsed or compared
 * by the caller.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

public class MemberCouponListBean2 {


    /**
     "name":"满减券"
     "isUsingThreshold":0,
     "meetAmount":1000,
     "discountAmount":200,
     "limitTime":"限时领取",
     "description":"满10元可用"
     "suitShop":0,
     "suitGoods":0,
     "receiveFlag":"Y",
     "price":"5","type":"现金券"
     "restQuantity":"10",
     */


    private boolean isOpen;
    private String promotionId;
    private String promotionCouponId;
    private String promotionCouponMemberId;
    private String name;
    private int isUsingThreshold;
    /**
     * The sample pairs meetAmount 1000 with a description for a 10 yuan threshold; the class does
     * no conversion between amount and text, so whoever sets them must keep them in step.
     */
    private String meetAmount;
    private String discountAmount;
    private int channel;
    /**
     * Both times are raw longs that read 0 when unset; no unit and no order between start and end
     * is checked.
     */
    private long startTime;
    private long endTime;
    private String totalNum;
    private String grantNum;
    private int suitShop;
    private int suitGoods;
    /**
     * Text flag, "Y" in the sample, so checks compare strings rather than booleans.
     */
    private String receiveFlag;
    private String totalQuantity;
    /**
     * Counts are text; compare after parsing, since as strings "9" sorts after "10".
     */
    private String restQuantity;
    /**
     * int flag that reads 0 when unset; it is separate from receiveFlag and nothing links the two.
     */
    private int flag;
    private String limitTime; //限时领取
    private String description; //满10元可用
    private String pictureUrl;
    private String type;    //现金券
    /**
     * price is text, "5" in the sample, and is not derived from discountAmount or meetAmount.
     */
    private String price;  //5

    /**
     * The setters store the list passed in, not a copy, and the getters return that same list, so
     * changes made by a caller are seen through the bean; both stay null until set.
     */
    private List<String> storeList;
    private List<String> spuIds;

    /**
     * The accessors are isOpen and setOpen, so under JavaBeans naming the property is open while
     * the field is isOpen; code matching by name must use the right one. Reads false until set.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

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

    public int getIsUsingThreshold() {
        return isUsingThreshold;
    }

    public void setIsUsingThreshold(int isUsingThreshold) {
        this.isUsingThreshold = isUsingThreshold;
    }

    public String getMeetAmount() {
        return meetAmount;
    }

    public void setMeetAmount(String meetAmount) {
        this.meetAmount = meetAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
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

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getGrantNum() {
        return grantNum;
    }

    public void setGrantNum(String grantNum) {
        this.grantNum = grantNum;
    }

    public int getSuitShop() {
        return suitShop;
    }

    public void setSuitShop(int suitShop) {
        this.suitShop = suitShop;
    }

    public int getSuitGoods() {
        return suitGoods;
    }

    public void setSuitGoods(int suitGoods) {
        this.suitGoods = suitGoods;
    }

    public String getReceiveFlag() {
        return receiveFlag;
    }

    public void setReceiveFlag(String receiveFlag) {
        this.receiveFlag = receiveFlag;
    }

    public String getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRestQuantity() {
        return restQuantity;
    }

    public void setRestQuantity(String restQuantity) {
        this.restQuantity = restQuantity;
    }

    public List<String> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<String> storeList) {
        this.storeList = storeList;
    }

    public List<String> getSpuIds() {
        return spuIds;
    }

    public void setSpuIds(List<String> spuIds) {
        this.spuIds = spuIds;
    }
}
