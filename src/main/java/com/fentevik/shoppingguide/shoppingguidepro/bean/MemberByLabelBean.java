package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One page of the members that carry the labels.
 */
public class MemberByLabelBean {
    private int total;
    private int size;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {
        private String id;
        private String nickName;
        private String smallIcon;
        private String gradeLevel;
        private String lastConsumeTime;
        private String totalConsume;
        private String platformAccount;
        private boolean isCheck;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getGradeLevel() {
            return gradeLevel;
        }

        public void setGradeLevel(String gradeLevel) {
            this.gradeLevel = gradeLevel;
        }

        public String getLastConsumeTime() {
            return lastConsumeTime;
        }

        public void setLastConsumeTime(String lastConsumeTime) {
            this.lastConsumeTime = lastConsumeTime;
        }

        public String getTotalConsume() {
            return totalConsume;
        }

        public void setTotalConsume(String totalConsume) {
            this.totalConsume = totalConsume;
        }

        public String getPlatformAccount() {
            return platformAccount;
        }

        public void setPlatformAccount(String platformAccount) {
            this.platformAccount = platformAccount;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

    }
}
