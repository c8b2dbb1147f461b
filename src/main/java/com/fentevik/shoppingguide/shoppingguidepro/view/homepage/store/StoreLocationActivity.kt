/*
 * Shows the walking or driving route from a start coordinate to a destination on an AMap map, with
 * a bottom panel describing that destination. Coordinates and the store id come from the launching
 * Intent. An empty store id selects member mode, where the name, phone and address also come from
 * the Intent; otherwise a StoreDetailPresenter loads the store details asynchronously into a
 * draggable bottom sheet. onCreate runs initData, then initView, then initEvent. initData sets up
 * the map, the route search and the straight-line distance, and starts an asynchronous route query
 * whose callback draws the route and writes the travel time into mTvTime. The time label opens an
 * external-map chooser, and the phone label dials only after the call permission is granted.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.store

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.GridLayoutManager
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreDetailBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.StoreDetailContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.StoreDetailPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.AMapUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.DistanceUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.MapUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.MathUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.StatusBarUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ToastUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.NavigationServiceAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideRoundTransform
import com.fentevik.shoppingguide.shoppingguidepro.widget.GridSpacingItemDecoration
import com.fentevik.shoppingguide.shoppingguidepro.widget.overlay.DrivingRouteOverlay
import com.fentevik.shoppingguide.shoppingguidepro.widget.overlay.WalkRouteOverlay
import com.bumptech.glide.Glide
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder

import kotlinx.android.synthetic.main.activity_store_location.*

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

/**
 * 显示门店位置与会员位置
 */

