/*
 * Runs the first step of setting a pay password. It loads the user's real name and phone number
 * through GetRealNameAndTelPresenter, asks for an ID card number, and passes the number, the phone
 * and the token to VerifyCodeDialog to check. onCreate calls initData, initView and initEvent in
 * that order, so the EventBus registration and the name and phone request start before any
 * listener is attached. The page stays open until an EventMessage with what equal to 50 arrives,
 * which SetPayPassword2Activity posts after a successful save.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.RealNameAndTelBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetRealNameAndTelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetRealNameAndTelPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.SoftKeyBoardListener
import com.fentevik.shoppingguide.shoppingguidepro.widget.VerifyCodeDialog

import kotlinx.android.synthetic.main.activity_set_pay_password1.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SetPayPassword1Activity : BaseActivity() {
    /**
     * Read from SP in initData and used for both the presenter request and the dialog parameters.
     */
    private var mToken = ""
    private lateinit var mGetRealNameAndTelPresenter: GetRealNameAndTelPresenter      // 获取姓名、获取手机号
    /**
     * Built on the first valid next step and reused afterwards; setParams refreshes its values on
     * every call.
     */
    private var verifyCodeDialog: VerifyCodeDialog? = null
    /**
     * Starts empty and is filled only by the presenter's success callback.
     */
    private var mPhoneNumber = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_pay_password1)

        initData()
        initView()
        initEvent()
    }

    private fun initEvent() {
        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
            }

            override fun keyBoardShow(height: Int) {
            }
        })

        // Each emitted click runs nextStep, which does the only input check before the dialog
        // opens.
        btn_next.click().subscribe { nextStep() }

        // 改变提示文字的显示状态
        et_card_no.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE hides the label but keeps its space, so the layout does not shift. A
                // null Editable falls into the else branch and shows the label.
                if (s != null && s.length == 0) {
                    tv_name.visibility = View.INVISIBLE
                } else {
                    tv_name.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }


    private fun nextStep() {
        // The text is trimmed, so whitespace-only input counts as empty and is rejected. Any
        // non-empty text passes, with no format check.
        val idCard = et_card_no.text.toString().trim()
        if (TextUtils.isEmpty(idCard)) {
            showToast("请输入身份证号")
            return
        }

        showVerifyCodeDialog()
    }


    private fun initData() {
        // Needed for onMessageEvent to receive anything; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        mToken = SP.getToken(mContext)
        // mGetRealNameAndTelView is a property initializer that runs during construction, so it is
        // already set when onCreate reaches this line.
        mGetRealNameAndTelPresenter = GetRealNameAndTelPresenter(mGetRealNameAndTelView)
        mGetRealNameAndTelPresenter.getRealNameAndTel(mToken)
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "设置支付密码"

        toolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * 获取姓名、手机号接口的view
     */
    private val mGetRealNameAndTelView = object : GetRealNameAndTelContract.View {
        override fun onSucceed(data: RealNameAndTelBean) {
            tv_real_name.text = data.realName
            tv_telephone.text = data.telephone
            // Kept so that showVerifyCodeDialog can pass the phone number on later.
            mPhoneNumber = data.telephone
        }

        override fun showDialog() {
            showLoading()
        }

        override fun hideDialog() {
            hideLoading()
        }

        override fun onFail(err: String) {
            showToast(err)
        }
    }


    // 从EventBus发送来的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {

        // Only the value 50, which SetPayPassword2Activity posts on success, closes this page.
        // Every other what value is ignored.
        if (event.what == 50) {
            // 支付密码设置成功，关闭页面
            finish()
        }
    }

    private fun showVerifyCodeDialog() {
        if (verifyCodeDialog == null) {
            verifyCodeDialog = VerifyCodeDialog(this)
        }
        // The ID card number is re-read and trimmed here, the same way nextStep read it.
        verifyCodeDialog!!.setParams(mToken, et_card_no.text.toString().trim(), mPhoneNumber)
        verifyCodeDialog!!.checkIdCard()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, EventBus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
