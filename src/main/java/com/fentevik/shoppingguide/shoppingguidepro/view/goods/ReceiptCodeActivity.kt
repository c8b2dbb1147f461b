/*
 * Shows the amount due for one order with WeChat and Alipay payment QR codes, and lets the user
 * check whether the order has been paid. onCreate reads the order number and amount from the
 * intent extras. initView then loads both QR images from URLs built from the order number, and
 * initEvent wires up the tab buttons and the status button. Pressing the status button creates a
 * QueryOrderStatePresenter on first use, and its onSucceed callback passes the state string to
 * showDialogPlus. That dialog is built once and reused, with its order-number text and status
 * image refreshed each time.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.goods

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.QueryOrderStateContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.QueryOrderStatePresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.StatusBarUtil
import com.bumptech.glide.Glide
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder

import kotlinx.android.synthetic.main.activity_receipt_code.*

class ReceiptCodeActivity : BaseActivity(), View.OnClickListener, QueryOrderStateContract.View {

    private var mToken = ""
    private var mTotalOrderNo = ""
    // This default is shown only until onCreate overwrites it with the "realMoney" extra.
    private var mRealMoney = "0.00"
    // Stays null until the status button is first pressed, which is why onDestroy uses a safe
    // call.
    private var mQueryOrderStatePresenter: QueryOrderStatePresenter? = null
    private var mDialogPlus: DialogPlus? = null
    // Both views are assigned only when showDialogPlus first builds the dialog, so nothing may
    // read them before a state result has arrived.
    private  lateinit var mTvOrderNo: TextView
    private  lateinit var mImgOrderState: ImageView


    override fun showDialog() {
        showLoading()
    }

    override fun onSucceed(data: String) {
        showDialogPlus(data)
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun hideDialog() {
        hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt_code)
        StatusBarUtil.zhuangtailan1(this, R.color.colorPrimary)
        // getStringExtra returns a platform type, so a missing "orderId" or "realMoney" extra
        // makes the assignment to these non-null fields throw; callers must supply both.
        mTotalOrderNo = intent.getStringExtra("orderId")
        mRealMoney = intent.getStringExtra("realMoney")
        mToken = SP.getToken(mContext)
        initView()
        initEvent()
    }

    private fun showDialogPlus(state: String) {
        // The dialog and the two views found in its holder are created only for the first result;
        // later results reuse them, so the lateinit fields are set before the text and image below
        // are touched.
        if (mDialogPlus == null) {
            mDialogPlus = DialogPlus.newDialog(this)
                    .setContentHolder(ViewHolder(R.layout.dialog_order_state))
                    .setContentBackgroundResource(R.drawable.transparent)
                    .setGravity(Gravity.CENTER)
                    .setOnClickListener { plus, view ->
                        when (view.id) {
                            (R.id.img_cancel) -> {
                                // Only the close image dismisses the dialog; clicks on other views
                                // inside it do nothing.
                                plus.dismiss()
                                return@setOnClickListener
                            }
                        }
                    }.setExpanded(false)
                    .setCancelable(true).create()
            mTvOrderNo = mDialogPlus!!.holderView.findViewById(R.id.tv_order_no)
            mImgOrderState = mDialogPlus!!.holderView.findViewById(R.id.img_state)
        }
        mTvOrderNo.text = "订单编号  $mTotalOrderNo"
        // Only "0" and "1" change the image; any other state keeps the image set by the previous
        // result, or the layout's default on the first showing.
        when (state) {
            "0" -> {
                mImgOrderState.setImageResource(R.mipmap.ic_order_not_pay)
            }
            "1" -> {
                mImgOrderState.setImageResource(R.mipmap.ic_order_pay)
            }
        }
        mDialogPlus?.show()
    }

    private fun initEvent() {
        img_ali_btn.setOnClickListener(this)
        img_wechat_btn.setOnClickListener(this)
        btn_order_state.setOnClickListener(this)
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back_white)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        tv_real_money.text = mRealMoney
        tv_real_wechat_money.text = mRealMoney

        // Both QR images are fetched from server endpoints keyed by the order number and loaded by
        // Glide as plain image URLs.
        val url1 = "https://api.shop.example/app/paymentWx/order/getWeixinPayQRcode?orderId=$mTotalOrderNo"
        loadQrcode(url1, img_wechat_qrcode)

        val url2 = "https://api.shop.example/app/paymentAli/order/getAlipayQRcode?orderId=$mTotalOrderNo"
        loadQrcode(url2, img_ali_qrcode)
    }

    private fun loadQrcode(url: String, img: ImageView) {
        Glide.with(mContext).load(url).into(img)
    }

    // The two payment buttons act as tabs: the pressed one hides itself with INVISIBLE, so it
    // keeps its space, and shows its QR panel, while the other button is restored and the other
    // panel collapses with GONE.
    override fun onClick(view: View?) {
        when (view?.id) {
            (R.id.img_ali_btn) -> {
                img_ali_btn.visibility = View.INVISIBLE
                rl_receipt_code_ali.visibility = View.VISIBLE
                img_wechat_btn.visibility = View.VISIBLE
                rl_receipt_code_wechat.visibility = View.GONE
            }
            (R.id.img_wechat_btn) -> {
                img_wechat_btn.visibility = View.INVISIBLE
                rl_receipt_code_wechat.visibility = View.VISIBLE
                img_ali_btn.visibility = View.VISIBLE
                rl_receipt_code_ali.visibility = View.GONE
            }
            (R.id.btn_order_state) -> {
                if (mQueryOrderStatePresenter == null) {
                    mQueryOrderStatePresenter = QueryOrderStatePresenter(this)
                }
                // The token is read again here instead of using mToken, so the value currently
                // stored at the time of the press is sent.
                val token = SP.getToken(mContext)
                mQueryOrderStatePresenter?.queryOrderState(token, mTotalOrderNo)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
       // Stops any pending order-state query; nothing happens if the status button was never
       // pressed.
       mQueryOrderStatePresenter?.unSubscribe()
    }

}
