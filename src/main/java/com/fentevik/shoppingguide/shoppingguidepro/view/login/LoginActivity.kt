/*
 * Runs the phone-and-password login screen. onCreate registers for EventBus, builds the
 * LoginPresenter with this activity as its view, then sets up the layout and listeners. The login
 * button checks the inputs locally before calling the presenter, which reports back through
 * showDialog, hideDialog, onSucceed or onFail. onSucceed saves the account and login data through
 * SP and opens the home screen. onDestroy undoes the EventBus registration, recycles the logo GIF
 * and unsubscribes the presenter.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.login

import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.WebActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.LoginBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.LoginContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.LoginPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.StatusBarUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pl.droidsonroids.gif.GifDrawable

class LoginActivity : BaseActivity(), View.OnClickListener, LoginContract.View {

    /**
     * Set in onCreate before any listener is attached, so click and destroy paths can rely on it.
     */
    private lateinit var mPresenter: LoginPresenter

    /**
     * Kept only so onDestroy can recycle the GIF's native resources.
     */
    private var mGifDrawable: GifDrawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Paired with the unregister in onDestroy; leaving out either one breaks the other.
        EventBus.getDefault().register(this)
        mPresenter = LoginPresenter(this)
        initView()
        initEvent()
    }

    /**
     * Runs on the main thread, so finish() is safe to call; any event whose what is 1 closes this
     * screen, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        if (event.what == 1) {
            finish()
        }
    }

    /**
     * 6.0以上手机改变状态栏字体颜色
     */
    private fun changeStatusBarTextColor(isBlack: Boolean) {
        // Below API 23 the flags are never set, so the status bar keeps its default look. Every
        // branch keeps LAYOUT_FULLSCREEN, so content draws under the status bar, and only isBlack
        // adds LIGHT_STATUS_BAR for dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isBlack) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.or(View
                    .SYSTEM_UI_FLAG_IMMERSIVE_STICKY).or(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.or(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN).or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            }
        }
    }

    private fun initView() {
        // Throws ClassCastException if the layout's logo drawable is not a GifDrawable.
        mGifDrawable = gif_logo.drawable as GifDrawable

        StatusBarUtil.zhuangtailan2(this)
        //如果Android 版本高于等于5.0
        if (Build.VERSION.SDK_INT >= 21) {
            toolbar_include.layoutParams = StatusBarUtil.getParamsRL(this) as ViewGroup.LayoutParams
            val layoutParams = gif_logo.layoutParams
            // Because the layout draws under the status bar, the logo gets 167dp plus the bar
            // height, keeping the visible 167dp below it; for example, with 3x density and a 72px
            // bar this gives 501 + 72 = 573px.
            layoutParams.height = DensityUtil.dip2px(this, 167f) + StatusBarUtil.getStatusBarHeight(mContext)
            gif_logo.layoutParams = layoutParams
        }


        changeStatusBarTextColor(false)

        // Setting flags this way replaces the paint's existing flags, which is why anti-aliasing
        // is turned back on right after.
        tv_protocol.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv_protocol.paint.isAntiAlias = true

        tv_privacy.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        tv_privacy.paint.isAntiAlias = true

        // Pre-fills the phone number that onSucceed stored under "account" after the last
        // successful login.
        val account = SP.getOther(mContext, "account", "").toString()
        if (!TextUtils.isEmpty(account)) {
            et_phone.setText(account)
        }
    }

    private fun initEvent() {
        tv_forget_pwd.setOnClickListener(this)
        btn_login.setOnClickListener(this)
        tv_protocol.setOnClickListener(this)
        tv_privacy.setOnClickListener(this)
        tv_customer_service.setOnClickListener(this)

        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // tv_phone is shown only while the phone field has non-blank text. The button gets the
            // enabled-looking shape2 only when both fields are non-blank, and it reverts to shape1
            // as soon as either field is blank.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().isEmpty()) {
                    tv_phone.visibility = View.INVISIBLE
                    btn_login.setBackgroundResource(R.drawable.btn_login_shape1)
                } else {
                    tv_phone.visibility = View.VISIBLE

                    if (et_pwd.text.toString().trim().isNotEmpty())
                        btn_login.setBackgroundResource(R.drawable.btn_login_shape2)
                }
            }
        })

        et_pwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().trim().isEmpty()) {
                    tv_pwd.visibility = View.INVISIBLE
                    btn_login.setBackgroundResource(R.drawable.btn_login_shape1)
                } else {
                    tv_pwd.visibility = View.VISIBLE
                    if (et_phone.text.toString().trim().isNotEmpty())
                        btn_login.setBackgroundResource(R.drawable.btn_login_shape2)
                }
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_forget_pwd -> startActivity(Intent(mContext, ForgetPwdActivity::class.java))
            R.id.btn_login -> login()
            R.id.tv_customer_service -> {

                // Every value in this link is fixed, so no data about the current user goes to the
                // web page.
                val url = "https://app.shopping.example/#/customer?avatar=" + "" +
                        "&nickName=" + "游客" +
                        "&telephone=" + "00000000000" +
                        "&merchantId=1000" +
                        "&memberId=" + "00000000"

                startActivity(
                    Intent(this, WebActivity::class.java)
                        .putExtra("title", "在线客服")
                        .putExtra("url", url)
                )
            }
            R.id.tv_protocol -> {
                startActivity(
                    Intent(mContext, WebActivity::class.java)
                        .putExtra("title", "用户协议")
                        .putExtra("url", "https://app.shopping.example/#/serverfile_20191204"))
            }
            R.id.tv_privacy -> {
                startActivity(
                    Intent(mContext, WebActivity::class.java)
                        .putExtra("title", "隐私政策")
                        .putExtra("url", "https://app.shopping.example/#/privacyfile_20191204"))
            }
        }

    }

    /**
     * Checks run in a fixed order, and only the first failure is shown. For example, phone
     * "2345678901" with password "abc" fails on the password length first. The phone must be
     * exactly 11 characters starting with "1", and the protocol box must be checked.
     */
    private fun login() {
        val phone = et_phone.text.toString()
        val pwd = et_pwd.text.toString()

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号")
            return
        }

        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码")
            return
        }

        if (pwd.length < 6 || pwd.length > 12) {
            showToast("请输入6-12位密码")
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

        if (!cb_protocol.isChecked) {
            showToast("请阅读并同意许可协议")
            return
        }

        // The presenter takes the password first and the phone second.
        mPresenter.login(pwd, phone)

    }


    override fun showDialog() {
        showLoading()
    }

    override fun hideDialog() {
        hideLoading()
    }

    override fun onSucceed(data: LoginBean) {
        showToast("登录成功")
        // Saves the trimmed phone even though login() sent it untrimmed, so the next prefill has
        // no surrounding spaces.
        SP.putOther(mContext, "account", et_phone.text.toString().trim())
        SP.saveLoginInfo(mContext, data)

        startActivity(Intent(mContext, Main2Activity::class.java))

        // Finishing removes the login screen from the back stack, so Back from Main2Activity does
        // not return here.
        finish()
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isRecycled check avoids recycling the GIF a second time.
        if (mGifDrawable != null && !mGifDrawable!!.isRecycled)
            mGifDrawable!!.recycle()

        mPresenter.unSubscribe()
        EventBus.getDefault().unregister(this)
    }
}
