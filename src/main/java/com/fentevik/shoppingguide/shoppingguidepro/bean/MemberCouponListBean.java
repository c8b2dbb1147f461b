package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One page of a member's coupons.
 */
public class MemberCouponListBean {
    private int total;
    private List<MemberCouponListBean2> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MemberCouponListBean2> getRecords() {
        return records;
    }

    public void setRecords(List<MemberCouponListBean2> records) {
        this.records = records;
    }

}
