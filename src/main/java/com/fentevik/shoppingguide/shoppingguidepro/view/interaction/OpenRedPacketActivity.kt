/*
 * Lists red-packet promotions in a paged list and lets each one be shared as a link carrying its
 * promotion id and the stored token. onCreate registers on EventBus, reads the token, creates the
 * presenter, builds the list and its listener, then sets it refreshing. Presenter results come
 * back through onSucceed, onFail, onNetWorkFail and hideRefresh. Paging state is mCurrent, mSize,
 * mTotal and loadStatus, where loadStatus 1 replaces the list and 2 appends a page. onDestroy
 * unregisters from EventBus and unsubscribes the presenter.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.interaction

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenRedPacketBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OpenRedPacketContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.OpenRedPacketPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ShareUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.OpenRedPacketAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.DividerItemDecoration
import com.example.refreshview.CustomRefreshView
import com.umeng.socialize.media.UMImage

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 拆红包
 */
class OpenRedPacketActivity : BaseActivity(), OpenRedPacketContract.View {


    private lateinit var mOpenRedPacketPresenter: OpenRedPacketPresenter
    private lateinit var mOpenRedPacketAdapter: OpenRedPacketAdapter

    /**
     * Created on the first share event and reused after that.
     */
    private var mShareUtil: ShareUtil? = null


    public var mTotal: Int = 0
    /**
     * Page number of the last page asked for, starting at 1.
     */
    private var mCurrent: Int = 1
    private val mSize: Int = 10
    /**
     * 1 for a reset load, 2 for load-more; onSucceed and both fail callbacks branch on it.
     */
    private var loadStatus: Int = 1

    /**
     * These are the rows the adapter shows, and share events index into them by position.
     */
    private val mData = ArrayList<OpenRedPacketBean.RecordsBean>()
    private var mQuideLoginId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_red_packet)
        EventBus.getDefault().register(this)
        mQuideLoginId = SP.getToken(mContext)
        mOpenRedPacketPresenter = OpenRedPacketPresenter(this)
        initView()
        initEvent()
        // Pull-to-refresh is off, so the first page is asked for here.
        findViewById<CustomRefreshView>(R.id.refresh_view).setRefreshing(true)
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        /**
         * 分享
         */
        if (event.what == 27) {
            // position indexes mData, so it must match a row currently in the list.
            val position = event.position
            //初始化分享工具类
            if (null == mShareUtil) {
                mShareUtil = ShareUtil(mContext)
            }
            val imageurl = UMImage(mContext, R.mipmap.ic_open_red_packet_share)
            val bean = mData[position]
            val url = "https://c.shop.example/#/activies/red_packet?promotionId=" + bean.promotionId + "&memberLoginId=" + mQuideLoginId
            mShareUtil?.setData(bean.name, bean.description, url, imageurl)
            showShareDialog(mShareUtil!!)
        }
    }

    private fun initEvent() {
        findViewById<CustomRefreshView>(R.id.refresh_view).setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                loadStatus = 2
                // With mSize 10 and mTotal 15, mCurrent 1 gives 10 < 15, so page 2 is requested.
                // After that, 20 < 15 fails and onNoMore is shown.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    mOpenRedPacketPresenter.openRedPacket(mQuideLoginId, mCurrent, mSize)
                } else {
                    findViewById<CustomRefreshView>(R.id.refresh_view).onNoMore()
                }
            }

            override fun onRefresh() {
                loadStatus = 1
                mCurrent = 1
                mOpenRedPacketPresenter.openRedPacket(mQuideLoginId, mCurrent, mSize)
            }

        })
    }

    private fun initView() {
        findViewById<TextView>(R.id.toolbar_title).text = "拆红包"
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.ic_back)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        ViewUtil.setEmptyView(mContext, "暂无红包", R.mipmap.ic_no_red, findViewById<CustomRefreshView>(R.id.refresh_view))
        // Pull-down is disabled here; the first page is still started from onCreate.
        findViewById<CustomRefreshView>(R.id.refresh_view).setRefreshEnable(false)
        mOpenRedPacketAdapter = OpenRedPacketAdapter(mContext, mData)
        val dividerItemDecoration = DividerItemDecoration(mContext, 1, mContext.resources.getDimensionPixelOffset(R.dimen.space), mContext.resources.getColor(R.color.colorWhite))
        findViewById<CustomRefreshView>(R.id.refresh_view).getRecyclerView().addItemDecoration(dividerItemDecoration)
        findViewById<CustomRefreshView>(R.id.refresh_view).setAdapter(mOpenRedPacketAdapter)
    }


    override fun onSucceed(data: OpenRedPacketBean) {
        mTotal = data.total;
        // A reset load clears the old rows before appending, so the first page replaces the list
        // instead of repeating it.
        if (loadStatus == 1) {
            mData.clear()
            if (mTotal == 0) {
                ViewUtil.setEmptyView(mContext, "暂无红包", R.mipmap.ic_no_red, findViewById<CustomRefreshView>(R.id.refresh_view))
            } else if (mTotal <= mSize) { // size 10
                findViewById<CustomRefreshView>(R.id.refresh_view).onNoMore()
            }
        }
        mData.addAll(data.records);
        mOpenRedPacketAdapter.notifyDataSetChanged();
    }

    override fun onFail(err: String) {
        // Undoes the page step made in onLoadMore, so the next load-more asks for the same page
        // again: if page 3 fails, mCurrent drops to 2 and the retry goes back to 3.
        if (loadStatus == 2) mCurrent--
        showToast(err)
    }

    override fun onNetWorkFail(err: String) {
        if (loadStatus == 2) mCurrent--
        showToast(err)
        // Network failures also switch the list to its error view.
        findViewById<CustomRefreshView>(R.id.refresh_view).setErrorView()
    }

    override fun hideRefresh() {
        findViewById<CustomRefreshView>(R.id.refresh_view).complete()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
        mOpenRedPacketPresenter.unSubscribe()
    }
}
