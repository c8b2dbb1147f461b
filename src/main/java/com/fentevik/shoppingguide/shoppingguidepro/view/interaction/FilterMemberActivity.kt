/*
 * Loads the members that match the label ids and promotion passed in the intent, shows them in a
 * checkable list, and sends an action to the members the user checks. onCreate reads the extras
 * and the token, then initView wires the adapter and starts the member-list request, whose
 * callback fills mData, the list the adapter shares. Selection lives on each bean's isCheck flag:
 * the select-all box and EventBus event 29 both recount it to update the counter text, the
 * select-all box and the send button. Pressing the button either pushes to the checked platform
 * accounts or posts a JSON coupon body, depending on mType, and both success callbacks post event
 * 30 and close the screen.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.interaction

import android.os.Bundle
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromMemberHDListBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromotionToMemberSingleParam
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuidePromotionToMemberContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PromMemberHDListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PushContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GuidePromotionToMemberPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.PromMemberHDListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.PushPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.FilterMemberAdapter
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_filter_member.*

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FilterMemberActivity : BaseActivity(), View.OnClickListener {
    private var mToken = ""
    private lateinit var mLabelIds: ArrayList<String>
    private lateinit var mPromMemberHDListPresenter: PromMemberHDListPresenter
    private lateinit var mData: ArrayList<PromMemberHDListBean>
    private lateinit var mFilterMemberAdapter: FilterMemberAdapter
    /**
     * Size of the last loaded list. It is shown as the available count and is the threshold for
     * ticking the select-all box.
     */
    private var mTotal: Int = 0
    /**
     * Created lazily on the first send, so onDestroy only unsubscribes it when it is non-null.
     */
    private var mPushPresenter: PushPresenter? = null
    private var mGuidePromotionToMemberPresenter: GuidePromotionToMemberPresenter? = null

    //促销活动ID
    private var mPromotionCouponId = ""

    //会员促销ID
    private var mMemberPromotionId = ""

    //商品ID
    private var mSkuId = ""

    //商品
    private var mItemId = ""

    //类型  1：群发推送  2：代发券
    private var mType = ""

    /**
     * Callbacks for the member-list request, which initView starts.
     */
    private val mPromMemberHDListView = object : PromMemberHDListContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: List<PromMemberHDListBean>) {
            mTotal = data.size
            // Clearing before addAll makes a reload replace the rows rather than append to them.
            // The adapter holds this same list instance, so notifyDataSetChanged is enough to
            // redraw it.
            mData.clear()
            if (data.isNotEmpty()) {
                mData.addAll(data)
            } else {
                ViewUtil.setEmptyView(mContext, "暂无会员", R.mipmap.ic_no_member, refresh_view)
            }
            // After every load the counter shows zero selected, for example "5 available, 0
            // selected" when five members arrive.
            tv_checked.text = "可选${mTotal}人  已选0人"
            mFilterMemberAdapter.notifyDataSetChanged()
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }
    }

    private val mPushView = object : PushContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: BaseBean<Any>) {
            showToast("已推送~")
            // Event 30 is posted before finish so other subscribers hear of the successful send.
            EventBus.getDefault().post(EventMessage(30))
            finish()
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }
    }

    private val mGuidePromotionToMemberView = object : GuidePromotionToMemberContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: BaseBean<Any>) {
            showToast("派送成功~")
            // Same success path as the push callback, with a different toast.
            EventBus.getDefault().post(EventMessage(30))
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
        setContentView(R.layout.activity_filter_member)
        EventBus.getDefault().register(this)
        // The extras must be read before initView, which uses mType for the button label and sends
        // mLabelIds and mPromotionCouponId with the list request.
        mPromotionCouponId = intent.getStringExtra("promotionId")
        mSkuId = intent.getStringExtra("skuId")
        mMemberPromotionId = intent.getStringExtra("memberPromotionId")
        mItemId = intent.getStringExtra("itemId")
        mType = intent.getStringExtra("type")
        mLabelIds = intent.getStringArrayListExtra("labelIds")
        mToken = SP.getToken(mContext)
        // Built before initView because initView calls it right away.
        mPromMemberHDListPresenter = PromMemberHDListPresenter(mPromMemberHDListView)
        initView()
        initEvent()
    }

    private fun initEvent() {
        cb_total_choose.setOnClickListener(this)
        btn_push.setOnClickListener(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Event 29 triggers a full recount. With mTotal 5, five checked rows tick the select-all
        // box and one to four leave it unticked. Zero checked rows disable the send button.
        if (event.what == 29) {
            val chooseNum = chooseNum()
            cb_total_choose.isChecked = chooseNum >= mTotal
            tv_checked.text = "可选${mTotal}人  已选${chooseNum}人"
            if (chooseNum == 0) {
                setButton(false)
            } else {
                setButton(true)
            }
        }
    }

    /**
     * 是否全选该页数据
     */
    private fun totalChoose(b: Boolean) {
        // Only sets the flags, so callers must call notifyDataSetChanged themselves.
        mData.indices.forEach {
            mData[it].isCheck = b
        }
    }

    /**
     * 选中的数量
     */
    private fun chooseNum(): Int {
        // Counts by a linear scan of mData, so the result is always current but costs one pass per
        // call.
        var i = 0
        (0 until mData.size).forEach {
            if (mData[it].isCheck) {
                i++
            }
        }
        return i
    }

    private fun setButton(b: Boolean) {
        if (!b) {
            btn_push.setBackgroundResource(R.drawable.btn_gray_right_angle_shape)
        } else {
            btn_push.setBackgroundResource(R.drawable.btn_primary_right_angle_sel)
        }
        // The background and the enabled state are always changed together, so a grey button is
        // also unclickable.
        btn_push.isEnabled = b
    }


    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        toolbar_title.text = "筛选会员"
        if (mType == "2") {
            btn_push.text = "立即派发"
        }
        // mData is assigned here, before the adapter and the list request that use it.
        mData = ArrayList()
        mFilterMemberAdapter = FilterMemberAdapter(this, mData)
        // Paging and pull-to-refresh are off, because the list is loaded only once, at the end of
        // this method.
        refresh_view.setLoadMoreEnable(false)
        refresh_view.setRefreshEnable(false)
        refresh_view.adapter = mFilterMemberAdapter
        mPromMemberHDListPresenter.promMemberHDList(mToken, mLabelIds, mPromotionCouponId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cb_total_choose -> {
                // With no rows loaded, clicking the box leaves the counter text, the rows and the
                // button unchanged.
                if (mData.isNotEmpty()) {
                    if (cb_total_choose.isChecked) {
                        totalChoose(true)
                        // Select-all reports mTotal as the selected count without a recount,
                        // because every row was just flagged.
                        tv_checked.text = "可选${mTotal}人  已选${mTotal}人"
                        setButton(true)
                    } else {
                        totalChoose(false)
                        tv_checked.text = "可选${mTotal}人  已选0人"
                        setButton(false)
                    }
                    mFilterMemberAdapter.notifyDataSetChanged()
                }
            }
            R.id.btn_push -> {
                // Any mType other than "1" or "2" makes the button do nothing.
                when (mType) {
                    "1" -> {
                        push()
                    }
                    "2" -> {
                        sendCoupon()
                    }
                }
            }
        }
    }

    /**
     * 推送
     */
    private fun push() {
        // Gathers platformAccount from the checked rows only, so 3 checked out of 5 sends 3
        // accounts.
        val mNewData = ArrayList<String>()
        mData.forEach {
            if (it.isCheck) {
                mNewData.add(it.platformAccount)
            }
        }
        if (mPushPresenter == null) {
            mPushPresenter = PushPresenter(mPushView)
        }
        mPushPresenter?.push(mToken, mPromotionCouponId, mItemId, mSkuId, mNewData, "2")
    }

    /**
     * 代发券
     */
    private fun sendCoupon() {
        // Created lazily, like mPushPresenter.
        if (mGuidePromotionToMemberPresenter == null) {
            mGuidePromotionToMemberPresenter = GuidePromotionToMemberPresenter(mGuidePromotionToMemberView)
        }
        val memberIds = ArrayList<String>()
        (0 until mData.size).forEach {
            if (mData[it].isCheck) {
                // The coupon path sends memberId, while the push path sends platformAccount.
                memberIds.add(mData[it].memberId)
            }
        }
        val param = PromotionToMemberSingleParam()
        param.setMemberIds(memberIds)
        param.setPromotionCouponId(mPromotionCouponId)
        // The parameter object is serialized to JSON with Gson and sent as an application/json
        // body.
        val body = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(param))
        mGuidePromotionToMemberPresenter?.guidePromotionToMember(mToken, body)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenters are unsubscribed and the EventBus registration from onCreate is undone,
        // so late callbacks and events no longer reach this finished screen.
        mPromMemberHDListPresenter.unSubscribe()
        if (mPushPresenter != null) {
            mPushPresenter?.unSubscribe()
        }
        if (mGuidePromotionToMemberPresenter != null) {
            mGuidePromotionToMemberPresenter?.unSubscribe()
        }
        EventBus.getDefault().unregister(this)
    }
}
