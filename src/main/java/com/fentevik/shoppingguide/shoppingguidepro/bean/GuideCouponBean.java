package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One page of the guide's promotions.
 */
public class GuideCouponBean {
    private int total;
    private List<GuideCouponListBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GuideCouponListBean> getRecords() {
        return records;
    }

    public void setRecords(List<GuideCouponListBean> records) {
        this.records = records;
    }

}
