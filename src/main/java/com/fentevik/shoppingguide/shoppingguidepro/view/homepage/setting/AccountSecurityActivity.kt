/*
 * Shows the account-security settings screen and keeps a real-name certification result that
 * decides where each row leads. The presenter is created in onCreate with the token read there,
 * and it fetches again on every onResume. The anonymous view callback stores the returned bean and
 * sets the status label's text and colour. Row clicks then branch on that bean's state: "0" and
 * "1" open the finished screen, and anything else opens the authentication form. Pay-password
 * setup and withdrawal management both need state "1". Until the first fetch succeeds the bean is
 * null, so the authentication and pay-password rows do nothing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.CertificationInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CertificationInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.CertificationInfoPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet.MyWithdrawalAccountActivity
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import kotlinx.android.synthetic.main.activity_account_security.*

class AccountSecurityActivity : BaseActivity(), View.OnClickListener {

    // Latest certification result. It stays null until the first onSucceed and is replaced on
    // every later fetch.
    private var mCertificationInfoBean: CertificationInfoBean? = null

    // Read once in initData and reused for every fetch in onResume.
    private var mToken = ""

    // Built on the first withdrawal-row click and reused on later clicks.
    private var dialog: CommonDialog? = null

    // lateinit: assigned in initData during onCreate, which always runs before onResume calls it.
    private lateinit var mCertificationInfoPresenter: CertificationInfoPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and initEvent, because the synthetic view
        // accessors they use need the inflated views.
        setContentView(R.layout.activity_account_security)
        initData()
        initView()
        initEvent()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        mToken = SP.getToken(mContext)
        mCertificationInfoPresenter = CertificationInfoPresenter(mCertificationInfoView)
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume means that coming back from the authentication screens
        // refreshes both the label and the stored bean.
        mCertificationInfoPresenter.certificationInfo(mToken)
    }


    private fun initEvent() {

        tr_real_name_auth.setOnClickListener(this)
        tr_set_login_password.setOnClickListener(this)
        tr_set_pay_password.setOnClickListener(this)
        tr_withdrawal_account_manage.setOnClickListener(this)
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "账号安全"
        toolbar.setNavigationOnClickListener { finish() }
    }

    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.tr_real_name_auth -> {  //实名认证
                if (mCertificationInfoBean != null) {
                    // States "0" and "1" both open the finished screen with the bean as the "bean"
                    // extra. Any other value opens the authentication form.
                    when (mCertificationInfoBean?.state) {
                        "0" -> {
                            startActivity(Intent(mContext, RealNameAuthFinishActivity::class.java).putExtra("bean", mCertificationInfoBean))
                        }
                        "1" -> {
                            startActivity(Intent(mContext, RealNameAuthFinishActivity::class.java).putExtra("bean", mCertificationInfoBean))
                        }
                        else -> {
                            startActivity(Intent(mContext, RealNameAuthActivity::class.java))
                        }
                    }
                }
            }
            R.id.tr_set_login_password -> {  //设置登录密码
                startActivity(Intent(mContext, ModifyPasswordActivity::class.java))
            }
            R.id.tr_set_pay_password -> { //设置支付密码
                if (mCertificationInfoBean != null) {
                    // Only state "1" allows pay-password setup. State "0" gets the same toast as a
                    // user who has not started authentication.
                    if (mCertificationInfoBean?.state == "1") {
                        startActivity(Intent(mContext, SetPayPassword1Activity::class.java).putExtra("bean", mCertificationInfoBean))
                    } else showToast("您还未完成实名认证")
                }
            }
            R.id.tr_withdrawal_account_manage -> { //提现账户管理
                if (mCertificationInfoBean == null) return
                if (dialog == null) dialog = CommonDialog(this, 1)
                // Any state other than "1" shows the dialog. Its negative button dismisses it and
                // opens the authentication form, and its positive callback does nothing.
                if (mCertificationInfoBean!!.state == "1") startActivity(Intent(mContext,MyWithdrawalAccountActivity::class.java))
                else dialog!!.setMessage("您未实名认证").setTitle("提示").setSingle(true)
                        .setNegtive("去认证")
                        .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                            override fun onPositiveClick() {}

                            override fun onNegtiveClick() {
                                dialog!!.dismiss()
                                startActivity(Intent(mContext, RealNameAuthActivity::class.java))
                            }
                        }).show()
            }
        }
    }

    // This property initializer runs while the activity is constructed, so it already exists when
    // initData passes it to the presenter. showDialog and hideDialog are empty, so no loading
    // indicator appears during the fetch.
    private val mCertificationInfoView = object : CertificationInfoContract.View {
        override fun onFail(err: String) {
            showToast(err)
        }

        override fun showDialog() {
        }

        override fun hideDialog() {
        }

        override fun onSucceed(data: CertificationInfoBean) {
            // The bean is stored before the label changes, so later clicks branch on the same
            // state the label shows.
            mCertificationInfoBean = data
            when (data.state) {
                "0" -> {
                    tv_real_name_auth_status.text = "认证中"
                    tv_real_name_auth_status.setTextColor(resources.getColor(R.color.color_1790FF))
                }
                "1" -> {
                    tv_real_name_auth_status.text = "已认证"
                    tv_real_name_auth_status.setTextColor(resources.getColor(R.color.colorTextGrey06))
                }
                else -> {
                    tv_real_name_auth_status.text = "去认证"
                    tv_real_name_auth_status.setTextColor(resources.getColor(R.color.colorTextGrey06))
                }
            }
        }
    }
}
