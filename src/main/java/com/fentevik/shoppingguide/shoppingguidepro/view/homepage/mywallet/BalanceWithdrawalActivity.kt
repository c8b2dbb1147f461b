/*
 * Runs a balance withdrawal screen. It loads withdrawal settings, including the default account,
 * amount and fee ratio, through a settings presenter. It collects a payment password in a
 * PayDialog, encrypts it, and sends the request through an apply presenter. An EventBus
 * subscription updates the chosen account while the activity lives. onCreate must read the token
 * before initData, because the first request sends it.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalSettingInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ApplyWithdrawalContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetWithdrawalSettingInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.ApplyWithdrawalPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetWithdrawalSettingInfoPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.AesUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.MathUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.RsaUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.SoftKeyBoardListener
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting.AccountSecurityActivity
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import com.fentevik.shoppingguide.shoppingguidepro.widget.payDialog.PayDialog
import com.fentevik.shoppingguide.shoppingguidepro.widget.payDialog.PayPwdEditText

import kotlinx.android.synthetic.main.activity_balance_withdrawal.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BalanceWithdrawalActivity : BaseActivity(){

    /**
     * Session token from SP, sent with both presenter requests.
     */
    private var mToken = ""
    /**
     * Account to withdraw to, set from the settings response or from an event with what 55,
     * whichever arrives last.
     */
    private var mAccountId = ""
    /**
     * Amount sent in the apply request; filled only from applyWithdrawalAmount in the settings
     * response.
     */
    private var mApplyAmount = ""
    /**
     * Payment password after AES then RSA encryption; the plain digits are never stored here.
     */
    private var mPayPwd = ""
    private var mWithdrawRadio = ""
    /**
     * Wrong-password dialog, created on first need and reused after that.
     */
    var mDialog: CommonDialog? = null
    /**
     * Assigned in initData during onCreate, so onDestroy can use it without a null check.
     */
    private lateinit var mGetWithdrawalSettingInfoPresenter: GetWithdrawalSettingInfoPresenter
    /**
     * Created only when the first withdrawal is submitted, which is why onDestroy checks it for
     * null.
     */
    private var mApplyWithdrawalPresenter: ApplyWithdrawalPresenter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_balance_withdrawal)
        mToken = SP.getToken(mContext)
        initData()
        initView()
        initEvent()
    }


    private fun initData() {
        // Registration here is matched by the unregister call in onDestroy; registering twice
        // would throw.
        EventBus.getDefault().register(this)
        mGetWithdrawalSettingInfoPresenter = GetWithdrawalSettingInfoPresenter(mGetWithdrawalSettingInfoView)
        // The answer comes back through mGetWithdrawalSettingInfoView, which fills the account,
        // amount and fee text.
        mGetWithdrawalSettingInfoPresenter.getWithdrawalSettingInfo(mToken)
    }

    private fun initEvent() {
        SoftKeyBoardListener.setListener(this,
            object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                override fun keyBoardShow(height: Int) {
                }

                // Hiding the soft keyboard also closes the password dialog, so the dialog never
                // stays open without input.
                override fun keyBoardHide(height: Int) {
                    if (mPayDialog != null)  mPayDialog!!.dismiss()
                }
            })
        btn_confirm.click().subscribe {
            showPayDialog()
        }
        cl_account.click().subscribe {
            // Opens the account list in choosing mode; onMessageEvent applies any account sent
            // back through EventBus.
            startActivity(
                Intent(mContext, MyWithdrawalAccountActivity::class.java)
                    .putExtra("isChoose", true)
            )
        }
    }

    private var mPayDialog: PayDialog? = null //支付密码弹窗
    private fun showPayDialog() {
        // Built once and reused; the listener reads the shared fields at finish time, not at
        // creation.
        if (mPayDialog == null) {
            mPayDialog =
                PayDialog(this,
                    object : PayPwdEditText.OnTextFinishListener {
                        override fun onFinish(pwd: String?) {
                            mPayDialog!!.dismiss()
                            // The trimmed password is AES-encrypted first, and that ciphertext is
                            // then RSA-encrypted.
                            val encryData = AesUtil.encrypt(pwd!!.trim(), "AES_KEY_PLACEHOLDER")
                            mPayPwd = RsaUtil.encrypt(encryData)
                            // If the settings have not loaded yet, any of these fields may be
                            // empty, and the request is skipped without a message.
                            if (!TextUtils.isEmpty(mAccountId) && !TextUtils.isEmpty(mApplyAmount) &&
                                !TextUtils.isEmpty(mWithdrawRadio)) {
                                applyWithdrawal()
                            }
                        }
                    })
        }
        // Clearing first stops digits from an earlier attempt, such as after a wrong-password
        // reply, from being shown again.
        mPayDialog!!.clearText()
        mPayDialog!!.show()
    }

    private fun applyWithdrawal() {
        val withdrawalMoney =et_withdrawal_money.text.toString()
        if (TextUtils.isEmpty(withdrawalMoney.trim())) {
            showToast("请输入提现金额")
            return
        }
        if (mApplyWithdrawalPresenter == null) {
            mApplyWithdrawalPresenter = ApplyWithdrawalPresenter(mApplyWithdrawalView)
        }
        // The result arrives in mApplyWithdrawalView.
        mApplyWithdrawalPresenter!!.applyWithdrawal(mToken,mAccountId ,withdrawalMoney,mPayPwd,mWithdrawRadio)
    }


    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "账户提现"
        toolbar.setNavigationOnClickListener { finish() }
    }


    /**
     * 消息事件
     * @param eventMessage
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventMessage: EventMessage) {
        when (eventMessage.what) {
            // This event carries accountId, accountType, accountNo and realName in its bundle.
            55 -> {
                val bundle = eventMessage.bundle
                // A missing id becomes empty, which blocks the next submission in the password
                // listener.
                mAccountId = bundle.getString("accountId") ?: ""
                val accountType = bundle.getInt("accountType")
                val accountNo =bundle.getString("accountNo")
                setWithdrawalAccount(accountType,bundle.getString("realName"),accountNo)
            }
        }
    }


    private fun setWithdrawalAccount(accountType:Int,realName:String?,accountNo:String?){
        // Type 1 shows only the name, and type 2 adds the account number; any other type leaves
        // the views unchanged.
        when(accountType){
            1->{
                img_account.setImageResource(R.mipmap.ic_wallet_wechat_pay)
                tv_account_type.text= "微信"
                // String templates print a null name as the text "null".
                tv_account.text ="$realName"
            }
            2->{
                img_account.setImageResource(R.mipmap.ic_wallet_alipay)
                tv_account_type.text= "支付宝"
                tv_account.text ="$realName    $accountNo"
            }

        }
    }


    private val mGetWithdrawalSettingInfoView = object : GetWithdrawalSettingInfoContract.View {
        override fun showDialog() {
            showLoading()
        }

        @SuppressLint("SetTextI18n")
        override fun onSucceed(data: WithdrawalSettingInfoBean) {
            // This replaces any account already chosen through an event, if the response arrives
            // later.
            mAccountId = data.withdrawAccountDto.accountId
            mWithdrawRadio =data.withdrawalRatio
            mApplyAmount = data.applyWithdrawalAmount

            setWithdrawalAccount(data.withdrawAccountDto.accountType,
                data.withdrawAccountDto.realName,data.withdrawAccountDto.accountNo)

            et_withdrawal_money.setText(mApplyAmount)
            // The ratio is multiplied by 100 for display before the percent sign; for example, a
            // ratio of 0.006 would show as 0.6%.
            val ratioFee =MathUtil.multiply(data.withdrawalRatio, "100")
            tv_explain.text ="额外扣除¥" + data.withdrawalRatioFee + "服务费（服务费$ratioFee%）"
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }
    }

    private val mApplyWithdrawalView = object :ApplyWithdrawalContract.View{
        override fun showDialog() {
            showLoading()
        }

        // data is the new withdrawal id, passed on to the detail screen before this one closes.
        override fun onSucceed(data: String) {
            showToast("申请提现成功")
            startActivity(Intent(mContext,WithdrawalDetailActivity::class.java)
                .putExtra("withdrawalId",data))
            finish()
        }

        override fun onFail(err: String) {
            // Only this error code, compared as a string, opens the retry or recover dialog; other
            // errors appear as a toast.
            if (err == "4000052") {
                if (mDialog == null) mDialog = CommonDialog(mContext, 2)
                mDialog!!.setMessage("输入支付密码错误").setTitle("提示")
                    .setSingle(false).setNegtive("重新输入").setPositive("找回密码")
                    .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                        // The positive button opens account security so the password can be
                        // recovered; the dialog stays open.
                        override fun onPositiveClick() {
                            startActivity(Intent(mContext, AccountSecurityActivity::class.java))
                        }

                        override fun onNegtiveClick() {
                            mDialog!!.dismiss()
                        }
                    })
                    .show()
            } else {
                showToast(err)
            }
        }

        override fun hideDialog() {
            hideLoading()
        }
    }

    /**
     * Unsubscribing both presenters stops later callbacks from reaching views that are gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mGetWithdrawalSettingInfoPresenter.unSubscribe()
        if (mApplyWithdrawalPresenter != null){
            mApplyWithdrawalPresenter!!.unSubscribe()
        }
    }
}
