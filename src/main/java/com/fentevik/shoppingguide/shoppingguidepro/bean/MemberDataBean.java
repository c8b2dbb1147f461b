/*
 * Holds member totals, yesterday's joins, per-customer price and coupon use ratio, all as Strings
 * with plain accessors and no conversion.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

public class MemberDataBean {


    /**
     * totalCount : 100  会员总数
     * unitPrice : 50    客单价机制和，单位：分
     * backRatio : 1.00  优惠券被使用率
     */

    private String totalCount;  //会员总数
    private String unitPrice;   //客单价机制和，单位：分
    /**
     * Text such as "1.00" in the first sample but 0 in the second, so parsing must accept both
     * forms.
     */
    private String backRatio;   //优惠券被使用率
    //昨日加入
    /**
     * {"totalCount":492,
     * "yesterdayJoinCount":177,
     * "unitPrice":0,
     * "backRatio":0}
     */
    private String yesterdayJoinCount;

    /**
     * Appears only in the second sample; it stays null whenever it is never set.
     */
    public String getYesterdayJoinCount() {
        return yesterdayJoinCount;
    }

    public void setYesterdayJoinCount(String yesterdayJoinCount) {
        this.yesterdayJoinCount = yesterdayJoinCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getBackRatio() {
        return backRatio;
    }

    public void setBackRatio(String backRatio) {
        this.backRatio = backRatio;
    }
}
