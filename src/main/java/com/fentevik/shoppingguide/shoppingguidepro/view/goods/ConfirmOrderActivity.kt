/*
 * Builds and submits a store order for the goods being confirmed: either the single item passed in
 * the intent, or every checked entry of the app-wide open-bill list. The member and delivery
 * address arrive as EventBus messages from their picker screens. The delivery mode and coupon are
 * chosen in bottom DialogPlus sheets. All of these land in string fields that start empty, and the
 * commit button checks them before posting JSON through the order presenter. The coupon flow asks
 * the coupon presenter first and only opens its dialog when coupons come back. Both presenters
 * report through the anonymous view objects below, and onDestroy releases them and unregisters
 * from EventBus.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.goods

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.App
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenBillBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenBillCouponBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderSubmitBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromotionOrderDto
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreOrderDtos
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OpenBillCouponContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OrderSubmitContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.OpenBillCouponPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.OrderSubmitPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.ConfirmOrderAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.OpenBillCouponAdapter
import com.google.gson.Gson
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder

import kotlinx.android.synthetic.main.activity_confirm_order.*
import kotlinx.android.synthetic.main.dialog_distribute_way.*

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConfirmOrderActivity : BaseActivity(), View.OnClickListener {
    /**
     * Both dialogs are built lazily on first show and then reused, so their click handlers are
     * attached only once.
     */
    private var mDiscountDialog: DialogPlus? = null
    private var mCollectGoodsDialog: DialogPlus? = null
    /**
     * An empty memberId means no member has been chosen; commit, coupon lookup and address picking
     * all refuse until event 9 fills it.
     */
    private var memberId = ""
    private var memberName = ""
    /**
     * This list is shared with OpenBillCouponAdapter and is cleared and refilled in place, so the
     * adapter keeps the same reference and notifyDataSetChanged is enough.
     */
    private val mCouponList = arrayListOf<OpenBillCouponBean>()
    /**
     * Stays true until setList has wired the coupon RecyclerView once; after that, later calls
     * only refresh it.
     */
    private var isCouponDialogFist = true
    /**
     * An empty string means no choice yet, which blocks commit.
     */
    private var mPickUpFlag = "" //是否要上门自取,0:邮寄，1:上门自提
    /**
     * Stays empty when no coupon, or the "不使用优惠券" entry, is picked, and is sent as-is in
     * storePromotionId.
     */
    private var mStorePromotionId = "" //优惠ID
    private lateinit var mOpenBillCouponPresent: OpenBillCouponPresenter
    private lateinit var mOpenBillCouponAdapter: OpenBillCouponAdapter
    /**
     * Required only when mPickUpFlag is "0"; it is cleared on member change because the address
     * picker is opened for a specific memberId.
     */
    private var mAddressId: String = "" //配送地址id
    private var mStoreId = ""
    private var mStoreName = ""
    private var mGuideid = ""
    /**
     * Filled once in initData before the adapter is created; the same list is shown, submitted and
     * used for coupon lookup.
     */
    private lateinit var mData: ArrayList<OpenBillBean>
    private lateinit var mOrderSubmitPresenter: OrderSubmitPresenter
    private lateinit var mConfirmOrderAdapter: ConfirmOrderAdapter
    /**
     * Read from the "isOpenBill" extra; it picks the data source in initData and decides whether
     * onSucceed prunes the shared list.
     */
    private var mIsOpenbill: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_order)
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        mIsOpenbill = intent.getBooleanExtra("isOpenBill", false)
        // Store and guide ids are read once from SP with empty defaults and go into every
        // submitted order.
        mStoreId = SP.get(mContext, "storeId", "") as String
        mStoreName = SP.get(mContext, "storeName", "") as String
        mGuideid = SP.get(mContext, "guideId", "") as String
        // The view objects are property initializers, so they already exist when onCreate hands
        // them to the presenters.
        mOrderSubmitPresenter = OrderSubmitPresenter(mOrderSubmitView)
        mOpenBillCouponPresent = OpenBillCouponPresenter(mOpenBillCouponView)
        // initView calls initData, so mData is filled before the adapter receives it.
        initView()
        initEvent()
    }

    /**
     * Delivered on the main thread, so the handlers can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.what) {
            // 选择会员
            9 -> {
                // A new member invalidates everything chosen for the previous one: delivery mode,
                // coupon and address are cleared, and the address rows are hidden if showing, so
                // the user must pick them again.
                val bundle = event.bundle
                memberId = bundle.getString("id")
                memberName = bundle.getString("name")
                tv_select_member.text = memberName
                mPickUpFlag = ""
                mStorePromotionId = ""
                mAddressId = ""
                tv_select_collect_goods.text = ""
                tv_select_discount.text = "暂无优惠券"
                if (ll_select_consignee.visibility == View.VISIBLE) {
                    tv_select_consignee.text = "未选择收货人"
                    tv_address.text = ""
                    setAddressView(View.GONE)
                }
            }
            // 选择收货地址
            15 -> {
                val bundle = event.bundle
                // Only the id is submitted; consignee, phone and address just fill the labels.
                mAddressId = bundle.getString("id")
                val consignee = bundle.getString("consignee")
                val phone = bundle.getString("phone")
                val address = bundle.getString("address")
                tv_select_consignee.text = "$consignee   $phone"
                tv_address.text = address
            }
        }
    }


    private fun initEvent() {
        ll_select_collect_goods.setOnClickListener(this)
        ll_select_discount.setOnClickListener(this)
        ll_select_member.setOnClickListener(this)
        ll_select_consignee.setOnClickListener(this)
        // Checks follow the form order (member, delivery mode, then address only when mailing);
        // the first failure shows a toast and stops.
        click(btn_commit_order).subscribe {
            if (TextUtils.isEmpty(memberId)) {
                showToast("请选择会员")
                return@subscribe
            }
            if (TextUtils.isEmpty(mPickUpFlag)) {
                showToast("请选择收货方式")
                return@subscribe
            }
            // For example, self pickup "1" with an empty address passes, while mail "0" with an
            // empty address stops here.
            if (mPickUpFlag == "0" && TextUtils.isEmpty(mAddressId)) {
                showToast("请选择收货地址")
                return@subscribe
            }
            orderSubmitReq()
        }
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "确认订单"
        toolbar.setNavigationOnClickListener {
            finish()
        }
        initData()
        mConfirmOrderAdapter = ConfirmOrderAdapter(this, mData)
        no_rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        no_rv.adapter = mConfirmOrderAdapter
    }

    private fun initData() {
        mData = arrayListOf()
        if (mIsOpenbill){
            mData.add(intent.getParcelableExtra<OpenBillBean>("bean"))
        }else{
            // Only entries with isCheck set are copied, and the same objects are kept, which lets
            // onSucceed remove them from openBillList with removeAll.
            for (index in 0 until App.getContext().openBillList.size) {
                if (App.getContext().openBillList[index].isCheck) {
                    mData.add(App.getContext().openBillList[index])
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_select_collect_goods -> {
                showCollectGoodsDialog()
            }
            R.id.ll_select_discount -> {
                selectDiscount()
            }
            R.id.ll_select_member -> {
                startActivity(Intent(mContext, OpenBillMemberActivity::class.java))
            }
            R.id.ll_select_consignee -> {
                // The address picker is launched with memberId, so a member is required first.
                if (TextUtils.isEmpty(memberId)) {
                    showToast("请先选择会员")
                    return
                }
                startActivity(
                    Intent(mContext, ChooReceAddrActivity::class.java).putExtra(
                    "memberId",
                    memberId
                ))
            }
        }
    }

    private fun orderSubmitReq() {
        // One StoreOrderDtos for the current store holds a goods line per mData entry; for
        // example, two items give one store entry with two orderGoodParamsDtos.
        val orderParamsBean = ArrayList<StoreOrderDtos>()
        val goodsList = ArrayList<StoreOrderDtos.OrderGoodParamsDtosBean>()
        val data = StoreOrderDtos()
        data.setIsPlatformStoreOrder("false")
        data.storeId = (mStoreId)
        data.storeName = (mStoreName)
        data.storePromotionId = (mStorePromotionId)
        for (index in 0 until mData.size) {
            val bean = StoreOrderDtos.OrderGoodParamsDtosBean()
            bean.setBuyNum(mData[index].goodsNum)
            bean.itemId = (mData[index].goodsSkuVosBean.itemId)
            // Each line carries an empty item promotion; only the store-level coupon id is sent.
            bean.setItemPromotionId("")
            bean.setSkuId(mData[index].goodsSkuVosBean.skuId)
            goodsList.add(bean)
        }
        data.setOrderGoodParamsDtos(goodsList)
        orderParamsBean.add(data)
        // Gson serializes this map, including the nested DTO list, into the JSON request body.
        val map = HashMap<String, Any>()
        map["createOrderFlag"] = "true"
        map["guideId"] = mGuideid
        map["memberId"] = memberId
        map["memo"] = et_remarks.text.toString().trim()
        map["orderAddressId"] = mAddressId
        map["pickUpFlag"] = mPickUpFlag
        map["storeOrderDtos"] = orderParamsBean
        val requestBody =
            RequestBody.create(MediaType.parse("application/json"), Gson().toJson(map))
        val token = SP.getToken(this)
        mOrderSubmitPresenter.orderSubmit(token, requestBody)
    }


    /**
     * 选择优惠劵
     */
    private fun selectDiscount() {
        // The coupon request carries memberId and one entry per goods line with quantity, item and
        // sku.
        val promotionOrderDto = arrayListOf<PromotionOrderDto>()
        if (!TextUtils.isEmpty(memberId)) {
            for (index in 0 until mData.size) {
                val bean = PromotionOrderDto()
                bean.setBuyNum(mData[index].goodsNum)
                bean.setItemId(mData[index].goodsBean.itemId)
                bean.setSkuId(mData[index].goodsSkuVosBean.skuId)
                promotionOrderDto.add(bean)
            }
            val map = HashMap<String, Any>()
            map["memberId"] = memberId
            map["promotionOrderDto"] = promotionOrderDto
            val requestBody =
                RequestBody.create(MediaType.parse("application/json"), Gson().toJson(map))
            val token = SP.getToken(mContext)
            // The dialog is not opened here; mOpenBillCouponView.onSucceed opens it only when
            // coupons are returned.
            mOpenBillCouponPresent.openBillCoupon(token, requestBody)
        } else {
            showToast("请先选择会员")
        }
    }

    /**
     * 显示优惠卷弹窗
     */
    private fun showDiscountDialog() {
        // The click listener handles only the cancel button; coupon picks go through the adapter
        // listener set in setList.
        if (mDiscountDialog == null) {
            mDiscountDialog = DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(R.layout.dialog_coupon))
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener { dialog, view ->
                    if (view.id == R.id.btn_coupon_cancel) {
                        dialog.dismiss()
                    }
                }.create()
        }
        // setList needs the dialog's holder view, so it must run after creation and before show.
        setList()
        mDiscountDialog?.show()
    }

    private fun setList() {
        if (isCouponDialogFist) {
            // The adapter and item listener are attached only on the first call; later calls just
            // refresh the existing adapter.
            val rv = mDiscountDialog!!.holderView.findViewById(R.id.rv_coupon) as RecyclerView
            mOpenBillCouponAdapter = OpenBillCouponAdapter(this, mCouponList)
            rv.layoutManager = LinearLayoutManager(this)
            rv.adapter = mOpenBillCouponAdapter
            mOpenBillCouponAdapter.setOnItemClickLitener(object :OnItemClickListener{
                override fun onItemClick(view: View, position: Int) {
                    // Position 0 is the synthetic "不使用优惠券" entry with an empty couponId, so
                    // picking it clears the coupon.
                    mStorePromotionId = mCouponList[position].couponId
                    tv_select_discount.text = mCouponList[position].name
                    mDiscountDialog!!.dismiss()
                }
            })
            isCouponDialogFist = false
        } else {
            mOpenBillCouponAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Declared as a property so it exists before onCreate passes it to the presenter.
     */
    private val mOrderSubmitView = object : OrderSubmitContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

        override fun onSucceed(data: OrderSubmitBean) {
            showToast("订单提交成功")
            // Opens the receipt code screen with the order id and pay price from the response.
            startActivity(
                Intent(mContext, ReceiptCodeActivity::class.java).putExtra(
                    "orderId",
                    data.id
                )
                    .putExtra("realMoney", data.payPrice)
            )

            // Only the list-based flow removes the submitted items from the shared openBillList
            // and posts event 14; a single-item order leaves that list untouched.
            if (!mIsOpenbill) {
                App.getContext().openBillList.removeAll(mData)
                EventBus.getDefault().post(EventMessage(14))
            }
            // Finishing prevents a second submit of the same basket from this screen.
            finish()
        }
    }

    private val mOpenBillCouponView = object : OpenBillCouponContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

        override fun onSucceed(data: List<OpenBillCouponBean>) {
            // For example, three coupons from the server give four rows, with row 0 being
            // "不使用优惠券". An empty result only shows a toast and leaves the previous list and choice
            // as they were.
            if (data.isNotEmpty()) {
                mCouponList.clear()
                val bean = OpenBillCouponBean()
                bean.setCouponId("")
                bean.name = "不使用优惠券"
                mCouponList.add(0, bean)
                mCouponList.addAll(data)
                showDiscountDialog()
            } else {
                showToast("暂无可用优惠券")
            }
        }
    }

    /**
     * 选择配送方式
     */
    private fun showCollectGoodsDialog() {
        // Mail sets "0" and shows the address rows; self pickup sets "1" and hides them, but
        // mAddressId is kept.
        if (mCollectGoodsDialog == null) {
            mCollectGoodsDialog = DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(R.layout.dialog_distribute_way))
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener { dialog, view ->
                    when (view.id) {
                        R.id.tv_mail -> {
                            mPickUpFlag = "0"
                            // The summary label copies the text of the option chosen in the
                            // dialog.
                            tv_select_collect_goods.text = tv_mail.text
                            setAddressView(View.VISIBLE)
                            dialog.dismiss()
                        }
                        R.id.tv_self_lifting -> {
                            mPickUpFlag = "1"
                            tv_select_collect_goods.text = tv_self_lifting.text
                            setAddressView(View.GONE)
                            dialog.dismiss()
                        }
                        R.id.btn_distribute_cancel -> {
                            dialog.dismiss()
                        }
                    }
                }.create()
        }
        mCollectGoodsDialog?.show()
    }

    /**
     * 收货地址显示隐藏
     */
    private fun setAddressView(isVisible: Int) {
        // The consignee row, address text and divider always change visibility together.
        ll_select_consignee.visibility = isVisible
        tv_address.visibility = isVisible
        view_select_consignee.visibility = isVisible
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both presenters are released and the EventBus registration removed, mirroring the setup
        // in onCreate.
        mOpenBillCouponPresent.unSubscribe()
        mOrderSubmitPresenter.unSubscribe()
        EventBus.getDefault().unregister(this)
    }
}
