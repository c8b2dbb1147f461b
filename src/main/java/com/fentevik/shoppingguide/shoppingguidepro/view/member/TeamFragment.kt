/*
 * Shows a paged, sortable list of either team members or counselors, chosen by the "state"
 * argument, in one refresh view backed by a single shared list and adapter. onViewCreated reads
 * the state and the guide login id, then creates both presenters, binds the views and registers
 * listeners, in that order. The refresh listener asks the presenter that matches the state for a
 * page, and the matching view callback either replaces or extends mData depending on loadStatus.
 * The two sort buttons change the sort field and direction and then put the view back into
 * refreshing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.member

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseFragment
import com.fentevik.shoppingguide.shoppingguidepro.bean.TeamMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.TeamCounselorContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.TeamMemberContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.TeamCounselorPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.TeamMemberPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.TeamDataAdapter
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.fragment_team.*

class TeamFragment : BaseFragment(), View.OnClickListener {
    // One-based number of the page last requested; it is reset to 1 on refresh and rolled back
    // when a load-more request fails.
    private var mCurrent = 1
    private val mSize = 10
    private lateinit var mTeamMemberPresenter: TeamMemberPresenter
    private lateinit var mTeamCounselorPresenter: TeamCounselorPresenter
    // 1 means the pending request is a refresh that replaces mData; 2 means a load-more that
    // appends to it.
    private var loadStatus = 1
    private val mData = ArrayList<TeamMemberBean.MemberDtoListBean.RecordsBean>()
    private lateinit var adapter: TeamDataAdapter
    private var mQuideLoginId = ""
    // Total record count from the latest successful response; onLoadMore compares it with mCurrent
    // * mSize to decide whether another page exists.
    var mTotal = 0
    // Sort field sent to the presenters: 0 is set by the lately-consume button and 1 by the
    // follow-time button.
    private var mType = 0
    // Direction sent with requests, copied from whichever of the two per-button directions below
    // belongs to the active button.
    private var mSort: Int = 1

    // Each button keeps its own direction, so switching back to a button restores its previous
    // order instead of resetting it.
    private var mSortLatelyConsume = 1
    private var mSortFollowTime = 1

    //传递的状态 1：会员列表 2：顾问列表
    private var state: Int = 1


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_team, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            state = it.getInt("state")
        }
        mQuideLoginId = SP.get(context, "guideLoginId", "") as String
        initNetwork()
        initView()
        initEvent()
    }

    private val teamMemberListView = object : TeamMemberContract.View {
        override fun showDialog() {
        }

        override fun hideDialog() {
            refresh_view.complete()
        }

        // On refresh the list is cleared first; with mTotal 8 and mSize 10 the single page is
        // complete, so no-more is shown straight away, and with mTotal 0 the empty view is shown.
        override fun onSucceed(data: TeamMemberBean) {
            data.apply {
                mTotal = data.memberDtoList.total
                if (loadStatus == 1) {//刷新
                    mData.clear()
                    if (mTotal == 0) {
                        ViewUtil.setEmptyView(mContext, "当前暂无会员", R.mipmap.ic_no_member, refresh_view)
                    } else if (mTotal <= mSize) {
                        refresh_view.onNoMore()
                    }
                }
                mData.addAll(data.memberDtoList.records)
                adapter.notifyDataSetChanged()
                tabNumberTextView1?.text = data.totalMemberCount.toString() + "人"
            }
        }

        // Undoing the page increment lets the next load-more ask for the same page again.
        override fun onFail(err: String) {
            if (loadStatus == 2) mCurrent--
            showToast(err)
        }

        override fun onNetWorkFail(err: String) {
            if (loadStatus == 2) mCurrent--
            showToast(err)
            refresh_view.setErrorView()
        }

    }
    // Mirrors the member callbacks but writes the counselor count to the second tab and uses its
    // own empty-view text.
    private val teamConstantListView = object : TeamCounselorContract.View {

        override fun showDialog() {
        }

        override fun hideDialog() {
            refresh_view.complete()
        }

        override fun onSucceed(data: TeamMemberBean) {
            data.apply {
                mTotal = data.memberDtoList.total
                if (loadStatus == 1) {//刷新
                    mData.clear()
                    if (mTotal == 0) {
                        ViewUtil.setEmptyView(mContext, "当前暂无顾问", R.mipmap.ic_no_member, refresh_view)
                    } else if (mTotal <= mSize) {
                        refresh_view.onNoMore()
                    }
                }
                mData.addAll(data.memberDtoList.records)
                adapter.notifyDataSetChanged()

                tabNumberTextView2?.text = data.totalConsultant.toString() + "人"
            }

        }

        override fun onFail(err: String) {
            if (loadStatus == 2) mCurrent--
            showToast(err)
        }

        override fun onNetWorkFail(err: String) {
            if (loadStatus == 2) mCurrent--
            showToast(err)
            refresh_view.setErrorView()
        }

    }

    /**
     * Presenter
     */
    private fun initNetwork() {
        mTeamMemberPresenter = TeamMemberPresenter(teamMemberListView)
        mTeamCounselorPresenter = TeamCounselorPresenter(teamConstantListView)
    }

    private var tabNumberTextView1: TextView? = null
    private var tabNumberTextView2: TextView? = null

    private fun initView() {

        // Requires the host to be TeamActivity; the tab count labels live in the activity's
        // TabLayout custom views, so they may be null and are updated with safe calls.
        tabNumberTextView1 = (activity as TeamActivity).findViewById<TabLayout>(R.id.tl).getTabAt(0)?.customView?.findViewById(R.id.tv_tab_number)
        tabNumberTextView2 = (activity as TeamActivity).findViewById<TabLayout>(R.id.tl).getTabAt(1)?.customView?.findViewById(R.id.tv_tab_number)
        // The adapter holds the same mData instance, so callbacks change the list in place and
        // only need notifyDataSetChanged.
        adapter = TeamDataAdapter(context!!, mData)
        refresh_view.adapter = adapter
    }


    private fun initEvent() {
        rb_follow_time.setOnClickListener(this)
        rb_lately_consume.setOnClickListener(this)

        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                loadStatus = 2
                // Example with mTotal 25: page 1 gives 10 < 25 so page 2 is requested, 20 < 25
                // gives page 3, and then 30 is not below 25, so no-more is shown.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    when (state) {
                        1 -> mTeamMemberPresenter.getMemberListIsGuideDirectly(mQuideLoginId, mCurrent, mSize, mSort, mType)
                        2 -> mTeamCounselorPresenter.getCounselorListIsGuideDirectly(mQuideLoginId, mCurrent, mSize, mSort, mType)
                    }

                } else {
                    refresh_view.onNoMore()
                }
            }

            // The page number and sort settings are shared by both branches; only the presenter
            // called depends on state.
            override fun onRefresh() {
                loadStatus = 1
                mCurrent = 1
                when (state) {
                    1 -> mTeamMemberPresenter.getMemberListIsGuideDirectly(mQuideLoginId, mCurrent, mSize, mSort, mType)
                    2 -> mTeamCounselorPresenter.getCounselorListIsGuideDirectly(mQuideLoginId, mCurrent, mSize, mSort, mType)
                }
            }
        })
        // Puts the view into its refreshing state after the load listener is registered, so the
        // listener is already in place for the initial load.
        refresh_view.isRefreshing = true
    }

    // Clicking the inactive button makes it active and keeps its stored direction; clicking the
    // active button again flips its direction. The other button then gets a black icon showing its
    // own stored direction.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rb_follow_time -> {
                if (mType != 1) {//不是同类的话，进行重置
                    mType = 1
                    if (mSortFollowTime == 0) {
                        setDrawable(rb_follow_time, R.mipmap.ic_member_sheng_red)
                    } else {
                        setDrawable(rb_follow_time, R.mipmap.ic_member_jiang_red)
                    }
                } else {//是同类的话,进行切换
                    if (mSortFollowTime == 0) {
                        mSortFollowTime = 1
                        setDrawable(rb_follow_time, R.mipmap.ic_member_jiang_red)
                    } else {
                        mSortFollowTime = 0
                        setDrawable(rb_follow_time, R.mipmap.ic_member_sheng_red)
                    }

                }
                mSort = mSortFollowTime
                if (mSortLatelyConsume == 0) {
                    setDrawable(rb_lately_consume, R.mipmap.ic_member_sheng_black)
                } else {
                    setDrawable(rb_lately_consume, R.mipmap.ic_member_jiang_black)
                }
                // A refresh that is already running is completed first so that setting
                // isRefreshing again restarts loading with the new sort.
                if (refresh_view.isRefreshing) {
                    refresh_view.complete()
                }
                refresh_view.isRefreshing = true
            }
            R.id.rb_lately_consume -> {
                if (mType != 0) {
                    mType = 0
                    if (mSortLatelyConsume == 0) {
                        setDrawable(rb_lately_consume, R.mipmap.ic_member_sheng_red)
                    } else {
                        setDrawable(rb_lately_consume, R.mipmap.ic_member_jiang_red)
                    }
                } else {
                    if (mSortLatelyConsume == 0) {
                        mSortLatelyConsume = 1
                        setDrawable(rb_lately_consume, R.mipmap.ic_member_jiang_red)
                    } else {
                        mSortLatelyConsume = 0
                        setDrawable(rb_lately_consume, R.mipmap.ic_member_sheng_red)
                    }
                }
                mSort = mSortLatelyConsume
                if (mSortFollowTime == 0) {
                    setDrawable(rb_follow_time, R.mipmap.ic_member_sheng_black)
                } else {
                    setDrawable(rb_follow_time, R.mipmap.ic_member_jiang_black)
                }
                if (refresh_view.isRefreshing) {
                    refresh_view.complete()
                }
                refresh_view.isRefreshing = true
            }
        }
    }

    // setCompoundDrawables draws with the bounds the drawable already has, so the bounds are set
    // from its minimum size first; the icon goes on the right side of the button.
    private fun setDrawable(rb: RadioButton, imgID: Int) {
        val drawable = resources.getDrawable(imgID)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        rb.setCompoundDrawables(null, null, drawable, null)
    }

    // Both presenters are created in onViewCreated, so both are unsubscribed here even though only
    // the one matching state was used.
    override fun onDestroy() {
        super.onDestroy()
        mTeamCounselorPresenter.unSubscribe()
        mTeamMemberPresenter.unSubscribe()
    }
}
