/*
 * Shows one tab's paged list of clerks inside ClerkActivity's tab layout. The state argument
 * chooses the tab, and an EventBus store-id event can filter the list. On view creation it
 * registers for events, builds a ClerkPresenter around the inner clerkListView callback object,
 * binds a ClerkAdapter over mData to the CustomRefreshView and starts refreshing. Refresh and
 * load-more set loadStatus and mCurrent before each request. The callback then reads those fields
 * to decide whether to replace or append rows, to show the empty or no-more state, and to undo the
 * page step on failure. Each reply also writes the total into this tab's counter.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.clerk

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseFragment
import com.fentevik.shoppingguide.shoppingguidepro.bean.ClerkBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ClerkContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.ClerkPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.ClerkAdapter
import com.example.refreshview.CustomRefreshView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ClerkFragment : BaseFragment(), View.OnClickListener {
    override fun onClick(v: View?) {
    }

    private lateinit var adapter: ClerkAdapter
    private lateinit var mClerkPresenter: ClerkPresenter
    /**
     * This is the total row count from the latest reply. onLoadMore compares it with the rows
     * already requested.
     */
    var mTotal = 0
    private var tabNumberTextView1: TextView? = null
    private var tabNumberTextView2: TextView? = null
    /**
     * Holds a page number starting at 1. It is advanced before a load-more request and stepped
     * back in both failure callbacks.
     */
    private var mCurrent = 1
    private val mSize = 10
    // 1 = refresh, 2 = load more
    private var loadStatus = 1
    private val mData = ArrayList<ClerkBean.RecordsBean>()
    private var mQuideLoginId = ""
    /**
     * A value of 1 drives the first tab's counter and the store-clerk empty text, and 2 drives the
     * second tab's. It stays 1 only when there are no arguments; a bundle without "state" gives 0,
     * which updates neither counter.
     */
    private var state = 1
    /**
     * This stays empty until event 56 supplies a store id, and every later request carries it.
     */
    private var storeId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_clerk, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            state = it.getInt("state")
        }
        mQuideLoginId = SP.get(context, "guideLoginId", "") as String
        initNetwork()
        initView()
        initEvent()
    }

    private fun initNetwork() {
        mClerkPresenter = ClerkPresenter(clerkListView)
    }

    private fun initView() {
        // The host activity must be a ClerkActivity, or this cast throws. A tab without a custom
        // view leaves its counter null, so the counter updates are skipped.
        tabNumberTextView1 = (activity as ClerkActivity).tl.getTabAt(0)?.customView?.findViewById(R.id.tv_tab_number)
        tabNumberTextView2 = (activity as ClerkActivity).tl.getTabAt(1)?.customView?.findViewById(R.id.tv_tab_number)
        adapter = ClerkAdapter(context!!, mData)
        requireView().findViewById<CustomRefreshView>(R.id.refresh_view).setAdapter(adapter)
    }

    private fun initEvent() {
        requireView().findViewById<CustomRefreshView>(R.id.refresh_view).setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                loadStatus = 2
                // With mSize 10 and mTotal 25, page 1 gives 10 < 25 so page 2 loads, then 20 < 25
                // so page 3 loads. After that, 30 < 25 is false and onNoMore is shown.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    mClerkPresenter.clerkPageList(mQuideLoginId, mCurrent, mSize, state,storeId)
                } else {
                    requireView().findViewById<CustomRefreshView>(R.id.refresh_view).onNoMore()
                }
            }

            override fun onRefresh() {
                loadStatus = 1
                mCurrent = 1
                mClerkPresenter.clerkPageList(mQuideLoginId, mCurrent, mSize, state,storeId)
            }
        })
        // This is called only after the load listener is attached.
        requireView().findViewById<CustomRefreshView>(R.id.refresh_view).setRefreshing(true)
    }

    /**
     * As a property initializer, this object exists once the fragment is constructed, so
     * initNetwork can pass it before this line's textual position.
     */
    private val clerkListView = object : ClerkContract.View {
        override fun showDialog() {
        }

        @SuppressLint("SetTextI18n")
        override fun onSucceed(data: ClerkBean) {
            // With no view the reply is dropped: a new view loads the list again as it starts.
            if (view == null) return
            mTotal = data.total
            // A refresh replaces the rows and sets the empty or no-more state. A load-more reply
            // skips this block and only appends.
            if (loadStatus == 1) {
                mData.clear()
                if (mTotal == 0) {
                    if (state == 1) {
                        ViewUtil.setEmptyView(mContext, "暂无门店员", R.mipmap.ic_no_member, requireView().findViewById<CustomRefreshView>(R.id.refresh_view))
                    } else if (state == 2) {
                        ViewUtil.setEmptyView(mContext, "暂无收银员", R.mipmap.ic_no_member, requireView().findViewById<CustomRefreshView>(R.id.refresh_view))
                    }

                } else if (mTotal <= mSize) {
                    requireView().findViewById<CustomRefreshView>(R.id.refresh_view).onNoMore()
                }
            }
            mData.addAll(data.records)
            adapter.notifyDataSetChanged()
            if (state == 1) {
                tabNumberTextView1?.text = "${data.total.toString()}人"
            } else if (state == 2) {
                tabNumberTextView2?.text = "${data.total.toString()}人"
            }
        }

        override fun onFail(err: String) {
            // Stepping back the page means the next load-more asks for the same page again.
            if (loadStatus == 2) mCurrent--
            showToast(err)
        }

        override fun hideDialog() {
            // The safe calls let a late reply end the refresh animation without failing once the
            // view is gone.
            view?.findViewById<CustomRefreshView>(R.id.refresh_view)?.complete()
        }

        override fun onNetWorkFail(err: String) {
            if (loadStatus == 2) mCurrent--
            showToast(err)
            // A network failure also replaces the list area with the refresh view's error view.
            view?.findViewById<CustomRefreshView>(R.id.refresh_view)?.setErrorView()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Only event 56 is handled. It takes the store id from the bundle and reloads the list
        // from the first page as a refresh.
        if (event.what == 56) {
            val bundle = event.bundle
            storeId = bundle.getString("id")
            loadStatus = 1
            mCurrent = 1
            mClerkPresenter.clerkPageList(mQuideLoginId, mCurrent, mSize, state,storeId)
        }
    }

    /**
     * Registration in onViewCreated is guarded by isRegistered, so a recreated view does not
     * register twice. The fragment stays subscribed until this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        mClerkPresenter.unSubscribe()
        EventBus.getDefault().unregister(this)
    }
}
