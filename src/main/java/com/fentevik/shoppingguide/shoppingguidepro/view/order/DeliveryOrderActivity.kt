/*
 * Shows a toolbar whose back arrow finishes the screen, and a fixed two-tab pager of
 * DeliveryOrderFragment instances that differ only in the "state" argument each one receives.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.order

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.VpAdapter
import kotlinx.android.synthetic.main.activity_delivery_order.*

class DeliveryOrderActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_order)
        initView()
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "门店配送"
        toolbar.setNavigationOnClickListener { finish() }
        // The pager gets its adapter before the tab layout is linked to it, so the tabs are built
        // from the two pages added in setupViewPager.
        setupViewPager(vp)
        tl.tabMode = TabLayout.MODE_FIXED
        tl.setupWithViewPager(vp)
    }

    private fun setupViewPager(vp: ViewPager) {
        val adapter = VpAdapter(supportFragmentManager)

        val bundle1 = Bundle()
        val bundle2 = Bundle()
        val frag1 = DeliveryOrderFragment()
        // Each fragment reads "state" in onViewCreated, sends it with every list request and picks
        // its empty-list text from it; the first tab gets 20, the second 30.
        bundle1.putInt("state", 20)
        frag1.arguments = bundle1
        val frag2 = DeliveryOrderFragment()
        bundle2.putInt("state", 30)
        frag2.arguments = bundle2

        adapter.addFragment(frag1, "待配送订单")
        adapter.addFragment(frag2, "已配送订单")

        vp.adapter = adapter
    }
}
