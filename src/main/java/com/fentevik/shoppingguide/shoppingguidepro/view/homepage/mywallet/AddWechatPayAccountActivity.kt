/*
 * Links a WeChat account for withdrawals in three stages. On creation it registers with EventBus
 * and fetches the user's real name with the stored token. Tapping the auth row sends a WeChat
 * SendAuth request; the returned code arrives as an EventMessage, and onMessageEvent passes it to
 * a presenter that fetches WeChat member info. That reply fills mOpenId and mWechatNickName, which
 * bindAccount needs before it calls the add-account presenter. Three anonymous View objects
 * receive the presenters' results, sharing the activity's fields and loading dialog; a successful
 * bind posts an EventMessage and closes the screen.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.RealNameAndTelBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WechatMemberInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddWithdrawAccountContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetRealNameAndTelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetWechatMemberInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.AddWithdrawAccountPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetRealNameAndTelPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetWechatMemberInfoPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ToastUtil
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_add_wechat_pay_account.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("DEPRECATION", "UNCHECKED_CAST")
class AddWechatPayAccountActivity : BaseActivity() {

    /**
     * Read once in initData and passed to every presenter call.
     */
    private var mToken = ""
    private var mRealName = ""
    /**
     * Holds the code from the latest event with what 0; each new event overwrites it.
     */
    private var mCode = ""
    /**
     * Together with mWechatNickName, stays empty until member info succeeds; bindAccount refuses
     * to bind while either is empty.
     */
    private var mOpenId = ""
    private var mWechatNickName = ""
    private var window: PopupWindow? = null
    /**
     * Created lazily on first use, hence nullable and accessed with !!; the real-name presenter is
     * built eagerly in initData, hence lateinit.
     */
    private var mAddWithdrawAccountPresenter: AddWithdrawAccountPresenter? = null
    private var mGetWechatMemberInfoPresenter: GetWechatMemberInfoPresenter? = null
    private lateinit var mGetRealNameAndTelPresenter: GetRealNameAndTelPresenter
    /**
     * Assigned only when the popup is first built.
     */
    private lateinit var tvQuery: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_wechat_pay_account)
        // initData runs first: it registers with EventBus and starts the real-name request before
        // the views are set up.
        initData()
        initView()
        initEvent()
    }

    private fun initEvent() {
        click(ll_wechat_auth)
            .subscribe {
                loginToWeiXin()
            }
        click(btn_save)
            .subscribe {
                bindAccount()
            }
        iv_query.setOnClickListener {
            showQueryDialog()
        }
    }

    private fun initData() {
        EventBus.getDefault().register(this)
        mToken = SP.getToken(mContext)
        // mGetRealNameAndTelView is declared further down, but property initializers run during
        // construction, before onCreate, so it is already set here.
        mGetRealNameAndTelPresenter = GetRealNameAndTelPresenter(mGetRealNameAndTelView)
        mGetRealNameAndTelPresenter.getRealNameAndTel(mToken)
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "添加微信"
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Delivered on the main thread, so the member-info request and later view updates start from
     * there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.what) {

            // Only what 0 is handled; other events are ignored.
            0 -> {
                mCode = event.msg
                getWechatAccessToken()
            }
        }
    }

    private fun showQueryDialog() {
        // Built once; later taps only reconfigure and reshow the same popup.
        if (window == null) {
            val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_query_data, null)
            window = PopupWindow(contentView, WRAP_CONTENT, WRAP_CONTENT)
            tvQuery = contentView.findViewById(R.id.tv_query)
            tvQuery.text = "如果您的微信账号没有认证，会导致提现失败，请授权前确保微信账号已实名认证。"
            tvQuery.background = resources.getDrawable(R.mipmap.ic_add_wechat_query_bg)
        }
        window!!.isFocusable = true
        window!!.isOutsideTouchable = true
        window!!.update()
        // Offsets are measured from the top-right of the anchor's window: a 48-pixel icon gives x
        // = 48 + 40 = 88 and y = 48 + 80 = 128.
        window!!.showAtLocation(
            iv_query,
            Gravity.TOP or Gravity.RIGHT,
            iv_query.width + 40,
            iv_query.height + 80
        )
    }

    //获取微信用户信息
    private fun getWechatAccessToken() {
        // Created on the first auth code and reused for later ones.
        if (mGetWechatMemberInfoPresenter == null) {
            mGetWechatMemberInfoPresenter = GetWechatMemberInfoPresenter(mGetWechatMemberInfoView)
        }
        // Sends the token, the auth code and the fixed value "5".
        mGetWechatMemberInfoPresenter!!.getWechatMemberInfo(mToken, mCode, "5")
    }

    private fun loginToWeiXin() {
        val api = this
        // The API is created with this activity as context and registered with the same id before
        // any request is sent.
        val mWXapi = WXAPIFactory.createWXAPI(api, "YOUR_WECHAT_APP_ID", true)
        mWXapi.registerApp("YOUR_WECHAT_APP_ID")
        // The request goes out only when WeChat is installed; otherwise a toast is shown.
        if (!(!mWXapi.isWXAppInstalled)) {
            val req = SendAuth.Req()
            // The scope asks for user info; the state value is sent along with the request.
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test_neng"
            mWXapi.sendReq(req)
        } else {
            ToastUtil.show(api, "用户未安装微信")
        }
    }

    private fun bindAccount() {
        // Blocks binding until member info has filled both fields.
        if (TextUtils.isEmpty(mOpenId) || TextUtils.isEmpty(mWechatNickName)) {
            showToast("请先微信授权")
        } else {
            if (mAddWithdrawAccountPresenter == null) {
                mAddWithdrawAccountPresenter = AddWithdrawAccountPresenter(mAddWithdrawView)
            }
            // Passes the token, the fixed value "1", the openid and the nickname.
            mAddWithdrawAccountPresenter!!.addWithdrawAccount(mToken, "1", mOpenId, mWechatNickName)
        }
    }

    /**
     * The showDialog and hideDialog callbacks map to the activity's loading indicator, as they do
     * in the other two View objects below.
     */
    private val mGetRealNameAndTelView = object : GetRealNameAndTelContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: RealNameAndTelBean) {
            // Stores the name and shows it in tv_name.
            mRealName = data.realName
            tv_name.text = data.realName
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }
    }

    private val mGetWechatMemberInfoView = object : GetWechatMemberInfoContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: WechatMemberInfoBean) {
            // Fills the two fields bindAccount checks, then shows the avatar and restyles the
            // account text and save button.
            mWechatNickName = data.nickname
            mOpenId = data.openid
            img_wechat_avater.visibility = View.VISIBLE
            // Loads the avatar as a circle, using the default avatar both while loading and on
            // error.
            Glide.with(mContext)
                .load(data.headimgurl)
                .placeholder(R.mipmap.ic_avater_default)
                .error(R.mipmap.ic_avater_default)
                .transform(GlideCircleTransform(mContext))
                .into(img_wechat_avater)

            tv_wechat_account.setTextColor(resources.getColor(R.color.colorTextBlack))
            btn_save.setBackgroundResource(R.drawable.btn_login_shape2)
            tv_wechat_account.text = data.nickname
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }
    }

    private val mAddWithdrawView = object : AddWithdrawAccountContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: BaseBean<Any>) {
            showToast("已绑定成功")
            // Posted before finish so that subscribers get it while this screen closes.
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

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenters' subscriptions and the EventBus registration taken in initData.
        mGetRealNameAndTelPresenter.unSubscribe()
        mGetWechatMemberInfoPresenter?.unSubscribe()
        mAddWithdrawAccountPresenter?.unSubscribe()
        EventBus.getDefault().unregister(this)
    }
}
