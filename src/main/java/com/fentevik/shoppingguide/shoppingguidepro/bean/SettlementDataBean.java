/*
 * Holds two monthly figures as strings. Only the sale figure has a default when it is missing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class SettlementDataBean {

    public void setMonthSale(String monthSale) {
        this.monthSale = monthSale;
    }

    private String monthSale;
    private String monthCommission;

    public String getMonthCommission() {
        return monthCommission;
    }

    public void setMonthCommission(String monthCommission) {
        this.monthCommission = monthCommission;
    }

    public String getMonthSale() {
        // A null monthSale reads as "0.00", but an empty string is returned as is.
        // getMonthCommission applies no such default and can return null.
        if (monthSale == null) return "0.00";
        return monthSale;
    }


}
