/*
 * Builds the home screen of a shopping guide app. It lays out a toolbar, two tabbed pagers of
 * sales fragments for day, week and month, and a grid of shortcuts that each open another screen,
 * then fills the header, member counters, notice card and message badge from five presenters.
 * onCreate loads mToken and mStoreId before initView, initEvent and initNetwork run, because the
 * presenters and the pull-to-refresh listener pass those two values on every request. Each
 * presenter reports back through its own anonymous view object near the end of the class, and
 * onDestroy unsubscribes all five and unregisters from EventBus.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeMaterialBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCountBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.VersionInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetUnreadUnumberContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.HomeMaterialContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberCountContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.VersionContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetUnreadNumberPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GuideInfoPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.HomeMaterPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.MemberCountPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.VersionPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.DeviceUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.MathUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.StatusBarUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.VpAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.cardbag.CardBagActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.data.DataActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.goods.GoodsActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.goods.OpenBillActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet.MyWalletActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting.SettingActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.interaction.InteractionActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.login.LoginActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.member.MemberActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.order.DeliveryOrderActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.order.OrderActivity
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.fentevik.shoppingguide.shoppingguidepro.widget.MyScrollView
import com.bumptech.glide.Glide
import com.loveplusplus.update.AppUtils
import com.loveplusplus.update.UpdateDialog

import java.util.Date

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import q.rorbin.badgeview.QBadgeView

/**
 * Also serves as the click listener for every shortcut view; onClick picks the target screen by
 * view id.
 */
class MainActivity : BaseActivity(), View.OnClickListener {

    /**
     * 退出应用
     */
    companion object {
        /**
         * Boolean extra keys read in onNewIntent: EXIST finishes this screen and opens
         * LoginActivity, while EXISTEND only finishes it; oneKeyExit sends EXISTEND back to this
         * activity.
         */
        val EXIST = "exist"
        val EXISTEND = "existEnd"
    }

    /**
     * Time in milliseconds of the last back press that showed the hint; it starts at zero, so the
     * first press is always more than 2000 ms later and only shows the hint.
     */
    private var exitTime = 0L
    /**
     * 顾问新消息个数
     */
    private var mQBadgeView: QBadgeView? = null

    /**
     * Set in onCreate before initView, so the layout callback registered by setBottomView has a
     * height to compare against.
     */
    private var mDeviceHeight = 0

    /**
     * Assigned in onCreate before any presenter call; every request and the refresh listener read
     * them, and reading them before assignment throws.
     */
    private lateinit var mToken: String
    private lateinit var mStoreId: String

    /**
     * Created in setSaleDataViewPager with a "type" argument of 0, 1 or 2, matching the tabs
     * titled 本日, 本周 and 本月.
     */
    private lateinit var mDaySaleDataFra: SaleDateFragment
    private lateinit var mWeekSaleDataFra: SaleDateFragment
    private lateinit var mMonthSaleDataFra: SaleDateFragment

    private lateinit var mDaySaleTrendFra: SaleTrendFragment
    private lateinit var mWeekSaleTrendFra: SaleTrendFragment
    private lateinit var mMonthSaleTrendFra: SaleTrendFragment

