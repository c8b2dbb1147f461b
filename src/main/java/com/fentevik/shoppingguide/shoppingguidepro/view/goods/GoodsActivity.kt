/*
 * Shows a paged goods list with a sort bar and a slide-in filter panel, and relies on
 * BaseGoodsActivity for the presenter, the paging counters and the cart, share and QR handlers.
 * Every sort or filter choice ends in refreshGoodsList, which restarts at page 1 with the current
 * mFilterType, price bounds and mGoodsType, and onLoadMore reuses those values for later pages.
 * Both popups are built on first show and then reused, so etPrice1, etPrice2 and
 * mRgPopComprehensive exist only after their popup has been opened once. Choosing a sort clears
 * the filters, and applying a filter clears the sort.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.goods

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseGoodsActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.FilterConditionBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.FilterConditionContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.FilterConditionPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.NavgationbarUtils
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.GoodsAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.GoodsFilterLabelAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.GoodsQRCodeActivity
import com.fentevik.shoppingguide.shoppingguidepro.widget.CustomRefreshFooterView
import com.fentevik.shoppingguide.shoppingguidepro.widget.GridSpacingItemDecoration
import com.fentevik.shoppingguide.shoppingguidepro.widget.NoRv2
import com.example.refreshview.CustomRefreshView

import kotlinx.android.synthetic.main.activity_goods.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoodsActivity : BaseGoodsActivity(), View.OnClickListener {
    /**
     * Created on the first showSortPop call and reused afterwards; its radio-button handlers
     * dereference it with !!, which holds because those buttons exist only inside it.
     */
    private var mSortPopup: PopupWindow? = null
    /**
     * Created on the first showFilterPop call and reused afterwards; it owns the price fields and
     * the label grids.
     */
    private var mFilterPopup: PopupWindow? = null
    /**
     * Created on first use by goodsFilter and unsubscribed in onDestroy.
     */
    private var mFilterConditionPresenter: FilterConditionPresenter? = null
    private lateinit var noRvCategory: NoRv2
    private lateinit var noRvBrand: NoRv2
    private lateinit var noRvStage: NoRv2
    private lateinit var noRvGoodsType: NoRv2
    private var mFilterType = "1"//排序（1：综合，2：价格降序，3：价格升序）
    private lateinit var etPrice1: EditText
    private lateinit var etPrice2: EditText
    private var mSortType = ""
    private var mGoodsType = ""//商品类型（1.普通商品2.佣金商品
    /**
     * Each label adapter is built over one of mCategoryData, mBrandData, mStageData or
     * mGoodsTypeData, so clearAllSelect edits those lists in place and then notifies the adapter.
     */
    private var mCategoryAdapter: GoodsFilterLabelAdapter<FilterConditionBean.HostCategoryListBean>? = null
    private var mStageAdapter: GoodsFilterLabelAdapter<FilterConditionBean.RewardIntervalListBean>? = null
    private var mBrandAdapter: GoodsFilterLabelAdapter<FilterConditionBean.HostBrandListBean>? = null
    private var mGoodsTypeAdapter: GoodsFilterLabelAdapter<FilterConditionBean.RewardIntervalListBean>? = null
    private var mCategoryIds = ""//店铺分类id
    private var mBrandIds = ""//品牌id
    /**
     * Set together with priceCap from the two price fields, with isPriceAbove deciding which entry
     * becomes the cap.
     */
    private var priceLowerLimit = ""//价格区间下限
    private var priceCap = ""//价格区间上限
    /**
     * True while the comprehensive tab is highlighted and the sales tab is not. setChecked keeps
     * it in step with the tab colours, and the first build of the sort popup reads it to pre-check
     * the comprehensive radio button.
     */
    private var mIsCheck = true
    private var mFilterConditionBean: FilterConditionBean? = null
    private var mCategoryData = ArrayList<FilterConditionBean.HostCategoryListBean>()
    private var mBrandData = ArrayList<FilterConditionBean.HostBrandListBean>()
    private var mStageData = ArrayList<FilterConditionBean.RewardIntervalListBean>()
    private var mGoodsTypeData = ArrayList<FilterConditionBean.RewardIntervalListBean>()
    /**
     * Passed to the category, brand and goods-type label adapters, and plus one to the commission
     * adapter. EventBus messages 52 to 54 are acted on only when their position is one of these.
     */
    private var mEventType = 1
    /**
     * Null until the sort popup is built, so resetSort and goodsSort clear it with a safe call.
     */
    private var mRgPopComprehensive: RadioGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods)
        mEventWhat = 5
        initView()
        initEvent()
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar_title.text = "商品"
        refresh_view.setFooterView(CustomRefreshFooterView(this))
        adapter = GoodsAdapter(this, mData, 1, false)
        refresh_view.setAdapter(adapter)
    }

    private fun initEvent() {
        setClick(this)
        img_sao.setOnClickListener(this)
        img_search.setOnClickListener(this)
        tv_comprehensive.setOnClickListener(this)
        tv_filter.setOnClickListener(this)
        tv_sales_volume.setOnClickListener(this)
        // Pull-to-refresh restarts at page 1, while load-more advances mCurrent only while pages
        // remain.
        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                refreshGoodsList()
            }

            override fun onLoadMore() {
                // Marks this request as a load-more. refreshGoodsList sets 1 for a first-page load
                // instead.
                mLoadStatus = 2
                // Example: with mCurrent 2, mSize 10 and mTotal 25, 20 < 25, so page 3 is
                // requested. On page 3, 30 is not below 25, so the footer shows no more.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    mPresenter.goodsList(mQuideLoginId, mCurrent, mSize, "", mFilterType, priceLowerLimit, priceCap, mGoodsType)
                } else {
                    refresh_view.onNoMore()
                }
            }
        })
        refresh_view.setRefreshing(true)
    }

    /**
     * Delivered on the main thread because every branch touches views or opens dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Codes 5, 2, 3 and 4 go to the base-class cart, share and QR handlers. Codes 52 to 54
        // carry a filter value in msg.
        when (event.what) {
            5 -> shoppingCartSelect(event)
            2 -> shoppingCartRequest(event)
            3 -> goodsShare(2, event)
            4 -> {
                val bundle: Bundle = event.bundle
                showQRCodeDialog(bundle)
            }
            52 -> {
                // A message whose position differs from mEventType is ignored.
                if (event.position == mEventType) {
                    mCategoryIds = event.msg
                    Log.e("tag", "------" + mCategoryIds)
                    // Choosing a label drops the active sort, so the reload is sent with an empty
                    // mFilterType.
                    resetSort()
                    refreshGoodsList()
                }
            }
            53 -> {
                if (event.position == mEventType) {
                    mBrandIds = event.msg
                    Log.e("tag", "------" + mBrandIds)
                    resetSort()
                    refreshGoodsList()
                }
            }
            54 -> {
                // The goods-type labels send mEventType, the commission labels mEventType + 1.
                if (event.position == mEventType || event.position == mEventType + 1) {
                    mSortType = event.msg
                    if (event.position == mEventType) mGoodsType = event.msg
                    // Reads the filter panel's price fields, which are assigned only when the
                    // filter popup is first built. The larger entry becomes priceCap; for example,
                    // "200" and "50" give a cap of 200 and a lower limit of 50.
                    if (isPriceAbove(etPrice1.text.toString(), etPrice2.text.toString())) {
                        priceCap = etPrice1.text.toString()
                        priceLowerLimit = etPrice2.text.toString()
                    } else {
                        priceCap = etPrice2.text.toString()
                        priceLowerLimit = etPrice1.text.toString()
                    }
                    Log.e("tag", "------" + mSortType)
                    resetSort()
                    refreshGoodsList()
                }
            }
        }
    }

    /**
     * 两个价格都是数字时按数值比较，否则按文本比较
     */
    private fun isPriceAbove(first: String, second: String): Boolean {
        val firstPrice = first.toDoubleOrNull()
        val secondPrice = second.toDoubleOrNull()
        // Example: "10" and "9.5" both parse, so 10.0 > 9.5 is true, whereas a text comparison
        // would give false. "abc" and "9" do not both parse, so String order applies, and "abc" >
        // "9" is true because letters sort after digits.
        return if (firstPrice != null && secondPrice != null) firstPrice > secondPrice else first > second
    }

    /**
     * 排序选中状态设置
     */
    private fun setChecked(isCheck: Boolean) {
        // Stored first, so that a sort popup built later pre-checks its radio button to match.
        mIsCheck = isCheck
        // True highlights the comprehensive tab and gives it the ic_down_primary arrow. False
        // highlights the sales tab and swaps the arrow to ic_down_black.
        if (isCheck) {
            tv_sales_volume.setTextColor(resources.getColor(R.color.colorText111))
            tv_comprehensive.setTextColor(resources.getColor(R.color.color_FC464B))
            val drawable = resources.getDrawable(R.mipmap.ic_down_primary)
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its minimum width and height.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_comprehensive.setCompoundDrawables(null, null, drawable, null)
        } else {
            tv_sales_volume.setTextColor(resources.getColor(R.color.color_FC464B))
            tv_comprehensive.setTextColor(resources.getColor(R.color.colorText111))
            val drawable = resources.getDrawable(R.mipmap.ic_down_black)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_comprehensive.setCompoundDrawables(null, null, drawable, null)
        }
    }

    /**
     * 排序点击事件
     */
    private fun goodsSort(type: Int) {
        // Any sort choice first wipes the prices, ids, goods type and label checks, so a sort from
        // here is not combined with earlier filters.
        clearAllSelect()
        when (type) {
            1 -> {//综合
                mFilterType = "1"
                tv_comprehensive.text = "综合"
                setChecked(true)
            }
            2 -> {//价格降序
                mFilterType = "2"
                tv_comprehensive.text = "价格降序"
                setChecked(true)
            }
            3 -> {//价格升序
                mFilterType = "3"
                tv_comprehensive.text = "价格升序"
                setChecked(true)
            }
            // Sales tab: sends sort type "4", moves the highlight to the sales tab only if
            // comprehensive was highlighted, and unchecks the sort popup's radios.
            4 -> {
                tv_comprehensive.text = "综合"
                if (TextUtils.isEmpty(mFilterType))
                    setChecked(false)
                else if (mIsCheck) {
                    setChecked(false)
                }
                mFilterType = "4"
                mRgPopComprehensive?.clearCheck()
            }
        }
        // Every branch, including an unmatched type, ends in a page-1 reload.
        refreshGoodsList()
    }

    /**
     * 重置销量排序状态
     */
    private fun resetSort() {
        // The tabs go to colorTextBlack only when a sort is active, so neither tab stays
        // highlighted. mFilterType is emptied in both cases.
        if (!TextUtils.isEmpty(mFilterType)) {
            tv_sales_volume.setTextColor(resources.getColor(R.color.colorTextBlack))
            tv_comprehensive.setTextColor(resources.getColor(R.color.colorTextBlack))
            val drawable = resources.getDrawable(R.mipmap.ic_down_black)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_comprehensive.setCompoundDrawables(null, null, drawable, null)
            tv_comprehensive.text = "综合"
            mRgPopComprehensive?.clearCheck()
        }
        mFilterType = ""
    }

    /**
     * 刷新列表
     */
    private fun refreshGoodsList() {
        // A status of 1 with page 1 marks a fresh request, unlike onLoadMore, which sets 2 and
        // increments. The fourth argument is "" here and in onLoadMore alike.
        mLoadStatus = 1
        mCurrent = 1
        mPresenter.goodsList(mQuideLoginId, mCurrent, mSize, "", mFilterType, priceLowerLimit, priceCap, mGoodsType)
    }

    /**
     * 显示排序弹出框
     */
    private fun showSortPop() {
        // Built once; later calls only toggle the same instance.
        if (mSortPopup == null) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.pop_business_shop_sort, null)
            mSortPopup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            mSortPopup!!.isFocusable = true
            mSortPopup!!.isTouchable = true
            // A non-null background together with outside-touchable lets a touch outside the
            // window dismiss it.
            mSortPopup!!.setBackgroundDrawable(BitmapDrawable())
            mSortPopup!!.isOutsideTouchable = true
            mSortPopup!!.animationStyle = R.style.AnimTop
            // Every dismissal, including one from an outside touch, hides the grey overlay that
            // opening shows.
            mSortPopup!!.setOnDismissListener { gray_layout.visibility = View.GONE }
            mRgPopComprehensive = view.findViewById(R.id.rg_pop_comprehensive)//排序
            val rbPopComprehensive = view.findViewById<RadioButton>(R.id.rbtn_pop_comprehensive)//综合排序
            val rbPopPriceDescending = view.findViewById<RadioButton>(R.id.rbtn_pop_price_descending)//价格降序
            val rbPopPriceAscending = view.findViewById<RadioButton>(R.id.rbtn_pop_price_ascending)//价格升序
            rbPopComprehensive.setOnClickListener(this)
            rbPopPriceDescending.setOnClickListener(this)
            rbPopPriceAscending.setOnClickListener(this)
            // A tap on the popup's own background area also closes it.
            view.setOnClickListener {
                mSortPopup!!.dismiss()
            }
            // Read only at build time. Later opens keep whatever radio state the group already
            // has.
            if (mIsCheck)
                rbPopComprehensive.isChecked = true
        }
        // A second tap on the tab closes an open popup.
        if (mSortPopup!!.isShowing) {
            mSortPopup!!.dismiss()
        } else {
            gray_layout.visibility = View.VISIBLE
            //API 24 及以上先把弹窗高度设为 ll_bar 下方的剩余高度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Example: if ll_bar's visible bottom is at 400 px on a 1920 px display, the popup
                // height becomes 1520, filling the space below the bar.
                val visibleFrame = Rect()
                ll_bar.getGlobalVisibleRect(visibleFrame)
                val height = ll_bar.resources.displayMetrics.heightPixels - visibleFrame.bottom
                mSortPopup!!.height = height
                mSortPopup!!.showAsDropDown(ll_bar, 0, 0)
            } else {
                mSortPopup!!.showAsDropDown(ll_bar, 0, 0)
            }
        }
    }

    /**
     * 设置popupWindow阴影
     */
    private fun setPopupBackground(myAlpha: Float) {
        // Changing the whole window's alpha dims the activity behind the filter popup. It is set
        // to 0.6 on open and restored to 1.0 by the dismiss listener.
        val params = window.attributes
        params.alpha = myAlpha
        window.attributes = params
    }

    /**
     * 显示筛选弹出框
     */
    private fun showFilterPop() {
        if (mFilterPopup == null) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.pop_business_shop_filter, null)
            // The fourth argument makes the window focusable, so the price fields can take
            // keyboard input.
            mFilterPopup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
            mFilterPopup!!.isFocusable = true
            mFilterPopup!!.isTouchable = true
            // With clipping off, the window may extend beyond the screen bounds.
            mFilterPopup!!.isClippingEnabled = false
            mFilterPopup!!.setBackgroundDrawable(BitmapDrawable())
            mFilterPopup!!.isOutsideTouchable = true
            mFilterPopup!!.animationStyle = R.style.AnimRight
            mFilterPopup!!.setOnDismissListener { setPopupBackground(1.0f) }
            view.setOnClickListener { mFilterPopup!!.dismiss() }
            // These lateinit fields are assigned only here, so event 54 and the reset and confirm
            // buttons depend on this popup having been built.
            etPrice1 = view.findViewById(R.id.et_price1)
            etPrice2 = view.findViewById(R.id.et_price2)
            //如果虚拟按键栏打开
            if (NavgationbarUtils.navgationbarIsOpen(mContext)) {
                val fl = view.findViewById<FrameLayout>(R.id.fl)
                val height = NavgationbarUtils.getNavigationBarHeight(mContext)
                fl.setPadding(0, 0, 0, height)//底部留出虚拟按键栏的高度
            }
            noRvGoodsType = view.findViewById(R.id.rv_goods_type)
            noRvGoodsType.isFocusable = false
            noRvGoodsType.isNestedScrollingEnabled = false
            noRvGoodsType.setHasFixedSize(true)
            // The goods-type grid gets two fixed entries, with ids "1" and "2", appended to
            // mGoodsTypeData, which has its own adapter.
            val typeList = mutableListOf<FilterConditionBean.RewardIntervalListBean>()
            val type1 = FilterConditionBean.RewardIntervalListBean("1", "普通商品", false)
            val type2 = FilterConditionBean.RewardIntervalListBean("2", "佣金商品", false)
            typeList.add(type1)
            typeList.add(type2)
            mGoodsTypeData.addAll(typeList)
            noRvCategory = view.findViewById(R.id.rv_no_category)
            noRvBrand = view.findViewById(R.id.rv_no_brand)
            noRvStage = view.findViewById(R.id.rv_no_stage)
            noRvCategory.isFocusable = false
            noRvCategory.isNestedScrollingEnabled = false
            noRvCategory.setHasFixedSize(true)
            noRvBrand.isFocusable = false
            noRvBrand.isNestedScrollingEnabled = false
            noRvBrand.setHasFixedSize(true)
            noRvStage.isFocusable = false
            noRvStage.isNestedScrollingEnabled = false
            noRvStage.setHasFixedSize(true)
            val btnReset = view.findViewById<Button>(R.id.btn_reset)
            val btnConfirm = view.findViewById<Button>(R.id.btn_confirm)
            btnReset.setOnClickListener(this)
            btnConfirm.setOnClickListener(this)
            // The adapters receive mEventType, the commission one mEventType + 1, so onMessageEvent
            // can tell its labels from the goods-type labels, which send the same ids.
            mCategoryAdapter = GoodsFilterLabelAdapter(mContext, mCategoryData, mEventType)
            mBrandAdapter = GoodsFilterLabelAdapter(mContext, mBrandData, mEventType)
            mStageAdapter = GoodsFilterLabelAdapter(mContext, mStageData, mEventType + 1)
            mGoodsTypeAdapter = GoodsFilterLabelAdapter(mContext, mGoodsTypeData, mEventType)
            // 10 dp converted to pixels, used as the gap in every three-column grid.
            val space = DensityUtil.dip2px(mContext, 10f)
            noRvGoodsType.layoutManager = GridLayoutManager(mContext, 3)
            noRvGoodsType.addItemDecoration(GridSpacingItemDecoration(3, space, true))
            noRvGoodsType.adapter = mGoodsTypeAdapter
            noRvCategory.layoutManager = GridLayoutManager(mContext, 3)
            noRvCategory.addItemDecoration(GridSpacingItemDecoration(3, space, true))
            noRvCategory.adapter = mCategoryAdapter
            noRvBrand.layoutManager = GridLayoutManager(mContext, 3)
            noRvBrand.addItemDecoration(GridSpacingItemDecoration(3, space, true))
            noRvBrand.adapter = mBrandAdapter
            noRvStage.layoutManager = GridLayoutManager(mContext, 3)
            noRvStage.addItemDecoration(GridSpacingItemDecoration(3, space, true))
            noRvStage.adapter = mStageAdapter
        }
        // Toggles like the sort popup; the window is dimmed only when the popup opens.
        if (mFilterPopup!!.isShowing) {
            mFilterPopup!!.dismiss()
        } else {
            // Shown at the right edge of ll_root, matching the AnimRight animation style.
            mFilterPopup!!.showAtLocation(ll_root, Gravity.RIGHT, 0, 0)
            setPopupBackground(0.6f)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add_cart -> addCart(true)
            R.id.btn_buy -> addCart(false)
            R.id.btn_close -> mDialog?.dismiss()
            // Dismisses only when the dialog exists and is showing.
            R.id.img_close -> if (mDialog != null && mDialog!!.isShowing) mDialog?.dismiss()
            R.id.img_sao -> startActivity(Intent(mContext, GoodsQRCodeActivity::class.java).putExtra("type", 2))
            //搜索
            R.id.img_search -> startActivity(Intent(mContext, SearchGoodsActivity::class.java)
                    .putExtra("newGoodsFlag", false))
            //销量
            R.id.tv_sales_volume -> goodsSort(4)
            //排序
            R.id.tv_comprehensive -> showSortPop()
            //筛选
            // The first tap loads the filter conditions, whose answer opens the popup.
            R.id.tv_filter -> if (mFilterConditionBean == null) goodsFilter() else showFilterPop()
            //综合排序
            R.id.rbtn_pop_comprehensive -> {
                // Each radio button applies its sort and then closes the popup. mSortPopup is
                // non-null because these buttons live only inside it.
                goodsSort(1)
                mSortPopup!!.dismiss()
            }
            //价格降序
            R.id.rbtn_pop_price_descending -> {
                goodsSort(2)
                mSortPopup!!.dismiss()
            }
            //价格升序
            R.id.rbtn_pop_price_ascending -> {
                goodsSort(3)
                mSortPopup!!.dismiss()
            }
            //重置
            R.id.btn_reset -> {
                // Clears both fields and every selection, then reloads with no filters. The panel
                // stays open.
                etPrice1.setText("")
                etPrice2.setText("")
                clearAllSelect()
                refreshGoodsList()
            }
            //确定
            R.id.btn_confirm -> {
                // Same ordering rule as event 54. For example, entering "50" then "200" gives
                // priceLowerLimit "50" and priceCap "200".
                if (isPriceAbove(etPrice1.text.toString(), etPrice2.text.toString())) {
                    priceCap = etPrice1.text.toString()
                    priceLowerLimit = etPrice2.text.toString()
                } else {
                    priceCap = etPrice2.text.toString()
                    priceLowerLimit = etPrice1.text.toString()
                }
                // Applying the filter drops the sort, reloads page 1 and then closes the panel.
                resetSort()
                refreshGoodsList()
                mFilterPopup!!.dismiss()
            }
        }
    }

    /**
     * 清除所有选择状态
     */
    private fun clearAllSelect() {
        // The text filters are cleared first, so a following refreshGoodsList sends none of them.
        priceLowerLimit = ""
        priceCap = ""
        mCategoryIds = ""
        mBrandIds = ""
        mSortType = ""
        mGoodsType = ""
        //取消选择
        if (!mCategoryData.isEmpty()) {
            // The check flags are cleared on the list each adapter shares, and then the adapter is
            // redrawn. The !! relies on the lists being filled only just before or inside
            // showFilterPop, which creates the adapters.
            for (index in 0 until mCategoryData.size) {
                mCategoryData[index].isCheck = false
            }
            mCategoryAdapter!!.notifyDataSetChanged()
            mCategoryAdapter!!.mOldPosition = -1
        }
        if (!mBrandData.isEmpty()) {
            for (index in 0 until mBrandData.size) {
                mBrandData[index].isCheck = false
            }
            mBrandAdapter!!.notifyDataSetChanged()
            mBrandAdapter!!.mOldPosition = -1
        }
        if (!mStageData.isEmpty()) {
            for (index in 0 until mStageData.size) {
                mStageData[index].isCheck = false
            }
            mStageAdapter!!.notifyDataSetChanged()
            mStageAdapter!!.mOldPosition = -1
        }
        if (!mGoodsTypeData.isEmpty()) {
            for (index in 0 until mGoodsTypeData.size) {
                mGoodsTypeData[index].isCheck = false
            }
            mGoodsTypeAdapter!!.notifyDataSetChanged()
            mGoodsTypeAdapter!!.mOldPosition = -1
        }
    }

    /**
     * 获取筛选条件
     */
    private fun goodsFilter() {
        // The presenter is created once and reused, but a new request is sent on every call.
        if (mFilterConditionPresenter == null)
            mFilterConditionPresenter = FilterConditionPresenter(object : FilterConditionContract.View {
                override fun showDialog() {
                    showLoading()
                }

                override fun hideDialog() {
                    hideLoading()
                }

                // Saves the response, replaces its interval list with two fixed entries, and
                // appends all three lists to the shared data with addAll, so each success adds its
                // entries again.
                override fun onSucceed(filterConditionBean: FilterConditionBean) {
                    mFilterConditionBean = filterConditionBean
                    val stageList = mutableListOf<FilterConditionBean.RewardIntervalListBean>()
                    val stage1 = FilterConditionBean.RewardIntervalListBean("1", "由高到低", false)
                    val stage2 = FilterConditionBean.RewardIntervalListBean("2", "由低到高", false)
                    stageList.add(stage1)
                    stageList.add(stage2)
                    filterConditionBean.rewardIntervalList = stageList
                    mCategoryData.addAll(filterConditionBean.hostCategoryList)
                    mBrandData.addAll(filterConditionBean.hostBrandList)
                    mStageData.addAll(filterConditionBean.rewardIntervalList)
                    // showFilterPop toggles, so if the panel is already open this call closes it.
                    showFilterPop()
                }

                override fun onFail(err: String) {
                    showToast(err)
                }
            })
        mFilterConditionPresenter!!.filterCondition(mQuideLoginId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both presenters are unsubscribed after the base onDestroy; the filter presenter only if
        // it was ever created.
        mFilterConditionPresenter?.unSubscribe()
        mPresenter.unSubscribe()
    }
}
