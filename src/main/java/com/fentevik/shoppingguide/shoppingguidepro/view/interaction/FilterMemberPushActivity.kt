/*
 * Lists the members that match the label IDs passed in the intent, lets the user tick some or all
 * of them, and pushes an item to the ticked members' platform accounts. MemberByLabelPresenter
 * fetches the pages, and its callbacks in mMemberByLabelView fill mData, the list shared with
 * FilterMemberPushAdapter. Ticks made in the adapter come back as EventBus message 29, which
 * recounts the selection and turns the push button on or off. initView must run before initEvent,
 * because the refresh callbacks and click handlers use mData and the adapter that initView
 * creates.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.interaction

import android.os.Bundle
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberByLabelBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberByLabelParams
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberByLabelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PushContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.MemberByLabelPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.PushPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.FilterMemberPushAdapter
import com.example.refreshview.CustomRefreshView
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_filter_member.*

import okhttp3.MediaType
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FilterMemberPushActivity : BaseActivity(),View.OnClickListener{


    /**
     * Read from SP in onCreate and sent with every member request and push request.
     */
    private var mToken:String = ""
    private lateinit var mLabelIds:ArrayList<String>
    /**
     * Holds the total member count reported by the server, not the number of rows loaded so far.
     * Paging and the select-all check both compare against it.
     */
    private var mTotal = 0
    /**
     * One-based number of the last page requested; onRefresh resets it to 1.
     */
    private var mCurrent = 1
    private val mSize = 10
    private var mLoadStatus = 1 //1刷新 2上拉加载
    private lateinit var mMemberByLabelPresenter:MemberByLabelPresenter
    private lateinit var mFilterMemberAdapter: FilterMemberPushAdapter
    private lateinit var mData:ArrayList<MemberByLabelBean.RecordsBean>
    private var mPushPresenter:PushPresenter? = null
    private var mItemId = ""

    /**
     * Receives member pages. On a refresh the old rows are dropped first: a total of 0 shows the
     * empty view, and a total of at most one page (10) tells the list there is nothing more to
     * load. Pages fetched by load-more are only appended.
     */
    private val mMemberByLabelView = object :MemberByLabelContract.View{

        override fun onSucceed(data: MemberByLabelBean) {
            mTotal = data.total
            if (mLoadStatus == 1) {
                mData.clear()
                cb_total_choose.isChecked = false
                tv_checked.text = "可选${mTotal}人  已选0人"
                setButton(false)
                if (mTotal == 0) {
                    ViewUtil.setEmptyView(mContext,"暂无会员",R.mipmap.ic_no_member,refresh_view)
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
            if (mLoadStatus == 2 && mCurrent > 1) {
                mCurrent --
            }
            showToast(err)
        }

    }

    /**
     * After a successful push it posts message 30 on EventBus before closing, so subscribers hear
     * of the push.
     */
    private val mPushView = object :PushContract.View{
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: BaseBean<Any>) {
            showToast("已推送~")
            EventBus.getDefault().post(EventMessage(30))
            finish()
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_member)
        EventBus.getDefault().register(this)
        // itemId names what is pushed and labelIds filters the member query; both are read once
        // here and reused for every request.
        mItemId = intent.getStringExtra("itemId")
        mLabelIds = intent.getStringArrayListExtra("labelIds")
        mToken = SP.getToken(mContext)
        mMemberByLabelPresenter = MemberByLabelPresenter(mMemberByLabelView)
        initView()
        initEvent()
    }


    private fun initEvent() {
        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener{
            override fun onLoadMore() {
                mLoadStatus = 2
                // Asks for the next page only while the pages already requested cover fewer rows
                // than the total. With a total of 25, at page 2 the check is 20 < 25, so page 3 is
                // requested. At page 3 the check is 30 < 25, which fails, and the list is marked
                // as having no more.
                if (mCurrent*mSize < mTotal) {
                    mCurrent ++
                    val params = MemberByLabelParams()
                    params.labelIdList = mLabelIds
                    params.current = mCurrent
                    params.size = mSize
                    val body = RequestBody.create(MediaType.parse("application/json"),Gson().toJson(params))
                    mMemberByLabelPresenter.memberByLabel(mToken,body)
                } else {
                    refresh_view.onNoMore()
                }
            }

            // Restarts from page 1; mLoadStatus 1 makes the success callback clear mData before it
            // adds the new page.
            override fun onRefresh() {
                mLoadStatus = 1
                mCurrent = 1
                val params = MemberByLabelParams()
                params.labelIdList = mLabelIds
                params.current = mCurrent
                params.size = mSize
                val body = RequestBody.create(MediaType.parse("application/json"),Gson().toJson(params))
                mMemberByLabelPresenter.memberByLabel(mToken,body)
            }

        })
        // Called after the load listener is attached, so any refresh it starts reaches onRefresh.
        refresh_view.setRefreshing(true)
        cb_total_choose.setOnClickListener(this)
        btn_push.setOnClickListener(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        if (event.what == 29) {
            val checkNum = chooseNum()
            // The select-all box shows as checked only once the ticked loaded rows reach the
            // server total. While pages are still unloaded it stays unchecked, even if every
            // loaded row is ticked.
            cb_total_choose.isChecked = checkNum >= mTotal
            tv_checked.text = "可选${mTotal}人  已选${checkNum}人"
            if (checkNum == 0) {
                setButton(false)
            } else {
                setButton(true)
            }
        }
    }

    /**
     * Changes only rows already in mData, and the adapter must be notified afterwards to redraw
     * them.
     */
    private fun totalChoose(isChecked:Boolean) {
        val len = mData.size
        for (i in 0 until len) {
            val item = mData[i]
            item.isCheck = isChecked
        }
    }

    private fun chooseNum():Int {
        var num = 0
        val len = mData.size
        for (i in 0 until len) {
            val item = mData[i]
            if (item.isCheck)
                num ++
        }
        return num
    }

    private fun setButton(canClick:Boolean) {
        if (!canClick) {
            btn_push.setBackgroundResource(R.drawable.btn_gray_right_angle_shape)
        } else {
            btn_push.setBackgroundResource(R.drawable.btn_primary_right_angle_sel)
        }
        btn_push.isEnabled = canClick
    }

    override fun onClick(p0: View?) {
        when(p0?.id) {
            R.id.cb_total_choose -> {
                if (mData.isNotEmpty()){
                    if (cb_total_choose.isChecked) {
                        totalChoose(true)
                        tv_checked.text = "可选${mTotal}人  已选${mData.size}人"
                        setButton(true)
                    } else {
                        totalChoose(false)
                        tv_checked.text = "可选${mTotal}人  已选0人"
                        setButton(false)
                    }
                    mFilterMemberAdapter.notifyDataSetChanged()
                }
            }
            R.id.btn_push -> push()
        }
    }

    /**
     * Collects the platformAccount of every ticked row. The presenter is built on the first push
     * and reused after that.
     */
    private fun push() {
        val list = arrayListOf<String>()
        for (bean:MemberByLabelBean.RecordsBean in mData) {
            if (bean.isCheck) {
                list.add(bean.platformAccount)
            }
        }
        if (mPushPresenter == null) {
            mPushPresenter = PushPresenter(mPushView)
        }
        mPushPresenter!!.push(mToken,"",mItemId,"",list,"1")
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })
        toolbar_title.text = "筛选会员"
        mData = arrayListOf()
        mFilterMemberAdapter = FilterMemberPushAdapter(this,mData)
        refresh_view.setAdapter(mFilterMemberAdapter)
    }

    /**
     * Undoes the EventBus registration made in onCreate and unsubscribes both presenters;
     * mPushPresenter is still null if push never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMemberByLabelPresenter.unSubscribe()
        mPushPresenter?.unSubscribe()
        EventBus.getDefault().unregister(this)
    }

}
