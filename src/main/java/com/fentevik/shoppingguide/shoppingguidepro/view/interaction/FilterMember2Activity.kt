/*
 * Shows a paged list of members that match the label IDs passed in by the launching intent.
 * onCreate reads the token and labels, builds the presenter, list and adapter, then wires the
 * refresh view's listeners. Refresh and load-more both post a JSON page request through the
 * presenter. The anonymous view object receives each page and merges it into the shared mData list
 * behind the adapter. mLoadStatus and mCurrent tell the callback whether to replace or append.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.interaction

import android.os.Build
import android.os.Bundle

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberByLabelBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberByLabelParams
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberByLabelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.MemberByLabelPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.StatusBarUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.FilterMemberPushAdapter
import com.example.refreshview.CustomRefreshView
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_filter_member2.*

import okhttp3.MediaType
import okhttp3.RequestBody

class FilterMember2Activity : BaseActivity() {

    /**
     * Total record count reported by the server. It drives the member-count label, the empty view
     * and the load-more check.
     */
    private var mTotal = 0
    /**
     * One-based page index. Refresh resets it to 1 and load-more raises it before sending.
     */
    private var mCurrent = 1
    private val mSize= 10
    // 1 = refresh, 2 = load more
    private var mLoadStatus = 1
    private lateinit var mFilterMemberAdapter: FilterMemberPushAdapter
    private lateinit var mData: ArrayList<MemberByLabelBean.RecordsBean>
    private var mToken: String = ""
    private lateinit var mMemberByLabelPresenter : MemberByLabelPresenter
    private lateinit var mLabelIds :ArrayList<String>

    /**
     * On a refresh result (status 1) the old rows are cleared first. A total of 0 shows the empty
     * view. A total of 7 with page size 10 marks no more at once, since page one already holds
     * everything. In every case the records are then appended and the adapter is notified.
     */
    private val mMemberByLabelView = object : MemberByLabelContract.View{
        override fun onSucceed(data:MemberByLabelBean) {
            mTotal = data.total
            tv_member_num.text = "$mTotal"
            if (mLoadStatus == 1) {
                mData.clear()
                if (mTotal == 0) {
                    ViewUtil.setEmptyView(mContext, "暂无会员", R.mipmap.ic_no_member, refresh_view)
                } else if (mTotal <= mSize) {
                    refresh_view.onNoMore()
                }
            }
            mData.addAll(data.records)
            mFilterMemberAdapter.notifyDataSetChanged()
        }
        override fun hideRefresh() {
            refresh_view.complete()
        }
        override fun onFail(err: String) {
            if (mLoadStatus == 2) mCurrent--
            showToast(err)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_member2)
        // The order matters: initData must set the token, labels and presenter, and initView must
        // create mData and the adapter, before initEvent registers listeners that use all of them.
        initData()
        initView()
        initEvent()
    }

    private fun initView() {
        initToolbar()
        mData = ArrayList()
        mFilterMemberAdapter = FilterMemberPushAdapter(this, mData)
        refresh_view.getRecyclerView().setBackgroundResource(R.drawable.white_shape)
        refresh_view.setAdapter(mFilterMemberAdapter)
    }

    private fun initToolbar() {
        toolbar.setNavigationIcon(R.mipmap.ic_back_white)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        toolbar_title.text = "会员列表"
        StatusBarUtil.zhuangtailan2(this)
        if (Build.VERSION.SDK_INT >= 21) {
            val toolbarLp = toolbar.layoutParams
            toolbar.setPadding(0, DensityUtil.dip2px(this, 25F), 0, 0)
            toolbarLp.height = DensityUtil.dip2px(this, 69F)
            toolbar.layoutParams = toolbarLp
            val lp = img_bg.layoutParams
            lp.height = DensityUtil.dip2px(this, 189F)
            img_bg.layoutParams = lp
        }
    }

    private fun initEvent() {
        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                mLoadStatus = 2
                // With size 10 and total 25, the first load-more sees 10 < 25 and asks for page 2.
                // The next sees 20 < 25 and asks for page 3. After that, 30 >= 25, so it only
                // calls onNoMore.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    val params = MemberByLabelParams()
                    params.labelIdList = mLabelIds
                    params.current = mCurrent
                    params.size = mSize
                    // The params are serialised with Gson as the JSON request body. The token is
                    // passed to the presenter separately.
                    val requestBody = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(params))
                    mMemberByLabelPresenter.memberByLabel(mToken, requestBody)
                } else {
                    refresh_view.onNoMore()
                }
            }

            override fun onRefresh() {
                // Setting status 1 makes the success callback replace the list instead of
                // appending to it.
                mLoadStatus = 1
                mCurrent = 1
                val params = MemberByLabelParams()
                params.labelIdList = mLabelIds
                params.current = mCurrent
                params.size = mSize
                val requestBody = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(params))
                mMemberByLabelPresenter.memberByLabel(mToken, requestBody)
            }
        })
        refresh_view.setRefreshing(true)
    }

    private fun initData() {
        mToken = SP.getToken(mContext)
        // The launching intent is expected to carry a "labelIds" string list. The same list is
        // sent with every page request.
        mLabelIds = intent.getStringArrayListExtra("labelIds")
        mMemberByLabelPresenter = MemberByLabelPresenter(mMemberByLabelView)
    }

    override fun onDestroy() {
        super.onDestroy()
        mMemberByLabelPresenter.unSubscribe()
    }
}
