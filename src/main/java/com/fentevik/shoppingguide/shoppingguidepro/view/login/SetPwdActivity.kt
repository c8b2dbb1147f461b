/*
 * Final step of a password reset. It takes the verification code and phone number from the
 * launching Intent, collects the new password twice, and passes all four values to
 * ForgetPwdPresenter. The presenter answers through the ForgetPwdContract.View callbacks:
 * showDialog and hideDialog surround the request, onFail shows the error text, and onSucceed posts
 * EventMessage(1), opens LoginActivity and closes this screen. The two TextWatchers only restyle
 * the button and toggle the hint labels. Real checks run when the button is pressed, and the
 * presenter is unsubscribed in onDestroy.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ForgetPwdContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.ForgetPwdPresenter

import kotlinx.android.synthetic.main.activity_set_pwd.*
import org.greenrobot.eventbus.EventBus

class SetPwdActivity : BaseActivity(), ForgetPwdContract.View {

    /**
     * Assigned in onCreate before initEvent attaches the click listener, so setPassword always
     * finds it initialised.
     */
    private lateinit var mForgetPwdPresenter: ForgetPwdPresenter
    /**
     * Stays null if the Intent lacks the extra; setPassword then returns without sending anything.
     */
    private var mCode: String? = null
    private var mPhone: String? = null
    override fun showDialog() {
        showLoading()
    }

    override fun onSucceed(data: BaseBean<Any>) {
        showToast("密码重置成功")
        // Sent before navigation so EventBus subscribers elsewhere receive event code 1 while this
        // activity still exists.
        EventBus.getDefault().post(EventMessage(1))
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun hideDialog() {
        hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_pwd)
        mForgetPwdPresenter = ForgetPwdPresenter(this)
        mCode = intent.getStringExtra("code")
        mPhone = intent.getStringExtra("phone")
        initView()
        initEvent()
    }

    private fun initEvent() {
        btn_complete.setOnClickListener { setPassword() }
        // The button gets btn_login_shape2 only when this field is non-empty and the other field
        // is non-blank after trim. Emptying either field resets it to btn_login_shape1. Example:
        // with field two holding only spaces, typing here shows tv_pwd1 but leaves the background
        // unchanged.
        et_pwd_one.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isEmpty()){
                    tv_pwd1.visibility = View.INVISIBLE
                    btn_complete.setBackgroundResource(R.drawable.btn_login_shape1)
                }else{
                    tv_pwd1.visibility = View.VISIBLE
                    if (et_pwd_two.text.trim().isNotEmpty()){
                        btn_complete.setBackgroundResource(R.drawable.btn_login_shape2)
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // Same rule as the first watcher, with the two fields swapped.
        et_pwd_two.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isEmpty()){
                    tv_pwd2.visibility = View.INVISIBLE
                    btn_complete.setBackgroundResource(R.drawable.btn_login_shape1)
                }else{
                    tv_pwd2.visibility = View.VISIBLE
                    if (et_pwd_one.text.trim().isNotEmpty()){
                        btn_complete.setBackgroundResource(R.drawable.btn_login_shape2)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    /**
     * Fields are checked in screen order, so the toast names the first empty one. Text is not
     * trimmed here, so a password of spaces passes.
     */
    private fun setPassword() {
        val pwd1 = et_pwd_one.text.toString()
        if (TextUtils.isEmpty(pwd1)){
            showToast("请输入新密码")
            return
        }
        val pwd2 = et_pwd_two.text.toString()
        if (TextUtils.isEmpty(pwd2)){
            showToast("请再次输入新密码")
            return
        }
        // A missing code or phone ends the call silently, with no toast.
        if (TextUtils.isEmpty(mCode) || TextUtils.isEmpty(mPhone)){
            return
        }
        // The non-null assertions rest on the check above. The argument order is code, first
        // password, phone, second password.
        mForgetPwdPresenter.forgetPwd(mCode!!, pwd1, mPhone!!, pwd2)
    }

    private fun initView() {
        toolbar_title.text = "设置密码"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class teardown and pairs with the presenter created in onCreate.
        mForgetPwdPresenter.unSubscribe()
    }
}
