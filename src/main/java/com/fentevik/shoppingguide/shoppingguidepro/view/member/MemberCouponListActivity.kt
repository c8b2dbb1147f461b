/*
 * Shows one member's coupon list in a pull-to-refresh view and acts as the view side of
 * MemberCouponListContract2. onCreate reads the member id from the launching intent and the token
 * from SP, then builds the presenter, the list and the refresh listener. Each refresh asks the
 * presenter for coupons using those two values. Results come back through onSucceed, onFail,
 * onNetWorkFail and hideRefresh. mData is the one list handed to the adapter, so it is refilled in
 * place and never replaced.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.member

import android.os.Bundle
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCouponListBean2
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberCouponListContract2
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.MemberCouponListPresenter2
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.MemberCouponListAdapter
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.activity_member_coupon_list.*

class MemberCouponListActivity : BaseActivity(), MemberCouponListContract2.View {

    private lateinit var mMemberCouponListAdapter: MemberCouponListAdapter
    // Passed to the adapter in initView; it must stay the same instance, because this is the only
    // list the adapter was given.
    private val mData = ArrayList<MemberCouponListBean2>()
    private var mQuideLoginId = ""
    private var mMemberId = ""
    private lateinit var mMemberCouponListPresenter2: MemberCouponListPresenter2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_coupon_list)
        mMemberId = intent.getStringExtra("memberId")
        mQuideLoginId = SP.getToken(this)
        // The presenter is built before initEvent, because the refresh callback registered there
        // calls it.
        mMemberCouponListPresenter2 = MemberCouponListPresenter2(this)
        initView()
        initEvent()
    }

    private fun initEvent() {
        crv.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
            }

            override fun onRefresh() {
                // Reloads the whole list on every refresh; load-more is switched off in initView
                // and its callback does nothing.
                mMemberCouponListPresenter2.memberCoupon(mQuideLoginId,mMemberId)
            }

        })
        // Runs after the listener is set, so the refresh it starts can reach onRefresh.
        crv.setRefreshing(true)
    }

    private fun initView() {
        toolbar_title.text = "优惠券/红包"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                finish()
            }
        })
        mMemberCouponListAdapter = MemberCouponListAdapter(this, mData)
        crv.recyclerView.setBackgroundResource(R.color.colorActBg)
        crv.setAdapter(mMemberCouponListAdapter)
        crv.isLoadMoreEnable = false
    }

    override fun onSucceed(data: List<MemberCouponListBean2>) {
        // An empty result shows the empty-state view and still goes on to clear mData, so old
        // coupons do not stay listed.
        if(data.isEmpty()){
            ViewUtil.setEmptyView(mContext,"暂无优惠券",R.mipmap.ic_no_coupon, crv )
        }
        mData.clear()
        mData.addAll(data)
        mMemberCouponListAdapter.notifyDataSetChanged()
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun onNetWorkFail(err: String) {
        showToast(err)
        // Unlike onFail, a network failure also switches the list to the error view.
        crv.setErrorView()
    }

    override fun hideRefresh() {
        crv.complete()
    }
}
