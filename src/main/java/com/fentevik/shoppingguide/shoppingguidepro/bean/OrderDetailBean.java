/*
 * Holds a single order as one object: plain fields for identity, state, times, money and delivery,
 * plus three nested types for the receiver's address, the invoice title and each goods line. Data
 * comes in only through the setters and goes out through the getters, with no logic in between.
 * The nested objects and the list are stored by reference and start null, so anyone reading
 * orderAddressDto, orderInvoiceDto or appOrderDetailVoList must allow for null.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One order with its lines, address and invoice.
 */
public class OrderDetailBean {
    /**
     * A text identifier kept separate from orderNo; nothing in the class links or checks the two.
     */
    private String orderId;
    private String orderNo;
    /**
     * orderType and orderState are numeric codes whose meanings are not set in this class; 0 is
     * both the default and a possible code, so an unset value reads the same as a real 0.
     */
    private int orderType;
    private int orderState;
    /**
     * Times here are kept as text, unlike the long orderTime in the order list records, so any
     * comparison or formatting must parse them first; null means the field was never set.
     */
    private String orderTime;
    private String payTime;
    private String systemTime;
    private String deadLine;
    private String position;
    private String memberLevel;
    /**
     * The only amount held as a number; it defaults to 0.0, which reads the same as a real 0.0
     * discount.
     */
    private double memberGradeDiscountValue;
    /**
     * Money amounts from here through orderPayTotal are text, so arithmetic needs a parse first;
     * Double.parseDouble and new BigDecimal both throw on null, so check for null before parsing.
     */
    private String afterGoodsDiscountAmount;
    private String preferentialAmount;
    private String actutalFreight;
    private String orderPayTotal;
    /**
     * A count held as text, not a number, so it needs parsing before any arithmetic and may be
     * null.
     */
    private String totalGoodsNum;
    /**
     * The logistics fields are separate strings; nothing here keeps logisticsType and
     * logisticsTypeName consistent.
     */
    private String logisticsType;
    private String logisticsTypeName;
    private String logisticsNo;
    /**
     * Null until set; it holds the nested address object by reference, so changes made through
     * that object after setting also show here.
     */
    private OrderAddressDtoBean orderAddressDto;
    private OrderInvoiceDtoBean orderInvoiceDto;
    /**
     * The goods lines of the order; null until set, kept by reference, and not checked for being
     * empty.
     */
    private List<AppOrderDetailVoListBean> appOrderDetailVoList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public double getMemberGradeDiscountValue() {
        return memberGradeDiscountValue;
    }

    public void setMemberGradeDiscountValue(double memberGradeDiscountValue) {
        this.memberGradeDiscountValue = memberGradeDiscountValue;
    }

    public String getAfterGoodsDiscountAmount() {
        return afterGoodsDiscountAmount;
    }

    public void setAfterGoodsDiscountAmount(String afterGoodsDiscountAmount) {
        this.afterGoodsDiscountAmount = afterGoodsDiscountAmount;
    }

    public String getPreferentialAmount() {
        return preferentialAmount;
    }

    public void setPreferentialAmount(String preferentialAmount) {
        this.preferentialAmount = preferentialAmount;
    }

    public String getActutalFreight() {
        return actutalFreight;
    }

    public void setActutalFreight(String actutalFreight) {
        this.actutalFreight = actutalFreight;
    }

    public String getOrderPayTotal() {
        return orderPayTotal;
    }

    public void setOrderPayTotal(String orderPayTotal) {
        this.orderPayTotal = orderPayTotal;
    }

    public String getTotalGoodsNum() {
        return totalGoodsNum;
    }

    public void setTotalGoodsNum(String totalGoodsNum) {
        this.totalGoodsNum = totalGoodsNum;
    }

    public String getLogisticsType() {
        return logisticsType;
    }

    public void setLogisticsType(String logisticsType) {
        this.logisticsType = logisticsType;
    }

    public String getLogisticsTypeName() {
        return logisticsTypeName;
    }

    public void setLogisticsTypeName(String logisticsTypeName) {
        this.logisticsTypeName = logisticsTypeName;
    }

    public String getLogisticsNo() {
        return logisticsNo;
    }

    public void setLogisticsNo(String logisticsNo) {
        this.logisticsNo = logisticsNo;
    }

    public OrderAddressDtoBean getOrderAddressDto() {
        return orderAddressDto;
    }

    public void setOrderAddressDto(OrderAddressDtoBean orderAddressDto) {
        this.orderAddressDto = orderAddressDto;
    }

    public OrderInvoiceDtoBean getOrderInvoiceDto() {
        return orderInvoiceDto;
    }

    public void setOrderInvoiceDto(OrderInvoiceDtoBean orderInvoiceDto) {
        this.orderInvoiceDto = orderInvoiceDto;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this order.
     */
    public List<AppOrderDetailVoListBean> getAppOrderDetailVoList() {
        return appOrderDetailVoList;
    }

    public void setAppOrderDetailVoList(List<AppOrderDetailVoListBean> appOrderDetailVoList) {
        this.appOrderDetailVoList = appOrderDetailVoList;
    }

    /**
     * Receiver contact and address for the order, as four text fields that are each null until
     * set; districtName and address stay separate and are not joined here.
     */
    public static class OrderAddressDtoBean {
        private String name;
        private String telephone;
        private String districtName;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

    }

    /**
     * Invoice data reduced to one title string, which is null until set.
     */
    public static class OrderInvoiceDtoBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * One goods line with name, image, specification, quantity, two prices and a refund text.
     * Quantity and prices are text, so for example "2" must be parsed into the number 2 before any
     * multiplication.
     */
    public static class AppOrderDetailVoListBean {
        private String itemName;
        private String itemImage;
        private String specification;
        private String goodsNum;
        private String defaultPrice;
        /**
         * Kept beside defaultPrice with no rule linking them; the class does not check that one is
         * below the other.
         */
        private String goodPreferentialPrice;
        /**
         * Stored as text, with no fixed set of values enforced here.
         */
        private String refundTextType;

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

        public String getSpecification() {
            return specification;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public String getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getDefaultPrice() {
            return defaultPrice;
        }

        public void setDefaultPrice(String defaultPrice) {
            this.defaultPrice = defaultPrice;
        }

        public String getGoodPreferentialPrice() {
            return goodPreferentialPrice;
        }

        public void setGoodPreferentialPrice(String goodPreferentialPrice) {
            this.goodPreferentialPrice = goodPreferentialPrice;
        }

        public String getRefundTextType() {
            return refundTextType;
        }

        public void setRefundTextType(String refundTextType) {
            this.refundTextType = refundTextType;
        }

    }
}
