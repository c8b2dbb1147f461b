/*
 * Lists the coupons available to the logged-in token and lets the user tick some and send them to
 * one member. The list comes in one refresh from GuideCouponListPresenter, which calls back
 * onSucceed, onFail, onNetWorkFail and hideRefresh. An EventBus message with code 13 re-checks the
 * ticks and enables or greys the send button. Sending builds a JSON body of the member id and the
 * ticked coupon ids. A second presenter posts it, and its results go to mGuideToMemberCouponsView.
 * On success that view broadcasts EventMessage(7) and closes the screen.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.member

import android.os.Bundle
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponListBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideToMemberCouponsParams
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideCouponListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideToMemberCouponsContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GuideCouponListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GuideToMemberCouponsPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ToastUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.DistributCouponAdapter
import com.example.refreshview.CustomRefreshView
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_distribute_coupon.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DistributeCouponActivity : BaseActivity(), GuideCouponListContract.View {

    private lateinit var mDistributCouponAdapter: DistributCouponAdapter
    private val mData = ArrayList<GuideCouponListBean>()
    private lateinit var mGuideCouponListPresenter: GuideCouponListPresenter
    /**
     * This presenter is created only on the first send attempt, so it can still be null in
     * onDestroy.
     */
    private var mGuideToMemberCouponsPresenter: GuideToMemberCouponsPresenter? = null
    var mTotal = 0
    private var mQuideLoginId = ""
    private var mMemberId = ""
    /**
     * The activity itself implements only the list contract, so the send request reports to this
     * separate view object.
     */
    private val mGuideToMemberCouponsView = object : GuideToMemberCouponsContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: BaseBean<Any>) {
            showToast("优惠券派送成功")
            // Other subscribers get code 7 before the activity finishes.
            EventBus.getDefault().post(EventMessage(7))
            finish()
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_distribute_coupon)
        EventBus.getDefault().register(this)
        mMemberId = intent.getStringExtra("memberId")
        mQuideLoginId = SP.getToken(this);
        mGuideCouponListPresenter = GuideCouponListPresenter(this)
        initView()
        initEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Only code 13 is handled; any other message code is ignored.
        when (event.what) {
            13 -> setButton(isChoose())
        }
    }

    /**
     * The button's background and its enabled state change together, so a grey button can never be
     * tapped.
     */
    private fun setButton(b: Boolean) {
        if (!b) btn_distribute_coupon.setBackgroundResource(R.drawable.btn_gray_right_angle_shape)
        else btn_distribute_coupon.setBackgroundResource(R.drawable.btn_primary_right_angle_sel)
        btn_distribute_coupon.isEnabled = b
    }

    /**
     * Returns true as soon as one coupon is ticked; an empty list gives false.
     */
    private fun isChoose(): Boolean {
        var b = false
        for (index in 0 until mData.size) {
            if (mData[index].isCheck) {
                b = true
                break
            }
        }
        return b
    }

    override fun onSucceed(data: List<GuideCouponListBean>) {
        // The list is still cleared after the empty view is set, so coupons from an earlier load
        // do not stay on screen.
        if (data.isEmpty()) ViewUtil.setEmptyView(mContext, "暂无优惠券", R.mipmap.ic_no_coupon, crv)
        mData.clear()
        mData.addAll(data)
        mDistributCouponAdapter.notifyDataSetChanged()
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun onNetWorkFail(err: String) {
        showToast(err)
        crv.setErrorView()
    }

    override fun hideRefresh() {
        crv.complete()
    }

    private fun initEvent() {
        btn_distribute_coupon.setOnClickListener {
            distributeCoupon()
        }
        crv.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
            }

            override fun onRefresh() {
                // Every refresh reloads the whole list with the same fixed "1" argument.
                mGuideCouponListPresenter.guideCouponList(mQuideLoginId, "1")
            }

        })
        // This starts the first load when the screen opens.
        crv.isRefreshing = true
    }

    private fun distributeCoupon() {
        // Ids are gathered in list order from the ticked rows only.
        val ids = ArrayList<String>()
        for (index in 0 until mData.size) {
            if (mData[index].isCheck) {
                ids.add(mData[index].promotionCouponId)
            }
        }
        // With nothing ticked, a toast is shown and no request is sent.
        if (ids.size == 0) {
            ToastUtil.show(this, "请选择派发的优惠券!")
            return
        }
        if (mGuideToMemberCouponsPresenter == null)
            mGuideToMemberCouponsPresenter = GuideToMemberCouponsPresenter(mGuideToMemberCouponsView)

        val params = GuideToMemberCouponsParams()
        params.memberId = mMemberId
        params.promotionCouponIds = ids
        // The params object is turned into JSON by Gson and sent as an application/json body.
        val requestBody = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(params))
        mGuideToMemberCouponsPresenter?.guideToMemberCoupons(mQuideLoginId, requestBody)
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        toolbar_title.text = "优惠券派送"

        mDistributCouponAdapter = DistributCouponAdapter(this, mData)
        crv.recyclerView.setBackgroundResource(R.color.colorActBg)
        crv.setAdapter(mDistributCouponAdapter)
        // The whole list arrives in one call, so load-more is switched off and onLoadMore does
        // nothing.
        crv.isLoadMoreEnable = false
    }

    override fun onDestroy() {
        super.onDestroy()
        mGuideCouponListPresenter.unSubscribe()
        if (mGuideToMemberCouponsPresenter != null) mGuideToMemberCouponsPresenter?.unSubscribe()
        // This undoes the EventBus registration made in onCreate, so no more events are sent to
        // the finished activity.
        EventBus.getDefault().unregister(this)
    }
}