    /**
     * Created in initNetwork; onResume and onDestroy also call them, so initNetwork must run in
     * onCreate, which always precedes onResume.
     */
    private lateinit var mGuideInfoPresent: GuideInfoPresenter
    private lateinit var mMemberCountPresent: MemberCountPresenter
    private lateinit var mHomeMaterPresenter: HomeMaterPresenter
    private lateinit var mVersionPresenter: VersionPresenter
    private lateinit var mUnreadNumberPresenter: GetUnreadNumberPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Paired with the unregister in onDestroy; onMessageEvent receives messages only between
        // the two calls.
        EventBus.getDefault().register(this)
        mToken = SP[this, "guideLoginId", ""] as String
        mStoreId = SP[this, "storeId", ""] as String
        mDeviceHeight = DeviceUtil(mContext).height
        // Order matters: initView builds the pagers and layout hook, initEvent attaches listeners
        // to those views, and initNetwork starts requests whose callbacks write into them.
        initView()
        initEvent()
        initNetwork()
    }

    private fun initNetwork() {
        mGuideInfoPresent = GuideInfoPresenter(mGuideInfoView)
        mMemberCountPresent = MemberCountPresenter(mMemberCountView)
        mHomeMaterPresenter = HomeMaterPresenter(mHomeMaterView)
        mVersionPresenter = VersionPresenter(mVersionView)
        mUnreadNumberPresenter = GetUnreadNumberPresenter(mGetUnreadNumberView)

        mGuideInfoPresent.guideInfo(mToken)
        mMemberCountPresent.memberCount(mToken)
        mHomeMaterPresenter.homeMaterial(mToken, mStoreId)
        // The version check runs only here, once per creation; pull-to-refresh does not repeat it.
        mVersionPresenter.version("1")
        // Shows the refresh spinner at startup; the only code that clears it is
        // mMemberCountView.hideDialog, so it follows the member count request alone.
        srl.isRefreshing = true
    }

    override fun onResume() {
        super.onResume()
        //消息红点
        mUnreadNumberPresenter.getUnreadUnumber(mToken)
    }

    /**
     * 更新版本
     * @param data
     */
    private fun updateVersion(data: VersionInfoBean) {
        // Compares the installed version code with the server's, parsed as Int: installed 12 with
        // server "13" shows the dialog, while "12" or "11" does nothing.
        val versionCode = AppUtils.getVersionCode(mContext)
        val appVersionCode = data.appVersionCode
        if (appVersionCode.toInt() > versionCode) {
            UpdateDialog.show(mContext, "新版本为V${data.appVersionName}", data.appUrl)
        }
    }

    /**
     * 显示标题问候语
     */
    private fun setHello(data: GuideInfoBean) {
        // The branches are tested top-down, so each one covers the hours from the previous bound:
        // 0–4, 5–7, 8–11, 12–16 and 17–23. For example, 16:30 has hour 16 and takes the afternoon
        // greeting.
        val date = Date()
        when {
            date.hours < 5 -> toolbar_title.text = "未营业，${data.realName}"
            date.hours < 8 -> toolbar_title.text = "早上好，${data.realName}"
            date.hours < 12 -> toolbar_title.text = "中午好，${data.realName}"
            date.hours < 17 -> toolbar_title.text = "下午好，${data.realName}"
            date.hours < 24 -> toolbar_title.text = "晚上好，${data.realName}"
        }
    }

    /**
     * 收到刷新事件时重新获取导购信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(msg: EventMessage) {
        // Only messages whose what equals 26 trigger a new guide-info request; all other messages
        // are ignored. Delivery happens on the main thread because of ThreadMode.MAIN.
        if (msg.what == 26) {
            mGuideInfoPresent.guideInfo(mToken)
        }
    }

    private fun initEvent() {
        ll_user_data.setOnClickListener(this)
        tv_main_goods.setOnClickListener(this)
        tv_main_order.setOnClickListener(this)
        tv_main_open_bill.setOnClickListener(this)
        tv_main_member.setOnClickListener(this)
        tv_main_data.setOnClickListener(this)
        tv_main_card_bag.setOnClickListener(this)
        tv_main_interaction.setOnClickListener(this)
        tv_main_wallet.setOnClickListener(this)
        tv_main_delivery.setOnClickListener(this)
        tv_main_security.setOnClickListener(this)
        menu_sao.setOnClickListener(this)
        menu_message.setOnClickListener(this)
        tv_invite_code.setOnClickListener(this)
        rl_notice.setOnClickListener(this)
        ll_new_add_member.setOnClickListener(this)
        ll_today_order.setOnClickListener(this)
        ll_month_money.setOnClickListener(this)
        ll_visitor.setOnClickListener(this)
        iv_edit.setOnClickListener(this)

        // Fades the toolbar and app bar from transparent to opaque as the page scrolls. With a 150
        // px toolbar, y = 75 gives scale 0.5 and alpha 127, y ≥ 151 is fully opaque, and y ≤ 0
        // stays transparent.
        scroll_view.setScrollViewListener(object : MyScrollView.ScrollViewListener {
            override fun onScrollChanged(scrollView: MyScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
                if (y <= 0) {
                    toolbar.setBackgroundColor(Color.argb(0, 0xEE, 0x81, 0x5E))
                    app_bar_layout.setBackgroundColor(Color.argb(0, 0xEE, 0x81, 0x5E))
                } else if (y > 0 && y <= toolbar.height) {
                    //滑动距离不超过标题栏高度时，背景透明度渐变
                    val scale: Float = y.toFloat() / toolbar.height
                    val alpha = (255 * scale).toInt()
                    toolbar.setBackgroundColor(Color.argb(alpha, 0xEE, 0x81, 0x5E))
                    app_bar_layout.setBackgroundColor(Color.argb(alpha, 0xEE, 0x81, 0x5E))
                } else {
                    app_bar_layout.setBackgroundColor(Color.argb(255, 0xEE, 0x81, 0x5E))
                    toolbar.setBackgroundColor(Color.argb(255, 0xEE, 0x81, 0x5E))
                }
            }
        })

        // Pull-to-refresh reloads the guide info, counts and notice, but not the version or the
        // unread count.
        srl.setOnRefreshListener {
            mGuideInfoPresent.guideInfo(mToken)
            mMemberCountPresent.memberCount(mToken)
            mHomeMaterPresenter.homeMaterial(mToken, mStoreId)
        }
    }

    private fun initView() {
        StatusBarUtil.zhuangtailan2(this)
        // On Lollipop and above, the toolbar takes its layout params from StatusBarUtil, and the
        // header image height is set to 225 dp converted to pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.layoutParams = StatusBarUtil.getParamsABL(this)
            val layoutParams = img_main_bg.layoutParams
            layoutParams.height = DensityUtil.dip2px(this, 225f)
            img_main_bg.layoutParams = layoutParams
        }

        tv_notice_confrom.text = "来自 母婴助手"
        // Only registers a layout hook; the bottom margin is computed after the first layout pass.
        setBottomView()
        setSaleDataTab()
        setSaleTrendTab()
    }

    /**
     * 销售数据
     */
    private fun setSaleDataTab() {
        // With three pages, a limit of 2 keeps all three fragments alive, so switching tabs does
        // not recreate them.
        vp_sale_data.offscreenPageLimit = 2
        setSaleDataViewPager(vp_sale_data)
        tb_sale_data.setupWithViewPager(vp_sale_data)
    }

    private fun setSaleDataViewPager(vp_sale_data: ViewPager) {
        // Each pager gets its own VpAdapter over the same supportFragmentManager.
        val adapter = VpAdapter(supportFragmentManager) //初始化适配器
        mDaySaleDataFra = SaleDateFragment()
        val dayBundle = Bundle()
        dayBundle.putInt("type", 0)
        mDaySaleDataFra.arguments = dayBundle

        mWeekSaleDataFra = SaleDateFragment()
        val weekBundle = Bundle()
        weekBundle.putInt("type", 1)
        mWeekSaleDataFra.arguments = weekBundle

        mMonthSaleDataFra = SaleDateFragment()
        val monthBundle = Bundle()
        monthBundle.putInt("type", 2)
        mMonthSaleDataFra.arguments = monthBundle

        // The order of addition sets the page index: day 0, week 1, month 2.
        adapter.addFragment(mDaySaleDataFra, "本日") //把每个Fragment和标题给适配器
        adapter.addFragment(mWeekSaleDataFra, "本周")
        adapter.addFragment(mMonthSaleDataFra, "本月")

        vp_sale_data.adapter = adapter
        // Set after the adapter is attached so that index 1 exists; the pager opens on the week
        // page.
        vp_sale_data.currentItem = 1
    }

    /**
     * 销售趋势
     */
    private fun setSaleTrendTab() {
        // Same setup as the sales data pager: all three trend fragments are kept alive and the
        // tabs follow the pager.
        vp_sale_trend.offscreenPageLimit = 2
        setSaleTrendViewPager(vp_sale_trend)
        tb_sale_trend.setupWithViewPager(vp_sale_trend)
    }

    private fun setSaleTrendViewPager(vp_sale_trend: ViewPager) {
        val adapter = VpAdapter(supportFragmentManager) //初始化适配器
        mDaySaleTrendFra = SaleTrendFragment()
        val dayBundle = Bundle()
        dayBundle.putInt("type", 0)
        mDaySaleTrendFra.arguments = dayBundle

        mWeekSaleTrendFra = SaleTrendFragment()
        val weekBundle = Bundle()
        weekBundle.putInt("type", 1)
        mWeekSaleTrendFra.arguments = weekBundle

        mMonthSaleTrendFra = SaleTrendFragment()
        val monthBundle = Bundle()
        monthBundle.putInt("type", 2)
        mMonthSaleTrendFra.arguments = monthBundle


        adapter.addFragment(mDaySaleTrendFra, "本日") //把每个Fragment和标题给适配器
        adapter.addFragment(mWeekSaleTrendFra, "本周")
        adapter.addFragment(mMonthSaleTrendFra, "本月")

        vp_sale_trend.adapter = adapter
        // Also opens on the middle, weekly, page.
        vp_sale_trend.currentItem = 1
    }

    /**
     * 布局底部高度动态调整
     */
    private fun setBottomView() {
        // Runs after layout, so ll_root and ll_explain have measured sizes; it removes itself at
        // the end, so the adjustment happens only once.
        ll_root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layoutParams = ll_explain.layoutParams as ViewGroup.MarginLayoutParams
                val topMargin = layoutParams.topMargin
                val height = ll_root.height
                if (mDeviceHeight > height) {//布局所占高度的小于设备的高度
                    // Pushes ll_explain down so the content reaches the bottom of the screen.
                    // Content height without the margin is height − topMargin, and the new margin
                    // is mDeviceHeight minus that. For example, device 1920, root 1600 and margin
                    // 40 give content 1560 and a new margin of 360.
                    layoutParams.topMargin = mDeviceHeight - (height - topMargin)
                    ll_explain.layoutParams = layoutParams
                }
                // Removing the listener here keeps the relayout caused by the new margin from
                // running this code again.
                ll_root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Handles an intent delivered to this existing instance. EXIST is checked first, so if
        // both extras are set the login screen opens.
        if (intent != null) {
            val exist = intent.getBooleanExtra(EXIST, false)
            val existEnd = intent.getBooleanExtra(EXISTEND, false)
            if (exist) {
                finish()
                startActivity(Intent(this, LoginActivity::class.java))
            } else if (existEnd) {
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is always consumed here and never reaches super, so this screen closes only through
        // the EXISTEND path in oneKeyExit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            oneKeyExit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 退出应用
     */
    private fun oneKeyExit() {
        // A second press within 2000 ms of the hint sends an EXISTEND intent to this activity, and
        // onNewIntent then finishes it. A press after more than 2 s shows the hint again and
        // restarts the window.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast("再按一次退出")
            exitTime = System.currentTimeMillis()
        } else {
            val intent = Intent(mContext, MainActivity::class.java)
            intent.putExtra(EXISTEND, true)
            startActivity(intent)
        }
    }

    override fun onClick(p0: View?) {
        // A null view gives a null id, which matches no branch. Four counter cells all open
        // DataActivity. The card bag entry passes "type" as the String "1", while the QR entry
        // passes the Int 1.
        when (p0?.id) {
            R.id.tv_main_goods -> startActivity(Intent(mContext, GoodsActivity::class.java))//商品管理
            R.id.tv_main_order -> startActivity(Intent(mContext, OrderActivity::class.java))//订单管理
            R.id.tv_main_open_bill -> startActivity(Intent(mContext, OpenBillActivity::class.java))//开票中心
            R.id.tv_main_member -> startActivity(Intent(mContext, MemberActivity::class.java))//用户管理
            R.id.tv_main_data -> startActivity(Intent(mContext, DataActivity::class.java))//数据中心
            R.id.tv_main_card_bag -> startActivity(Intent(mContext, CardBagActivity::class.java).putExtra("type", "1"))//卡券中心
            R.id.tv_main_interaction -> startActivity(Intent(mContext, InteractionActivity::class.java))//互动
            R.id.tv_main_wallet -> startActivity(Intent(mContext, MyWalletActivity::class.java))//我的钱包
            R.id.tv_main_security -> startActivity(Intent(mContext, SettingActivity::class.java))//设置
            R.id.tv_invite_code -> startActivity(Intent(mContext, InviteMemberActivity::class.java))//邀请码
            R.id.rl_notice -> startActivity(Intent(mContext, ImageTextActivity::class.java))//促成服务与通知
            R.id.ll_new_add_member -> startActivity(Intent(mContext, DataActivity::class.java))//新增会员
            R.id.ll_today_order -> startActivity(Intent(mContext, DataActivity::class.java))//今日下单
            R.id.ll_month_money -> startActivity(Intent(mContext, DataActivity::class.java))//本月金额
            R.id.ll_visitor -> startActivity(Intent(mContext, DataActivity::class.java))//今日访客
            R.id.ll_user_data -> startActivity(Intent(mContext, SettingActivity::class.java))//设置

            R.id.menu_message -> startActivity(Intent(mContext, MessageActivity::class.java))//消息
            R.id.menu_sao -> startActivity(Intent(mContext, GoodsQRCodeActivity::class.java).putExtra("type", 1))//二维码

            R.id.tv_main_delivery -> startActivity(Intent(mContext, DeliveryOrderActivity::class.java))
            R.id.iv_edit -> startActivity(Intent(mContext, ApplyEditActivity::class.java))//编辑
        }
    }


    /**
     * 基本信息
     */
    private val mGuideInfoView = object : GuideInfoContract.View {
        override fun onSucceed(data: GuideInfoBean) {
            SP.saveGuideInfo(mContext, data)
            tv_guide_name.text = data.realName
            tv_store.text = data.storeName
            setHello(data)
            // The avatar loads only when smallIcon is non-empty; a value without "http" is treated
            // as a path and prefixed with the fixed image host.
            if (!TextUtils.isEmpty(data.smallIcon)) {
                var smallIcon = data.smallIcon!!
                if (!smallIcon.contains("http")) {
                    smallIcon = "http://images.example/${data.smallIcon}"
                }
                // Glide shows the default avatar while loading and on error, and crops the image
                // to a circle with GlideCircleTransform.
                Glide.with(mContext)
                        .load(smallIcon)
                        .placeholder(R.mipmap.ic_avater_default)
                        .error(R.mipmap.ic_avater_default)
                        .transform(GlideCircleTransform(mContext))
                        .into(img_guide_avater)
            }
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun showDialog() {
        }

        override fun hideDialog() {
        }

    }

    /**
     * 会员数
     */
    private val mMemberCountView = object : MemberCountContract.View {
        override fun onSucceed(data: MemberCountBean) {
            // The counts are shown as delivered; only the monthly amount is passed through
            // MathUtil.m2 first.
            tv_online_member.text = data.todayViewCount
            tv_new_add_member.text = data.todayJoinCount
            tv_today_order.text = data.todayOrderCount
            tv_month_money.text = MathUtil.m2(data.monthSaleMoneyShow)
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun showDialog() {
        }

        // This is the one hideDialog that stops the pull-to-refresh spinner, for both startup and
        // manual refresh.
        override fun hideDialog() {
            srl.isRefreshing = false
        }

    }

    /**
     * 资讯
     */
    private val mHomeMaterView = object : HomeMaterialContract.View {
        override fun onSucceed(data: HomeMaterialBean) {
            // An empty title falls back to fixed default notice text, replacing both title and
            // content.
            if (!TextUtils.isEmpty(data.title)) {
                tv_notice_title.text = data.title
                tv_notice_content.text = data.citation
            } else {
                tv_notice_title.text = "导购助手"
                tv_notice_content.text = "手机秒变导购助手，工作既方便又快捷"
            }
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun showDialog() {
        }

        override fun hideDialog() {
        }

    }

    /**
     * 更新
     */
    private val mVersionView = object : VersionContract.View {
        override fun onSucceed(data: VersionInfoBean) {
            // Hands the server version to updateVersion, which decides whether to show the update
            // dialog.
            updateVersion(data)
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun showDialog() {
        }

        override fun hideDialog() {
        }

    }

    private val mGetUnreadNumberView = object : GetUnreadUnumberContract.View {
        override fun onSucceed(data: Int) {
            // The badge is created on the first successful response and bound to menu_message;
            // later responses only change its number.
            if (mQBadgeView == null) {
                mQBadgeView = QBadgeView(mContext)
                mQBadgeView!!.bindTarget(menu_message)
                        .setShowShadow(false)
                        .setBadgeTextSize(8f, true)
                        .setGravityOffset(6f, 0f, true)
            }
            mQBadgeView!!.badgeNumber = data
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun showDialog() {
        }

        override fun hideDialog() {
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes all five presenters created in initNetwork, which relies on initNetwork
        // having run in onCreate.
        EventBus.getDefault().unregister(this)
        mMemberCountPresent.unSubscribe()
        mGuideInfoPresent.unSubscribe()
        mHomeMaterPresenter.unSubscribe()
        mVersionPresenter.unSubscribe()
        mUnreadNumberPresenter.unSubscribe()
    }
}
