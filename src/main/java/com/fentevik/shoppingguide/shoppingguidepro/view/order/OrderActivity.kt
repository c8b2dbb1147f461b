/*
 * Hosts the order list screen, made of a toolbar whose back arrow closes the activity and a
 * fixed-mode tab strip linked to a ViewPager holding five OrderFragment pages. The pages differ
 * only in the integer "state" argument each receives and in the tab title, so all filtering and
 * loading happens inside the fragment.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.order

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.VpAdapter
import kotlinx.android.synthetic.main.activity_order_list.*

class OrderActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_list)
        initView()
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "交易订单"
        toolbar.setNavigationOnClickListener { finish() }
        // The adapter is filled and attached before setupWithViewPager, because linking reads the
        // pager's current adapter to build the tabs.
        setupViewPager(vp)
        tl.tabMode = TabLayout.MODE_FIXED
        tl.setupWithViewPager(vp)
    }

    private fun setupViewPager(vp: ViewPager) {
        val adapter = VpAdapter(supportFragmentManager)
        val bundle1 = Bundle()
        val bundle2 = Bundle()
        val bundle3 = Bundle()
        val bundle4 = Bundle()
        val bundle5 = Bundle()
        // Each page gets its own Bundle, which the fragment reads in onViewCreated. Here the first
        // page gets state -1 and the others get 10, 20, 30 and 50.
        val fragment = OrderFragment()
        bundle1.putInt("state", -1)
        fragment.arguments = bundle1
        val payFragment = OrderFragment()
        bundle2.putInt("state", 10)
        payFragment.arguments = bundle2
        val sendFragment = OrderFragment()
        bundle3.putInt("state", 20)
        sendFragment.arguments = bundle3
        val goodFragment = OrderFragment()
        bundle4.putInt("state", 30)
        goodFragment.arguments = bundle4
        val evalutFragment = OrderFragment()
        bundle5.putInt("state", 50)
        evalutFragment.arguments = bundle5

        adapter.addFragment(fragment,"全部")
        adapter.addFragment(payFragment,"待付款")
        adapter.addFragment(sendFragment,"待发货")
        adapter.addFragment(goodFragment,"待收货")
        adapter.addFragment(evalutFragment,"待评价")
        vp.adapter = adapter
    }
}