class StoreLocationActivity : BaseActivity(), AMap.OnInfoWindowClickListener,
        AMap.OnMapLoadedListener,
        AMap.InfoWindowAdapter,
        RouteSearch.OnRouteSearchListener {
    /**
     * Stays null until init() reads it from map_view; every later use dereferences it with !!.
     */
    private var aMap: AMap? = null
    private lateinit var mOpentimeAdapter: NavigationServiceAdapter
    private var mRouteSearch: RouteSearch? = null
    private var mDriveRouteResult: DriveRouteResult? = null
    private var mWalkRouteResult: WalkRouteResult? = null
    /**
     * An empty value after initData means member mode, which both initView and the layout choice
     * depend on.
     */
    private var mStoreId: String = ""
    /**
     * Destination label handed to external map apps; in store mode it is replaced once the store
     * details supply a position.
     */
    private var mAddress: String = ""
    private var mMapDialog: DialogPlus? = null
    var mTelphone = ""
    /**
     * The two route type constants are only compared against each other in searchRouteResult to
     * pick the query kind.
     */
    private val ROUTE_TYPE_WALK = 3
    private val ROUTE_TYPE_DRIVE = 2
    private lateinit var mServiceAdapter: NavigationServiceAdapter
    private var mEndPoint: LatLonPoint? = null
    /**
     * Straight-line distance in kilometres as a string, set by distance() before either bottom
     * view reads it and reused in the route overlay label.
     */
    private var mDistanceKm: String = ""
    /**
     * The four coordinates default to 0.0 when the Intent lacks the matching extra.
     */
    private var mStartLongitude: Double = 0.0
    private var mStartLatitude: Double = 0.0
    private var mEndLongitude: Double = 0.0
    private var mEndLatitude: Double = 0.0
    private var mStartPoint: LatLonPoint? = null
    private var mStoreDetailPresenter: StoreDetailPresenter? = null
    private var mToken: String = ""
    /**
     * The two lists are the very instances the grid adapters display, so they are cleared and
     * refilled in place instead of being replaced.
     */
    private val mServiceData = arrayListOf<String>()
    private val mOpentimeData = arrayListOf<String>()
    /**
     * Points at the store or the member time label depending on mode; lateinit, so it must be
     * assigned in initView before initEvent or a route callback touches it.
     */
    private lateinit var mTvTime: TextView
    var mPhoneDialog: CommonDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_location)

        // Order matters: initData computes mDistanceKm and starts the route search before initView
        // reads the distance, and initView assigns mTvTime before initEvent attaches its click
        // listener.
        initData(savedInstanceState)
        initView()
        initEvent()
    }

    @SuppressLint("SetTextI18n")
    private fun initData(bundle: Bundle?) {
        mStoreId = intent.getStringExtra("storeId")
        mEndLongitude = intent.getDoubleExtra("endLongitude", 0.0)
        mEndLatitude = intent.getDoubleExtra("endLatitude", 0.0)
        mStartLongitude = intent.getDoubleExtra("startLongitude", 0.0)
        mStartLatitude = intent.getDoubleExtra("startLatitude", 0.0)
        // MapView must receive onCreate before init() asks it for its map.
        map_view.onCreate(bundle)
        // init() must precede distance(), because the route search needs mStartPoint, mEndPoint
        // and mRouteSearch.
        init()
        distance()

        // Placed after init(), which is where aMap stops being null.
        aMap!!.setInfoWindowAdapter(this)
    }

    private fun initView() {
        initToolbar()
        if (TextUtils.isEmpty(mStoreId)) { //会员
            toolbar_title.text = "配送位置"
            // Member mode takes the address and phone straight from the Intent, since no store
            // lookup happens.
            mAddress = intent.getStringExtra("customAddress")
            mTelphone = intent.getStringExtra("customTelephone")

            initMemberInfoView()
        } else { //门店
            toolbar_title.text = "门店位置"
            initStoreInfoView()
        }

    }

    private fun initStoreInfoView() {
        bottom_sheet.visibility = View.VISIBLE
        mTvTime = tv_time
        mToken = SP.getToken(mContext)
        // The detail request is asynchronous; its result reaches updateStoreInfo through
        // mStoreDetailView.
        mStoreDetailPresenter = StoreDetailPresenter(mStoreDetailView)
        mStoreDetailPresenter!!.storeDetail(mToken, mStoreId)

        // 首次布局后按容器高度设置底部面板高度
        bottom_sheet.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layoutParams = bottom_sheet.layoutParams as CoordinatorLayout.LayoutParams
                // The sheet fills the container minus 250 dp; if dip2px gives 750 px for 250 dp, a
                // 1920 px tall container yields a 1170 px sheet.
                layoutParams.height = cl.height - DensityUtil.dip2px(mContext, 250F)
                bottom_sheet.layoutParams = layoutParams
                // Removed after the first pass, because assigning layoutParams triggers another
                // layout that would rerun this listener.
                bottom_sheet.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }

        })
        if (!mDistanceKm.isNullOrEmpty()) {
            tv_distance.text = mDistanceKm + "km"
        }
        // Services appear in three columns and opening times below in two, each with 10 dp spacing
        // and both backed by the shared data lists.
        rv_no_store_service.layoutManager = GridLayoutManager(mContext, 3)
        var spacing = DensityUtil.dip2px(mContext, 10F)
        rv_no_store_service.addItemDecoration(GridSpacingItemDecoration(3, spacing, false))
        mServiceAdapter = NavigationServiceAdapter(mContext, mServiceData)
        rv_no_store_service.adapter = mServiceAdapter
        rv_no_open_time.layoutManager = GridLayoutManager(mContext, 2)
        spacing = DensityUtil.dip2px(mContext, 10F)
        rv_no_open_time.addItemDecoration(GridSpacingItemDecoration(2, spacing, false))
        mOpentimeAdapter = NavigationServiceAdapter(mContext, mOpentimeData)
        rv_no_open_time.adapter = mOpentimeAdapter

    }

    private fun initMemberInfoView() {
        val mName = intent.getStringExtra("customName")
        ll_member_bottom.visibility = View.VISIBLE
        mTvTime = tv_member_time
        // Two spaces separate name and phone; a missing extra shows up as the text null.
        tv_member_name_and_phone.text = mName + "  " + mTelphone
        tv_member_address.text = mAddress
        if (!mDistanceKm.isNullOrEmpty()) {
            tv_member_distance.text = mDistanceKm + "km"
        }
    }

    private fun initToolbar() {
        StatusBarUtil.zhuangtailan2(this)
        StatusBarUtil.changeStatusBarTextColor(true, this)
        // From Lollipop on, the toolbar is padded by the status bar height and made 44 dp taller
        // than that height, so its content sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext)
            val layoutParams = toolbar.layoutParams
            toolbar.setPadding(0, statusBarHeight, 0, 0)
            layoutParams.height = DensityUtil.dip2px(mContext, 44F) + statusBarHeight
            toolbar.layoutParams = layoutParams
        }
    }

    //计算距离
    private fun distance() {
        // The raw distance is divided by 1000 as strings through MathUtil.divide and later shown
        // with a km suffix, so it is treated as metres.
        mDistanceKm = MathUtil.divide(DistanceUtil.getDistance(mEndLongitude, mEndLatitude, mStartLongitude, mStartLatitude).toString(), "1000")

        //小于5km 步行
        if (mDistanceKm.toDouble() > 5) {
            searchRouteResult(ROUTE_TYPE_DRIVE, 0)
        } else {
            searchRouteResult(ROUTE_TYPE_WALK, 0)
        }
    }

    /**
     * 初始化AMap对象
     */
    private fun init() {
        // The map is fetched and configured only once, even if init() runs again.
        if (aMap == null) {
            aMap = map_view.map
            setUpMap()
        }
        mStartPoint = LatLonPoint(mStartLatitude, mStartLongitude)
        mEndPoint = LatLonPoint(mEndLatitude, mEndLongitude)

        // The activity is both the context and the listener, so results arrive in
        // onDriveRouteSearched or onWalkRouteSearched.
        mRouteSearch = RouteSearch(this)
        mRouteSearch!!.setRouteSearchListener(this)

    }

    private fun initEvent() {
        toolbar.setNavigationOnClickListener { finish() }
        var mBottomSheetBehavior = BottomSheetBehavior.from(cl.findViewById<RelativeLayout>(R.id.bottom_sheet))
        ll_bottom.setOnClickListener {

        }
        mTvTime.setOnClickListener {
            initGenderDialog()
        }
        // Does nothing while mTelphone is empty; in store mode it fills only once the details
        // include a store phone.
        tv_store_tel.setOnClickListener {
            if (!TextUtils.isEmpty(mTelphone)) {
                // One dialog is created lazily and reused, but its message and buttons are set
                // again on each tap so the current number is shown.
                if (mPhoneDialog == null) {
                    mPhoneDialog = CommonDialog(mContext, 0)
                }
                mPhoneDialog!!.setMessage(mTelphone)
                        .setSingle(false).setPositive("拨打电话")
                        .setNegtive("取消").setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                            override fun onPositiveClick() {
                                // Dialing is not started here; it waits for the permission result
                                // routed through onRequestPermissionsResult.
                                getPhonePermission()
                                mPhoneDialog!!.dismiss()

                            }

                            override fun onNegtiveClick() {
                                mPhoneDialog!!.dismiss()
                            }


                        }).show()
            }
        }
        mBottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Darkens the shade as the sheet rises: an offset of 0.5 gives alpha 50 out of 255
                // and a fully expanded sheet gives 100.
                view_shade.setBackgroundColor(Color.argb((slideOffset * 100).toInt(), 0, 0, 0))
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }
        })
    }


    fun getPhonePermission() {
        PermissionGen.with(this)
                .addRequestCode(1)
                .permissions("android.permission.CALL_PHONE")
                .request()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Hands the result to PermissionGen, which calls the method annotated for request code 1
        // that matches the outcome.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    private fun callPhone(mTelePhone: String) {
        val intent = Intent()
        // ACTION_DIAL opens the dialer with the number filled in and leaves the actual call to the
        // user.
        intent.action = "android.intent.action.DIAL"
        intent.data = Uri.parse("tel:" + mTelePhone)
        startActivity(intent)
    }

    @PermissionSuccess(requestCode = 1)
    fun onCallPermissionGranted() {
        callPhone(mTelphone)
    }

    @PermissionFail(requestCode = 1)
    fun onCallPermissionDenied() {
        showToast("Contact permission is not granted")
    }

    override fun onInfoWindowClick(marker: Marker) {

    }

    override fun onMapLoaded() {

    }

    private fun searchRouteResult(routeType: Int, mode: Int) {
        if (mStartPoint == null) {
            showToast("定位中，稍后再试...")
            return
        }
        if (mEndPoint == null) {
            showToast("终点未设置")
        }
        // The loading indicator is hidden again at the start of each route callback.
        showLoading()
        val fromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)
        if (routeType == ROUTE_TYPE_WALK) {// 步行路径规划
            // Mode comes from the caller; distance() always passes 0.
            val query = RouteSearch.WalkRouteQuery(fromAndTo, mode)
            mRouteSearch!!.calculateWalkRouteAsyn(query)// 异步路径规划步行模式查询
        } else if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            // The driving query passes no pass-by points, no avoid areas and an empty avoid-road
            // name.
            val query = RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "")
            mRouteSearch!!.calculateDriveRouteAsyn(query)// 异步路径规划驾车模式查询
        }
    }

    private fun initGenderDialog() {
        // The chooser is built once; each handler reads mEndLatitude, mEndLongitude and mAddress
        // at click time, so later address updates are used.
        if (null == mMapDialog) {
            mMapDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(ViewHolder(R.layout.dialogplus_map))
                    .setGravity(Gravity.BOTTOM)
                    .setOnClickListener { plus, view ->
                        when (view.id) {
                            R.id.tv_gaode -> {
                                MapUtil.openGaoDeMap(mContext, mEndLatitude, mEndLongitude, mAddress)
                            }
                            R.id.tv_tengxun -> {
                                MapUtil.openTencent(mContext, mEndLatitude, mEndLongitude, mAddress)
                            }
                            R.id.tv_baidu -> {
                                MapUtil.openBaiduMap(mContext, mEndLatitude, mEndLongitude, mAddress)
                            }
                            R.id.tv_google -> {
                                MapUtil.openGoogleMap(mContext, mEndLatitude, mEndLongitude, mAddress)
                            }
                        }
                        // Any click inside the dialog content closes it, whether or not it hit one
                        // of the map entries.
                        plus.dismiss()
                    }
                    .setExpanded(false)
                    .setCancelable(true)
                    .create()
        }
        mMapDialog?.show()
    }


    private fun setUpMap() {
        val mUiSettings = aMap!!.uiSettings
        // Zoom buttons are hidden and the traffic layer is shown, which the colourful driving line
        // complements.
        mUiSettings.isZoomControlsEnabled = false
        aMap!!.setOnMapLoadedListener(this)
        aMap!!.setOnInfoWindowClickListener(this)
        aMap!!.isTrafficEnabled = true
    }

    override fun getInfoContents(marker: Marker): View? {
        // Never consulted, because getInfoWindow always returns a view, and AMap uses that view in
        // place of the whole default window.
        return null
    }

    override fun getInfoWindow(marker: Marker): View? {
        // A fresh view is inflated for every marker whose window is shown, then filled by render.
        val view = this.layoutInflater.inflate(R.layout.custom_info_window, null)
        render(marker, view)
        return view
    }

    private fun render(marker: Marker, view: View) {
        val title = marker.title
        val titleUi = view.findViewById<TextView>(R.id.title) as TextView
        if (title != null) {
            val spannableString = SpannableString(title)
            // The span colours the whole title white; a null title leaves the view empty instead.
            spannableString.setSpan(ForegroundColorSpan(Color.WHITE), 0, spannableString.length, 0)
            titleUi.textSize = 14f
            titleUi.text = spannableString

        } else {
            titleUi.text = ""
        }
    }


    override fun onDriveRouteSearched(result: DriveRouteResult?, errorCode: Int) {
        hideLoading()
        // Clearing first means only the newest route and its markers stay on the map.
        aMap!!.clear()// 清理地图上的所有覆盖物
        // Only errorCode 1000 is handled as a finished search; any other code is passed to
        // ToastUtil.showerror.
        if (errorCode == 1000) {
            if (result?.paths != null) {
                if (result.paths.size > 0) {
                    mDriveRouteResult = result
                    // Only the first suggested path is drawn.
                    val drivePath = mDriveRouteResult!!.paths[0]
                    if (drivePath == null) {
                        return
                    }
                    val drivingRouteOverlay = DrivingRouteOverlay(mContext,
                            aMap, drivePath,
                            mDriveRouteResult!!.startPos,
                            mDriveRouteResult!!.targetPos, null)
                    drivingRouteOverlay.setNodeIconVisibility(false)//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(true)//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap()

                    // The label uses the straight-line mDistanceKm, not the path's own distance.
                    drivingRouteOverlay.addToMap("距您" + mDistanceKm + "千米")
                    drivingRouteOverlay.zoomToSpan()
                    drivePath.distance
                    val dur = drivePath.duration.toInt()
                    // The duration is cut to an Int and formatted by AMapUtil.getFriendlyTime
                    // after the driving prefix.
                    mTvTime.text = "去这里开车约" + AMapUtil.getFriendlyTime(dur)

                } else {
                    ToastUtil.show(mContext, "对不起，没有搜索到相关数据")
                }

            } else {
                ToastUtil.show(mContext, "对不起，没有搜索到相关数据")
            }
        } else {
            ToastUtil.showerror(this.applicationContext, errorCode)
        }
    }

    override fun onBusRouteSearched(busRouteResult: BusRouteResult?, errorCode: Int) {

    }

    override fun onRideRouteSearched(rideRouteResult: RideRouteResult?, errorCode: Int) {

    }

    override fun onWalkRouteSearched(result: WalkRouteResult?, errorCode: Int) {
        hideLoading()
        aMap!!.clear()// 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (result?.paths != null) {
                if (result.paths.size > 0) {
                    mWalkRouteResult = result
                    val walkPath = mWalkRouteResult!!.paths[0]
                    if (walkPath == null) {
                        return
                    }
                    // Mirrors the driving callback, minus node and traffic colouring options.
                    val walkRouteOverlay = WalkRouteOverlay(this, aMap, walkPath,
                            mWalkRouteResult!!.startPos,
                            mWalkRouteResult!!.targetPos)
                    walkRouteOverlay.removeFromMap()
                    walkRouteOverlay.addToMap("距您" + mDistanceKm + "千米")
                    walkRouteOverlay.zoomToSpan()
                    walkPath.distance
                    val dur = walkPath.duration.toInt()
                    // The walking prefix tells the user which route type was chosen in distance().
                    mTvTime.text = "去这里步行约" + AMapUtil.getFriendlyTime(dur)

                } else {
                    ToastUtil.show(mContext, "对不起，没有搜索到相关数据")
                }

            } else {
                ToastUtil.show(mContext, "对不起，没有搜索到相关数据")
            }
        } else {
            ToastUtil.showerror(this.applicationContext, errorCode)
        }
    }

    override fun onResume() {
        super.onResume()
        // MapView needs each host lifecycle event passed through, including pause, state saving
        // and destroy below.
        map_view.onResume()
    }

    override fun onPause() {
        super.onPause()
        map_view.onPause()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        map_view.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        map_view.onDestroy()
        // Stops the pending detail request, so its result no longer reaches the destroyed views.
        mStoreDetailPresenter?.unSubscribe()
    }

    private fun updateStoreInfo(data: StoreDetailBean) {
        // Empty fields leave the current text in place rather than blanking it.
        if (!TextUtils.isEmpty(data.storeName)) {
            tv_store_name.text = data.storeName
        }
        if (!TextUtils.isEmpty(data.position)) {
            mAddress = data.position
            tv_store_address.text = mAddress
        }
        if (!TextUtils.isEmpty(data.storeSomeInfo.storeTele)) {
            mTelphone = data.storeSomeInfo.storeTele
            tv_store_tel.text = "门店电话    $mTelphone"
        }

        // The logo path is appended to a fixed image host; the placeholder shows while loading or
        // on error, and the image gets corners of radius 4.
        Glide.with(mContext).load("http://image.store-images.example/" + data.logUrl)
                .placeholder(R.mipmap.ic_no_store)
                .error(R.mipmap.ic_no_store)
                .transform(GlideRoundTransform(mContext, 4))
                .into(img_store)
        // Both lists are cleared before refilling, so repeated results do not stack duplicate
        // rows.
        mServiceData.clear()
        mOpentimeData.clear()
        mServiceData.addAll(data.storeSomeInfo.storeServices)
        if ((data.storeSomeInfo.openWeeks.size != 0)) {
            if (!TextUtils.isEmpty(data.storeSomeInfo.openTime)) {
                // Each open week entry gets the shared time appended after a space, so weeks A and
                // B with time 9:00-21:00 become rows A 9:00-21:00 and B 9:00-21:00.
                data.storeSomeInfo.openWeeks.forEach {
                    mOpentimeData.add(it + " " + data.storeSomeInfo.openTime)
                }
            } else {
                // Without an open time, the week entries are shown alone; with no weeks, no
                // opening time rows appear at all.
                mOpentimeData.addAll(data.storeSomeInfo.openWeeks)
            }
        }
        // Both adapters are notified only after both lists are fully rebuilt.
        mServiceAdapter.notifyDataSetChanged()
        mOpentimeAdapter.notifyDataSetChanged()
    }

    /**
     * Built when the activity is constructed, so it exists before initStoreInfoView hands it to
     * the presenter; it links presenter events to the loading indicator, toasts and
     * updateStoreInfo.
     */
    private val mStoreDetailView = object : StoreDetailContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: StoreDetailBean) {
            updateStoreInfo(data)
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }
    }


}
