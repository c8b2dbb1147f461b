/*
 * Pairs one coupon id with a list of member ids, so one coupon reaches many members in a single
 * object.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * A coupon sent to the members picked.
 */
public class PromotionToMemberSingleParam {
    private String promotionCouponId;
    /**
     * Kept by reference and null until set; duplicate ids are not removed here.
     */
    private List<String> memberIds;

    public String getPromotionCouponId() {
        return promotionCouponId;
    }

    public void setPromotionCouponId(String promotionCouponId) {
        this.promotionCouponId = promotionCouponId;
    }

    public List<String> getMemberIds() {
        return memberIds;
    }

    public void setMemberIds(List<String> memberIds) {
        this.memberIds = memberIds;
    }

}
