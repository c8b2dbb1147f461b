/*
 * Shows a paged list of hot-selling goods, which the user can re-sort from a drop-down popup.
 * Pulling to refresh or picking a sort option calls refreshGoodsList, which resets paging to page
 * 1. Scrolling to the bottom calls onLoadMore, which asks for the next page. The presenter returns
 * each page through onSucceed, which either replaces or extends goodsData and then redraws the
 * shared adapter. EventBus messages open the share action or the QR-code dialog for a product.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseGoodsActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.HotGoodsListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.HotGoodsListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.HotGoodsListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.HotGoodsAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.CustomRefreshFooterView
import com.example.refreshview.CustomRefreshView

import kotlinx.android.synthetic.main.activity_hot_goods.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 热销商品
 */
class HotGoodsActivity : BaseGoodsActivity(), View.OnClickListener, HotGoodsListContract.View {

    /**
     * Created in initData before any listener can use it. It answers through onSucceed, onFail,
     * onNetWorkFail and hideDialog, and is unsubscribed in onDestroy.
     */
    private lateinit var hotGoodsListPresenter: HotGoodsListPresenter
    private var mSortPopup: PopupWindow? = null
    /**
     * Filter sent with every request. goodsSort sets it to "1", "2" or "3" from the seven, thirty
     * and ninety radio buttons. It starts at "3" to match the ninety button, which is checked when
     * the popup is first built.
     */
    private var mFilterType = "3"
    private var mToken = ""
    private var mRgPopSort: RadioGroup? = null
    /**
     * The adapter holds this same list instance, so the code changes it in place with clear and
     * addAll instead of assigning a new list.
     */
    private var goodsData = ArrayList<HotGoodsListBean.RecordsBean>()
    private lateinit var hotGoodsAdapter: HotGoodsAdapter
    /**
     * Read only once, when the popup is first built, to decide whether the ninety button starts
     * checked.
     */
    private var mIsCheck = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hot_goods)

        // initData runs first because the listeners set up in initEvent call the presenter and
        // send mToken.
        initData()
        initView()
        initEvent()
    }

    private fun initData() {
        mToken = SP.getToken(this)
        hotGoodsListPresenter = HotGoodsListPresenter(this)
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        toolbar_title.text = "热销商品"

        refresh_view.setFooterView(CustomRefreshFooterView(this))
        hotGoodsAdapter = HotGoodsAdapter(mContext, goodsData, 2)
        refresh_view.setAdapter(hotGoodsAdapter)


    }

    private fun initEvent() {

        iv_filter.setOnClickListener(this)

        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                refreshGoodsList()
            }

            override fun onLoadMore() {
                // 2: loading more
                mLoadStatus = 2
                // Asks for another page only while the pages already loaded cover fewer than
                // mTotal items. With mSize 10 and mTotal 25, mCurrent 2 gives 20 < 25, so page 3
                // is requested. At mCurrent 3, 30 is not below 25, so the footer shows no more.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    hotGoodsListPresenter.getGuideRecommendGoods(mToken, mFilterType, mCurrent, mSize)
                } else {
                    refresh_view.onNoMore()
                }
            }
        })

        refresh_view.isRefreshing = true

    }

    /**
     * Handles both the filter icon and the popup's radio buttons. The radio ids only get this
     * listener once showSortPop has built the popup, so mSortPopup is set before they can fire.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_filter -> showSortPop()
            R.id.rbtn_pop_seven -> {
                goodsSort(1)
                mSortPopup!!.dismiss()
            }
            R.id.rbtn_pop_thirty -> {
                goodsSort(2)
                mSortPopup!!.dismiss()
            }
            R.id.rbtn_pop_ninety -> {
                goodsSort(3)
                mSortPopup!!.dismiss()
            }
        }
    }

    override fun showDialog() {
    }

    override fun hideDialog() {
        // Called when a request ends, and stops both the pull-to-refresh and the load-more
        // indicators.
        refresh_view.complete()
    }

    override fun onSucceed(data: HotGoodsListBean) {
        // Saved for onLoadMore's page check.
        mTotal = data.total

        // 1: refreshing
        if (mLoadStatus == 1) {
            // A refresh replaces the old rows. A load-more (status 2) skips this block and only
            // appends.
            goodsData.clear()
            if (mTotal == 0) {
                ViewUtil.setEmptyView(mContext, "暂无热销商品", R.mipmap.ic_no_hot_goods1, refresh_view)
            } else if (mTotal <= mSize) { //加载完成
                refresh_view.onNoMore()
            }
        }

        goodsData.addAll(data.records)
        hotGoodsAdapter.notifyDataSetChanged()

    }

    override fun onFail(err: String) {
        showToast(err)
        // 2: loading more. The failed page is asked for again on the next load-more.
        if (mLoadStatus == 2) {
            mCurrent--
        }
    }

    override fun onNetWorkFail(err: String) {
        showToast(err)
        // 2: loading more. The failed page is asked for again on the next load-more.
        if (mLoadStatus == 2) {
            mCurrent--
        }
        // Only network failures switch the list to its error view. Other failures just show the
        // message.
        refresh_view.setErrorView()
    }

    /**
     * Delivered on the main thread. what 3 starts the share flow and what 4 opens the QR-code
     * dialog with the event's bundle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.what) {
            3 -> {
                goodsShare(1, event)
            }
            4 -> {
                val qrCodeBundle = event.bundle
                showQRCodeDialog(qrCodeBundle)
            }
        }
    }

    private fun showSortPop() {
        // The popup is built once and reused. Later calls only show or hide it.
        if (mSortPopup == null) {
            val customView = LayoutInflater.from(mContext).inflate(R.layout.pop_hot_goods_sort, null)
            mSortPopup = PopupWindow(customView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            mSortPopup?.isFocusable = true
            mSortPopup?.isTouchable = true
            // A background drawable together with isOutsideTouchable lets taps outside the popup
            // dismiss it.
            mSortPopup?.setBackgroundDrawable(BitmapDrawable())
            mSortPopup?.isOutsideTouchable = true
            mSortPopup?.animationStyle = R.style.AnimTop
            mSortPopup?.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    // gray_layout is the dimming layer shown with the popup. Every dismiss path
                    // hides it here.
                    gray_layout.visibility = View.GONE
                }
            })

            mRgPopSort = customView.findViewById(R.id.rg_pop_sort)

            val rbtn_pop_ninety = customView.findViewById<RadioButton>(R.id.rbtn_pop_ninety)
            val rbtn_pop_thirty = customView.findViewById<RadioButton>(R.id.rbtn_pop_thirty)
            val rbtn_pop_seven = customView.findViewById<RadioButton>(R.id.rbtn_pop_seven)
            rbtn_pop_ninety.setOnClickListener(this)
            rbtn_pop_thirty.setOnClickListener(this)
            rbtn_pop_seven.setOnClickListener(this)

            // The popup's view covers the whole area below the toolbar, so a tap anywhere outside
            // the radio group closes it.
            customView.setOnClickListener {
                mSortPopup!!.dismiss()
            }

            if (mIsCheck){
                rbtn_pop_ninety.isChecked = true
            }

        }

        if (mSortPopup!!.isShowing) {
            mSortPopup!!.dismiss()
        } else {
            gray_layout.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= 24) {
                val rect = Rect()
                toolbar.getGlobalVisibleRect(rect)
                // On API 24 and above the height is set to the screen space below the toolbar. For
                // example, a 1920-pixel screen with the toolbar bottom at 200 gives a height of
                // 1720.
                val h = toolbar.resources.displayMetrics.heightPixels - rect.bottom

                mSortPopup!!.height = h
                mSortPopup!!.showAsDropDown(toolbar, 0, 0)
            } else {
                mSortPopup!!.showAsDropDown(toolbar, 0, 0)
            }
        }

    }

    /**
     * Maps the chosen option to its filter string and reloads the list from page 1 with that
     * filter.
     */
    private fun goodsSort(type: Int) {
        when (type) {
            1 -> {
                mFilterType = "1"
                if (TextUtils.isEmpty(mFilterType)) {
                    mIsCheck = true
                } else {
                    if (!mIsCheck) {
                        mIsCheck = true
                    }
                }
            }
            2 -> {
                mFilterType = "2"
                if (TextUtils.isEmpty(mFilterType)) {
                    mIsCheck = true
                } else {
                    if (!mIsCheck) {
                        mIsCheck = true
                    }
                }
            }
            3 -> {
                mFilterType = "3"
                if (TextUtils.isEmpty(mFilterType)) {
                    mIsCheck = true
                } else {
                    if (!mIsCheck) {
                        mIsCheck = true
                    }
                }
            }
        }

        refreshGoodsList()
    }


    private fun refreshGoodsList() {
        // 1: refreshing
        mLoadStatus = 1
        mCurrent = 1
        hotGoodsListPresenter.getGuideRecommendGoods(mToken, mFilterType, mCurrent, mSize)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter's subscriptions once the screen is destroyed.
        hotGoodsListPresenter.unSubscribe()
    }

}
