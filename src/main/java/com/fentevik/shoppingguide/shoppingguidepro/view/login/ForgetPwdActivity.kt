/*
 * Runs a forgotten-password screen: the user enters a phone number, requests an SMS code, and
 * submits the number and code for checking. Each presenter reports back through its own anonymous
 * view object, which shows or hides loading or shows the error as a toast. A successful check
 * opens SetPwdActivity with the phone and code as extras. The activity is registered on the
 * default EventBus from onCreate to onDestroy and finishes when an EventMessage with what 1
 * arrives. A 60-second countdown keeps the get-code button disabled after a code has been sent.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.login

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.LoginBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CheckVerifyCodeContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetCodeContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.LoginContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.CheckVerifyCodePresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.ForgetPwdPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetCodePresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.LoginPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity

import kotlinx.android.synthetic.main.activity_find_pwd.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.functions.Action1

class ForgetPwdActivity : BaseActivity(), View.OnClickListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_pwd)
        // Registering here and unregistering in onDestroy keeps the subscriber live only while the
        // activity exists.
        EventBus.getDefault().register(this);

        // The anonymous view properties are built when the object is constructed, before onCreate
        // runs, so each presenter gets a non-null view. The presenters must exist before initEvent
        // wires the click handlers, or the lateinit fields would throw.
        mGetCodePresenter = GetCodePresenter(mGetCodeViewImp)
        mLoginPresenter = LoginPresenter(mLoginView)
        mCheckVerifyCodePresenter = CheckVerifyCodePresenter(mCheckVerifyCodeViewImp)

        initView()
        initEvent()

    }

    private lateinit var mCheckVerifyCodePresenter: CheckVerifyCodePresenter
    private val mCheckVerifyCodeViewImp = object : CheckVerifyCodeContract.View {
        override fun onSucceed(data: BaseBean<Any>) {
            // The fields are read again when the check succeeds, so the extras hold whatever the
            // fields contain at that moment.
            startActivity(Intent(mContext, SetPwdActivity::class.java).putExtra("code", et_sms_code.text.toString().trim())
                    .putExtra("phone", et_phone.text.toString().trim()))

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

    private lateinit var mGetCodePresenter: GetCodePresenter
    private val mGetCodeViewImp = object : GetCodeContract.View {
        override fun onSucceed(data: String) {
            showToast("已发送")
            // The button stays unclickable until the timer's onFinish makes it clickable again.
            timer.start()
            tv_get_code.isClickable = false
            tv_get_code.setBackgroundResource(R.drawable.btn_verify_code_shape)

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
    private lateinit var mForgetPwdPresenter: ForgetPwdPresenter

    private lateinit var mLoginPresenter: LoginPresenter
    private val mLoginView = object : LoginContract.View {
        override fun showDialog() {
            showLoading()
        }

        // Saves the trimmed phone as the account and stores the login data before opening the main
        // screen. The posted EventMessage(1) also reaches this activity's own subscriber, which
        // finishes it.
        override fun onSucceed(data: LoginBean) {
            showToast("登录成功")
            SP.putOther(mContext, "account", et_phone.text.toString().trim());
            SP.saveLoginInfo(mContext, data)
            startActivity(Intent(mContext, Main2Activity::class.java))
            EventBus.getDefault().post(EventMessage(1))

        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }


    /**
     * MAIN delivery runs finish on the UI thread. Messages with any other what value are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        if (event.what == 1) {
            finish()
        }
    }


    private fun initEvent() {
        btn_complete.setOnClickListener(this)
        // Every emission of the observable that click returns for tv_get_code runs getCode.
        click(tv_get_code).subscribe(object : Action1<Any> {
            override fun call(p0: Any?) {
                getCode()
            }

        })

        // The complete button gets shape2 only when both fields are non-blank, and shape1 as soon
        // as either is cleared. If the phone is typed while the code is empty, the background is
        // left as it was. For example, clearing the phone gives shape1, then entering "1234" as
        // the code while the phone is filled gives shape2.
        et_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().trim().isEmpty()) {
                    tv_phone.visibility = View.INVISIBLE
                    btn_complete.setBackgroundResource(R.drawable.btn_login_shape1)
                } else {
                    tv_phone.visibility = View.VISIBLE
                    if (et_sms_code.text.trim().isNotEmpty()) {
                        btn_complete.setBackgroundResource(R.drawable.btn_login_shape2)
                    }
                }

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        et_sms_code.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().trim().isEmpty()) {
                    btn_complete.setBackgroundResource(R.drawable.btn_login_shape1)
                } else {
                    if (et_phone.text.trim().isNotEmpty()) {
                        btn_complete.setBackgroundResource(R.drawable.btn_login_shape2)
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })
    }

    private fun initView() {
        toolbar_title.text = "忘记密码"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btn_complete -> {
                complete()
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure: phone empty, length not 11, first
     * character not '1', then code empty. For example, "23800000000" passes the length check but
     * fails the prefix check. Only input that passes all four reaches checkVerification.
     */
    private fun complete() {
        var phone = et_phone.text.toString().trim()
        var code = et_sms_code.text.toString().trim()
        var pwd = et_pwd.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号")
            return
        }

        if (phone.length != 11) {
            showToast("输入手机号少于11位")
            return
        }

        if (phone.subSequence(0, 1) != "1") {
            showToast("请输入正确的手机号")
            return
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请先获取验证码")
            return
        }
        mCheckVerifyCodePresenter.checkVerification(phone, code)
    }

    /**
     * 获取验证码
     */
    private fun getCode() {
        // Unlike complete, this does not trim the phone, so surrounding spaces count toward the
        // 11-character length.
        val phone = et_phone.text.toString()
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号")
            return
        }
        if (phone.length == 11 && phone.subSequence(0, 1) == "1") {
            // A request goes out only when the untrimmed phone has 11 characters and starts with
            // "1". Any other non-empty input shows a toast instead.
            mGetCodePresenter.getCode(phone, "SMS_138066064")
            return
        }
        showToast("请输入正确的手机号")
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Unsubscribing the presenters and cancelling the timer stops later callbacks from
        // touching the views of a destroyed activity.
        mGetCodePresenter.unSubscribe()
        mLoginPresenter.unSubscribe()
        mCheckVerifyCodePresenter.unSubscribe()
        timer.cancel()
    }

    /**
     * Runs for 60,000 ms with a tick every 1,000 ms. The null checks skip the view updates when
     * tv_get_code resolves to null.
     */
    private var timer: CountDownTimer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
        override fun onFinish() {
            if (tv_get_code != null) {
                tv_get_code.isClickable = true
                tv_get_code.text = "重新获取"
                tv_get_code.setBackgroundResource(R.drawable.btn_verify_code_shape1)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if (tv_get_code != null) {
                // Integer division shows whole seconds left, so 59,500 ms displays as "59(s)".
                tv_get_code.text = ("" + (millisUntilFinished / 1000) + "(s)")
            }
        }
    }

}
