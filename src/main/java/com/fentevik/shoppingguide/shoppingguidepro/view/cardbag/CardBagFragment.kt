/*
 * Lists coupons for the guide id stored under "guideLoginId", fetched by GuideCouponListPresenter
 * for the state given in the arguments. onViewCreated registers with EventBus, reads the state and
 * guide id, and builds the presenter before initView sets up the list and initEvent starts a
 * refresh whose listener asks the presenter for data. The presenter answers through onSucceed,
 * onFail, onNetWorkFail and hideRefresh, which update mData, the adapter and the refresh view. A
 * main-thread event can trigger a reload, and onDestroy releases the presenter and the EventBus
 * registration.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.cardbag

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseFragment
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideCouponListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GuideCouponListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.CardBagAdapter
import com.example.refreshview.CustomRefreshView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CardBagFragment : BaseFragment(), GuideCouponListContract.View {

    private var mParentAct: CardBagActivity? = null
    private var mState = ""
    /**
     * This same list instance is handed to the adapter, so it is only changed in place with clear
     * and addAll and never reassigned.
     */
    private val mData = ArrayList<GuideCouponListBean>()
    private lateinit var mCardBagAdapter: CardBagAdapter
    private lateinit var mGuideCouponListPresenter: GuideCouponListPresenter
    /**
     * Defaults to "" when nothing is stored under "guideLoginId", and is passed to the presenter
     * unchanged.
     */
    private var mQuideLoginId = ""

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        mParentAct = activity as CardBagActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_bag, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // EventBus throws if the same subscriber registers twice, and onViewCreated can run again
        // for the same fragment instance, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The !! throws if the fragment was created without arguments. CardBagActivity always
        // supplies them.
        mState = arguments!!.getString("state")
        mQuideLoginId = SP.get(mContext, "guideLoginId", "") as String

        // The presenter is built before initEvent because the refresh listener set there calls it.
        mGuideCouponListPresenter = GuideCouponListPresenter(this)

        initView()
        initEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Only the state "1" fragment reloads when a message with what 31 arrives. Other states
        // ignore it.
        if (event.what == 31) {
            if (mState == "1") {
                mGuideCouponListPresenter.guideCouponList(mQuideLoginId, mState)
            }
        }
    }

    private fun initView() {
        (view.findViewById<View>(R.id.refresh_view) as CustomRefreshView).isLoadMoreEnable = false
        // Throws if mContext is still null at this point.
        mCardBagAdapter = CardBagAdapter(mContext!!, mData)
        (view.findViewById<View>(R.id.refresh_view) as CustomRefreshView).adapter = mCardBagAdapter
        mCardBagAdapter.setOnItemClickLitener(object : OnItemClickListener {
            override fun onItemClick(view: View, i: Int) {
                // Position i indexes mData directly, which is valid because the adapter shows
                // exactly this list.
                startActivity(Intent(mContext, SendCoupMemberActivity::class.java)
                        .putExtra("haveNum", mData[i].totalQuantity)
                        .putExtra("promotionId", mData[i].promotionCouponId))
            }
        })
    }

    /**
     * Registers the load listener and then puts the view into refreshing. onRefresh reloads the
     * whole list for mState.
     */
    private fun initEvent() {
        (view.findViewById<View>(R.id.refresh_view) as CustomRefreshView).setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                mGuideCouponListPresenter.guideCouponList(mQuideLoginId, mState)
            }

            override fun onLoadMore() {

            }
        })
        (view.findViewById<View>(R.id.refresh_view) as CustomRefreshView).setRefreshing(true)
    }

    override fun onSucceed(data: List<GuideCouponListBean>) {
        // An empty result shows the empty view but still goes on to clear the list. For example,
        // three rows followed by an empty response leave mData empty, so stale coupons disappear.
        if (data.isEmpty()) {
            ViewUtil.setEmptyView(mContext, "暂无可用卡券", R.mipmap.ic_no_coupon,
                    view.findViewById<View>(R.id.refresh_view) as CustomRefreshView)
        }
        // The old rows are replaced, not added to, so each refresh shows exactly the latest
        // response.
        mData.clear()
        mData.addAll(data)
        mCardBagAdapter.notifyDataSetChanged()
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    /**
     * Unlike onFail, which only shows a toast, a network failure also switches the refresh view to
     * its error view.
     */
    override fun onNetWorkFail(err: String) {
        showToast(err)
        (view.findViewById<View>(R.id.refresh_view) as CustomRefreshView).setErrorView()
    }

    /**
     * Ends the refresh indicator started by setRefreshing or a pull-to-refresh.
     */
    override fun hideRefresh() {
        (view.findViewById<View>(R.id.refresh_view) as CustomRefreshView).complete()
    }

    /**
     * The presenter and the EventBus registration are released in onDestroy rather than
     * onDestroyView, so they last as long as the fragment instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        mGuideCouponListPresenter.unSubscribe()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
