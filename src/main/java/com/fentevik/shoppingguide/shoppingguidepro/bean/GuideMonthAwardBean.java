/*
 * Carries a guide's total reward and id; the reward getter substitutes a default when no value is
 * set.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class GuideMonthAwardBean {

    /**
     * guideId : 1
     */

    private String totalReward;
    private Object guideId;

    public Object getGuideId() {
        return guideId;
    }

    public void setGuideId(Object guideId) {
        this.guideId = guideId;
    }

    public String getTotalReward() {
        // A null field reads as "0.00", so callers never get null here, though the field itself
        // stays null.
        if(totalReward ==null) return "0.00";
        return totalReward;
    }

    public void setTotalReward(String totalReward) {
        this.totalReward = totalReward;
    }
}
