/*
 * Groups a member identifier, a distribution type and a list of promotion pairs into one value.
 * The caller fills it through the setters, and nothing here checks or defaults the values.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.ArrayList;

public class PromotionToMemberMoreParam {

    private String distributionType;
    private String memberId;

    public String getDistributionType() {
        return distributionType;
    }

    public void setDistributionType(String distributionType) {
        this.distributionType = distributionType;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public  ArrayList<DistributionDto> getDistributionDtoList() {
        return distributionDtoList;
    }

    public void setDistributionDtoList( ArrayList<DistributionDto> distributionDtoList) {
        this.distributionDtoList = distributionDtoList;
    }

    /**
     * Declared after its accessors, which Java allows. It stays null until setDistributionDtoList
     * is called, and the setter keeps the caller's list rather than a copy.
     */
    private   ArrayList<DistributionDto> distributionDtoList;



    /**
     * Pairs memberPromotionId with promotionId for a single list entry. Both fields start null.
     */
    public static class DistributionDto{
        public String getMemberPromotionId() {
            return memberPromotionId;
        }

        public void setMemberPromotionId(String memberPromotionId) {
            this.memberPromotionId = memberPromotionId;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }

        private String memberPromotionId;
        private String promotionId;
    }
}
