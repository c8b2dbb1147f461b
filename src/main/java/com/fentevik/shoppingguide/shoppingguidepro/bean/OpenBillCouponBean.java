package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * A coupon the member can use on the bill.
 */
public class OpenBillCouponBean {
    private String couponId;
    private String name;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
