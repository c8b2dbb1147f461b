/*
 * Shows the details of one withdrawal record. initData reads the withdrawal id from the intent
 * and, only when it is non-empty, creates the presenter and requests the details with the stored
 * token. The presenter reports back through the contract view methods: showDialog and hideDialog
 * around loading, onSucceed with the bean, or onFail with an error text. onSucceed fills the
 * account, amount and status views. onDestroy unsubscribes the presenter.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalDetailBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.WithdrawalDetailContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.WithdrawalDetailPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import kotlinx.android.synthetic.main.activity_withdrawal_detail.*

/**
 * 提现详情界面
 */
class WithdrawalDetailActivity : BaseActivity(), WithdrawalDetailContract.View {
    // An empty value means no id was passed, so no presenter is created and no request is sent.
    private var mWithdrawalId: String = ""//提现id
    // Assigned only in initData when the id is non-empty, so any later use must check
    // isInitialized, as onDestroy does.
    private lateinit var mWithdrawalDetailPresenter: WithdrawalDetailPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_detail)
        // Runs before initView; it only starts the request, and the views are filled later in
        // onSucceed.
        initData()
        initView()


    }

    private fun initView() {
        toolbar_title.text = "提现详情"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun initData() {
        // A missing intent and a missing extra both become "", so the emptiness check below covers
        // both cases.
        mWithdrawalId = intent?.getStringExtra("withdrawalId") ?: ""
        if (!TextUtils.isEmpty(mWithdrawalId)) {
            mWithdrawalDetailPresenter = WithdrawalDetailPresenter(this)
            val token = SP.getToken(mContext)
            mWithdrawalDetailPresenter.withdrawalDetail(token, mWithdrawalId)
        }

    }

    override fun showDialog() {
        showLoading()
    }

    override fun onSucceed(data: WithdrawalDetailBean) {
        val accountType = data.accountType
        // Any accountType other than exactly "1", including null or empty, takes the Alipay
        // branch; only "1" shows WeChat.
        if (accountType != "1") {
            //支付宝
            ViewUtil.setLeftDrawable(
                mContext,
                tv_withdrawal_type,
                R.mipmap.ic_withdrawa_record_alipay
            )
            tv_withdrawal_type.text = "支付宝"
            // Shows the account number in parentheses before the real name, e.g. accountNo "x" and
            // realName "y" give "支付宝 （x） y"; the WeChat text omits the number.
            tv_withdrawal_account.text = "支付宝 （" + data.accountNo + "） " + data.realName
        } else {
            //微信
            ViewUtil.setLeftDrawable(
                mContext,
                tv_withdrawal_type,
                R.mipmap.ic_withdrawa_record_wechat
            )
            tv_withdrawal_type.text = "微信"
            tv_withdrawal_account.text = "微信 " + data.realName
        }
        tv_withdrawal_amount.text = data.withdrawalAmount
        // Statuses are compared as strings, so any value other than "3" or "1", including null,
        // shows the failure state.
        when (data.withdrawalStatus) {
            "3" -> {
                img_withdrawal_start_state.setImageResource(R.mipmap.ic_withdrawal_detail_waiting_for_processing_gray)
                tv_withdrawal_start_state.text = "待处理　"
                tv_withdrawal_start_state.setTextColor(resources.getColor(R.color.colorTextGrey01))
                tv_withdrawal_start_time.text = data.applyTime

                // Only status "3" shows the end-state row and fills it with dealTime; the other
                // branches leave that row as the layout sets it.
                ll_withdrawal_end_state.visibility = View.VISIBLE
                tv_withdrawal_end_time.text = data.dealTime
            }
            "1" -> {       //提现待审核
                img_withdrawal_start_state.setImageResource(R.mipmap.ic_withdrawal_detail_waiting_for_processing)
                tv_withdrawal_start_state.text = "待处理"
                tv_withdrawal_start_state.setTextColor(resources.getColor(R.color.color_FC464B))
                tv_withdrawal_start_time.text = data.applyTime
            }
            else -> {
                //提现失败
                img_withdrawal_start_state.setImageResource(R.mipmap.ic_withdrawal_detail_failed)
                tv_withdrawal_start_state.text = "提现失败"
                tv_withdrawal_start_state.setTextColor(resources.getColor(R.color.color_FC464B))
                tv_withdrawal_start_time.text = data.applyTime
            }
        }

        // applyTime also fills the start-state time in every branch above.
        tv_withdrawal_create_time.text = data.applyTime
        tv_order_number.text = data.withdrawalId

    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun hideDialog() {
        hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is only created when a withdrawal id was passed
        if (::mWithdrawalDetailPresenter.isInitialized) {
            mWithdrawalDetailPresenter.unSubscribe()
        }

    }
}
