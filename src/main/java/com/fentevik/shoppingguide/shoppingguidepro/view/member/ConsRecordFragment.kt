/*
 * Shows one member's records as a paged list that refreshes and loads more, filtered by the state
 * passed in the fragment arguments. The first load waits until the fragment is both visible
 * (setUserVisibleHint) and set up (initEvent), whichever comes second. Then it sets the refresh
 * view to refreshing. The refresh and load-more listeners ask ConsRecordPresenter for a page.
 * Results come back through onSucceed, which replaces or appends to mData, and hideDialog ends the
 * spinner.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.member

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseFragment
import com.fentevik.shoppingguide.shoppingguidepro.bean.ConsRecordsBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ConsRecordsContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.ConsRecordPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.GousRecordAdapter
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.fragment_cons_record.*

class ConsRecordFragment : BaseFragment(), ConsRecordsContract.View {
    // The cast in onAttach throws a ClassCastException if the host activity is not a
    // ConsRecordActivity.
    private var mParentAct: ConsRecordActivity? = null
    // The total record count from the last response; onLoadMore compares it with the rows already
    // requested.
    var mTotal = 0
    private lateinit var adapter: GousRecordAdapter
    // The page number starts at 1 and goes back to 1 on every refresh.
    private var mCurrent = 1
    private val mSize = 10
    // 1 means refresh and 2 means load more; onSucceed clears the old rows only when it is 1.
    private var mLoadStatus = 1
    private var mToken = ""
    private var mMemberId = ""
    /**
     * 0：消费；1：付费
     */
    private var mState = ""
    private lateinit var mData: ArrayList<ConsRecordsBean.RecordsBean>
    private lateinit var mConsRecordPresenter: ConsRecordPresenter

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        mParentAct = activity as ConsRecordActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cons_record, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both arguments are required; the `!!` throws if the fragment was created without a
        // Bundle.
        mState = arguments!!.getString("state")
        mMemberId = arguments!!.getString("mMemberId")
        mToken = SP.getToken(mContext)
        mConsRecordPresenter = ConsRecordPresenter(this)
        initView()
        initEvent()
    }

    var isVisibled = false
    var isInit = false

    /**
     * 记录可见状态，可见时尝试加载数据
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This can run before onViewCreated, so lazyLoadData also checks isInit before touching
        // the lateinit mData.
        if (isVisibleToUser) {//当在可见状态下
            isVisibled = true
            lazyLoadData()
        } else {
            isVisibled = false
        }
    }

    private fun lazyLoadData() {
        if (isVisibled && isInit) { //只有view可见并且已经初始化了，且还没有数据时，才开始刷新
            if (mData.size <= 0 && refresh_view != null) {
                refresh_view.isRefreshing = true
            }
        }
    }

    private fun initView() {
        mData = ArrayList()
        adapter = GousRecordAdapter(mContext!!, mData)
        refresh_view.setAdapter(adapter)
    }

    private fun initEvent() {
        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                mLoadStatus = 1
                mCurrent = 1
                mConsRecordPresenter.consRecords(mToken, mMemberId, mCurrent, mSize, mState)
            }

            override fun onLoadMore() {
                mLoadStatus = 2
                // With total 25 and size 10, pages 2 and 3 are requested (10<25, 20<25), and after
                // page 3 the check 30<25 fails, so no more loads are made.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    mConsRecordPresenter.consRecords(mToken, mMemberId, mCurrent, mSize, mState)
                } else {
                    refresh_view.onNoMore()
                }
            }
        })
        isInit = true //标记初始化完成，供lazyLoadData判断
        // This covers the case where the fragment became visible before setup finished, when
        // lazyLoadData could not yet act.
        if (isVisibled && refresh_view != null) {
            refresh_view.isRefreshing = true
        }
    }

    override fun onSucceed(data: ConsRecordsBean) {
        mTotal = data.total
        // Only a refresh resets the list and decides whether to show the empty view or the
        // end-of-list state.
        if (mLoadStatus == 1) {
            mData.clear()
            if (mTotal == 0 && refresh_view != null) {
                if (mState == "0") ViewUtil.setEmptyView(mContext, "暂无消费记录", R.mipmap.ic_no_trans_order, refresh_view)
                else if (mState == "1") ViewUtil.setEmptyView(mContext, "暂无付费记录", R.mipmap.ic_no_trans_order, refresh_view)
            } else {
                // For example, with total 8 and size 10 the first page holds everything, so
                // load-more is closed at once.
                if (mTotal <= mSize) refresh_view.onNoMore()
            }
        }
        // New rows are appended in both modes, so a load-more page adds to the earlier ones.
        mData.addAll(data.records)
        adapter.notifyDataSetChanged()
    }

    override fun onFail(err: String) {
        if (mLoadStatus == 2) mCurrent--
        showToast(err)
    }

    override fun onDestroy() {
        super.onDestroy()
        mConsRecordPresenter.unSubscribe()
    }

    override fun hideDialog() {
        // The presenter calls this when a request ends, which stops the refresh or load-more
        // indicator.
        if (refresh_view != null) refresh_view.complete()
    }
}
