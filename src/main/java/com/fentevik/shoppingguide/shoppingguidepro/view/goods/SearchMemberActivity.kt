/*
 * Searches members in one of three modes picked by the "type" extra, and keeps the last typed
 * keywords as tappable labels. Mode "0" pages through GetMemberListPresenter results into mDataAll
 * with pull-to-refresh and load-more; tapping a row posts EventMessage(9) with the member id and
 * name, then closes. Modes "1" and "2" show the single SearchMemberPresenter result set in mData.
 * In mode "1" the complete button posts the checked ids as EventMessage(11), and in mode "2" a tap
 * opens MemberInfoActivity. Keywords live in the records SQLite table of the app's shared helper,
 * which is read while the search box is empty.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.goods

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.fentevik.shoppingguide.shoppingguidepro.App
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.RecentJoinListBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.SearchMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetMemberListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SearchMemberContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetMemberListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.SearchMemberPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.RecordSQLiteOpenHelper
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.SearchMemberAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.SendCoupSearchMemberAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.member.MemberInfoActivity
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.activity_search_member.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchMemberActivity : BaseActivity(), View.OnClickListener, SearchMemberContract.View, TextWatcher {

    private lateinit var mSearchMemberPresent: SearchMemberPresenter
    /**
     * Total reported by the last member list response; load-more compares it with mCurrent * mSize
     * to decide whether another page exists.
     */
    var mTotal: Int = 0
    /**
     * One-based page number of the last requested member list page.
     */
    private var mCurrent = 1
    private val mSize = 10
    /**
     * 1 means a refresh whose response replaces mDataAll, 2 means load-more whose response is
     * appended; read in mMemberListViwe.onSucceed.
     */
    private var mLoadStatus = 1
    private lateinit var mSearchMemberAdapter: SearchMemberAdapter
    private lateinit var mSendCoupSearchMemberAdapter: SendCoupSearchMemberAdapter
    private lateinit var helper: RecordSQLiteOpenHelper
    private lateinit var db: SQLiteDatabase
    private val mSearchRecord = ArrayList<String>()
    /**
     * Search results for modes "1" and "2"; the adapter holds this same list, so it is cleared and
     * refilled in place and then the adapter is notified.
     */
    private var mData = ArrayList<SearchMemberBean.RecordsBean>()
    /**
     * Paged member list for mode "0", shared with mSearchMemberAdapter in the same way.
     */
    private var mDataAll = ArrayList<RecentJoinListBean.RecordsBean>()
    private lateinit var mGetMemberListPresenter: GetMemberListPresenter
    private var mType = ""
    private var mToken = ""
    /**
     * Last submitted keyword, reused by every refresh and load-more request so paging stays on the
     * same search.
     */
    private var mSearchKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_member)
        // Registered here and unregistered in onDestroy so that EventMessage 12 can update the
        // complete button.
        EventBus.getDefault().register(this)

        helper = App.getContext().dbHelper
        mToken = SP.getToken(mContext)
        mSearchMemberPresent = SearchMemberPresenter(this)
        // mMemberListViwe is a property initialized when the activity is constructed, so it
        // already exists although it is declared further down.
        mGetMemberListPresenter = GetMemberListPresenter(mMemberListViwe)
        // Must be read before initView and initEvent because both branch on it; only "0", "1" and
        // "2" get an adapter.
        mType = intent.getStringExtra("type")

        // initView creates the adapters that initEvent attaches listeners to; swapping these calls
        // would touch an unset lateinit adapter and throw.
        initView()
        initEvent()

        ViewUtil.showSoftInputFromWindow(this, et_search)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.what) {
            12 -> {
                // Recomputes whether the complete button is usable from the current checked flags
                // in mData.
                setButton(isChoose())
            }
        }
    }

    /**
     * 设置按钮颜色
     */
    private fun setButton(choose: Boolean) {
        if (!choose) {
            btn_complete.setBackgroundResource(R.drawable.btn_gray_right_angle_shape)
        } else {
            btn_complete.setBackgroundResource(R.drawable.btn_primary_right_angle_sel)
        }
        btn_complete.isEnabled = choose
    }

    /**
     * 是否有选择
     */
    private fun isChoose(): Boolean {
        // Returns at the first checked entry, so an empty mData gives false.
        val size = mData.size
        for (i in 0 until size) {
            val bean = mData[i]
            if (bean.isChecked) {
                return true
            }
        }
        return false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Only clearing the box switches back to the keyword labels; typing alone never starts a
        // search, that happens on Enter.
        if (s!!.isEmpty()) {
            setView(false)
        }
    }

    private fun initEvent() {
        tv_delete.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
        et_search.addTextChangedListener(this)
        crv.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                mLoadStatus = 2
                // Example: mCurrent 2, mSize 10, mTotal 25 gives 20 < 25, so page 3 is requested;
                // after that 30 >= 25 and the next attempt shows no more.
                if (mCurrent * mSize < mTotal) {
                    mCurrent += 1
                    mGetMemberListPresenter.getMemberList(
                        mToken,
                        mCurrent,
                        mSize,
                        mSearchKey
                    )
                } else {
                    crv.onNoMore()
                }
            }

            override fun onRefresh() {
                // Resets to page 1 with status 1 so the response clears mDataAll before adding.
                mLoadStatus = 1
                mCurrent = 1
                mGetMemberListPresenter.getMemberList(
                    mToken, mCurrent, mSize, mSearchKey
                )
            }

        })
        et_search.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                // Enter produces both a down and an up event; acting only on down runs the search
                // once per press.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                    mSearchKey = et_search.text.toString().trim()
                    if (mSearchKey.isNotEmpty()) {
                        // Stores the keyword only if that exact text is not already in records,
                        // avoiding duplicate labels.
                        if (!hasData(mSearchKey)) {
                            insertData(mSearchKey)
                        }
                        if (mType != "0") {
                            mSearchMemberPresent.searchMember(mToken, mSearchKey)
                        } else {
                            // Mode "0" calls no presenter here. It only puts crv into its
                            // refreshing state, and onRefresh above reads mSearchKey, which was
                            // set just before.
                            crv.setRefreshing(true)
                        }
                        setView(true)
                    }
                }
            }
            // Returning false leaves the key event unconsumed, so the EditText's default handling
            // still runs.
            false
        }

        labels.setOnLabelClickListener { label, _, _ ->
            mSearchKey = label.text.toString()
            // A tapped label is an already stored keyword, so unlike the Enter path nothing is
            // inserted into records.
            et_search.setText(mSearchKey)
            if (mType != "0") {
                mSearchMemberPresent.searchMember(mToken, mSearchKey)
            } else {
                crv.setRefreshing(true)
            }
            setView(true)
        }

        when (mType) {
            "0" -> {
                mSearchMemberAdapter.setOnItemClickLitener(object : OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        val event = EventMessage(9)
                        val bundle = Bundle()
                        // position indexes mDataAll, the same list the mode "0" adapter was built
                        // with.
                        bundle.putString("id", mDataAll[position].id)
                        bundle.putString("name", mDataAll[position].nickName)
                        event.bundle = bundle
                        EventBus.getDefault().post(event)
                        finish()
                    }
                })
            }
            "1" -> {
                btn_complete.setOnClickListener(this)
            }
            "2" -> {
                mSendCoupSearchMemberAdapter.setOnItemClickLitener(object : OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // Mode "2" rows come from mData, the list given to
                        // mSendCoupSearchMemberAdapter.
                        startActivity(
                            Intent(mContext, MemberInfoActivity::class.java)
                                .putExtra("memberId", mData[position].id)
                        )
                    }
                })
            }
        }
    }

    private fun setView(load: Boolean) {
        if (load) {
            // true shows the result area, false shows the keyword area; the complete button exists
            // only in mode "1".
            ll_search_record.visibility = View.GONE
            fl_member.visibility = View.VISIBLE
            if (mType == "1") {
                btn_complete.visibility = View.VISIBLE
            }
        } else {
            //显示搜索记录
            queryData("")
            // setLabels runs only when records exist, so after a full delete the labels are
            // emptied by onClick instead.
            if (mSearchRecord.isNotEmpty()) {
                labels.setLabels(mSearchRecord)
            }
            ll_search_record.visibility = View.VISIBLE
            fl_member.visibility = View.GONE
            if (mType == "1") {
                btn_complete.visibility = View.GONE
            }
        }
    }

    private fun initView() {
        //初始化记录
        initData()
        if (mSearchRecord.isNotEmpty()) {
            labels.setLabels(mSearchRecord)
        }
        when (mType) {
            "0" -> {
                mSearchMemberAdapter = SearchMemberAdapter(this, mDataAll)
                crv.setAdapter(mSearchMemberAdapter)
            }
            "1" -> {
                mSendCoupSearchMemberAdapter = SendCoupSearchMemberAdapter(this, mData, "1")

                crv.setAdapter(mSendCoupSearchMemberAdapter)
                // SearchMemberPresenter.searchMember takes no page arguments, so modes "1" and "2"
                // turn off paging and refresh.
                crv.isLoadMoreEnable = false
                crv.setRefreshEnable(false)
            }
            "2" -> {
                mSendCoupSearchMemberAdapter = SendCoupSearchMemberAdapter(this, mData, "2")

                crv.setAdapter(mSendCoupSearchMemberAdapter)
                crv.isLoadMoreEnable = false
                crv.setRefreshEnable(false)
            }
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        queryData("")
    }

    /**
     * 插入数据
     */
    private fun insertData(tempName: String) {
        db = helper.writableDatabase
        // The keyword is bound as a parameter rather than concatenated into the SQL text.
        db.execSQL("insert into records(name) values(?)", arrayOf<Any>(tempName))
        db.close()
    }

    /**
     * 查询最近的搜索记录
     */
    private fun queryData(tempName: String) {

        // Newest rows first by id, capped at ten, rebuilding mSearchRecord from scratch.
        val cursor = helper.readableDatabase
            .rawQuery("select * from records order by id desc limit 10", null)
        mSearchRecord.clear()
        while (cursor.moveToNext()) {

            mSearchRecord.add(cursor.getString(cursor.getColumnIndex("name")))
        }
        cursor.close()
    }

    /**
     * 检查数据库中是否已经有该条记录
     */
    private fun hasData(tempName: String): Boolean {

        // True when at least one row's name equals tempName exactly.
        val cursor = helper.readableDatabase
            .rawQuery("select id as _id,name from records where name =?", arrayOf(tempName))
        //判断是否有下一个
        val has = cursor.moveToNext()
        cursor.close()
        return has
    }

    /**
     * 清除数据
     */
    private fun deleteData() {
        db = helper.writableDatabase
        // Removes every stored keyword, not only the shown ten.
        db.execSQL("delete from records")
        db.close()
    }

    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.tv_delete -> {

                deleteData()
                //重新显示
                queryData("")
                // Clears the label views directly, since queryData leaves mSearchRecord empty and
                // setLabels is skipped for an empty list.
                labels.removeAllViews()

            }
            R.id.tv_cancel -> {
                finish()
            }
            R.id.btn_complete -> {
                complete()
            }
        }

    }

    /**
     * 完成
     */
    private fun complete() {
        // With no results nothing happens and the screen stays open; otherwise the ids of checked
        // rows, possibly none, are sent and the activity closes.
        if (!mData.isEmpty()) {
            val list = ArrayList<String>()
            val size = mData.size
            for (i in 0 until size) {
                val bean = mData[i]
                if (bean.isChecked) {
                    list.add(bean.id)
                }
            }
            val event = EventMessage(11)
            val bundle = Bundle()
            bundle.putStringArrayList("list", list)
            event.bundle = bundle
            EventBus.getDefault().post(event)
            finish()
        }
    }


    //获取会员列表接口回调
    private val mMemberListViwe = object : GetMemberListContract.View {
        override fun showDialog() {
        }

        override fun hideDialog() {
            // Ends the refresh or load-more animation whether the request succeeded or failed.
            crv.complete()
        }

        override fun onSucceed(data: RecentJoinListBean) {
            mTotal = data.total
            if (mLoadStatus == 1) {
                mDataAll.clear()
                // Total 0 shows the empty view; a total that fits in one page, such as 7 with
                // mSize 10, marks the list as having no more pages.
                if (mTotal == 0) {
                    ViewUtil.setEmptyView(
                        mContext,
                        "暂无会员",
                        R.mipmap.ic_no_member,
                        crv
                    )
                } else if (mTotal <= mSize) {
                    crv.onNoMore()
                }
            }
            // Appended in both modes; a refresh already cleared the list above, so pages never
            // duplicate.
            mDataAll.addAll(data.records)
            mSearchMemberAdapter.notifyDataSetChanged()
        }

        override fun onFail(err: String) {
            if (mLoadStatus == 2) mCurrent--
            showToast(err)
        }

        override fun onNetWorkFail(err: String) {
            if (mLoadStatus == 2) mCurrent--
            showToast(err)
            // Network failure swaps the list for crv's error view, while ordinary failures only
            // show a toast.
            crv.setErrorView()
        }
    }

    /**
     * 搜索会员接口回调
     */
    override fun showDialog() {
        showLoading()
    }

    override fun onSucceed(data: SearchMemberBean) {
        // Each search replaces the previous results entirely; only modes "1" and "2" use this
        // adapter, so mode "0" is not notified here.
        mData.clear()
        mData.addAll(data.records)
        when (mType) {
            "1" -> {
                mSendCoupSearchMemberAdapter.notifyDataSetChanged()
            }
            "2" -> {
                mSendCoupSearchMemberAdapter.notifyDataSetChanged()
            }
        }
        // A zero total shows the no-data layout, which a later non-empty result hides again.
        if (data.total == 0) {
            showToast("此会员不存在")
            ll_no_data.visibility = View.VISIBLE
        } else {
            ll_no_data.visibility = View.GONE
        }
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun hideDialog() {
        hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both presenters are unsubscribed so pending requests cannot call back into the destroyed
        // activity.
        mSearchMemberPresent.unSubscribe()
        mGetMemberListPresenter.unSubscribe()
        EventBus.getDefault().unregister(this)
    }

}
