/*
 * Shows the wallet's reward balance and guards the withdrawal, withdrawal-record and flow-record
 * entries behind account checks. The presenter fetches the account state on every resume and fills
 * the state fields through the callback object. Each click then runs checkAccountState and, for
 * withdrawal actions, isAddReceivingAccount before starting the target screen. If a check fails, a
 * shared CommonDialog offers to open the screen that completes the missing step.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.AccountInfoStateBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetAccountInfoStateContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetAccountInfoStatePresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.StatusBarUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting.RealNameAuthActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting.SetPayPassword1Activity
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import kotlinx.android.synthetic.main.activity_my_wallet.*

class MyWalletActivity : BaseActivity(), View.OnClickListener {
    // Created lazily by checkAccountState and reused by isAddReceivingAccount, so one dialog
    // instance serves every prompt.
    private var dialog: CommonDialog? = null
    // This and the state fields below stay null until the first successful response; the checks
    // treat "1" as completed.
    private var mMinWithdrawalAmount: String? = null
    private var mAvailableAward: String? = null
    private var mWithdrawalStateState: String? = null
    private var mPayPasswordState: String? = null
    private var mCertificationState: String? = null
    private lateinit var mGetAccountInfoStatePresenter: GetAccountInfoStatePresenter
    private var mToken: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet)
        // initData must run first, because onResume uses the presenter it creates.
        initData()
        initView()
        initEvent()
    }

    private fun initData() {
        mToken = SP.getToken(this@MyWalletActivity.mContext)

        // The presenter reports back through mGetAccountInfoStateView; onResume and onDestroy also
        // use it.
        mGetAccountInfoStatePresenter = GetAccountInfoStatePresenter(mGetAccountInfoStateView)
    }

    private val mGetAccountInfoStateView = object : GetAccountInfoStateContract.View {
        override fun onSucceed(data: AccountInfoStateBean) {
            mCertificationState = data.certificationState
            mPayPasswordState = data.payPasswordState
            mWithdrawalStateState = data.withdrawalStateState
            mAvailableAward = data.availableAward
            mMinWithdrawalAmount = data.minWithdrawalAmount
            // Only the exact string "0" is shown as "0.00"; any other value, such as "12.5", is
            // shown unchanged.
            if ("0" == data.availableAward) {
                tv_balance.text = "0.00"
            } else {
                tv_balance.text = data.availableAward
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

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so states changed in the auth, password or account
        // screens are picked up on return.
        mGetAccountInfoStatePresenter.getAccountInfoState(mToken)
    }

    private fun initEvent() {
        tv_balance_withdrawal.setOnClickListener(this)
        tv_balance_racord.setOnClickListener(this)
        tv_pipeline_record.setOnClickListener(this)
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back_white)
        toolbar_title.text = "奖励中心"

        toolbar.setNavigationOnClickListener {
            finish()
        }
        StatusBarUtil.zhuangtailan2(this)
        // From API 21 the toolbar sits under the status bar, so it gets 25dp of top padding and
        // its height grows to 69dp.
        if (Build.VERSION.SDK_INT >= 21) {
            val params = toolbar.layoutParams
            toolbar.setPadding(0, DensityUtil.dip2px(this, 25f), 0, 0)
            params.height = DensityUtil.dip2px(this, 69f)
            toolbar.layoutParams = params
        }
    }

    override fun onClick(p0: View?) {
        // All three actions require certification and a pay password; the two balance actions also
        // require a receiving account.
        when (p0!!.id) {
            R.id.tv_pipeline_record -> {
                if (checkAccountState()) {
                    startActivity(Intent(mContext, FlowRecordActivity::class.java))
                }
            }
            R.id.tv_balance_racord -> {
                // The && short-circuits, so isAddReceivingAccount runs only after
                // checkAccountState has created the dialog.
                if (checkAccountState() && isAddReceivingAccount()) {
                    startActivity(Intent(mContext, WithdrawalRecordActivity::class.java))
                }
            }
            R.id.tv_balance_withdrawal -> {
                if (checkAccountState() && isAddReceivingAccount()) {
                    // Both strings are parsed as doubles; for example, an award of "30" against a
                    // minimum of "50" shows the shortfall toast instead of opening withdrawal.
                    if (mAvailableAward!!.toDouble() >= mMinWithdrawalAmount!!.toDouble()) {
                        startActivity(Intent(mContext, BalanceWithdrawalActivity::class.java).putExtra("availableAward", mAvailableAward))
                    } else {
                        showToast("提现金额不足,最小提现金额" + mMinWithdrawalAmount + "元")
                    }
                }
            }
        }
    }

    // Checks run in a fixed order, certification before pay password, so at most one prompt
    // appears per click. Returns true only when both states are "1".
    private fun checkAccountState(): Boolean {
        if (dialog == null) {
            dialog = CommonDialog(this, 1)
        }
        when {
            // A state of "0" only shows a toast. Any other non-"1" value, including null before
            // data arrives, opens the certification prompt.
            mCertificationState != "1" -> {
                if (mCertificationState == "0") {
                    showToast("实名认证中")
                } else {
                    // setSingle(true) shows one button, so only the negative callback does
                    // anything. It dismisses the dialog and opens the certification screen.
                    dialog!!.setMessage("您尚未实名认证").setTitle("提示").setSingle(true).setNegtive("去认证").setOnClickBottomListener(object :
                            CommonDialog.OnClickBottomListener {
                        override fun onPositiveClick() {
                        }

                        override fun onNegtiveClick() {
                            dialog!!.dismiss()
                            startActivity(Intent(this@MyWalletActivity.mContext, RealNameAuthActivity::class.java))
                        }
                    }).show()
                }
                return false
            }
            // Reached only when certification is "1".
            mPayPasswordState != "1" -> {
                dialog!!.setMessage("您尚未设置支付密码").setTitle("提示").setSingle(true).setNegtive("去设置").setOnClickBottomListener(object :
                        CommonDialog.OnClickBottomListener {
                    override fun onPositiveClick() {
                    }

                    override fun onNegtiveClick() {
                        dialog!!.dismiss()
                        startActivity(Intent(this@MyWalletActivity.mContext, SetPayPassword1Activity::class.java))
                    }
                }).show()
                return false
            }
            else -> {
                return true
            }
        }
    }

    // Relies on dialog already being non-null, which the caller order guarantees. Any value other
    // than "1" opens the prompt to add a receiving account.
    private fun isAddReceivingAccount(): Boolean {
        return if (mWithdrawalStateState != "1") {
            dialog!!.setMessage("您尚未添加收款账号").setTitle("提示").setSingle(true).setNegtive("去添加").setOnClickBottomListener(object :
                    CommonDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                }

                override fun onNegtiveClick() {
                    dialog!!.dismiss()
                    startActivity(Intent(this@MyWalletActivity.mContext, MyWithdrawalAccountActivity::class.java))
                }
            }).show()
            false
        } else {
            true
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribing stops presenter callbacks from touching views after the activity is gone.
        mGetAccountInfoStatePresenter.unSubscribe()
    }
}
