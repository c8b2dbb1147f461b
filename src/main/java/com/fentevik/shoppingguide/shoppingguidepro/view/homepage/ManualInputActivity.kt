/*
 * Lets the user type a code by hand, in one of two modes taken from the "type" extra: 1 for a
 * pick-up code and 2 for a barcode. Confirming trims the text and sends it, with the stored token,
 * to a presenter that is created on first use. Each presenter reports to its own anonymous View
 * object. A pick-up success opens PickUpGoodsActivity. A barcode success turns the item into an
 * OpenBillBean and appends it to the list held by App. Both success paths post an EventMessage on
 * the default EventBus and finish this screen.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.fentevik.shoppingguide.shoppingguidepro.App
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsListBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsSkuListBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ItemByBarCodeBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenBillBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PickUpCodeBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ItemByBarCodeContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PickUpCodeContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.ItemByBarCodePresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.PickUpCodePresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.goods.PickUpGoodsActivity
import kotlinx.android.synthetic.main.activity_manual_input.*
import org.greenrobot.eventbus.EventBus

class ManualInputActivity : BaseActivity(), View.OnClickListener {
    private var mPickUpCodePresenter: PickUpCodePresenter? = null
    private var mItemByBarCodePresenter: ItemByBarCodePresenter? = null
    /**
     * Defaults to -1 when the extra is absent. Only 1 and 2 set a hint or trigger a request on
     * confirm, so any other value makes confirm do nothing.
     */
    private var mType = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_input)
        mType = intent.getIntExtra("type", -1)
        initView()
        initEvent()
        ViewUtil.showSoftInputFromWindow(this, et_code)
    }

    private fun initEvent() {
        imgBack.setOnClickListener(this)
        btn_confirm.setOnClickListener(this)
        tv_change.setOnClickListener(this)
        et_code.addTextChangedListener(object : TextWatcher {
            // The emptiness check runs on the untrimmed text, so input of only spaces enables the
            // button. That is why onClick checks the trimmed text again.
            override fun afterTextChanged(s: Editable) {
                setButtonState(s.isEmpty())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    /**
     * The parameter b means the text is empty. With true the button is disabled, uses
     * btn_login_shape1 and tv_code is hidden. INVISIBLE keeps tv_code's space, so the layout does
     * not shift as typing starts. With false all of this is reversed.
     */
    private fun setButtonState(b: Boolean) {
        btn_confirm.isEnabled = !b
        btn_confirm.isClickable = !b
        if (b) {
            tv_code.visibility = View.INVISIBLE
            btn_confirm.setBackgroundResource(R.drawable.btn_login_shape1)
        } else {
            tv_code.visibility = View.VISIBLE
            btn_confirm.setBackgroundResource(R.drawable.btn_login_shape2)
        }
    }

    private fun initView() {
        toolbar.setNavigationOnClickListener { finish() }
        toolbar_title.text = "手动输入"
        // Mode 1 and mode 2 get their own hints, and any other type keeps the hint from the
        // layout.
        when (mType) {
            1 -> {
                et_code.hint = "输入取货码"
            }
            2 -> {
                et_code.hint = "输入条形码"
            }
        }
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            // 切换 goes back to the scanner that opened this screen.
            R.id.imgBack, R.id.tv_change -> {
                finish()
            }
            R.id.btn_confirm -> {
                when (mType) {
                    1 -> {
                        // For example, "  " passes the button state but is empty after trimming,
                        // so it shows a toast and no request is sent.
                        if (et_code.text.toString().trim().isEmpty()) {
                            showToast("请输入取货码")
                            return
                        } else {
                            // Created only on the first confirm in this mode and bound to
                            // itemIdByQrcodeView, then reused for later confirms.
                            if (mPickUpCodePresenter == null) {
                                mPickUpCodePresenter = PickUpCodePresenter(
                                    itemIdByQrcodeView
                                )
                            }
                            mPickUpCodePresenter?.pickUpCode(
                                SP.getToken(mContext),
                                et_code.text.toString().trim()
                            )
                        }
                    }
                    2 -> {
                        if (et_code.text.toString().trim().isEmpty()) {
                            showToast("请输入条形码")
                            return
                        } else {
                            if (mItemByBarCodePresenter == null) {
                                mItemByBarCodePresenter = ItemByBarCodePresenter(
                                    itemByBarCodeView
                                )
                            }
                            mItemByBarCodePresenter?.itemByBarCode(
                                SP.getToken(mContext),
                                et_code.text.toString().trim()
                            )
                        }
                    }
                }
            }

        }
    }

    /**
     * Holds the callbacks for PickUpCodePresenter. As a property it is a single instance, shared
     * by every request the presenter makes.
     */
    private val itemIdByQrcodeView = object : PickUpCodeContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: PickUpCodeBean) {
            // The trimmed code is read again from et_code and passed along with the returned bean,
            // before finish is called.
            startActivity(
                Intent(mContext, PickUpGoodsActivity::class.java)
                    .putExtra("pickUpCode", et_code.text.toString().trim())
                    .putExtra("bean", data)
            )
            finish()
            // Event code 18 is posted after finish has been requested.
            EventBus.getDefault().post(EventMessage(18))
        }

        override fun onFail(err: String) {
            // Any error message containing "无法找到" is replaced by a fixed "取货码不存在" toast, and all
            // other messages are shown unchanged.
            if (err.contains("无法找到")) {
                showToast("取货码不存在")
            } else {
                showToast(err)
            }
        }

        override fun hideDialog() {
            hideLoading()
        }
    }

    private val itemByBarCodeView = object : ItemByBarCodeContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: ItemByBarCodeBean) {
            addShoppingCart(data)
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }

    /**
     * Copies the barcode result into two beans: the item-level RecordsBean and the SKU-level
     * GuideGoodsSkuVosBean. Price, item id, image and stock go into both, with stockNumber
     * converted to Int and the SKU price converted to Double. The two beans are wrapped with 1 in
     * an OpenBillBean.
     */
    private fun addShoppingCart(data: ItemByBarCodeBean) {
        val recordsBean = GoodsListBean.RecordsBean()
        recordsBean.totalStockNumber = data.stockNumber.toInt()
        recordsBean.itemId = data.itemId
        recordsBean.minOptionPrice = data.price
        recordsBean.itemName = data.itemName
        recordsBean.itemImage = data.saleImage

        val guideGoodsSkuVosBean = GoodsSkuListBean.GuideGoodsSkuVosBean()
        guideGoodsSkuVosBean.price = data.price.toDouble()
        guideGoodsSkuVosBean.skuId = data.skuId
        guideGoodsSkuVosBean.itemId = data.itemId
        guideGoodsSkuVosBean.saleValues = data.saleValues
        guideGoodsSkuVosBean.saleImage = data.saleImage
        guideGoodsSkuVosBean.stockNumber = data.stockNumber.toInt()
        val openBillBean = OpenBillBean(1, recordsBean, guideGoodsSkuVosBean)
        // The list lives on the App context, so the added entry outlives this activity once it
        // finishes.
        App.getContext().openBillList.add(openBillBean)
        showToast("添加购物车成功")
        // Event code 14 is posted before finishing, after the entry is already in the list.
        EventBus.getDefault().post(EventMessage(14))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both presenters are created lazily, so ?. skips any that were never built in this
        // session.
        mItemByBarCodePresenter?.unSubscribe()
        mPickUpCodePresenter?.unSubscribe()
    }
}
