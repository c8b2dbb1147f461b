/*
 * Holds three text values, id, orderNo and payPrice, each null until its setter runs.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * The order that orderSubmit created.
 */
public class OrderSubmitBean {
    private String id;
    private String orderNo;
    /**
     * An amount kept as text, so it must be parsed before any arithmetic or comparison.
     */
    private String payPrice;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

}
