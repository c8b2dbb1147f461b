/*
 * Holds one page of members for a coupon. Each member has an id, nickname, icon, grade, last
 * purchase time, thirty-day spend, a count and a selected flag. The flag is a plain boolean that
 * setCheck changes. A list screen can use it to mark members for as long as it keeps the same
 * record objects.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

/**
 * One page of the members a coupon can go to.
 */
public class CouponMemberKBListBean {
    /**
     * Stays 0, and records stays null, when the reply omits them.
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

    public static class RecordsBean {
        private String memberId;
        private String nickName;
        private String smallIcon;
        private String gradeLevel;
        private String lastConsumeTime;
        /**
         * The thirty-day spend and the count are Strings, so callers must parse them before any
         * comparison or sum.
         */
        private String thirtyConsume;
        private String count;
        /**
         * Gson maps keys by field name, so a reply key "isCheck" would set this field. Otherwise
         * it is false until setCheck is called. The isCheck()/setCheck() pair follows the boolean
         * bean pattern for a property named check.
         */
        private boolean isCheck;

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

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

    }
}
