/*
 * Builds the sales-trend card, a TabLayout over a NoScrollViewPager with three SaleTrendFragment
 * pages. The pager is set up the first time a bean with isCanRefresh is bound, and then the flag
 * is cleared so later binds leave the existing pages alone. The fragments sit in adapter-level
 * fields and are added through a VpAdapter on the hosting activity's supportFragmentManager.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.HomeDelegateType
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeDelegateBean
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.VpAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.SaleTrendFragment
import com.fentevik.shoppingguide.shoppingguidepro.widget.NoScrollViewPager

/**
 * 销售趋势
 */
class PerformanceTrendDelegateAdapter(val context: Main2Activity) : IDelegateAdapter {
    /**
     * These fields belong to the adapter, not to a holder, and are assigned again each time
     * setSaleTrendViewPager runs.
     */
    private lateinit var mDaySaleTrendFra : SaleTrendFragment //日销售趋势fragment
    private lateinit var mWeekSaleTrendFra: SaleTrendFragment //周销售趋势fragment
    private lateinit var mMonthSaleTrendFra : SaleTrendFragment//月销售趋势fragment


    override fun isForViewType(bean: HomeDelegateBean): Boolean {
        return bean.type == HomeDelegateType.TYPE_PERFORMANCE_TREND
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_templat_performance_trend, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HomeDelegateBean) {
        (holder as ViewHolder).updateUI(bean)

    }

    inner class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        fun updateUI(bean: HomeDelegateBean) {
            if (!bean.isCanRefresh) return
            bean.isCanRefresh = false

            itemView.findViewById<NoScrollViewPager>(R.id.vp_sale_trend)
                    .offscreenPageLimit = 2
            // The pager needs its adapter before setupWithViewPager, because TabLayout reads the
            // adapter's page titles to build its tabs.
            setSaleTrendViewPager(itemView.findViewById(R.id.vp_sale_trend))
            itemView.findViewById<TabLayout>(R.id.tb_sale_trend)
                    .setupWithViewPager(itemView.findViewById(R.id.vp_sale_trend))


        }

        private fun setSaleTrendViewPager(vp_sale_trend: NoScrollViewPager) {
            // The activity's fragment manager is used, not a child manager of any fragment.
            val mAdapter = VpAdapter(context.supportFragmentManager)

            mDaySaleTrendFra = SaleTrendFragment()
            val dayBundle = Bundle()
            // The three fragments differ only in the "type" argument, 0, 1 or 2, which each one
            // gets in its arguments Bundle.
            dayBundle.putInt("type", 0)
            mDaySaleTrendFra.setArguments(dayBundle)

            mWeekSaleTrendFra =  SaleTrendFragment()
            val weekBundle = Bundle()
            weekBundle.putInt("type", 1)
            mWeekSaleTrendFra.setArguments(weekBundle)

            mMonthSaleTrendFra = SaleTrendFragment()
            val monthBundle = Bundle()
            monthBundle.putInt("type", 2)
            mMonthSaleTrendFra.setArguments(monthBundle)


            // The order of the adds sets the page indexes 0, 1 and 2, and the titles given here
            // become the tab labels.
            mAdapter.addFragment(mDaySaleTrendFra,"本日")
            mAdapter.addFragment(mWeekSaleTrendFra,"本周")
            mAdapter.addFragment(mMonthSaleTrendFra,"本月")

            vp_sale_trend.adapter = mAdapter
            // Index 1 is the fragment created with type 1, the second one added.
            vp_sale_trend.currentItem = 1//设置默认打开第二页
        }
    }

}
