/*
 * Shows the detail screen for one order. onCreate reads the session token and the order id from
 * the intent, asks OrderDetailPresenter for the order, and sets up the goods list. The presenter
 * answers through mOrderDetailView, whose onSucceed fills in the prices, invoice, address block
 * and a status banner chosen by orderState and orderType. For merchant-shipped orders it also
 * starts a second request through GetExpressInfoPresenter, whose answer in mGetExpressInfoView
 * sets the logistics line; tapping that line opens a web page built from the stored order. Both
 * presenters are released in onDestroy.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.order

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Html
import android.text.TextUtils
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.WebActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.ExpressInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderDetailBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetExpressInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OrderDetailContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetExpressInfoPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.OrderDetailPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.MathUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.OrderDetailGoodsAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.DividerItemDecoration

import kotlinx.android.synthetic.main.activity_order_detail.*

class OrderDetailActivity : BaseActivity() {
    // Session token read in initData and sent with both the detail request and the express
    // request.
    private var mToken: String = ""
    private var mOrderId: String = ""
    // Backing list shared with the goods adapter; onSucceed refills this same instance so the
    // adapter sees the change.
    private var mData = arrayListOf<OrderDetailBean.AppOrderDetailVoListBean>()
    private lateinit var mOrderDetailGoodsAdapter: OrderDetailGoodsAdapter
    private lateinit var mOrderDetailPresenter: OrderDetailPresenter
    // Created lazily by visibleLogistics only when a type 1 order needs tracking, so it stays null
    // otherwise and onDestroy has to check for that.
    private var mGetExpressInfoPresenter: GetExpressInfoPresenter? = null
    var mLatitude = 0.0
    var mLongitude = 0.0
    // Last order received; null until the first response, so a tap on the logistics line does
    // nothing before then.
    private var mOrderDetailBean: OrderDetailBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_detail)
        // initData starts the request before initView builds the adapter; onSucceed uses that
        // adapter, so the answer has to arrive after onCreate returns.
        initData()
        initView()
        initEvent()
    }

    private fun initEvent() {
        click(tv_logistics).subscribe {
            if (mOrderDetailBean != null) {
                // The tracking page gets the logistics number, company name, total goods count,
                // first item's image (empty when there are no goods), and district joined with
                // street address as query parameters, each value URL-encoded.
                var url =
                    "https://logistics.shop.example/#/logistics?number=" + Uri.encode(mOrderDetailBean!!.logisticsNo) + "&company=" + Uri.encode(mOrderDetailBean!!.logisticsTypeName) + "&total=" + mOrderDetailBean!!.totalGoodsNum + "&image=" + Uri.encode(mOrderDetailBean!!.appOrderDetailVoList.firstOrNull()?.itemImage ?: "") + "&address=" + Uri.encode(mOrderDetailBean!!.orderAddressDto.districtName + mOrderDetailBean!!.orderAddressDto.address)
                startActivity(
                    Intent(mContext, WebActivity::class.java).putExtra(
                        "title",
                        "查看物流"
                    )
                        .putExtra("url", url)
                )
            }
        }
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        toolbar_title.text = "订单详情"

        // The adapter holds mData by reference, which is why onSucceed refills the list instead of
        // replacing it.
        mOrderDetailGoodsAdapter = OrderDetailGoodsAdapter(mContext, mData)
        rv_no.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // Draws a divider between goods rows, using the lineHight dimension as its thickness and
        // colorLine as its color.
        rv_no.addItemDecoration(
            DividerItemDecoration(
                mContext, 1,
                mContext.resources.getDimensionPixelOffset(R.dimen.lineHight),
                mContext.resources.getColor(R.color.colorLine)
            )
        )
        rv_no.adapter = mOrderDetailGoodsAdapter
    }

    private fun initData() {
        mToken = SP.getToken(mContext)
        mOrderId = intent.getStringExtra("orderId")
        mOrderDetailPresenter = OrderDetailPresenter(mOrderDetailView)
        // The answer comes back through mOrderDetailView.
        mOrderDetailPresenter.orderDetail(mToken, mOrderId)
    }

    private fun visibleLogistics(it :OrderDetailBean) {
        // Only merchant-shipped orders (type 1) reveal the logistics row and query tracking; other
        // types leave the row untouched and create no presenter.
        if (it.orderType == 1) {
            tv_logistics.visibility = View.VISIBLE
            view_logistics.visibility = View.VISIBLE
            // The presenter is reused across calls, so repeated responses do not create more
            // presenters.
            if (mGetExpressInfoPresenter == null) {
                mGetExpressInfoPresenter = GetExpressInfoPresenter(mGetExpressInfoView)
            }
            mGetExpressInfoPresenter!!.getExpressInfo(
                mToken,
                it.logisticsType,
                it.logisticsNo
            )
        }
    }

    @SuppressLint("SetTextI18n")
    private fun timeCountDown(it: OrderDetailBean, hint: String) {
        // Both timestamps must be present and non-zero; otherwise tv_time is left as it was.
        if (it.systemTime != null && it.systemTime.toLong() != 0.toLong() && it.deadLine != null && it.deadLine.toLong() != 0.toLong()) {
            tv_time.visibility = View.VISIBLE
            // Both stamps are formatted with the same pattern, and getDay2 works out the day gap
            // from those two strings; the text is set once per response and does not tick.
            val startTime = TimeUtils.stampToDateCommon(it.systemTime.toLong(), "yyyy-MM-dd HH:mm:ss")
            val endTime = TimeUtils.stampToDateCommon(it.deadLine.toLong(),"yyyy-MM-dd HH:mm:ss")
            val day = TimeUtils.getDay2(startTime, endTime)
            // Whatever getDay2 returns is placed between the fixed remaining prefix and the
            // caller's hint, which names what happens when the time runs out.
            tv_time.text = "剩余" + day + hint
        }
    }

    /**
     * 说明：true  门店地址（门店现场结算、门店配送）
     * false  收货地址（平台配货）
     */
    private fun setSelfMention(isStoreAddress: Boolean, data: OrderDetailBean) {
        // The store branch shows only data.position and leaves the name line in its layout state.
        if (isStoreAddress) {
            tv_self_mention_type.text = "门店地址"
            tv_self_mention_address.text = data.position
        } else {
            // The delivery-address branch also reveals the name line, which the store branch never
            // does.
            tv_self_mention_name.visibility = View.VISIBLE
            tv_self_mention_type.text = "收货地址"
            tv_self_mention_address.text = data.orderAddressDto.districtName + data.orderAddressDto.address
            // Name and phone are joined by three spaces.
            tv_self_mention_name.text = data.orderAddressDto.name + "   " + data.orderAddressDto.telephone
        }
    }

    private fun setAddress(data: OrderDetailBean) {
        // A missing address object leaves the three receive fields unchanged.
        if (data.orderAddressDto != null) {
            tv_receive_name.text = "收货人：${data.orderAddressDto.name}"
            tv_receive_phone.text = data.orderAddressDto.telephone
            tv_receive_address.text =
                "收货地址：${data.orderAddressDto.districtName}  ${data.orderAddressDto.address}"
        }
    }

    // Callbacks for the detail request; onSucceed is where the whole screen gets filled.
    private val mOrderDetailView = object : OrderDetailContract.View {
        @SuppressLint("SetTextI18n")
        override fun onSucceed(data: OrderDetailBean) {
            // Saved for the logistics tap in initEvent.
            mOrderDetailBean = data
            // Cleared and refilled in place rather than reassigned, because the adapter holds this
            // list instance.
            mData.clear()
            mData.addAll(data.appOrderDetailVoList)
            mOrderDetailGoodsAdapter.notifyDataSetChanged()

            // Goods total and discount go through MathUtil.m2, while freight and pay total are
            // printed as received.
            tv_goods_total_price.text = "￥" + MathUtil.m2(data.afterGoodsDiscountAmount)
            // The member row appears only for a fraction strictly between 0 and 1; for example 0.9
            // times 10 gives 9.0, which goes into the text as is.
            if (data.memberGradeDiscountValue > 0 && data.memberGradeDiscountValue < 1) {
                tr_member_vip.visibility = View.VISIBLE
                val discount = data.memberGradeDiscountValue * 10
                tv_member_vip.text = "LV" + data.memberLevel + "专享${discount}折"
            }
            tv_discount_money.text = "-￥" + MathUtil.m2(data.preferentialAmount)
            tv_freight_money.text = "￥" + data.actutalFreight
            // Two nested big tags enlarge the amount two steps relative to the currency sign.
            tv_real_money.text =
                Html.fromHtml(
                    "￥<big><big>" + data.orderPayTotal + "</big></big>"
                )

            tv_order_no.text = "订单编号：${data.orderNo}"
            tv_order_time.text = "下单时间：${data.orderTime}"
            // Only the invoice title comes from the DTO; the content and type lines are fixed
            // text.
            if (data.orderInvoiceDto == null) {
                ll_invoice.visibility = View.GONE
            } else {
                ll_invoice.visibility = View.VISIBLE
                tv_invoice_title.text = "发票抬头：${data.orderInvoiceDto.title}"
                tv_invoice_content.text = "发票内容：明细"
                tv_invoice_type.text = "发票类型：电子发票"
            }
            // Pay time appears only when it is non-empty, and nothing here hides it again.
            if (!TextUtils.isEmpty(data.payTime)) {
                tv_pay_time.visibility = View.VISIBLE
                tv_pay_time.text = "付款时间：${data.payTime}"
            }
            // Types 2 and 3 both show the store position, type 4 shows the delivery address inside
            // the self-mention block, and type 1 uses the separate receive-address block; any
            // other value shows neither block.
            when (data.orderType) {
                1 -> {
                    ll_receive_address.visibility = View.VISIBLE
                    setAddress(data)
                }
                2 -> {
                    ll_self_mention.visibility = View.VISIBLE
                    setSelfMention(true, data)
                }
                3 -> {
                    ll_self_mention.visibility = View.VISIBLE
                    setSelfMention(true, data)
                }
                4 -> {
                    ll_self_mention.visibility = View.VISIBLE
                    setSelfMention(false, data)
                }
            }
            // The status banner is chosen by orderState; any value not listed falls to the final
            // branch, which shows the finished icon.
            when (data.orderState) {
                10 -> {
                    //待付款
                    img_status.setImageResource(R.mipmap.ic_order_wait_payment)
                    // In-store settlement orders count down to the closing of after-sale service
                    // instead of to automatic cancellation.
                    if (data.orderType == 2) {
                        tv_status.text = "门店现场结算订单"
                        timeCountDown(data, "可售后时间关闭")
                    } else {
                        tv_status.text = "等待买家付款"
                        timeCountDown(data, "自动取消订单")
                    }
                }
                20 -> {
                    //待发货
                    //类型（1：商家发货，2：门店现场结算，3：门店配送, 4:平台配货）
                    img_status.setImageResource(R.mipmap.ic_order_deliver_goods)
                    // No countdown is shown while the order waits for shipment, and an orderType
                    // outside 1 to 4 leaves tv_status unchanged.
                    when (data.orderType) {
                        1 -> {
                            tv_status.text = "等待商家发货"
                        }
                        2 -> {
                            tv_status.text = "门店现场结算订单"
                        }
                        3 -> {
                            tv_status.text = "等待买家提货"
                        }
                        4 -> {
                            tv_status.text = "等待商家配送"
                        }
                    }
                }
                30 -> {
                    //待收货
                    img_status.setImageResource(R.mipmap.ic_order_return_goods)
                    when (data.orderType) {
                        2 -> {
                            tv_status.text = "门店现场结算订单"
                            timeCountDown(data, "可售后时间关闭")
                        }
                        3 -> {
                            tv_status.text = "等待买家提货"
                            timeCountDown(data, "自动取消订单")
                        }
                        else -> {
                            // This branch covers types 1 and 4 and any other type, and counts down
                            // to automatic completion.
                            tv_status.text = "等待买家收货"
                            timeCountDown(data, "自动完成交易")
                        }
                    }
                    // Called for every type, but only type 1 starts tracking.
                    visibleLogistics(data)
                }
                50 -> {
                    //待评价
                    img_status.setImageResource(R.mipmap.ic_order_waite_evaluate)
                    tv_status.text = "等待买家评价"
                    timeCountDown(data, "默认好评")
                    visibleLogistics(data)
                }
                90 -> {
                    //已取消
                    img_status.setImageResource(R.mipmap.ic_order_close)
                    tv_status.text = "订单已取消"
                }
                99 -> {
                    //交易关闭
                    img_status.setImageResource(R.mipmap.ic_order_close)
                    tv_status.text = "交易订单已关闭"
                }
                else -> {
                    // Finished orders still load tracking for type 1, and in-store settlement
                    // keeps its after-sale countdown.
                    img_status.setImageResource(R.mipmap.ic_order_finish)
                    visibleLogistics(data)
                    if (data.orderType != 2) {
                        tv_status.text = "订单完成"
                    } else {
                        tv_status.text = "门店现场结算订单"
                        timeCountDown(data, "可售后时间关闭")
                    }
                }
            }
        }

        override fun showDialog() {
            showLoading()
        }

        override fun hideDialog() {
            hideLoading()
        }

        // Errors are only shown as a toast; the screen keeps its layout defaults.
        override fun onFail(err: String) {
            showToast(err)
        }
    }
    private val mGetExpressInfoView = object : GetExpressInfoContract.View {
        override fun onSucceed(data: List<ExpressInfoBean>) {
            // Only the first result is read; a non-empty answer re-enables the logistics line in
            // case an earlier empty answer disabled it.
            if (data.isNotEmpty()) {
                if (!tv_logistics.isEnabled) {
                    tv_logistics.isEnabled = true
                    tv_logistics.isFocusable = true
                }
                var s = ""
                // States 0 to 6 put a status word before the first dataList entry, states 7 and 8
                // use fixed text without reading dataList, and any other state leaves the text
                // empty.
                when (data[0].state) {
                    //物流状态说明：0-在途（在途）1-揽收（提货成功）2-疑难3-签收4-退签5-同城派送中 6-退回7-无物流信息 8-卖家已发货
                    "0" -> {
                        s = "在途中," + data[0].dataList[0]
                    }
                    "1" -> {
                        s = "已揽收," + data[0].dataList[0]
                    }
                    "2" -> {
                        s = "疑难," + data[0].dataList[0]
                    }
                    "3" -> {
                        s = "已签收," + data[0].dataList[0]
                    }
                    "4" -> {
                        s = "退签," + data[0].dataList[0]
                    }
                    "5" -> {
                        s = "同城派送中," + data[0].dataList[0]
                    }
                    "6" -> {
                        s = "退回," + data[0].dataList[0]
                    }
                    "7" -> {
                        s = "无物流信息"
                    }
                    "8" -> {
                        s = "卖家已发货"
                    }
                }
                tv_logistics.text = s
            } else {
                // An empty answer disables and unfocuses the line before showing the
                // no-information text.
                if (tv_logistics.isEnabled) {
                    tv_logistics.isEnabled = false
                    tv_logistics.isFocusable = false
                }
                tv_logistics.text = "无物流信息"
            }
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun showDialog() {
            showLoading()
        }

        override fun hideDialog() {
            hideLoading()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the detail presenter's subscription; the express presenter exists only if
        // visibleLogistics created it, hence the null check.
        mOrderDetailPresenter.unSubscribe()
        if (mGetExpressInfoPresenter != null) mGetExpressInfoPresenter!!.unSubscribe()
    }
}
