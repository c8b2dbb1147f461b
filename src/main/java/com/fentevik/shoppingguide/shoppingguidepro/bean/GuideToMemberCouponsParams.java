package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * Coupons given to one member.
 */
public class GuideToMemberCouponsParams {
    private String memberId;
    private List<String> promotionCouponIds;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public List<String> getPromotionCouponIds() {
        return promotionCouponIds;
    }

    public void setPromotionCouponIds(List<String> promotionCouponIds) {
        this.promotionCouponIds = promotionCouponIds;
    }

}
