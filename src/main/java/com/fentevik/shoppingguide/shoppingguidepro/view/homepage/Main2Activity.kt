/*
 * The home screen of the app, a list of dashboard sections plus a toolbar, and the device location
 * service behind it. onCreate reads the stored login id and user type, builds a HomeAdapter from
 * eight delegate adapters, and fills the list with one HomeDelegateBean per section, leaving out
 * two sections for type 2. Pull-to-refresh and EventBus messages mark every bean refreshable and
 * hand the list back to the adapter. The unread and version presenters report through anonymous
 * view objects. The AMap client starts only after the runtime permission request succeeds; it then
 * runs between onResume and onPause and is released in onDestroy, with each fix stored on the App
 * object.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.fentevik.shoppingguide.shoppingguidepro.App
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.HomeDelegateType
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeDelegateBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.VersionInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetUnreadUnumberContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.VersionContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetUnreadNumberPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.VersionPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.StatusBarUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations.BottomDelegateAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations.CommonApplDelegateAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations.HomeAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations.HotGoodsDelegateAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations.MemberInfoDelegateAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations.NoticeDelegateAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations.PerformanceTrendDelegateAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations.SalesDataDelegateAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations.TradindOrderDelegateAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.login.LoginActivity
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.fentevik.shoppingguide.shoppingguidepro.view.goods.OpenBillActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.interaction.InteractionActivity
import com.bumptech.glide.Glide
import com.loveplusplus.update.AppUtils
import com.loveplusplus.update.UpdateDialog

import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_main2.*

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Main2Activity : BaseActivity(), View.OnClickListener, AMapLocationListener {

    /**
     * Login id read from SP under "guideLoginId" ("" if absent); passed to several delegates and
     * to the unread-count request, so it must be set before initView runs.
     */
    private lateinit var mToken: String

    private lateinit var mUnreadNumberPresenter: GetUnreadNumberPresenter
    private lateinit var mVersionPresenter: VersionPresenter

    /**
     * Time of the last back press that showed the exit toast; 0 at start, so the first press
     * always falls outside the 2000 ms window.
     */
    private var exitTime: Long = 0

    private lateinit var homeAdapter: HomeAdapter

    /**
     * Backing list for homeAdapter; the same instance is passed again on every refresh after its
     * flags change.
     */
    private val list = ArrayList<HomeDelegateBean>()

    /**
     * User type from SP (default 0); the value 2 drops two list sections and hides the scan menu.
     */
    private var type: Int = 0


    //声明mlocationClient对象
    var mlocationClient: AMapLocationClient? = null
    //声明mLocationOption对象
    var mLocationOption: AMapLocationClientOption? = null

    //设置是否允许定位
    var mIsPermission = false

    /**
     * The order is required: initView needs mToken and type, initEvent attaches listeners to views
     * that initView sets up, and initNetwork creates the presenters that onResume uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        //订阅事件
        EventBus.getDefault().register(this)
        // Starts the permission request; the location client is created later, in the success
        // callback.
        activate()
        mToken = SP.get(this, "guideLoginId", "") as String
        type = SP.get(this, "type", 0) as Int

        initView()

        setToolbarBar()

        initNetwork()

        initEvent()
    }

    private fun initView() {

        homeAdapter = HomeAdapter()
        homeAdapter.addDelegate(MemberInfoDelegateAdapter(this, mToken, srl))
        homeAdapter.addDelegate(CommonApplDelegateAdapter(this, mToken))
        homeAdapter.addDelegate(HotGoodsDelegateAdapter(this, mToken))
        homeAdapter.addDelegate(BottomDelegateAdapter())
        homeAdapter.addDelegate(NoticeDelegateAdapter(this, mToken))
        homeAdapter.addDelegate(PerformanceTrendDelegateAdapter(this))
        homeAdapter.addDelegate(SalesDataDelegateAdapter(this))
        homeAdapter.addDelegate(TradindOrderDelegateAdapter(this, mToken))

        // type 2 skips the hot goods and the trading orders
        for (i in 1..8) {
            if (type == 2) {
                if (i != HomeDelegateType.TYPE_HOT_GOODS && i != HomeDelegateType.TYPE_TRADING_ORDER) {
                    list.add(HomeDelegateBean(i, true))
                }
            } else {
                list.add(HomeDelegateBean(i, true))
            }
        }

        rv_home.layoutManager = LinearLayoutManager(mContext)
        rv_home.adapter = homeAdapter
        // setDataItems is called only after the layout manager and adapter are attached.
        homeAdapter.setDataItems(list)

        if (type == 2) {
            menu_sao.visibility = View.GONE
        } else {
            menu_sao.visibility = View.VISIBLE
        }
    }

    private fun initNetwork() {
        // Shows the refresh spinner before any request is made.
        srl.isRefreshing = true
        mUnreadNumberPresenter = GetUnreadNumberPresenter(mGetUnreadNumberView)
        mVersionPresenter = VersionPresenter(mVersionView)

        // Asks the server for version info; a successful reply reaches updateVersion through
        // mVersionView.
        mVersionPresenter.version("1")
    }

    override fun onResume() {
        super.onResume()
        // mlocationClient is null until permission is granted, so nothing starts before that; with
        // a client, this resumes updates that onPause stopped.
        mlocationClient?.startLocation()
        // Re-queries the unread count on every resume, so the dot reflects messages read on other
        // screens.
        mUnreadNumberPresenter.getUnreadUnumber(mToken)
    }

    private val mGetUnreadNumberView = object : GetUnreadUnumberContract.View {
        override fun showDialog() {
        }

        override fun hideDialog() {
        }

        override fun onSucceed(data: Int) {
            // Any positive count shows the unread dot; 0 or less hides it.
            if (data > 0) {
                view_unread_dot.visibility = View.VISIBLE
            } else {
                view_unread_dot.visibility = View.GONE
            }
        }

        override fun onFail(err: String) {
            showToast(err)
        }
    }

    private val mVersionView = object : VersionContract.View {
        override fun showDialog() {
        }

        override fun hideDialog() {
        }

        override fun onSucceed(data: VersionInfoBean) {
            updateVersion(data)
        }

        override fun onFail(err: String) {
            showToast(err)
        }
    }

    /**
     * 激活定位
     */
    private fun activate() {
        // If permission is already granted, start locating; otherwise request it first.
        if (mIsPermission) {
            myAMapLocation()
        } else {
            getPermission()
        }
    }

    private fun myAMapLocation() {
        // Builds and configures the client only once; later calls just restart the existing
        // client.
        if (mlocationClient == null) {//初始化定位
            mlocationClient = AMapLocationClient(mContext)
            mLocationOption = AMapLocationClientOption()
            mlocationClient!!.setLocationListener(this)  // 设置定位回调监听
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            //设置定位间隔,单位毫秒
            mLocationOption!!.interval = 10000
            //设置定位参数
            mlocationClient!!.setLocationOption(mLocationOption)
            //启动定位
            mlocationClient!!.startLocation()
        } else {
            //启动定位
            mlocationClient!!.startLocation()
        }
    }

    /**
     * 更新版本
     */
    private fun updateVersion(data: VersionInfoBean) {
        val locVersion = AppUtils.getVersionCode(mContext)
        val serVersion = data.appVersionCode
        // Compares the server code as an integer with the installed code, e.g. local 12 and server
        // "13" shows the dialog; equal or lower codes do nothing.
        if (serVersion.toInt() > locVersion) {
            UpdateDialog.show(mContext, "新版本为V" + data.appVersionName, data.appUrl)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Both codes cause the same full refresh; other message codes are ignored.
        when (event.what) {
            26, 57//刷新
            -> {

                // Marks every section refreshable before the list goes back to the adapter.
                list.forEach { bean ->
                    bean.isCanRefresh = true
                }
                homeAdapter.setDataItems(list)
            }
        }
    }

    private fun initEvent() {
        menu_sao.setOnClickListener(this)
        menu_message.setOnClickListener(this)
        tv_main_open_bill.setOnClickListener(this)
        tv_main_interaction.setOnClickListener(this)
        // Same refresh path as the EventBus handler, started by the swipe gesture.
        srl.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                list.forEach { bean ->
                    bean.isCanRefresh = true
                }

                homeAdapter.setDataItems(list)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.menu_sao -> {
                // The scan screen gets type 1 as an extra.
                startActivity(Intent(mContext, GoodsQRCodeActivity::class.java).putExtra("type", 1))
            }
            R.id.menu_message -> {
                startActivity(Intent(mContext, MessageActivity::class.java))
            }
            R.id.tv_main_open_bill -> startActivity(Intent(mContext, OpenBillActivity::class.java))//开票中心
            R.id.tv_main_interaction -> startActivity(Intent(mContext, InteractionActivity::class.java))//互动
        }
    }

    /**
     * Picks a greeting by local hour: 0–4, 5–7, 8–11, exactly 12, 13–17 and 18–23 each get their
     * own text, e.g. 12:30 uses the noon greeting and 13:00 the afternoon one. Hours run 0–23, so
     * one branch always matches.
     */
    fun setHello(name: String) {
        val date = Date()
        if (date.hours < 5) {
            toolbar_title.text = "未营业" + "," + name
        } else if (date.hours < 8) {
            toolbar_title.text = "早上好" + "," + name
        } else if (date.hours < 12) {
            toolbar_title.text = "上午好" + "," + name
        } else if (date.hours < 13) {
            toolbar_title.text = "中午好" + "," + name
        } else if (date.hours < 18) {
            toolbar_title.text = "下午好" + "," + name
        } else if (date.hours < 24) {
            toolbar_title.text = "晚上好" + "," + name
        }
    }

    private fun setToolbarBar() {
        StatusBarUtil.zhuangtailan2(this)
        StatusBarUtil.changeStatusBarTextColor(false, this)
        // From Lollipop on, the toolbar takes its params from StatusBarUtil and its height is then
        // set to 45dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            toolbar.layoutParams = StatusBarUtil.getParamsABL(this)
            val lp = toolbar.layoutParams
            lp.height = DensityUtil.dip2px(this, 45f)
            toolbar.layoutParams = lp
        }
        rv_home.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The whole list's scroll offset in pixels, not just this scroll's delta.
                val disy = rv_home.computeVerticalScrollOffset()
                // Within the first 40dp the bar fades in with the offset and shows the title, e.g.
                // at 20dp the alpha is 20/60 × 255 = 85; past 40dp it is opaque and the avatar and
                // name replace the title.
                if (disy <= DensityUtil.dip2px(mContext, 40f)) {
                    val alpha = disy.toFloat() / DensityUtil.dip2px(mContext, 60f) * 255
                    app_bar_layout.setBackgroundColor(Color.argb(alpha.toInt(), 18, 108, 213))
                    toolbar_title.visibility = View.VISIBLE
                    ll_avatar.visibility = View.GONE
                } else {
                    app_bar_layout.setBackgroundColor(Color.argb(255, 18, 108, 213))
                    toolbar_title.visibility = View.GONE
                    ll_avatar.visibility = View.VISIBLE
                    // The icon and name are read from SP on every scroll event past the threshold,
                    // so new values show up without restarting the screen.
                    val smallIcon = SP.get(App.getContext(), "smallIcon", "") as String

                    if (!TextUtils.isEmpty(smallIcon)) {
                        // A value without "http" is taken as a relative path and gets a fixed host
                        // prefix; full URLs are used as they are.
                        val smallIconPath = if (!smallIcon.contains("http")) {
                            "http://img.shop.example/" + smallIcon
                        } else {
                            smallIcon
                        }
                        Glide.with(mContext)
                                .load(smallIconPath)
                                .placeholder(R.mipmap.ic_avater_default)
                                .error(R.mipmap.ic_avater_default)
                                .transform(GlideCircleTransform(mContext))
                                .into(iv_avatar)
                    }
                    // An empty stored name leaves tv_name unchanged.
                    val realName = SP.get(App.getContext(), "realName", "") as String
                    if (!TextUtils.isEmpty(realName)) {
                        tv_name.text = realName
                    }
                }
            }
        })
    }

    /**
     * 经纬度回调
     */
    @SuppressLint("SimpleDateFormat")
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            // The error code is stored even when the fix fails, so App always holds the latest
            // result code.
            App.getContext().mErrorCode = amapLocation.errorCode
            if (amapLocation.errorCode === 0) {//可在其中解析amapLocation获取相应内容。
                Log.e("AmapInfo", "locationType:" + amapLocation.locationType //获取当前定位结果来源
                        + ", latitude:" + amapLocation.latitude //获取纬度
                        + ", longitude:" + amapLocation.longitude //获取经度
                        + ", accuracy:" + amapLocation.accuracy) //获取精度信息
                // Coordinates change only on success; after a failure App keeps the last good fix.
                App.getContext().mLongitude = amapLocation.longitude
                App.getContext().mLatitude = amapLocation.latitude
            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:" + amapLocation.errorCode + ", errInfo:" + amapLocation.errorInfo)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops updates while the screen is not in front; onResume starts them again.
        deactivate()
    }

    /**
     * 停止定位
     */
    private fun deactivate() {
        mlocationClient?.stopLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Releases the AMap client and clears the reference, so a later myAMapLocation call would
        // build a fresh one.
        if (null != mlocationClient) {
            mlocationClient?.onDestroy()
            mlocationClient = null
        }
        // Both presenters are created in onCreate, so they exist here.
        mUnreadNumberPresenter.unSubscribe()
        mVersionPresenter.unSubscribe()
    }

    override fun onNewIntent(i: Intent?) {
        super.onNewIntent(i)
        if (null != i) {
            // The EXIST check runs first; an intent carrying both extras goes to login.
            val exist = i.getBooleanExtra(EXIST, false)
            val existend = i.getBooleanExtra(EXISTEND, false)
            if (exist) {//跳转至登录页
                finish()
                // finish() is called before the login screen is started, so this screen is not
                // left behind it.
                startActivity(Intent(this, LoginActivity::class.java))
            } else if (existend) {//退出系统
                finish()
            }
        }
    }

    /**
     * 获取权限
     */
    private fun getPermission() {
        // Request code 200 ties the result to the two annotated callbacks below; storage and phone
        // state are requested along with location.
        PermissionGen.with(this@Main2Activity)
                .addRequestCode(200)
                .permissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE)
                .request()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Passes the result to PermissionGen, which calls the @PermissionSuccess or
        // @PermissionFail method whose code matches.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionSuccess(requestCode = 200)
    fun onLocationPermissionGranted() {
        mIsPermission = true
        // Locating starts as soon as permission is granted, without waiting for the next onResume.
        myAMapLocation()
    }

    @PermissionFail(requestCode = 200)
    fun onLocationPermissionDenied() {
        // Without permission no client is created, so onResume and onPause do nothing with
        // location.
        mIsPermission = false
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is routed to the double-press check instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            oneKeyExit()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 再按一次退出
     */
    private fun oneKeyExit() {
        // Example: a press at t=10000 sets exitTime; a second press at t=11500 (1500 ms later)
        // exits, while one at t=12500 (2500 ms later) shows the toast again and resets the time.
        if (System.currentTimeMillis() - exitTime > 2000) {
            showToast("再按一次退出")
            exitTime = System.currentTimeMillis()
        } else {

            // Exiting goes through this activity's own intent: the EXISTEND extra is what
            // onNewIntent checks before calling finish().
            val intent: Intent = Intent(mContext, Main2Activity::class.java)
            intent.putExtra(EXISTEND, true)
            startActivity(intent)
        }
    }

    /**
     * Intent extra keys read by onNewIntent: EXIST returns to login, and EXISTEND only closes this
     * screen.
     */
    companion object {
        val EXIST = "exist"
        val EXISTEND = "existEnd"
    }
}
