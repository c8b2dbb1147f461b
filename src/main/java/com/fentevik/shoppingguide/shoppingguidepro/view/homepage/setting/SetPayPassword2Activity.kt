/*
 * Runs the second step of setting a pay password. It takes the new password twice, checks it,
 * encrypts it and submits it through SetPayPasswordPresenter. Two TextWatchers show or hide the
 * field labels and switch the confirm button's background. confirm() runs its checks in a fixed
 * order and returns at the first failure. It then creates the presenter and Gson on first use and
 * sends the encrypted password inside a JSON GetPayCodeParams body. On success it closes itself
 * and posts EventMessage(50), which also closes SetPayPassword1Activity.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.GetPayCodeParams
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SetPayPasswordContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.SetPayPasswordPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.AesUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.RsaUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import kotlinx.android.synthetic.main.activity_set_pay_password2.*

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

class SetPayPassword2Activity : BaseActivity() {
    private var mToken = ""

    private var mSetPayPasswordPresenter: SetPayPasswordPresenter? = null

    var mGson: Gson? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_pay_password2)

        mToken = SP.getToken(mContext)

        initView()
        initEvent()
    }

    private fun initEvent() {
        btn_confirm.click().subscribe { confirm() }


        // 当第一个输入框改变时，判断是否改变按钮的颜色
        et_new_pwd.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // An empty field always sets btn_login_shape1. btn_login_shape2 is set only when
                // the other field, after trimming, is also non-empty. For example, new password
                // "123456" with an empty confirm field gives shape1, and typing "1" into the
                // confirm field gives shape2. The button stays clickable either way.
                if (s != null && s.length == 0){
                    tv_pwd1.visibility = View.INVISIBLE

                    btn_confirm.setBackgroundResource(R.drawable.btn_login_shape1)
                }else{
                    tv_pwd1.visibility = View.VISIBLE

                    if (et_confirm_pwd.text.trim().toString().length > 0){
                        btn_confirm.setBackgroundResource(R.drawable.btn_login_shape2)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Mirrors the watcher above, with the roles of the two fields swapped.
        et_confirm_pwd.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 0){
                    tv_pwd2.visibility = View.INVISIBLE

                    btn_confirm.setBackgroundResource(R.drawable.btn_login_shape1)
                }else{
                    tv_pwd2.visibility = View.VISIBLE

                    if (et_new_pwd.text.trim().toString().length > 0){
                        btn_confirm.setBackgroundResource(R.drawable.btn_login_shape2)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun confirm() {
        // Both values are trimmed, so outer spaces count neither toward the length minimum nor in
        // the comparison.
        val pwd1 = et_new_pwd.text.toString().trim()
        val pwd2 = et_confirm_pwd.text.toString().trim()

        if (TextUtils.isEmpty(pwd1)) {
            showToast("请输入新支付密码")
            return
        }
        if (TextUtils.isEmpty(pwd2)) {
            showToast("请确认新支付密码")
            return
        }
        // "12345" is rejected and "123456" passes. There is no upper limit and no digits-only
        // check.
        if (pwd1.length < 6 || pwd2.length < 6) {
            showToast("密码不得小于6位")
            return
        }
        // Checked after the length test, so "1234567" against "123456" shows the mismatch message,
        // not the length message.
        if (pwd1 != pwd2) {
            showToast("两次密码输入不一致")
            return
        }

        // Created once and reused for later confirm attempts.
        if (mSetPayPasswordPresenter == null){
            mSetPayPasswordPresenter = SetPayPasswordPresenter(mSetPayPasswordView)
        }

        if (mGson== null){
            mGson = GsonBuilder().disableHtmlEscaping().create()
        }

        val mPayCodeParams = GetPayCodeParams()

        // pwd2 equals pwd1 at this point. It is encrypted with AesUtil first, and RsaUtil then
        // encrypts the AES output.
        mPayCodeParams.payPassword = RsaUtil.encrypt(AesUtil.encrypt(pwd2, "AES_KEY_PLACEHOLDER"))

        // 提交页面需要参数
        val body = RequestBody.create(MediaType.parse("application/json"), mGson!!.toJson(mPayCodeParams))

        // The token goes as its own argument, separate from the JSON body.
        mSetPayPasswordPresenter!!.setPayPassword(mToken, body)

    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "设置支付密码"

        toolbar.setNavigationOnClickListener { finish() }
    }

    private val mSetPayPasswordView = object : SetPayPasswordContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun hideDialog() {
            hideLoading()
        }


        // 请求成功
        override fun onSucceed(data: BaseBean<Any>) {
            showToast("支付密码设置成功")
            // finish closes this page, and the post that follows makes SetPayPassword1Activity
            // close its page too.
            finish()
            EventBus.getDefault().post(EventMessage(50))
        }

        // 请求失败
        override fun onFail(err: String) {
            // The input fields keep their text, so the user can press confirm again.
            showToast(err)
        }

    }
}
