/*
 * Holds one order and its line items as plain fields, and moves the whole graph between Android
 * components by flattening it into a Parcel. Callers fill an instance either through the
 * no-argument constructor and the setters, or by rebuilding it from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor must write and read exactly the same fields in exactly
 * the same order. The line items ride along inside the order's parcel as a typed list of the
 * nested class, so that class needs its own matching write and read pair and its own CREATOR.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Every field is a reference except orderTime, so a newly built instance has null strings, a null
 * detail list and an orderTime of 0 until the setters or the parcel constructor fill them.
 */
public class PickUpCodeBean implements Parcelable {
    private String orderId;
    private String storeId;
    private String operatorId;
    /**
     * This is the only primitive field and the only one parceled with writeLong and readLong.
     * orderTimeStr is a separate string that this class never derives from or checks against this
     * value.
     */
    private long orderTime;
    private String orderType;
    private String orderTimeStr;
    private String operator;
    private String orderNo;
    private String guideId;
    private String memberName;
    private String telephone;
    /**
     * The amount, count and price values are kept as raw strings, and no method here parses,
     * rounds or checks them. Any arithmetic or formatting belongs to the caller, which must also
     * handle null or non-numeric text.
     */
    private String goodsActualTotalAmount;
    private String goodsGroupAmount;
    private String goodsOriginalTotalAmount;
    private String memberLevel;
    private String memberGradeDiscountValue;
    private String orderPayTotal;
    private String preferentialAmount;
    private String beanPreferentialAmount;
    private String totalGoodsNum;
    private String payType;
    private String orderCategory;
    private String orderState;
    /**
     * hasAllRefunded and canDemolishRefundFlag are strings rather than booleans, so this class
     * does not restrict the values they hold. Code that tests them has to compare text and allow
     * for null.
     */
    private String hasAllRefunded;
    private String canDemolishRefundFlag;
    /**
     * This list may be null. After a parcel round trip it comes back as a new ArrayList built by
     * createTypedArrayList, not as the list instance that was written.
     */
    private List<PosOrderDetailsBean> posOrderDetails;


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderTimeStr() {
        return orderTimeStr;
    }

