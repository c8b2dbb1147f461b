/*
 * Holds member and order counters, each kept as a String with a plain getter and setter that do no
 * parsing, defaulting or checks, so an unset counter reads as null.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class GetMemberCountBean {
    /**
     * totalMemberCount : 334680 会员总和
     * todayJoinCount : 35006  今天的会员
     * monthJoinCount : 323376 本月的会员
     */

    private String totalMemberCount;
    private String todayJoinCount;
    private String monthJoinCount;
    /**
     * Not listed in the sample above; like the other counters it is text, so arithmetic on it
     * needs parsing first, e.g. "35006" to 35006.
     */
    private String todayOrderSubmitCount;

    public String getTotalMemberCount() {
        return totalMemberCount;
    }

    public void setTotalMemberCount(String totalMemberCount) {
        this.totalMemberCount = totalMemberCount;
    }

    public String getTodayJoinCount() {
        return todayJoinCount;
    }

    public void setTodayJoinCount(String todayJoinCount) {
        this.todayJoinCount = todayJoinCount;
    }

    public String getMonthJoinCount() {
        return monthJoinCount;
    }

    public void setMonthJoinCount(String monthJoinCount) {
        this.monthJoinCount = monthJoinCount;
    }

    public String getTodayOrderSubmitCount() {
        return todayOrderSubmitCount;
    }

    public void setTodayOrderSubmitCount(String todayOrderSubmitCount) {
        this.todayOrderSubmitCount = todayOrderSubmitCount;
    }
}
