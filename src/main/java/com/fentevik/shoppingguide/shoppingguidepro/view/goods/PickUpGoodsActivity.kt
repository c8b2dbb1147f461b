/*
 * Displays one self-pickup order passed in as the parcelable extra "bean" and lets the user
 * confirm pickup. onCreate reads the extra before initView, and setData fills the header, state
 * and goods list only when it is present. setData also sets mOrderId, so confirming without a bean
 * sends an empty id. This activity is itself the ConfirmPickUpContract.View. A successful confirm
 * updates the state label and hides the button locally, without reloading the order.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.goods

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PickUpCodeBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ConfirmPickUpContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.ConfirmPickUpPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.OrderGoodsAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.DividerItemDecoration
import kotlinx.android.synthetic.main.activity_pick_up_goods.*

//点击自提的商品
class PickUpGoodsActivity : BaseActivity(), ConfirmPickUpContract.View {

    private var mData: PickUpCodeBean? = null
    private var mConfirmPickUpPresenter: ConfirmPickUpPresenter? = null
    private val mDataList = arrayListOf<PickUpCodeBean.PosOrderDetailsBean>()
    private var mOrderId = ""

    // Loading is shown and hidden around the confirm request through these callbacks.
    override fun showDialog() {
        showLoading()
    }

    // The response body is not read. Success alone switches the label to the picked-up text and
    // removes the button so it cannot be sent again from this screen.
    override fun onSucceed(data: BaseBean<Any>) {
        showToast("提货成功")
        tv_state.text = "已提货"
        btn_confirm.visibility = View.GONE
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun hideDialog() {
        hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pick_up_goods)
        // This is null when the extra is absent, which leaves the screen unfilled.
        mData = intent.getParcelableExtra("bean")

        initView()

        initEvent()
    }

    private fun initEvent() {

        btn_confirm.setOnClickListener {
            // The presenter is created on the first tap and reused for later taps.
            if (mConfirmPickUpPresenter == null) {
                mConfirmPickUpPresenter = ConfirmPickUpPresenter(this)
            }
            // The token is read on each tap rather than cached.
            val token = SP.getToken(mContext)
            mConfirmPickUpPresenter?.confirmPickUp(token, mOrderId)
        }
    }

    private fun initView() {
        toolbar_title.text = "自提商品清单"
        toolbar.setNavigationIcon(R.mipmap.ic_back)

        toolbar.setNavigationOnClickListener {
            finish()
        }

        if (mData != null) {
            setData()
        }


    }

    private fun setData() {
        mOrderId = mData!!.orderId

        tv_id_time.text = "ID:${mData!!.orderNo}"
        // States "10", "20" and "30" keep the confirm button visible. States "90", "99" and "50"
        // hide it. Any other value, including unexpected ones, falls to else, which shows the
        // completed label and hides the button.
        when (mData!!.orderState) {
            "10" -> {
                tv_state.text = "待付款"
                btn_confirm.visibility = View.VISIBLE
            }
            "20" -> {
                tv_state.text = "待发货"
                btn_confirm.visibility = View.VISIBLE
            }
            "30" -> {
                tv_state.text = "待自提"
                btn_confirm.visibility = View.VISIBLE
            }
            "90" -> {
                tv_state.text = "已取消"
                btn_confirm.visibility = View.GONE
            }
            "99" -> {
                tv_state.text = "已关闭"
                btn_confirm.visibility = View.GONE
            }
            "50" -> {
                tv_state.text = "待评价"
                btn_confirm.visibility = View.GONE
            }
            else -> {
                tv_state.text = "已完成"
                btn_confirm.visibility = View.GONE
            }
        }
        tv_member.text = "会员: ${mData!!.memberName}"

        tv_goods_num.text = "共计${mData!!.totalGoodsNum}件商品"

        // Html.fromHtml applies the font color and big tags, so the amount renders larger than the
        // label. The shipping fee text is a fixed literal.
        tv_goods_price.text = Html.fromHtml(
            "合计：<font color='#333333'>￥<big>${mData!!.orderPayTotal}</big></font> " +
                    "(含运费￥0.00)"
        )

        // The list is filled once here, and the adapter receives this same list instance.
        mDataList.addAll(mData!!.posOrderDetails)
        val orderGoodsAdapter = OrderGoodsAdapter(mContext, mDataList)
        rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // The divider's thickness comes from the lineHight dimension and its color from colorLine.
        rv.addItemDecoration(
            DividerItemDecoration(
                mContext,
                RecyclerView.VERTICAL,
                mContext.resources.getDimensionPixelOffset(R.dimen.lineHight),
                mContext.resources.getColor(R.color.colorLine)
            )
        )
        rv.adapter = orderGoodsAdapter
    }
}
