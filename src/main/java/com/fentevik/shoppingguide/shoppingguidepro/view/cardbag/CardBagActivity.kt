/*
 * Shows a toolbar and two tabs over a ViewPager, one fragment per tab, each told its coupon state
 * through a "state" argument. onCreate inflates the layout and calls initView, which makes the
 * back button finish the screen, fills the pager and then binds the tab layout to it. onStart
 * adjusts the tab indicator once the tab layout has processed its queued work.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.cardbag

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.util.TabUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.VpAdapter

import kotlinx.android.synthetic.main.activity_card_bag.*

class CardBagActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_card_bag)
        initView()
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        val toolbar_title = findViewById<View>(R.id.toolbar_title) as TextView
        toolbar_title.text = "卡包"
        toolbar.setNavigationOnClickListener { finish() }

        // The adapter must be set before setupWithViewPager, because the tab layout builds its
        // tabs and titles from the pager's adapter when they are bound.
        setupViewPager(vp)
        tl.setupWithViewPager(vp)
    }

    override fun onStart() {
        super.onStart()
        // Posting defers the indicator change until the tab layout's message queue reaches it,
        // after the work already queued on it.
        tl.post(object : Runnable {
            override fun run() {
                TabUtil.setIndicator(tl, 50, 50)
            }
        })
    }

    private fun setupViewPager(vp: ViewPager) {
        val adapter = VpAdapter(supportFragmentManager)
        val cardBagFragment = CardBagFragment()
        val bundle1 = Bundle()
        // The fragments are told apart only by this value: "1" here and "2" below, and
        // CardBagFragment reloads on events only for "1".
        bundle1.putString("state", "1")
        cardBagFragment.arguments = bundle1

        val cardBageInvalidFragment = CardBageInvalidFragment()
        val bundle2 = Bundle()
        bundle2.putString("state", "2")
        cardBageInvalidFragment.arguments = bundle2

        // The order of addFragment sets the tab order: available first, invalid second.
        adapter.addFragment(cardBagFragment, "可用卡券")
        adapter.addFragment(cardBageInvalidFragment, "失效卡券")

        vp.adapter = adapter
    }
}
