/*
 * Shows the invalid coupons for one state in a pull-to-refresh list, and deletes a coupon once the
 * user confirms in a dialog. The dialog is opened by an event bus message. The list presenter
 * reports results back to the fragment itself, while deletion results go to a separate view
 * object; after a delete succeeds, the list is requested again. mData is shared with the adapter,
 * and each successful load replaces its contents in place. Setup runs in onViewCreated: arguments
 * and presenters first, then the adapter, then the refresh listener.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.cardbag

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseFragment
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CouponDeleteContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideCouponListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.CouponDeletePresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GuideCouponListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.CardBagInvalidAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.fragment_invid_card_bag.view.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CardBageInvalidFragment :BaseFragment(),GuideCouponListContract.View{

    private var mState = ""
    private val mData: ArrayList<GuideCouponListBean> = ArrayList()

    private lateinit var mGuideCouponListPresenter: GuideCouponListPresenter

    private lateinit var mCardBagInvalidAdapter: CardBagInvalidAdapter
    private lateinit var mCouponDeletePresenter: CouponDeletePresenter

    private var mQuideLoginId: String = ""

    private lateinit var mParentAct: CardBagActivity

    private var mDialog: CommonDialog? = null


    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        // Throws ClassCastException if the host activity is anything other than CardBagActivity.
        this.mParentAct = activity as CardBagActivity
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_invid_card_bag, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check stops a second registration when the view is recreated while the fragment
        // instance survives.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        initData()
        initView()
        initEvent()
    }

    private fun initData() {
        // Requires arguments containing "state"; the !! throws if the fragment was created without
        // arguments.
        mState = arguments!!.getString("state")
        // Falls back to an empty login id when nothing is stored under "guideLoginId".
        mQuideLoginId = SP.get(mContext, "guideLoginId", "") as String
        mGuideCouponListPresenter = GuideCouponListPresenter(this)
        // mCouponDeleteView is declared below but is a property initializer, so it is already
        // built when this runs.
        mCouponDeletePresenter = CouponDeletePresenter(mCouponDeleteView)
    }

    private fun initView() {
        // Load-more is off, so each refresh fetches the whole list in one request.
        view.refresh_view.isLoadMoreEnable = false
        // The adapter holds this same list object, so later clear and addAll calls followed by
        // notifyDataSetChanged are enough to update it.
        mCardBagInvalidAdapter = CardBagInvalidAdapter(context!!, mData)
        view.refresh_view.setAdapter(mCardBagInvalidAdapter)
    }

    private fun initEvent() {
        view.refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {}

            override fun onRefresh() {
                // Refreshes re-query with the same login id and state that were read in initData.
                mGuideCouponListPresenter.guideCouponList(mQuideLoginId, mState)
            }
        })
        view.refresh_view.isRefreshing = true
    }

    /**
     * Kept as its own object so the delete callbacks stay apart from the fragment's list
     * callbacks, which have the same names.
     */
    private val mCouponDeleteView = object : CouponDeleteContract.View {
        override fun hideDialog() {}

        override fun onSucceed(data: BaseBean<Any>) {
            showToast("删除成功~")
            // Reloads the list so the deleted coupon disappears.
            mGuideCouponListPresenter.guideCouponList(mQuideLoginId, mState)
        }

        override fun showDialog() {}

        override fun onFail(err: String) {
            showToast(err)
        }

    }

    /**事件接收*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        if (event.what == 33) {
            // The dialog is created once and reused; the listener is set again on every event so a
            // confirm deletes the coupon from the latest message.
            if (mDialog === null)
                mDialog = CommonDialog(mContext, 0)
            mDialog!!.setMessage("确定删除卡券")
                    .setTitle("提示")
                    .setSingle(false)
                    .setPositive("确定")
                    .setNegtive("取消")
                    .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                        override fun onPositiveClick() {
                            deleteCardBadge(event.msg)
                            mDialog!!.dismiss()
                        }

                        override fun onNegtiveClick() {
                            mDialog!!.dismiss()
                        }
                    }).show()
        }
    }
    /**
     * Passes the event's msg as the coupon argument, together with the fixed value "2".
     */
    private fun deleteCardBadge(msg: String) = mCouponDeletePresenter.memberCouponDelete(mQuideLoginId, "2",msg)
    override fun onSucceed(data: List<GuideCouponListBean>) {
        // The empty view is set, but the list is still cleared below, so stale items never remain.
        if (data.isEmpty())
            ViewUtil.setEmptyView(mContext, "暂无失效卡券", R.mipmap.ic_no_coupon, view.refresh_view)
        mData.clear()
        mData.addAll(data)
        mCardBagInvalidAdapter.notifyDataSetChanged()
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun onNetWorkFail(err: String) {
        showToast(err)
        // On network failure the refresh view switches to its error view instead of keeping the
        // old list.
        view.refresh_view.setErrorView()
    }

    override fun hideRefresh() {
        view.refresh_view.complete()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes the list presenter, and unregisters from the bus, which was registered in
        // onViewCreated.
        mGuideCouponListPresenter.unSubscribe()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }
}
