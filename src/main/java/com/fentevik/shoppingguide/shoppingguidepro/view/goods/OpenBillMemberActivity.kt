/*
 * Shows a paged list of members and lets the user pick one, broadcasting the choice over EventBus.
 * GetMemberListPresenter fetches pages of size mSize and reports back through mGetMemberListView.
 * mLoadStatus tells that callback whether to replace the list (refresh) or append to it (load
 * more). mCurrent and mTotal together decide when paging stops. A tap posts EventMessage(9) with
 * the member's id and nickName. Because this activity also subscribes to that message, it finishes
 * after any selection.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.goods

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.RecentJoinListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetMemberListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetMemberListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.OpenBillMemberAdapter
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.activity_open_bill_member.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OpenBillMemberActivity : BaseActivity() {
    private lateinit var mGetMemberListPresenter: GetMemberListPresenter
    private lateinit var mOpenBillMemberAdapter: OpenBillMemberAdapter
    /**
     * One-based page index, reset to 1 on every refresh.
     */
    private var mCurrent = 1
    private val mSize = 10
    private val mData = arrayListOf<RecentJoinListBean.RecordsBean>()
    private var mQuideLoginId = ""
    /**
     * Total record count from the last response; compared against mCurrent * mSize to decide if
     * more pages exist.
     */
    var mTotal = 0
    /**
     * 1 means the next response replaces mData, 2 means it is appended.
     */
    private var mLoadStatus = 1

    private val mGetMemberListView = object : GetMemberListContract.View {
        override fun showDialog() {
        }

        override fun hideDialog() {
            // Ends the refresh or load-more indicator whether or not the request succeeded.
            refresh_view.complete()
        }

        override fun onSucceed(data: RecentJoinListBean) {
            mTotal = data.total
            // Only a refresh response clears the list. With mSize 10, a total of 0 shows the empty
            // view, and a total of 7 marks no more, since one page holds everything.
            if (mLoadStatus == 1) {
                mData.clear()
                if (data.total == 0) {
                    ViewUtil.setEmptyView(
                        mContext,
                        "暂无会员",
                        R.mipmap.ic_no_member,
                        refresh_view
                    )
                } else if (data.total <= mSize) {
                    refresh_view.onNoMore()
                }
            }
            // Reached for both modes, so load-more pages are appended after the existing rows.
            mData.addAll(data.records)
            mOpenBillMemberAdapter.notifyDataSetChanged()
        }

        override fun onFail(err: String) {
            showToast(err)
            if (mLoadStatus == 2) mCurrent--
        }

        override fun onNetWorkFail(err: String) {
            showToast(err)
            if (mLoadStatus == 2) mCurrent--
            // Network failures swap the list for the error view, while ordinary failures only show
            // a toast.
            refresh_view.setErrorView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_bill_member)
        // Registration here is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        mGetMemberListPresenter = GetMemberListPresenter(mGetMemberListView)

        // The stored token is what gets passed to the presenter as the guide login id.
        mQuideLoginId = SP.getToken(this)

        initView()

        initEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Any EventMessage with what 9 closes this screen, including the one this activity posts
        // on an item tap.
        if (event.what == 9) {
            this.finish()
        }
    }


    private fun initEvent() {
        mOpenBillMemberAdapter.setOnItemClickLitener(object : OnItemClickListener {
            override fun onItemClick(view: View?, i: Int) {
                val message = EventMessage(9)
                val bundle = Bundle()
                // The position indexes mData, which is the same list the adapter was built with.
                bundle.putString("id", mData[i].id)
                bundle.putString("name", mData[i].nickName)
                message.bundle = bundle
                EventBus.getDefault().post(message)
            }
        })

        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                mLoadStatus = 1
                mCurrent = 1
                mGetMemberListPresenter.getMemberList(mQuideLoginId, mCurrent, mSize, "")
            }

            override fun onLoadMore() {
                mLoadStatus = 2
                // Example: with mCurrent 2, mSize 10 and mTotal 25, 20 < 25, so page 3 is
                // requested. At page 3, 30 < 25 fails and no more is shown.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    mGetMemberListPresenter.getMemberList(mQuideLoginId, mCurrent, mSize, "")
                } else {
                    refresh_view.onNoMore()
                }
            }
        })
        // Called after the load listener is attached, so any refresh it starts reaches onRefresh.
        refresh_view.setRefreshing(true)

    }


    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "会员列表"
        toolbar.setNavigationOnClickListener {
            this.finish()
        }

        toolbar.inflateMenu(R.menu.img_search_menu)
        toolbar.setOnMenuItemClickListener {


            startActivity(
                Intent(
                    mContext,
                    SearchMemberActivity::class.java
                ).putExtra("type", "0")
            )
            // Returning false reports the menu click as not consumed.
            false
        }

        // The adapter shares mData, so callbacks only mutate the list and then notify.
        mOpenBillMemberAdapter = OpenBillMemberAdapter(this, mData)
        refresh_view.setAdapter(mOpenBillMemberAdapter)


    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter when the activity is destroyed, alongside the EventBus
        // unregister.
        mGetMemberListPresenter.unSubscribe()
        EventBus.getDefault().unregister(this)
    }
}
