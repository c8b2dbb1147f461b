/*
 * Holds one page of members found by a search: a total count and a list of records. Each record
 * has id, display data, grade and spending figures as text, plus a selection flag. Nothing is
 * derived; setters store values and getters return them as they are.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One page of the members a search found.
 */
public class SearchMemberBean {
    /**
     * Not checked against records.size(), and 0 when unset.
     */
    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * A record whose fields mirror RecentJoinListBean.RecordsBean plus isChecked; gradeLevel stays
     * text, so comparing grades needs parsing or string rules chosen by the caller.
     */
    public static class RecordsBean {
        private String id;
        private String nickName;
        private String smallIcon;
        private String telephone;
        private String gradeLevel;
        private String lastConsumeTime;
        private String thirtyConsume;
        /**
         * Starts false for each new record; under JavaBeans naming, isChecked() and setChecked()
         * expose a property named checked.
         */
        private boolean isChecked;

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

        public String getLastConsumeTime() {
            return lastConsumeTime;
        }

        public void setLastConsumeTime(String lastConsumeTime) {
            this.lastConsumeTime = lastConsumeTime;
        }

        public String getThirtyConsume() {
            return thirtyConsume;
        }

        public void setThirtyConsume(String thirtyConsume) {
            this.thirtyConsume = thirtyConsume;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

    }
}
