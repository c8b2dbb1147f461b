/*
 * Runs the goods search screen. Each query typed is kept in a SQLite table named goodsrecords, and
 * the newest queries are shown as clickable labels. A search is sent to the presenter, and its
 * results fill a paged refresh list. Pressing enter or tapping a label sets mSearchStr, requests
 * page 1 and switches to the results layout through setView(true). Emptying the text field
 * switches back to the history layout and reloads the labels. Paging counters, the adapter, the
 * dialog and the presenter come from the base activity through its getters and setters, and
 * EventBus messages on the main thread send share, QR code and cart actions back into it.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.goods

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.fentevik.shoppingguide.shoppingguidepro.App
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseGoodsActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.util.RecordSQLiteOpenHelper
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.GoodsAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.XEditText
import com.donkingliang.labels.LabelsView
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.activity_search_goods.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchGoodsActivity : BaseGoodsActivity(), View.OnClickListener, TextWatcher {

    /**
     * Holds at most ten history strings, newest first, as refilled by queryData; it is the list
     * shown in labels.
     */
    private val mSearchRecord = ArrayList<String>()

    private var mNewGoodsFlag = false
    private lateinit var db : SQLiteDatabase
    private lateinit var helper : RecordSQLiteOpenHelper
    /**
     * The current query; refresh and load-more reuse it so that later pages stay on the same
     * search.
     */
    private var mSearchStr = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_goods)
        mEventWhat = 22
        // The !! throws if the application's dbHelper is null, so the helper must exist before
        // this screen opens.
        helper = App.getContext().dbHelper!!
        // Defaults to false when the launching intent omits the extra; it is only passed on to the
        // adapter.
        mNewGoodsFlag = intent.getBooleanExtra("newGoodsFlag",false)
        ViewUtil.showSoftInputFromWindow(this, et_search)
        initView()
        initEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Dispatches on event.what, and codes not listed here are ignored.
        when (event.what) {
            20 -> goodsShare(2, event)
            21 -> showQRCodeDialog(event.bundle)
            22 -> shoppingCartSelect(event)
            19 -> shoppingCartRequest(event)
        }
    }

    private fun initView() {
        initData()
        // Labels are only set when history exists, so an empty history leaves the label view
        // unchanged.
        if (mSearchRecord.isNotEmpty()) {
            labels.setLabels(mSearchRecord)
        }
        // The adapter is given the base activity's data list, so results loaded into that list
        // appear through it.
        adapter = GoodsAdapter(this, mData, 2,mNewGoodsFlag)
        refresh_view.setAdapter(adapter)
    }

    private fun initEvent() {
        setClick(this)
        tv_delete.setOnClickListener(this)
        tv_cancel.setOnClickListener(this)
        et_search.addTextChangedListener(this)
        et_search.setOnKeyListener(object: View.OnKeyListener{
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter arrives as both ACTION_DOWN and ACTION_UP, and checking the action
                    // runs the search once per press.
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        mSearchStr = et_search.text.toString().trim()
                        // A blank or whitespace-only query does nothing, and the history view
                        // stays.
                        if (mSearchStr.isNotEmpty()) {
                            // The duplicate check keeps one row per query text, so a repeated
                            // search is not inserted again and keeps its old place in the
                            // newest-first list.
                            if (!hasData(mSearchStr)) {
                                insertData(mSearchStr)
                            }
                            mLoadStatus = 1
                            mCurrent = 1
                            mPresenter.goodsList(mQuideLoginId, 1, mSize, mSearchStr, "", "", "", "")
                            setView(true)
                        }
                    }
                }
                // Returning false lets the edit text still handle the key itself.
                return false
            }
        })

        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                mLoadStatus = 1
                mCurrent = 1
                mPresenter.goodsList(mQuideLoginId, mCurrent, mSize, mSearchStr, "", "", "", "")
            }

            override fun onLoadMore() {
                mLoadStatus = 2
                // Another page loads only while the rows fetched so far are fewer than the total.
                // For example, with current 2, size 10 and total 25, 20 < 25 and page 3 is
                // requested; at page 3, 30 ≥ 25 and no more is shown.
                if (mCurrent * mSize < mTotal) {
                    mCurrent = mCurrent + 1
                    mPresenter.goodsList(mQuideLoginId, mCurrent, mSize, mSearchStr, "", "", "", "")
                } else {
                    refresh_view.onNoMore()
                }
            }
        })
        labels.setOnLabelClickListener(object : LabelsView.OnLabelClickListener {
            override fun onLabelClick(label: TextView?, data: Any?, position: Int) {
                mSearchStr = label!!.text.toString()
                // setText fires afterTextChanged, but the text is not empty, so the view is not
                // switched back to history.
                et_search.setText(mSearchStr)
                mLoadStatus = 1
                mCurrent = 1
                mPresenter.goodsList(mQuideLoginId, mCurrent, mSize, mSearchStr, "", "", "", "")
                setView(true)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> { //关闭
                if (mDialog != null) {
                    if (mDialog!!.isShowing) {
                        mDialog!!.dismiss()
                    }
                }
            }

            R.id.btn_add_cart -> { //加入购物车
                addCart(true)
            }

            R.id.btn_buy -> { //立即购买
                addCart(false)
            }

            R.id.tv_delete -> { //删除
                // Clears the table, then empties mSearchRecord through queryData, then removes the
                // label views so that the screen matches.
                deleteData()
                queryData("")
                labels.removeAllViews()
            }

            R.id.tv_cancel -> { //取消
                finish()
            }

            2131230894 -> {
                mDialog?.dismiss()
            }
        }
    }

    private fun setView(b : Boolean) {
        if (b) {
            // The results layout uses a different background colour than the history layout.
            ll_layout.setBackgroundColor(mContext.resources.getColor(R.color.colorActBg2))
            ll_search_record.visibility = View.GONE
            refresh_view.visibility = View.VISIBLE
        } else {
            // Reloads history so that a query saved during this search appears as a label on
            // return.
            queryData("")
            if (mSearchRecord.isNotEmpty()) {
                labels.setLabels(mSearchRecord)
            }
            ll_layout.setBackgroundColor(mContext.resources.getColor(R.color.colorWhite))
            ll_search_record.visibility = View.VISIBLE
            refresh_view.visibility = View.GONE
        }
    }

    private fun initData() {
        queryData("")
    }

    /**
     * Insert data (insert with parameters)
     *
     * @param tempName the search text to store
     */
    private fun insertData(tempName: String) {
        db = helper.writableDatabase
        // The bound argument keeps quotes in the query text from breaking the SQL.
        db.execSQL("insert into goodsrecords(name) values(?)", arrayOf<Any>(tempName))
        db.close()
    }

    /**
     * Loads the latest ten search records into mSearchRecord.
     */
    private fun queryData(tempName: String) {
        // Ordering by id descending puts the newest insert first, and the limit keeps at most ten
        // rows.
        val cursor = helper.readableDatabase.rawQuery("select * from goodsrecords order by id desc limit 10", null)
        mSearchRecord.clear()
        while (cursor.moveToNext()) {
            mSearchRecord.add(cursor.getString(cursor.getColumnIndex("name")))
        }
        cursor.close()
    }

    /**
     * Find out if there is any data
     */
    private fun hasData(tempName: String): Boolean {
        //从goodsrecords 这个表里找到name=tempName的id

        val cursor = helper.readableDatabase.rawQuery(
                "select id as _id,name from goodsrecords where name =?", arrayOf(tempName))
        //判断是否有下一个
        val found = cursor.moveToNext()
        cursor.close()
        return found
    }

    /**
     * Deletes all search records
     */
    private fun deleteData() {
        db = helper.writableDatabase
        // Removes every row, not only the ten shown.
        db.execSQL("delete from goodsrecords")
        db.close()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Only empty text switches to history, so typing alone never starts a search.
        if (s!!.isEmpty()) setView(false)
    }
}
