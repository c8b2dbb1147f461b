/*
 * Holds eight distinct Int constants, 1 through 8, one for each home-page section named in the
 * trailing comments. Code that picks a section by type depends on each value staying unique.
 */
package com.fentevik.shoppingguide.shoppingguidepro.base

class HomeDelegateType {
    companion object {
        const val TYPE_MEMBER_INFO = 1 //导购信息
        const val TYPE_COMMON_APPLACATION = 2 //常用应用
        const val TYPE_SALES_DATA = 3 //销售数据
        const val TYPE_HOT_GOODS = 4 //爆款上图
        const val TYPE_PERFORMANCE_TREND = 5 //业绩趋势
        const val TYPE_TRADING_ORDER = 6//成交订单
        const val TYPE_NOTICE =7 //公告栏
        const val TYPE_BOTTOM=8 //底部提示
    }
}
