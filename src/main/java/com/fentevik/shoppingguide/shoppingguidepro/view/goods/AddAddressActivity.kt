/*
 * Collects a consignee, a phone number, a region and a detailed address, and saves them as a new
 * address for the member id passed in the "memberId" extra. Tapping the region row opens
 * ProvinceActivity, and the chosen region comes back as an EventBus message with what == 16
 * carrying "areaId" and "name". Saving checks the fields in order, then hands them with the stored
 * token to SaveAddressPresenter, whose callbacks toggle the loading view and report success or
 * failure. The EventBus registration lasts from onCreate to onDestroy, so the region message still
 * arrives while other screens are on top.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.goods

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SaveAddressContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.SaveAddressPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.widget.XEditText

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 类描述：添加地址
 */
class AddAddressActivity : BaseActivity(), View.OnClickListener, SaveAddressContract.View {
    private var mMemberId = ""
    private var mAreaId = ""
    private lateinit var mSaveAddressPresenter: SaveAddressPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_address)
        EventBus.getDefault().register(this)
        mMemberId = intent.getStringExtra("memberId")
        mSaveAddressPresenter = SaveAddressPresenter(this)
        initView()
        initEvent()
    }

    /**
     * Delivered on the main thread, so the text view can be updated directly; mAreaId, set here,
     * is what later counts as a chosen region.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.what) {
            16 -> {
                val bundle = event.bundle
                mAreaId = bundle.getString("areaId")
                findViewById<TextView>(R.id.tv_address).text = bundle.getString("name")
            }
        }
    }

    /**
     * @Description:设置点击事件
     */
    private fun initEvent() {
        findViewById<LinearLayout>(R.id.ll_address).setOnClickListener(this)
        findViewById<Button>(R.id.btn_save).setOnClickListener(this)
    }

    private fun initView() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.ic_back)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            this@AddAddressActivity.finish()
        }
        findViewById<TextView>(R.id.toolbar_title).text = "添加收货地址"
    }

    /**
     * @Description:点击事件
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ll_address -> {
                startActivity(Intent(mContext, ProvinceActivity::class.java))
            }
            R.id.btn_save -> {
                saveAddressReq()
            }
        }
    }

    /**
     * The checks stop at the first failure with a toast, in this order: consignee, phone present,
     * phone format, region, detail address. The phone must be exactly 11 characters and start with
     * "1", so "13800000000" passes, while "23800000000" or a 10-digit number is rejected. The
     * region text shown in tv_address is passed to the presenter as type.
     */
    private fun saveAddressReq() {
        val mguidename = findViewById<XEditText>(R.id.et_consignee).text.toString().trim()
        val moblie = findViewById<XEditText>(R.id.et_telephone).text.toString().trim()
        val type = findViewById<TextView>(R.id.tv_address).text.toString()
        val address = findViewById<XEditText>(R.id.et_area).text.toString().trim()
        if (TextUtils.isEmpty(mguidename)) {
            showToast("请填写收货人")
            return
        }
        if (TextUtils.isEmpty(moblie)) {
            showToast("请填写手机号")
            return
        }
        if (moblie.length != 11 || moblie.subSequence(0, 1) != "1") {
            showToast("请输入正确的手机号")
            return
        }
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(mAreaId)) {
            showToast("请选择地址")
            return
        }

        if (TextUtils.isEmpty(address)) {
            showToast("请填写详细地址")
            return
        }
        val token = SP.getToken(mContext)
        mSaveAddressPresenter.saveAddress(token,"$type $address",mAreaId,mMemberId,mguidename,moblie)
    }


    override fun showDialog() {
        showLoading()
    }

    /**
     * Posts an EventMessage with what == 17 to the default bus, then closes this screen.
     */
    override fun onSucceed(data: BaseBean<Any>) {
        showToast("地址保存成功")
        EventBus.getDefault().post(EventMessage(17))
        finish()
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun hideDialog() {
        hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mSaveAddressPresenter.unSubscribe()
    }
}
