/*
 * Carries three consumption totals as strings: all time, this month and today. Callers show or
 * parse them, and each stays null when the reply omits it.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

/**
 * The guide's consumption figures.
 */
public class ConsumeDataBean {
    private String totalConsume;
    private String monthConsume;
    private String todayConsume;

    public String getTotalConsume() {
        return totalConsume;
    }

    public void setTotalConsume(String totalConsume) {
        this.totalConsume = totalConsume;
    }

    public String getMonthConsume() {
        return monthConsume;
    }

    public void setMonthConsume(String monthConsume) {
        this.monthConsume = monthConsume;
    }

    public String getTodayConsume() {
        return todayConsume;
    }

    public void setTodayConsume(String todayConsume) {
        this.todayConsume = todayConsume;
    }

}
