/*
 * Holds store dashboard counters, all as Strings with plain getters and setters; nothing is
 * parsed, defaulted or cross-checked, so any counter never set reads as null.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class MemberCountBean {

    /**
     * onlineCount : 0 在线数
     * todayViewCount : 1      今日浏览
     * todayJoinCount : 0      今日加入会员
     * todayOrderCount : 0     今日下单
     * monthOrderCount : 0     本月下单数
     * monthSaleMoney : 0      本月销售额，单位：分
     * monthSaleMoneyShow : 0  本月销售额，单位：元
     * storeNum : 0            门店营业员
     * employeesNum : 0        模块营业员
     */

    private String onlineCount; //在线数
    /**
     * Sample values in the note are numbers, but the field is text, so a caller must parse it
     * before any arithmetic, e.g. "1" to 1.
     */
    private String todayViewCount;  //今日浏览
    private String todayJoinCount;  //今日加入
    private String todayOrderCount; //今日下单
    private String monthOrderCount; //本月下单
    private String monthSaleMoney;  //本月销售额，单位：分
    /**
     * Kept apart from monthSaleMoney with no conversion in either setter, so whoever fills the
     * bean must keep them consistent: 12345 fen there corresponds to 123.45 yuan here.
     */
    private String monthSaleMoneyShow;  //本月销售额，单位：元
    /**
     * storeNum and employeesNum are separate counts with no relation enforced between them here.
     */
    private String storeNum;    //门店营业员
    private String employeesNum;  //模块营业员

    /**
     * Returns the raw stored text, or null when unset.
     */
    public String getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(String onlineCount) {
        this.onlineCount = onlineCount;
    }

    public String getTodayViewCount() {
        return todayViewCount;
    }

    public void setTodayViewCount(String todayViewCount) {
        this.todayViewCount = todayViewCount;
    }

    public String getTodayJoinCount() {
        return todayJoinCount;
    }

    public void setTodayJoinCount(String todayJoinCount) {
        this.todayJoinCount = todayJoinCount;
    }

    public String getTodayOrderCount() {
        return todayOrderCount;
    }

    public void setTodayOrderCount(String todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    public String getMonthOrderCount() {
        return monthOrderCount;
    }

    public void setMonthOrderCount(String monthOrderCount) {
        this.monthOrderCount = monthOrderCount;
    }

    public String getMonthSaleMoney() {
        return monthSaleMoney;
    }

    public void setMonthSaleMoney(String monthSaleMoney) {
        this.monthSaleMoney = monthSaleMoney;
    }

    public String getMonthSaleMoneyShow() {
        return monthSaleMoneyShow;
    }

    public void setMonthSaleMoneyShow(String monthSaleMoneyShow) {
        this.monthSaleMoneyShow = monthSaleMoneyShow;
    }

    public String getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(String storeNum) {
        this.storeNum = storeNum;
    }

    public String getEmployeesNum() {
        return employeesNum;
    }

    public void setEmployeesNum(String employeesNum) {
        this.employeesNum = employeesNum;
    }
}
