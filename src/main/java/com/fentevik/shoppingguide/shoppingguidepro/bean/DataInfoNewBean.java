/*
 * Summary holder with monthly commission and sales figures, weekly new and total counts for
 * members and consultants, and a nested ConsumeDataVoBean holding today's and yesterday's amounts.
 * Every value is a string exposed through plain getters and setters, so any arithmetic or
 * comparison needs parsing by the caller.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class DataInfoNewBean {
    private String monthCommission;
    private String monthSale;
    /**
     * A nested object rather than flat fields; it is null until set, so check it before reading
     * today's or yesterday's amount.
     */
    private ConsumeDataVoBean consumeDataVo;
    /**
     * Weekly new counts sit beside the totals; both are strings, so a check such as new count not
     * exceeding total needs numeric parsing.
     */
    private String newMemberWeek;
    private String memberTotalCount;
    private String newConsultantWeek;
    private String consultantTotalCount;

    public String getMonthCommission() {
        return monthCommission;
    }

    public void setMonthCommission(String monthCommission) {
        this.monthCommission = monthCommission;
    }

    public String getMonthSale() {
        return monthSale;
    }

    public void setMonthSale(String monthSale) {
        this.monthSale = monthSale;
    }

    public ConsumeDataVoBean getConsumeDataVo() {
        return consumeDataVo;
    }

    public void setConsumeDataVo(ConsumeDataVoBean consumeDataVo) {
        this.consumeDataVo = consumeDataVo;
    }

    public String getNewMemberWeek() {
        return newMemberWeek;
    }

    public void setNewMemberWeek(String newMemberWeek) {
        this.newMemberWeek = newMemberWeek;
    }

    public String getMemberTotalCount() {
        return memberTotalCount;
    }

    public void setMemberTotalCount(String memberTotalCount) {
        this.memberTotalCount = memberTotalCount;
    }

    public String getNewConsultantWeek() {
        return newConsultantWeek;
    }

    public void setNewConsultantWeek(String newConsultantWeek) {
        this.newConsultantWeek = newConsultantWeek;
    }

    public String getConsultantTotalCount() {
        return consultantTotalCount;
    }

    public void setConsultantTotalCount(String consultantTotalCount) {
        this.consultantTotalCount = consultantTotalCount;
    }

    /**
     * Static nested class, so it can be created without an enclosing DataInfoNewBean instance.
     */
    public static class ConsumeDataVoBean {
        /**
         * Both amounts are strings, so a day-over-day difference needs both parsed first.
         */
        private String todayMoney;
        private String yesterdayMoney;

        public String getTodayMoney() {
            return todayMoney;
        }

        public void setTodayMoney(String todayMoney) {
            this.todayMoney = todayMoney;
        }

        public String getYesterdayMoney() {
            return yesterdayMoney;
        }

        public void setYesterdayMoney(String yesterdayMoney) {
            this.yesterdayMoney = yesterdayMoney;
        }
    }
}
