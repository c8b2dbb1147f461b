/*
 * Groups three results, consumption, member and settlement data, each wrapped in a BaseBean with
 * the matching type parameter.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class DataInfoBean {
    /**
     * Each wrapper stays null until its setter is called, so callers check for null before
     * unwrapping.
     */
    private BaseBean<ConsumeDataBean> consumeDataBean;
    private BaseBean<MemberDataBean> memberDataBean;
    private BaseBean<SettlementDataBean> settlementDataBean;

    public BaseBean<SettlementDataBean> getSettlementDataBean() {
        return settlementDataBean;
    }

    public void setSettlementDataBean(BaseBean<SettlementDataBean> settlementDataBean) {
        this.settlementDataBean = settlementDataBean;
    }

    public BaseBean<MemberDataBean> getMemberDataBean() {
        return memberDataBean;
    }

    public void setMemberDataBean(BaseBean<MemberDataBean> memberDataBean) {
        this.memberDataBean = memberDataBean;
    }

    public BaseBean<ConsumeDataBean> getConsumeDataBean() {
        return consumeDataBean;
    }

    public void setConsumeDataBean(BaseBean<ConsumeDataBean> consumeDataBean) {
        this.consumeDataBean = consumeDataBean;
    }
}
