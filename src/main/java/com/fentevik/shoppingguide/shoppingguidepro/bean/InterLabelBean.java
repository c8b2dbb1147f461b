package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * The guide's label groups with the member counts of the fixed labels.
 */
public class InterLabelBean {
    private List<GuideLabelSelectionViewBean> guideLabelSelectionView;
    private ConsumeAndOtherDataVoBean consumeAndOtherDataVo;

    public List<GuideLabelSelectionViewBean> getGuideLabelSelectionView() {
        return guideLabelSelectionView;
    }

    public void setGuideLabelSelectionView(List<GuideLabelSelectionViewBean> guideLabelSelectionView) {
        this.guideLabelSelectionView = guideLabelSelectionView;
    }

    public ConsumeAndOtherDataVoBean getConsumeAndOtherDataVo() {
        return consumeAndOtherDataVo;
    }

    public void setConsumeAndOtherDataVo(ConsumeAndOtherDataVoBean consumeAndOtherDataVo) {
        this.consumeAndOtherDataVo = consumeAndOtherDataVo;
    }

    public static class GuideLabelSelectionViewBean {
        private String typeId;
        private String category;
        private String labelTypeName;
        private boolean fixed;
        private int typePosition;
        private List<LabelListBean> labelList;

        public GuideLabelSelectionViewBean() {
        }

        public GuideLabelSelectionViewBean(String labelTypeName, boolean fixed, List<LabelListBean> labelList) {
            this.labelTypeName = labelTypeName;
            this.fixed = fixed;
            this.labelList = labelList;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getLabelTypeName() {
            return labelTypeName;
        }

        public void setLabelTypeName(String labelTypeName) {
            this.labelTypeName = labelTypeName;
        }

        public boolean getFixed() {
            return fixed;
        }

        public void setFixed(boolean fixed) {
            this.fixed = fixed;
        }

        public boolean isFixed() {
            return fixed;
        }

        public int getTypePosition() {
            return typePosition;
        }

        public void setTypePosition(int typePosition) {
            this.typePosition = typePosition;
        }

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        public static class LabelListBean {
            private String labelId;
            private String labelName;
            private int count;
            private boolean isCheck;
            private boolean isDelete;

            public LabelListBean() {
            }

            public LabelListBean(String labelId, String labelName, int count) {
                this.labelId = labelId;
                this.labelName = labelName;
                this.count = count;
            }

            public String getLabelId() {
                return labelId;
            }

            public void setLabelId(String labelId) {
                this.labelId = labelId;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }

            public boolean isDelete() {
                return isDelete;
            }

            public void setDelete(boolean isDelete) {
                this.isDelete = isDelete;
            }

        }
    }

    public static class ConsumeAndOtherDataVoBean {
        private int male;
        private int female;
        private int weekConsume;
        private int monthConsume;
        private int quarterConsume;
        private int weekNotConsume;
        private int monthNotConsume;
        private int quarterNotConsume;
        private int bindWeChat;
        private int bindTelephone;
        private int realNameAuthentication;

        public int getMale() {
            return male;
        }

        public void setMale(int male) {
            this.male = male;
        }

        public int getFemale() {
            return female;
        }

        public void setFemale(int female) {
            this.female = female;
        }

        public int getWeekConsume() {
            return weekConsume;
        }

        public void setWeekConsume(int weekConsume) {
            this.weekConsume = weekConsume;
        }

        public int getMonthConsume() {
            return monthConsume;
        }

        public void setMonthConsume(int monthConsume) {
            this.monthConsume = monthConsume;
        }

        public int getQuarterConsume() {
            return quarterConsume;
        }

        public void setQuarterConsume(int quarterConsume) {
            this.quarterConsume = quarterConsume;
        }

        public int getWeekNotConsume() {
            return weekNotConsume;
        }

        public void setWeekNotConsume(int weekNotConsume) {
            this.weekNotConsume = weekNotConsume;
        }

        public int getMonthNotConsume() {
            return monthNotConsume;
        }

        public void setMonthNotConsume(int monthNotConsume) {
            this.monthNotConsume = monthNotConsume;
        }

        public int getQuarterNotConsume() {
            return quarterNotConsume;
        }

        public void setQuarterNotConsume(int quarterNotConsume) {
            this.quarterNotConsume = quarterNotConsume;
        }

        public int getBindWeChat() {
            return bindWeChat;
        }

        public void setBindWeChat(int bindWeChat) {
            this.bindWeChat = bindWeChat;
        }

        public int getBindTelephone() {
            return bindTelephone;
        }

        public void setBindTelephone(int bindTelephone) {
            this.bindTelephone = bindTelephone;
        }

        public int getRealNameAuthentication() {
            return realNameAuthentication;
        }

        public void setRealNameAuthentication(int realNameAuthentication) {
            this.realNameAuthentication = realNameAuthentication;
        }

    }
}
