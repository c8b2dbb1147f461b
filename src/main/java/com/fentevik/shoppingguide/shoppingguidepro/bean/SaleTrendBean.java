/*
 * Carries two summary amounts as strings and a list of per-period points. Each point pairs a
 * statisticTime string with a boxed Float amount. Nothing here computes the summaries from the
 * list or checks that they match it.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import java.util.List;

public class SaleTrendBean {

    private String saleAmountMax;
    private String saleAmountTotal;

    public  String getSaleAmountMax() {
        return saleAmountMax;
    }

    public void setSaleAmountMax( String saleAmountMax) {
        this.saleAmountMax = saleAmountMax;
    }

    public String getSaleAmountTotal() {
        return saleAmountTotal;
    }

    public void setSaleAmountTotal(String saleAmountTotal) {
        this.saleAmountTotal = saleAmountTotal;
    }

    public  List<DistributorSaleStatisticBosBean> getDistributorSaleStatisticBos() {
        return distributorSaleStatisticBos;
    }

    public void setDistributorSaleStatisticBos( List<DistributorSaleStatisticBosBean> distributorSaleStatisticBos) {
        this.distributorSaleStatisticBos = distributorSaleStatisticBos;
    }

    /**
     * Declared after its accessors. It stays null until the setter is called, and the setter keeps
     * the caller's list rather than a copy.
     */
    private  List<DistributorSaleStatisticBosBean> distributorSaleStatisticBos;

    public static class DistributorSaleStatisticBosBean {

        private String statisticTime;
        /**
         * A boxed Float that can be null. Unboxing it into a float, for example in a loop that
         * adds the amounts, would throw a NullPointerException for a point whose value is missing.
         */
        private Float saleAmount;

        public String getStatisticTime() {
            return statisticTime;
        }

        public void setStatisticTime(String statisticTime) {
            this.statisticTime = statisticTime;
        }

        public Float getSaleAmount() {
            return saleAmount;
        }

        public void setSaleAmount(Float saleAmount) {
            this.saleAmount = saleAmount;
        }
    }
}
