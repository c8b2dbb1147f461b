/*
 * Lists the guide's coupons from GuideCouponListPresenter in a single request with load-more
 * turned off, and opens InteractionFilterActivity for a tapped coupon. onCreate calls initData,
 * initView and initEvent in that order. The title and presenter must exist before initView sets
 * the toolbar, and the adapter built in initView must exist before initEvent adds its click
 * listener. The activity stays registered on the default EventBus from initData until onDestroy,
 * and an event whose what is 30 starts a new refresh.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.interaction

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideCouponListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GuideCouponListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.CardBagAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.DividerItemDecoration
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.activity_coupon.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CouponActivity : BaseActivity(),GuideCouponListContract.View
{

    private var mTitle = ""
    private lateinit var mGuideCouponListPresenter: GuideCouponListPresenter
    // Shared with CardBagAdapter; onSucceed always replaces its contents as a whole and never
    // appends.
    private val mData = ArrayList<GuideCouponListBean>()
    private lateinit var mCardBagAdapter: CardBagAdapter
    // Token from SP, passed to every coupon-list request.
    private var mQuideLoginId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon)

        initData()
        initView()
        initEvent()
    }

    private fun initData() {
        // Registered here and unregistered in onDestroy, so onMessageEvent receives events for the
        // whole life of the activity.
        EventBus.getDefault().register(this)
        mQuideLoginId = SP.getToken(mContext)
        mTitle = intent.getStringExtra("title")
        mGuideCouponListPresenter = GuideCouponListPresenter(this)
    }

    private fun initEvent()
    {
        mCardBagAdapter.setOnItemClickLitener(object :OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {

                // Passes the tapped coupon's two promotion ids, looked up by position in mData,
                // and a fixed type of "2".
                startActivity(Intent(mContext,InteractionFilterActivity::class.java)
                        .putExtra("promotionId",mData[position].promotionCouponId)
                        .putExtra("memberPromotionId",mData[position].promotionCouponMemberId)
                        .putExtra("type","2"))
            }
        })

        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                // The whole list comes from one call with "1"; no page number is kept.
                mGuideCouponListPresenter.guideCouponList(mQuideLoginId,"1")
            }

            // Never used to fetch data: initView sets isLoadMoreEnable to false.
            override fun onLoadMore() {}
        })
        refresh_view.setRefreshing(true)

    }


    private fun initView()
    {
        toolbar_title.text = mTitle
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
        // Adds vertical gaps of R.dimen.space pixels, drawn in colorWhite, between coupon cards.
        val dividerItemDecoration = DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL,
                mContext.resources.getDimensionPixelOffset(R.dimen.space),
                mContext.resources.getColor(R.color.colorWhite))
        refresh_view.recyclerView.addItemDecoration(dividerItemDecoration)
        refresh_view.isLoadMoreEnable = false

        mCardBagAdapter = CardBagAdapter(mContext,mData)
        refresh_view.setAdapter(mCardBagAdapter)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Only what 30 is handled, and other events are ignored; it sets the view refreshing
        // again, as initEvent does for the first load.
        if(event.what == 30)
        {
            refresh_view.setRefreshing(true)
        }
    }


    override fun onSucceed(data: List<GuideCouponListBean>)
    {
        // An empty result shows the empty view, and the list is still cleared below so that old
        // coupons disappear.
        if(data.isEmpty())
        {
            ViewUtil.setEmptyView(mContext,"暂无优惠券",R.mipmap.ic_no_coupon,refresh_view)
        }
        mData.clear()
        mData.addAll(data)
        mCardBagAdapter.notifyDataSetChanged()
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun onNetWorkFail(err: String) {
        showToast(err)
        // A network failure also switches the list to its error view, not just a toast.
        refresh_view.setErrorView()
    }

    override fun hideRefresh() {
        refresh_view.complete()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData; the presenter is unsubscribed afterwards.
        EventBus.getDefault().unregister(this)
        mGuideCouponListPresenter.unSubscribe()
    }
}