    public void setOrderTimeStr(String orderTimeStr) {
        this.orderTimeStr = orderTimeStr;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getGoodsActualTotalAmount() {
        return goodsActualTotalAmount;
    }

    public void setGoodsActualTotalAmount(String goodsActualTotalAmount) {
        this.goodsActualTotalAmount = goodsActualTotalAmount;
    }

    public String getGoodsGroupAmount() {
        return goodsGroupAmount;
    }

    public void setGoodsGroupAmount(String goodsGroupAmount) {
        this.goodsGroupAmount = goodsGroupAmount;
    }

    public String getGoodsOriginalTotalAmount() {
        return goodsOriginalTotalAmount;
    }

    public void setGoodsOriginalTotalAmount(String goodsOriginalTotalAmount) {
        this.goodsOriginalTotalAmount = goodsOriginalTotalAmount;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberGradeDiscountValue() {
        return memberGradeDiscountValue;
    }

    public void setMemberGradeDiscountValue(String memberGradeDiscountValue) {
        this.memberGradeDiscountValue = memberGradeDiscountValue;
    }

    public String getOrderPayTotal() {
        return orderPayTotal;
    }

    public void setOrderPayTotal(String orderPayTotal) {
        this.orderPayTotal = orderPayTotal;
    }

    public String getPreferentialAmount() {
        return preferentialAmount;
    }

    public void setPreferentialAmount(String preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public String getBeanPreferentialAmount() {
        return beanPreferentialAmount;
    }

    public void setBeanPreferentialAmount(String beanPreferentialAmount) {
        this.beanPreferentialAmount = beanPreferentialAmount;
    }

    public String getTotalGoodsNum() {
        return totalGoodsNum;
    }

    public void setTotalGoodsNum(String totalGoodsNum) {
        this.totalGoodsNum = totalGoodsNum;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderCategory() {
        return orderCategory;
    }

    public void setOrderCategory(String orderCategory) {
        this.orderCategory = orderCategory;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getHasAllRefunded() {
        return hasAllRefunded;
    }

    public void setHasAllRefunded(String hasAllRefunded) {
        this.hasAllRefunded = hasAllRefunded;
    }

    public String getCanDemolishRefundFlag() {
        return canDemolishRefundFlag;
    }

    public void setCanDemolishRefundFlag(String canDemolishRefundFlag) {
        this.canDemolishRefundFlag = canDemolishRefundFlag;
    }

    /**
     * Returns the stored reference itself, so changes made through it also change this bean's
     * contents.
     */
    public List<PosOrderDetailsBean> getPosOrderDetails() {
        return posOrderDetails;
    }

    /**
     * Stores the caller's list as given, with no copy. Later changes the caller makes to that list
     * show up here and in anything parceled afterwards.
     */
    public void setPosOrderDetails(List<PosOrderDetailsBean> posOrderDetails) {
        this.posOrderDetails = posOrderDetails;
    }


    /**
     * Writes the fields in a fixed sequence that the Parcel constructor replays. For example, if a
     * string were written here just after orderTime but not read there, the constructor would load
     * that string into orderType, every later field would shift by one slot, and
     * createTypedArrayList would read a string slot as the list length. The flags argument is not
     * used and is not passed on to the detail list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.storeId);
        dest.writeString(this.operatorId);
        // This must stay in the fourth slot as a long. Reading it with readString, or in any other
        // position, would misalign every field after it.
        dest.writeLong(this.orderTime);
        dest.writeString(this.orderType);
        dest.writeString(this.orderTimeStr);
        dest.writeString(this.operator);
        dest.writeString(this.orderNo);
        dest.writeString(this.guideId);
        dest.writeString(this.memberName);
        dest.writeString(this.telephone);
        dest.writeString(this.goodsActualTotalAmount);
        dest.writeString(this.goodsGroupAmount);
        dest.writeString(this.goodsOriginalTotalAmount);
        dest.writeString(this.memberLevel);
        dest.writeString(this.memberGradeDiscountValue);
        dest.writeString(this.orderPayTotal);
        dest.writeString(this.preferentialAmount);
        dest.writeString(this.beanPreferentialAmount);
        dest.writeString(this.totalGoodsNum);
        dest.writeString(this.payType);
        dest.writeString(this.orderCategory);
        dest.writeString(this.orderState);
        dest.writeString(this.hasAllRefunded);
        dest.writeString(this.canDemolishRefundFlag);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel, with no class name. A null list is written as a count of -1, and each
        // element must be a PosOrderDetailsBean so that its CREATOR can rebuild it.
        dest.writeTypedList(this.posOrderDetails);
    }

    /**
     * Needed beside the protected Parcel constructor so that other code can create an empty order
     * and fill it through the setters.
     */
    public PickUpCodeBean() {
    }

    /**
     * Called only through CREATOR.createFromParcel, and it reads values in the same order that
     * writeToParcel wrote them. Reading past the end of the written data yields default values
     * instead of failing, so a mismatch shows up as wrong field contents rather than as an error.
     */
    protected PickUpCodeBean(Parcel in) {
        this.orderId = in.readString();
        this.storeId = in.readString();
        this.operatorId = in.readString();
        // Pairs with writeLong in writeToParcel, and it must keep the same position among the
        // reads.
        this.orderTime = in.readLong();
        this.orderType = in.readString();
        this.orderTimeStr = in.readString();
        this.operator = in.readString();
        this.orderNo = in.readString();
        this.guideId = in.readString();
        this.memberName = in.readString();
        this.telephone = in.readString();
        this.goodsActualTotalAmount = in.readString();
        this.goodsGroupAmount = in.readString();
        this.goodsOriginalTotalAmount = in.readString();
        this.memberLevel = in.readString();
        this.memberGradeDiscountValue = in.readString();
        this.orderPayTotal = in.readString();
        this.preferentialAmount = in.readString();
        this.beanPreferentialAmount = in.readString();
        this.totalGoodsNum = in.readString();
        this.payType = in.readString();
        this.orderCategory = in.readString();
        this.orderState = in.readString();
        this.hasAllRefunded = in.readString();
        this.canDemolishRefundFlag = in.readString();
        // Uses the nested class's CREATOR to rebuild each element. A stored count of -1 gives back
        // null, so an order written with no detail list is read back with none.
        this.posOrderDetails = in.createTypedArrayList(PosOrderDetailsBean.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android locates this through the public static field named CREATOR when it rebuilds a
     * PickUpCodeBean from a Parcel. Without it, the object could be written but not read back.
     */
    public static final Creator<PickUpCodeBean> CREATOR = new Creator<PickUpCodeBean>() {
        @Override
        public PickUpCodeBean createFromParcel(Parcel source) {
            // Hands the whole Parcel to the protected constructor, which consumes this object's
            // fields starting at the current read position.
            return new PickUpCodeBean(source);
        }

        @Override
        public PickUpCodeBean[] newArray(int size) {
            // Allocates an array whose slots are all null, so Parcel can fill it when it reads
            // arrays of this type.
            return new PickUpCodeBean[size];
        }
    };

    /**
     * Static, so it can be built and parceled without an enclosing order. The outer writeToParcel
     * and constructor parcel it only as an element of posOrderDetails.
     */
    public static class PosOrderDetailsBean implements Parcelable {
        private String orderId;
        private String storeId;
        private String merchantId;
        private String itemId;
        private String erpSkuId;
        private String itemName;
        private String barCode;
        /**
         * Counts and prices are held as strings here as well, with no parsing or checks in this
         * class.
         */
        private String goodsNum;
        private String itemImage;
        private String optionPrice;
        private String lastPrice;
        private String goodsActualAmount;
        private String afterGoodsDiscountAmount;
        private String afterSaleType;
        private String skuCode;
        private String specification;
        private String orderDetailId;

        /**
         * Its accessors come first in the class, but specification is parceled in the sixteenth
         * slot, just before orderDetailId. What matters is that both writeToParcel and the Parcel
         * constructor use that slot.
         */
        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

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

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getErpSkuId() {
            return erpSkuId;
        }

        public void setErpSkuId(String erpSkuId) {
            this.erpSkuId = erpSkuId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getItemImage() {
            return itemImage;
        }

        public void setItemImage(String itemImage) {
            this.itemImage = itemImage;
        }

        public String getOptionPrice() {
            return optionPrice;
        }

        public void setOptionPrice(String optionPrice) {
            this.optionPrice = optionPrice;
        }

        public String getLastPrice() {
            return lastPrice;
        }

        public void setLastPrice(String lastPrice) {
            this.lastPrice = lastPrice;
        }

        public String getGoodsActualAmount() {
            return goodsActualAmount;
        }

        public void setGoodsActualAmount(String goodsActualAmount) {
            this.goodsActualAmount = goodsActualAmount;
        }

        public String getAfterGoodsDiscountAmount() {
            return afterGoodsDiscountAmount;
        }

        public void setAfterGoodsDiscountAmount(String afterGoodsDiscountAmount) {
            this.afterGoodsDiscountAmount = afterGoodsDiscountAmount;
        }

        public String getAfterSaleType() {
            return afterSaleType;
        }

        public void setAfterSaleType(String afterSaleType) {
            this.afterSaleType = afterSaleType;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }


        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These seventeen writes must match, one for one and in order, the seventeen reads in
            // the Parcel constructor below. The outer list relies on each element consuming
            // exactly its own slots, so one extra or missing string would corrupt every item after
            // this one.
            dest.writeString(this.orderId);
            dest.writeString(this.storeId);
            dest.writeString(this.merchantId);
            dest.writeString(this.itemId);
            dest.writeString(this.erpSkuId);
            dest.writeString(this.itemName);
            dest.writeString(this.barCode);
            dest.writeString(this.goodsNum);
            dest.writeString(this.itemImage);
            dest.writeString(this.optionPrice);
            dest.writeString(this.lastPrice);
            dest.writeString(this.goodsActualAmount);
            dest.writeString(this.afterGoodsDiscountAmount);
            dest.writeString(this.afterSaleType);
            dest.writeString(this.skuCode);
            dest.writeString(this.specification);
            dest.writeString(this.orderDetailId);
        }

        /**
         * Lets callers build a detail item and fill it through the setters.
         */
        public PosOrderDetailsBean() {
        }

        /**
         * Reads back in the same order that writeToParcel wrote, and it is reached only through
         * CREATOR.
         */
        protected PosOrderDetailsBean(Parcel in) {
            this.orderId = in.readString();
            this.storeId = in.readString();
            this.merchantId = in.readString();
            this.itemId = in.readString();
            this.erpSkuId = in.readString();
            this.itemName = in.readString();
            this.barCode = in.readString();
            this.goodsNum = in.readString();
            this.itemImage = in.readString();
            this.optionPrice = in.readString();
            this.lastPrice = in.readString();
            this.goodsActualAmount = in.readString();
            this.afterGoodsDiscountAmount = in.readString();
            this.afterSaleType = in.readString();
            this.skuCode = in.readString();
            this.specification = in.readString();
            this.orderDetailId = in.readString();
        }

        /**
         * The outer constructor passes this to createTypedArrayList, so it must stay public,
         * static and final for the detail list to be rebuilt.
         */
        public static final Creator<PosOrderDetailsBean> CREATOR = new Creator<PosOrderDetailsBean>() {
            @Override
            public PosOrderDetailsBean createFromParcel(Parcel source) {
                return new PosOrderDetailsBean(source);
            }

            @Override
            public PosOrderDetailsBean[] newArray(int size) {
                return new PosOrderDetailsBean[size];
            }
        };
    }
}
