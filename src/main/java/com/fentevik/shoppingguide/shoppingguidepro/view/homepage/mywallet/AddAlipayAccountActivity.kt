/*
 * Binds an Alipay account as a withdrawal account for the signed-in user. On create it reads the
 * saved token, then asks the certification presenter for the user's details; a certified result
 * supplies the real name that binding depends on. A text watcher enables the bind button only
 * while the account field has text. A tap sends the account and real name through a presenter that
 * is created on first use; success notifies other listeners through EventBus and closes the
 * screen.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.CertificationInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddWithdrawAccountContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CertificationInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.AddWithdrawAccountPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.CertificationInfoPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP

import kotlinx.android.synthetic.main.activity_add_alipay_account.*
import org.greenrobot.eventbus.EventBus

class AddAlipayAccountActivity : BaseActivity() {
    private var mAddWithdrawAccountPresenter: AddWithdrawAccountPresenter? = null
    private lateinit var mCertificationInfoPresenter: CertificationInfoPresenter
    /**
     * Filled once in initData, then sent with both the certification request and the bind request.
     */
    private var mToken: String = ""
    /**
     * Stays empty unless certification returns state "1". While it is empty, bindAccount does
     * nothing at all.
     */
    private var mRealName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_alipay_account)
        // setContentView has already run, so the certification callback can safely write into
        // tv_name.
        initData()
        initView()
        initEvent()
    }

    private fun initData() {
        mToken = SP.getToken(mContext)
        mCertificationInfoPresenter = CertificationInfoPresenter(mCertificationInfoView)
        mCertificationInfoPresenter.certificationInfo(mToken)
    }

    private fun initEvent() {
        et_alipay_account.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Enabled and disabled states move together with the background. For example,
                // deleting the last character switches back to btn_login_shape1 and turns the
                // button off.
                if (p0 != null && p0.isNotEmpty()) {
                    btn_bind.setBackgroundResource(R.drawable.btn_login_shape2)
                    btn_bind.isClickable = true
                    btn_bind.isEnabled = true
                } else {
                    btn_bind.setBackgroundResource(R.drawable.btn_login_shape1)
                    btn_bind.isClickable = false
                    btn_bind.isEnabled = false
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        click(btn_bind).subscribe {
            bindAccount()
        }
    }

    /**
     * Handles the bind request. On success it posts EventMessage(51) before finish, so subscribers
     * get it while this screen is still open.
     */
    private val mAddWithdrawView = object : AddWithdrawAccountContract.View {

        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: BaseBean<Any>) {
            showToast("已绑定成功")
            EventBus.getDefault().post(EventMessage(51))
            finish()
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }

    private val mCertificationInfoView = object : CertificationInfoContract.View {
        override fun onSucceed(data: CertificationInfoBean) {
            // Any other state leaves the name unset, which keeps binding blocked.
            if (data.state == "1") {
                mRealName = data.realName
                tv_name.text = data.realName
            }
        }

        override fun showDialog() {
            showLoading()
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "添加支付宝"
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })
    }

    private fun bindAccount() {
        // Surrounding whitespace is trimmed before the account is sent.
        val account = et_alipay_account.text.toString().trim()
        if (!TextUtils.isEmpty(mRealName)) {
            // Built lazily on the first valid tap and reused for later taps.
            if (mAddWithdrawAccountPresenter == null) {
                mAddWithdrawAccountPresenter = AddWithdrawAccountPresenter(mAddWithdrawView)
            }
            // Sends the token, the fixed value "2", the trimmed account and the certified name.
            mAddWithdrawAccountPresenter!!.addWithdrawAccount(mToken, "2", account, mRealName)
        }
    }
}
