/*
 * Shows a member's consumption records in two tabs. Each tab is a ConsRecordFragment that gets the
 * memberId from the intent and differs only in its "state" argument: "0" for the first tab and "1"
 * for the second. initView links the ViewPager to the tab layout after the adapter is set, and
 * onStart adjusts the tab indicator after layout.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.member

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.util.TabUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.VpAdapter

import kotlinx.android.synthetic.main.activity_cons_record.*

class ConsRecordActivity : BaseActivity() {
    private var mMemberId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cons_record)
        mMemberId = intent.getStringExtra("memberId")
        initView()
        initEvent()
    }

    private fun initView(){
        toolbar.setNavigationIcon(R.mipmap.ic_back) //设置要显示的图标
        toolbar.setNavigationOnClickListener(View.OnClickListener {
            finish()
        })
        toolbar_title.text = "消费记录"
        setupViewPager(vp)
        // Must run after setupViewPager so the tabs take their titles from the adapter's pages.
        tl.setupWithViewPager(vp)
    }

    override fun onStart() {
        super.onStart()
        // Posting defers TabUtil.setIndicator until after tl's pending layout pass.
        tl.post(Runnable {
            TabUtil.setIndicator(tl, 50, 50)
        })
    }

    private fun setupViewPager(vp: ViewPager) {
        val adapter = VpAdapter(supportFragmentManager)
        val fragment1 = ConsRecordFragment().apply {
            arguments = Bundle().apply {
                putString("state", "0")
                // The fragment must read the key "mMemberId", which differs from the "memberId"
                // extra name used on the intent.
                putString("mMemberId", mMemberId)
            }
        }
        val fragment2 = ConsRecordFragment().apply {
            arguments = Bundle().apply {
                putString("state", "1")
                putString("mMemberId", mMemberId)
            }
        }
        adapter.addFragment(fragment1, "购物消费")
        adapter.addFragment(fragment2, "付费升级")
        vp.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initEvent() {

    }
}
