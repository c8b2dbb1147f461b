/*
 * Shows a sales guide's member totals and a paged, sortable list of members. onCreate reads the
 * guide's login id from SP, creates both presenters, asks for the counts and wires the adapter,
 * tabs and refresh view. The list request is sent only from the load listener, and
 * setRefreshing(true) is used to start it. Replies fill mData, which the adapter shares. The two
 * tabs change mType and mSort and restart loading, and onDestroy unsubscribes both presenters.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.member

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.RadioButton

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.GetMemberCountBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.RecentJoinListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetMemberCountConstract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.RecentJoinListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetMemberCountPresent
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.RecentJoinListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.StatusBarUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.MemberAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.goods.SearchMemberActivity
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.activity_member.*

class MemberActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mRecentJoinListPresent: RecentJoinListPresenter
    private lateinit var mGetMemberCountPresent: GetMemberCountPresent
    // Page number sent with each list request; it starts at 1, is reset to 1 on every refresh and
    // goes up by one per load-more.
    private var mCurrent: Int = 1
    private val mSize: Int = 10
    private lateinit var adapter: MemberAdapter
    private val mData: ArrayList<RecentJoinListBean.RecordsBean> = ArrayList()
    // Total record count from the latest list reply; onLoadMore compares it with mCurrent * mSize
    // to decide whether another page exists.
    var mTotal: Int = 0
    private var mQuideLoginId: String = ""
    // Set by the load listener before each request so that onSucceed knows whether to replace
    // mData or append to it.
    private var loadStatus: Int = 1//1刷新，2加载更多
    private var mType: Int = 0 //0 最近消费，1 关注时间
    // The sort actually sent with requests; onClick copies into it the remembered sort of
    // whichever tab is active.
    private var mSort: Int = 1 //0 升序，1 降序(默认)

    // Each tab keeps its own direction, so switching away and back restores the direction it had
    // before.
    private var mSortLatelyConsume: Int = 1 //最近消费：0 升序，1 降序 (默认)
    private var mSortFollowTime: Int = 1 //关注时间： 0 升序，1 降序 (默认)


    private val mGetMemberCountView = object : GetMemberCountConstract.View {
        override fun showDialog() {
        }

        // The count texts are put into the three header views as they come.
        override fun onSucceed(data: GetMemberCountBean) {
            tv_member_num.text = data.totalMemberCount
            tv_today_add.text = data.todayJoinCount
            tv_month_add.text = data.monthJoinCount
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
        }
    }

    private val mRecentjoinListView = object : RecentJoinListContract.View {
        override fun showDialog() {
        }

        // A refresh reply clears mData before appending, and a load-more reply only appends. With
        // total 0 the empty view is shown; with total 7 everything fits in one page of 10, so
        // no-more is shown at once.
        override fun onSucceed(data: RecentJoinListBean) {
            mTotal = data.total
            if (loadStatus == 1) {
                mData.clear()
                if (mTotal == 0) {
                    ViewUtil.setEmptyView(mContext, "当前暂无会员", R.mipmap.ic_no_member, refresh_view)
                } else if (mTotal <= mSize) {
                    refresh_view.onNoMore()
                }
            }
            // mData is the list the adapter was built with, so appending and notifying is enough
            // to show the new rows.
            mData.addAll(data.records)
            adapter.notifyDataSetChanged()

        }

        override fun onFail(err: String) {
            if (loadStatus == 2) mCurrent--
            showToast(err)
        }

        override fun hideDialog() {
            // Ends the refresh or load indicator once a request finishes.
            refresh_view.complete()
        }

        override fun onNetWorkFail(err: String) {
            if (loadStatus == 2) mCurrent--
            showToast(err)
            refresh_view.setErrorView()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member)
        // The stored id is cast to String and used for both the count and list requests.
        mQuideLoginId = SP.get(this, "guideLoginId", "") as String
        // initNetwork must run before initEvent, because initEvent starts a refresh that uses the
        // list presenter. initView must also run before initEvent, which uses the lateinit
        // adapter.
        initNetwork()
        initView()
        initEvent()
    }

    private fun initNetwork() {
        mGetMemberCountPresent = GetMemberCountPresent(mGetMemberCountView)
        mRecentJoinListPresent = RecentJoinListPresenter(mRecentjoinListView)
        mGetMemberCountPresent.getMemberCount(mQuideLoginId)
    }

    private fun initEvent() {
        rb_follow_time.setOnClickListener(this)
        rb_lately_consume.setOnClickListener(this)
        adapter.setOnItemClickLitener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes mData, the same list the adapter displays.
                startActivity(Intent(mContext, MemberInfoActivity::class.java).putExtra("memberId", mData[position].id))
            }
        })
        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                loadStatus = 2
                // Example with mTotal 25: page 1 gives 10 < 25 so page 2 loads, 20 < 25 so page 3
                // loads, then 30 is not below 25 so no-more is shown.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    mRecentJoinListPresent.recenJoinList(mQuideLoginId, mCurrent, mSize, mSort, mType)
                } else {
                    refresh_view.onNoMore()
                }
            }

            override fun onRefresh() {
                loadStatus = 1
                mCurrent = 1
                mRecentJoinListPresent.recenJoinList(mQuideLoginId, mCurrent, mSize, mSort, mType)
            }
        })
        // Starts the first list load after the listener is set.
        refresh_view.setRefreshing(true)
    }

    private fun initView() {
        initToolbar()
        adapter = MemberAdapter(this@MemberActivity, mData, 0)
        refresh_view.setAdapter(adapter)
    }

    private fun initToolbar() {

        toolbar.setNavigationIcon(R.mipmap.ic_back_white)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        toolbar_title.text = "会员"
        toolbar.inflateMenu(R.menu.img_search_white_menu)
        toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
                // The search screen is opened with extra "type" set to "2".
                startActivity(Intent(mContext, SearchMemberActivity::class.java).putExtra("type", "2"))
                return false
            }

        })
        StatusBarUtil.zhuangtailan2(this)
        //5.0以上把toolbar和背景图撑高
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The layout params are changed in place and then set back with setLayoutParams so
            // that the new heights take effect.
            val lp = toolbar.getLayoutParams()
            toolbar.setPadding(0, DensityUtil.dip2px(this, 25f), 0, 0)
            lp.height = (DensityUtil.dip2px(this, 69f))
            toolbar.setLayoutParams(lp)
            val lp2 = img_bg.getLayoutParams()
            lp2.height = (DensityUtil.dip2px(this, 189f))
            img_bg.setLayoutParams(lp2)

        }
    }

    // Tapping the inactive tab makes it active and keeps its remembered direction. Tapping the
    // active tab flips its direction. Example: type 0 with sort 1, then a tap on rb_lately_consume
    // gives sort 0. A following tap on rb_follow_time gives type 1 and sort mSortFollowTime, which
    // is 1. The active tab gets a red icon and the other a black one, with the jiang icon for sort
    // 1 and the sheng icon for sort 0.
    override fun onClick(v: View?) {

        //会员分类：0 最近消费，1 关注时间
        when (v?.id) {
            R.id.rb_lately_consume -> {

                if (mType != 0) {
                    mType = 0
                    if (mSortLatelyConsume == 1) {
                        setDrawable(rb_lately_consume, R.mipmap.ic_member_jiang_red)
                    } else {
                        setDrawable(rb_lately_consume, R.mipmap.ic_member_sheng_red)
                    }
                } else {
                    if (mSortLatelyConsume == 1) {
                        setDrawable(rb_lately_consume, R.mipmap.ic_member_sheng_red)
                        mSortLatelyConsume = 0
                    } else {
                        setDrawable(rb_lately_consume, R.mipmap.ic_member_jiang_red)
                        mSortLatelyConsume = 1
                    }

                }

                mSort = mSortLatelyConsume

                if (mSortFollowTime == 1) {
                    setDrawable(rb_follow_time, R.mipmap.ic_member_jiang_black)
                } else {
                    setDrawable(rb_follow_time, R.mipmap.ic_member_sheng_black)
                }
                Log.e("tag", "最近消费->" + "type:" + mType + "--" + "sort:" + mSort)
                // Any refresh already running is ended first so that setRefreshing(true) begins a
                // fresh load with the new type and sort.
                if (refresh_view.isRefreshing)
                    refresh_view.complete()
                refresh_view.setRefreshing(true)
            }
            R.id.rb_follow_time -> {

                if (mType != 1) {
                    mType = 1
                    if (mSortFollowTime == 1)
                        setDrawable(rb_follow_time, R.mipmap.ic_member_jiang_red)
                    else
                        setDrawable(rb_follow_time, R.mipmap.ic_member_sheng_red)
                } else {
                    if (mSortFollowTime == 1) {
                        setDrawable(rb_follow_time, R.mipmap.ic_member_sheng_red)
                        mSortFollowTime = 0
                    } else {
                        setDrawable(rb_follow_time, R.mipmap.ic_member_jiang_red)
                        mSortFollowTime = 1
                    }
                }
                // mSort now follows the follow-time tab until a tap on the other tab switches it.
                mSort = mSortFollowTime

                if (mSortLatelyConsume == 1) {
                    setDrawable(rb_lately_consume, R.mipmap.ic_member_jiang_black)
                } else {
                    setDrawable(rb_lately_consume, R.mipmap.ic_member_sheng_black)
                }
                Log.e("tag", "关注时间->" + "type:" + mType + "--" + "sort:" + mSort)
                if (refresh_view.isRefreshing)
                    refresh_view.complete()
                refresh_view.setRefreshing(true)
            }
        }
    }

    // Sets the icon on the right side only, replacing any left, top or bottom drawables with null.
    private fun setDrawable(rb: RadioButton, imgID: Int) {
        val order = resources.getDrawable(imgID)
//调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        order.setBounds(0, 0, order.minimumWidth, order.minimumHeight)
        rb.setCompoundDrawables(null, null, order, null)//只放右边
    }

    // Both presenters are lateinit and are created in onCreate, which must have run before either
    // can be unsubscribed here.
    override fun onDestroy() {
        super.onDestroy()
        mRecentJoinListPresent.unSubscribe()
        mGetMemberCountPresent.unSubscribe()
    }
}
