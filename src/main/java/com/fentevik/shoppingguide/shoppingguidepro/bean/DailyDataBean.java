/*
 * Holder for six daily figures (visitors, deals, two ratios, payment orders and payment amount),
 * all kept as strings with a getter and setter each.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class DailyDataBean {
    private String visitorNum;
    private String dealNum;
    /**
     * Ratios are strings with no format fixed here, so callers must parse them before doing any
     * arithmetic.
     */
    private String backRatio;
    private String paymentOrder;
    /**
     * The amount stays text; turning it into a number is left to callers.
     */
    private String paymentAmount;
    private String transformRatio;

    public String getVisitorNum() {
        return visitorNum;
    }

    public void setVisitorNum(String visitorNum) {
        this.visitorNum = visitorNum;
    }

    public String getDealNum() {
        return dealNum;
    }

    public void setDealNum(String dealNum) {
        this.dealNum = dealNum;
    }

    public String getBackRatio() {
        return backRatio;
    }

    public void setBackRatio(String backRatio) {
        this.backRatio = backRatio;
    }

    public String getPaymentOrder() {
        return paymentOrder;
    }

    public void setPaymentOrder(String paymentOrder) {
        this.paymentOrder = paymentOrder;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getTransformRatio() {
        return transformRatio;
    }

    public void setTransformRatio(String transformRatio) {
        this.transformRatio = transformRatio;
    }
}
