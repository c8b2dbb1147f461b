/*
 * Shows one list of delivery orders for the logged-in guide, loaded in pages of ten through
 * OrderListPresenter into mData, which backs DeliveryOrderAdapter. The first load starts only when
 * the view is set up and the fragment is visible, from whichever of setUserVisibleHint and
 * initEvent runs last. Responses reach mOrderListView, which replaces or appends to mData
 * depending on whether a refresh or a load-more sent the request. Tapping an item asks for
 * confirmation, sends it through ConfirmDeliveryPresenter and then reloads; the navigation button
 * opens StoreLocationActivity with the store and receiver coordinates.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.order

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseFragment
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ConfirmDeliveryContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OrderListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.ConfirmDeliveryPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.OrderListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.DeliveryOrderAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.store.StoreLocationActivity
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.fragment_delivery_order.*

class DeliveryOrderFragment : BaseFragment() {
    // Page size sent with every request; a refreshed list whose total fits in one page is marked
    // as having no more.
    private val mSize = 10
    // 1-based page number, reset to 1 on refresh and raised by one before each load-more request.
    private var mCurrent = 1
    // 1 for a refresh, 2 for a load-more; onSucceed clears mData only when this is 1.
    private var mLoadStatus = 1
    var mTotal = 0
    // Stays -1 when no arguments were passed; otherwise the "state" value from the hosting
    // activity.
    private var mOrderState = -1
    private var mGuideId = ""
    private var mGuideLoginId = ""
    // isVisibled and isInit together gate the first load, which starts from whichever of
    // setUserVisibleHint or initEvent finds the other flag already set.
    var isVisibled = false
    var isInit = false
    private lateinit var mData: ArrayList<OrderListBean.RecordsBean>
    private lateinit var mDeliveryOrderAdapter: DeliveryOrderAdapter
    private var mOrderListPresenter: OrderListPresenter? = null
    private var mConfirmDeliveryPresenter: ConfirmDeliveryPresenter? = null

    private var mDialog: CommonDialog? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_delivery_order, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            mOrderState = arguments!!.getInt("state")
        }
        mGuideId = SP.get(mContext, "guideId", "") as String
        mGuideLoginId = SP.getToken(mContext)

        // Created before initEvent, whose refresh listener calls it; the confirm presenter is
        // instead created on first use.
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

    private fun lazyLoadData() {
        // isInit is set only after initView has created mData, so the size check never reads it
        // uninitialised; the empty check keeps a revisited tab from reloading rows it already
        // shows.
        if (isVisibled && isInit && mData.size <= 0) {
            if (refresh_view != null) {
                refresh_view.setRefreshing(true)
            }
        }
    }

    private fun initEvent() {
        mDeliveryOrderAdapter.setOnItemClickLitener(object : OnItemClickListener {
            override fun onItemClick(view: View, pos: Int) {
                confirmDelivery(mData[pos].orderId)
            }

        })

        mDeliveryOrderAdapter.setOnNavigationClickLitener(object : DeliveryOrderAdapter.OnNavigationClickListener {
            override fun onNavigationClick(view: View, pos: Int) {
                startActivity(Intent(activity, StoreLocationActivity::class.java)
                        .putExtra("storeId", "")
                        .putExtra("startLongitude", mData[pos].storeLng.toDouble())
                        .putExtra("startLatitude", mData[pos].storeLat.toDouble())
                        .putExtra("endLongitude", mData[pos].receiverLng.toDouble())
                        .putExtra("endLatitude", mData[pos].receiverLat.toDouble())
                        .putExtra("customName", mData[pos].memberName)
                        .putExtra("customAddress", mData[pos].orderAddressDetail)
                        .putExtra("customTelephone", mData[pos].telephone))

            }
        })

        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                mLoadStatus = 2
                // Example with mTotal 25: 10 < 25 loads page 2, 20 < 25 loads page 3, then 30 < 25
                // fails and the view shows no more.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    mOrderListPresenter?.orderList(mGuideLoginId, mCurrent, mSize, mOrderState, 4, 0)
                } else {
                    refresh_view.onNoMore()
                }
            }

            // mData is cleared in onSucceed, not here, so the old rows stay visible until the
            // response arrives.
            override fun onRefresh() {
                mLoadStatus = 1
                mCurrent = 1
                mOrderListPresenter?.orderList(mGuideLoginId, mCurrent, mSize, mOrderState, 4, 0)
            }

        })

        // Set only after the listeners are attached, so lazyLoadData cannot start a refresh before
        // onRefresh is registered.
        isInit = true
        if (isVisibled && refresh_view != null) {
            refresh_view.setRefreshing(true)
        }
    }

    private fun initView() {
        mData = ArrayList()
        mDeliveryOrderAdapter = DeliveryOrderAdapter(mContext!!, mData)
        refresh_view.setAdapter(mDeliveryOrderAdapter)
    }

    private fun confirmDelivery(orderId: String) {

        // One dialog is reused; its listener is replaced on every call so the positive button acts
        // on the orderId of the latest tap.
        if (mDialog == null) {
            mDialog = CommonDialog(mContext, 0)
        }
        mDialog!!.setMessage("确认已送达")
                .setTitle("提示")
                .setSingle(false).setPositive("确认")
                .setNegtive("取消").setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {

                    override fun onPositiveClick() {
                        if (mConfirmDeliveryPresenter == null) {
                            mConfirmDeliveryPresenter = ConfirmDeliveryPresenter(mConfirmDeliveryView)
                        }
                        mConfirmDeliveryPresenter!!.confirmDelivery(mGuideLoginId, orderId)
                        mDialog!!.dismiss()
                    }

                    override fun onNegtiveClick() {
                        mDialog!!.dismiss()
                    }
                }).show()

    }

    // Unsubscribes both presenters; the confirm presenter is still null if no delivery was
    // confirmed.
    override fun onDestroy() {
        super.onDestroy()
        if (mOrderListPresenter != null) {
            mOrderListPresenter?.unSubscribe()
        }

        if (mConfirmDeliveryPresenter != null) {
            mConfirmDeliveryPresenter?.unSubscribe()
        }
    }

    private val mOrderListView = object : OrderListContract.View {
        override fun onSucceed(data: OrderListBean) {
            mTotal = data.total
            // Only a refresh clears the list and decides the empty view or no-more state; a
            // load-more response is simply appended.
            if (mLoadStatus == 1) {
                mData.clear()
                if (mTotal == 0 && refresh_view != null) {
                    // For a state other than 20 or 30 no empty view is set.
                    if (mOrderState == 20) {
                        ViewUtil.setEmptyView(mContext, "暂无配送订单", R.mipmap.ic_no_trans_order, refresh_view)
                    } else if (mOrderState == 30) {
                        ViewUtil.setEmptyView(mContext, "暂无已配送订单", R.mipmap.ic_no_trans_order, refresh_view)
                    }
                } else {
                    // Everything fits in one page, e.g. total 8 with size 10, so load-more is
                    // closed at once.
                    if (mTotal <= mSize) {
                        refresh_view.onNoMore()
                    }
                }
            }
            mData.addAll(data.records)
            mDeliveryOrderAdapter.notifyDataSetChanged()
        }

        override fun onFail(err: String) {
            if (mLoadStatus == 2 && mCurrent > 1) {
                mCurrent--
            }
            showToast(err)
        }

        override fun hideRefresh() {
            if (refresh_view != null) {
                refresh_view.complete()
            }
        }
    }

    private val mConfirmDeliveryView = object : ConfirmDeliveryContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: BaseBean<Any>) {
            showToast("已确认送达")
            // Reloads from page 1 so the confirmed order's change shows, through the same call
            // that starts the first load.
            refresh_view.setRefreshing(true)
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }

}
