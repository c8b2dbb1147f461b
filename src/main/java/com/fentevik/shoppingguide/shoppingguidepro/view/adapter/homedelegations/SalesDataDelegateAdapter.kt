/*
 * Supplies the home list's sales-data row: it claims beans of the sales-data type, inflates the
 * row layout, and on the first bind of each bean fills a tab strip and pager with three
 * SaleDateFragment pages. updateUI gates the setup with the bean's isCanRefresh flag, then
 * setSaleDataViewPager builds the pages, keeping each fragment in the delegate's fields, and the
 * tabs are bound to the pager last.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.HomeDelegateType
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeDelegateBean
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.VpAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.SaleDateFragment
import com.fentevik.shoppingguide.shoppingguidepro.widget.NoScrollViewPager

/**
 * @Description 销售数据展示
 */
class SalesDataDelegateAdapter(val context: AppCompatActivity) : IDelegateAdapter {

    /**
     * Reassigned on every pager setup, so these hold only the fragments from the latest setup.
     */
    private lateinit var mDaySaleDataFra: SaleDateFragment
    private lateinit var mWeekSaleDataFra: SaleDateFragment
    private lateinit var mMonthSaleDataFra: SaleDateFragment

    override fun isForViewType(bean: HomeDelegateBean): Boolean {
        return bean.type == HomeDelegateType.TYPE_SALES_DATA
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_templat_sales_data, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HomeDelegateBean) {
        (holder as ViewHolder).updateUI(bean)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun updateUI(bean: HomeDelegateBean) {

            // The flag is cleared at once, so setup runs once per bean and later rebinds of the
            // same bean leave the existing pager and tabs untouched until something sets the flag
            // true again.
            if (!bean.isCanRefresh) {
                return
            }
            bean.isCanRefresh = false

            val vpSaleData = itemView.findViewById<NoScrollViewPager>(R.id.vp_sale_data)
            // With three pages, a limit of 2 keeps every page alive from any selected position, so
            // switching tabs does not recreate a fragment.
            vpSaleData.offscreenPageLimit = 2
            // The adapter must be set before the TabLayout is bound to the pager, since binding
            // builds the tabs from the pager's adapter.
            setSaleDataViewPager(itemView.findViewById(R.id.vp_sale_data))
            //设置viewpager和tab绑定起来
            itemView.findViewById<TabLayout>(R.id.tb_sale_data).setupWithViewPager(itemView.findViewById(R.id.vp_sale_data))
        }


        /**
         * @Description 加载销售数据Tab页
         */
        private fun setSaleDataViewPager(vpSaleData: ViewPager) {

            //初始化Fragment和Viewpager相关
            val adapterMyAddressVp = VpAdapter(context.supportFragmentManager)

            //创建展示单个展示单个Tab内容的Fragment
            mDaySaleDataFra = SaleDateFragment()
            //设置传递参数
            val bundle1 = Bundle()
            // The type argument tells each page which period to show: 0, 1 and 2 go to the first,
            // second and third pages added below.
            bundle1.putInt("type", 0)
            mDaySaleDataFra.arguments = bundle1

            //创建展示单个展示单个Tab内容的Fragment
            mWeekSaleDataFra = SaleDateFragment()
            //设置传递参数
            val bundle2 = Bundle()
            bundle2.putInt("type", 1)
            mWeekSaleDataFra.arguments = bundle2

            //创建展示单个展示单个Tab内容的Fragment
            mMonthSaleDataFra = SaleDateFragment()
            //设置传递参数
            val bundle3 = Bundle()
            bundle3.putInt("type", 2)
            mMonthSaleDataFra.arguments = bundle3

            //添加fragment设置title
            adapterMyAddressVp.addFragment(mDaySaleDataFra, "本日")
            adapterMyAddressVp.addFragment(mWeekSaleDataFra, "本周")
            adapterMyAddressVp.addFragment(mMonthSaleDataFra, "本月")
            vpSaleData.adapter = adapterMyAddressVp
            //设置默认加载第二个page
            vpSaleData.currentItem = 1
        }
    }
}
