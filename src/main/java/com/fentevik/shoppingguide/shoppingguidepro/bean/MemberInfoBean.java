package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * A member's profile.
 */
public class MemberInfoBean {
    private String memberId;
    private String nickName;
    private String smallIcon;
    private String telephone;
    private String gradeLevel;
    private String registerTime;
    private String couponCount;
    private String thirtyConsume;
    private String totalConsume;
    private String unitPrice;
    private boolean isBindWechatFlag;
    private List<LabelVoListBean> labelVoList;
    private List<LabelVoListBean> babyLabelVoList;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getGradeLevel() {
        return gradeLevel;
    }

    public void setGradeLevel(String gradeLevel) {
        this.gradeLevel = gradeLevel;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(String couponCount) {
        this.couponCount = couponCount;
    }

    public String getThirtyConsume() {
        return thirtyConsume;
    }

    public void setThirtyConsume(String thirtyConsume) {
        this.thirtyConsume = thirtyConsume;
    }

    public String getTotalConsume() {
        return totalConsume;
    }

    public void setTotalConsume(String totalConsume) {
        this.totalConsume = totalConsume;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public boolean isBindWechatFlag() {
        return isBindWechatFlag;
    }

    public void setBindWechatFlag(boolean isBindWechatFlag) {
        this.isBindWechatFlag = isBindWechatFlag;
    }

    public List<LabelVoListBean> getLabelVoList() {
        return labelVoList;
    }

    public void setLabelVoList(List<LabelVoListBean> labelVoList) {
        this.labelVoList = labelVoList;
    }

    public List<LabelVoListBean> getBabyLabelVoList() {
        return babyLabelVoList;
    }

    public void setBabyLabelVoList(List<LabelVoListBean> babyLabelVoList) {
        this.babyLabelVoList = babyLabelVoList;
    }

    public static class LabelVoListBean {
        private String mappingId;
        private String labelId;
        private String name;

        public String getMappingId() {
            return mappingId;
        }

        public void setMappingId(String mappingId) {
            this.mappingId = mappingId;
        }

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
