/*
 * Carries four figures as strings, with no parsing, formatting or defaults. A getter returns null
 * for any value that was never set.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class SaleDataBean {

    /**
     * Values that look numeric are kept as text here, so any comparison or sum has to convert them
     * first.
     */
    private String salesAmount;
    private String newMembers;
    private String tradeOrder;
    private  String performanceRanking;


    public String getSalesAmount() {
        return salesAmount;
    }

    public void setSalesAmount(String salesAmount) {
        this.salesAmount = salesAmount;
    }

    public String getNewMembers() {
        return newMembers;
    }

    public void setNewMembers(String newMembers) {
        this.newMembers = newMembers;
    }

    public String getTradeOrder() {
        return tradeOrder;
    }

    public void setTradeOrder(String tradeOrder) {
        this.tradeOrder = tradeOrder;
    }

    public String getPerformanceRanking() {
        return performanceRanking;
    }

    public void setPerformanceRanking(String performanceRanking) {
        this.performanceRanking = performanceRanking;
    }

}
