/*
 * Shows one paged, pull-to-refresh list of orders filtered by the "state" argument, and handles
 * order actions posted on EventBus. onViewCreated reads the arguments and the stored guide id and
 * token, builds the list presenter, then sets up the adapter and refresh listener. The only code
 * path that requests data is onRefresh or onLoadMore, so loading starts when the refresh view is
 * put into refreshing, and results come back through mOrderListView. The visibility hint and
 * isInit must both be set before the first load, since the hint may arrive before or after the
 * view exists. Cancelling an order goes through a confirmation dialog and a CancelOrderPresenter
 * built on first use, and success starts a new refresh.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.order

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.WebActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseFragment
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CancelOrderContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OrderListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.CancelOrderPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.OrderListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.OrderAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.goods.ReceiptCodeActivity
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.fragment_order_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderFragment : BaseFragment() {
    /**
     * A value of 1 makes the next response replace the list, and 2 makes it append. The refresh
     * listener sets this before each request.
     */
    private var mLoadStatus: Int = 1
    /**
     * Holds the total record count from the last response, which is compared with mCurrent * mSize
     * to decide whether another page exists.
     */
    var mTotal: Int = 0
    /**
     * Holds the 1-based number of the page requested last.
     */
    private var mCurrent: Int = 1
    private val mSize = 10
    private lateinit var mData: ArrayList<OrderListBean.RecordsBean>
    private var mOrderListPresenter: OrderListPresenter? = null
    private lateinit var mOrderAdapter: OrderAdapter
    private var mOrderState: Int = -1
    /**
     * This value is sent with every list request, and only events whose position equals it are
     * handled.
     */
    private var mOrderType: Int = -1
    private var mGuideId:String = ""
    private var mGuideLoginId:String = ""
    private var mCancelOrderPresenter: CancelOrderPresenter?=null
    /**
     * The first load needs both isVisibled and isInit set; lazyLoadData and initEvent each check
     * the other flag.
     */
    var isVisibled= false
    var isInit = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_order_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard stops the same subscriber being registered twice when the view is recreated,
        // which EventBus would otherwise reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if(arguments != null) {
            mOrderState = arguments!!.getInt("state")
        }
        mGuideId = SP.get(mContext,"guideId","") as String
        mGuideLoginId = SP.getToken(mContext)
        mOrderListPresenter = OrderListPresenter(mOrderListView)
        initView()
        initEvent()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            isVisibled = true
            lazyLoadData()
        } else {
            isVisibled = false
        }
    }

    /**
     * Runs when the page becomes visible and starts a refresh only if setup is done and the list
     * is empty, so a tab that already has rows is not reloaded. isInit is set only after initView
     * has created mData.
     */
    private fun lazyLoadData() {
        if(isVisibled && isInit) {
            if (mData.size > 0) {
            } else {
                if (this@OrderFragment.refresh_view != null) {
                    this@OrderFragment.refresh_view.setRefreshing(true)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: EventMessage){
        // Events aimed at another position, or at a tab that isn't showing, are ignored.
        if(messageEvent.position == mOrderType && isVisibled){
            when(messageEvent.what){
                // cancel the order
                23 ->{
                    cancelOrder(messageEvent)
                }
                // show the receipt code
                24 ->{
                    val bundle = messageEvent.bundle
                    // The order id and amount are passed on to the receipt code screen as the
                    // extras orderId and realMoney.
                    val orderId = bundle.getString("orderId")
                    val realMoney = bundle.getString("money")
                    startActivity(Intent(mContext,ReceiptCodeActivity::class.java).putExtra("orderId",orderId).putExtra("realMoney",realMoney))
                }
                // show the logistics page
                25 ->{
                    val bundle = messageEvent.bundle
                    val url = "https://app.guide.example/#/logistics_detail?company=" + Uri.encode(bundle.getString("company")) + "&number=" + Uri.encode(bundle.getString("number")) + "&imgApi=" + Uri.encode(bundle.getString("imgApi")) + "&total=" + bundle.getString("total")
                    startActivity(Intent(mContext,WebActivity::class.java).putExtra("title","查看物流").putExtra("url",url))
                }
            }
        }
    }

    private fun cancelOrder(event: EventMessage) {
        Log.e("tag","------${event.position}")
        showBaseDialog("确认取消订单", "确认",
                {dialogInterface, _ ->
                    if(mCancelOrderPresenter == null) {
                    mCancelOrderPresenter = CancelOrderPresenter(mCancelOrderView)
                }
                    mCancelOrderPresenter?.let { it.cancelOrder(mGuideLoginId,mGuideId,event.msg) }
                dialogInterface.dismiss()},"取消",{
                dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()}
            )
    }

    private val mOrderListView = object : OrderListContract.View{
        override fun onSucceed(data: OrderListBean) {
                // On a refresh the old rows are cleared first. A total of 0 shows the empty view,
                // and a total of 10 or less reports no more pages at once, because page 1 already
                // holds everything.
                mTotal = data.total
                if(mLoadStatus == 1){
                    mData.clear()
                    if (mTotal == 0 && this@OrderFragment.refresh_view != null) {
                        ViewUtil.setEmptyView(mContext,"暂无交易订单",R.mipmap.ic_no_trans_order,this@OrderFragment.refresh_view)
                    }else{
                        if(mTotal <= mSize && this@OrderFragment.refresh_view != null){
                            this@OrderFragment.refresh_view.onNoMore()
                        }
                    }
                }
                mData.addAll(data.records)
                mOrderAdapter.notifyDataSetChanged()
        }

        override fun onFail(err: String) {
            if (mLoadStatus == 2 && mCurrent > 1) {
                mCurrent--
            }
            showToast(err)
        }

        override fun hideRefresh() {
            // The null check covers a response that arrives after the fragment's view is gone.
            if(this@OrderFragment.refresh_view != null) {
                this@OrderFragment.refresh_view.complete()
            }
        }

    }
    private val mCancelOrderView = object : CancelOrderContract.View{
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: BaseBean<Any>) {

            showToast("订单已取消")
            // Turning refreshing back on reloads page 1, so the cancelled order shows its new
            // state.
            this@OrderFragment.refresh_view?.isRefreshing = true

        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }
    private fun initEvent() {
        mOrderAdapter.setOnItemClickLitener{ _, position ->
            startActivity(Intent(mContext, OrderDetailActivity::class.java).putExtra("orderId", mData[position].orderId))
        }
        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                // This is set even when no further page is requested.
                mLoadStatus = 2
                // With a total of 25, page 1 is followed by a load-more at 1*10 < 25 for page 2,
                // then 2*10 < 25 for page 3, and then 3*10 >= 25 calls onNoMore.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    mOrderListPresenter?.let {
                        it.orderList(mGuideLoginId, mCurrent, mSize, mOrderState, mOrderType, 1)
                    }
                } else {
                    this@OrderFragment.refresh_view.onNoMore()
                }
            }

            override fun onRefresh() {
                mLoadStatus = 1
                // A refresh always restarts at page 1, so later load-mores count on from there.
                mCurrent = 1
                mOrderListPresenter?.let {
                    it.orderList(mGuideLoginId, mCurrent, mSize, mOrderState, mOrderType, 1)
                }
            }

        })
        // isInit is set only once the adapter and listener exist. A visible hint that arrived
        // earlier has only recorded isVisibled, so this block starts the load instead.
        isInit = true
        if (isVisibled){
            if (this@OrderFragment.refresh_view != null) {
                this@OrderFragment.refresh_view.setRefreshing(true)
            }
        }

    }

    private fun initView() {
        // onSucceed later changes this same list in place before it calls notifyDataSetChanged.
        mData = arrayListOf()
        mOrderAdapter = OrderAdapter(mContext!!, mData)
        refresh_view.adapter = mOrderAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the guarded register in onViewCreated, but it runs in onDestroy, not when
        // the view is destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
        if (mOrderListPresenter != null) {
            mOrderListPresenter?.unSubscribe()
        }
    }

}
