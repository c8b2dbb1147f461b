/*
 * Shows a paged list of account flow records filtered by one month, with a year-month picker to
 * change the month. onCreate runs initData, initView and initEvent in that order. The presenter,
 * token and month must exist before the refresh listener can request data, and the picker must be
 * built before the choose-time click can show it. Pull-to-refresh and load-more call the presenter
 * with token, page, size and month. The anonymous view callback writes results into mData, a list
 * it shares with the adapter, and mLoadStatus tells it whether to replace the list or append to
 * it.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.FlowRecordListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.FlowRecordListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.FlowRecordListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.FlowRecordAdapter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.activity_flow_record.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 *@功能描述: 流水记录
 */
class FlowRecordActivity : BaseActivity() {

    private lateinit var mFlowRecordListPresenter: FlowRecordListPresenter

    private lateinit var mFlowRecordAdapter: FlowRecordAdapter

    private lateinit var mToken: String
    /**
     * Total count reported by the last response; load-more compares it with pages already fetched
     * to decide whether another page exists.
     */
    var mTotal: Int = 0//数据总量
    /**
     * Month in yyyy-MM form sent with every request; set to the current month in initData and
     * replaced by the picker callback.
     */
    private var mMonth: String = ""
    private var mCurrent: Int = 1//数据当前页码
    private val mSize: Int = 10//每页数据量
    /**
     * Read by onSucceed to choose between clearing and appending, so it always reflects whichever
     * listener issued the latest request.
     */
    private var mLoadStatus: Int = 1//1 刷新，2 加载更多

    /**
     * This same list instance is handed to the adapter, so it must be changed in place with clear
     * and addAll, not reassigned, or the adapter would keep showing the old list.
     */
    private var mData: ArrayList<FlowRecordListBean.RecordsBean> = ArrayList()

    private lateinit var mTimePickerView: TimePickerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flow_record)
        initData()
        initView()
        initEvent()
    }

    private fun initData() {
        mMonth = TimeUtils.getTodayDate("yyyy-MM")
        mToken = SP.getToken(mContext)
        mFlowRecordListPresenter = FlowRecordListPresenter(mFlowRecordListView)
    }

    private fun initView() {
        toolbar_title.text = "流水记录"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener { finish() }

        tv_current_time.text = TimeUtils.getTodayDate("yyyy年MM月")

        mFlowRecordAdapter = FlowRecordAdapter(mContext, mData)
        refresh_view.setAdapter(mFlowRecordAdapter)
        iniTimePicker()
    }

    private fun initEvent() {
        click(img_choose_time)
                .subscribe {
                    mTimePickerView.show()
                }

        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                mLoadStatus = 2
                // Records shown so far equal mCurrent times mSize. With page 2 and size 10 that is
                // 20: a total of 25 requests page 3, while a total of 20 ends paging.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    mFlowRecordListPresenter.flowRecordList(mToken, mCurrent, mSize, mMonth)
                } else {
                    refresh_view.onNoMore()
                }
            }

            override fun onRefresh() {
                mLoadStatus = 1
                mCurrent = 1
                mFlowRecordListPresenter.flowRecordList(mToken, mCurrent, mSize, mMonth)
            }
        })
        refresh_view.isRefreshing = true
    }

    /**
     * A property initializer runs when the activity is constructed, before onCreate, so initData
     * can already pass this object to the presenter.
     */
    private val mFlowRecordListView = object : FlowRecordListContract.View {
        override fun onSucceed(data: FlowRecordListBean) {
            mTotal = data.total
            if (mLoadStatus == 1) {
                // On refresh the old rows are dropped here and the new page is appended further
                // down, so the list never mixes months or stale first pages.
                mData.clear()
                if (mTotal == 0) {
                    rl_data.visibility = View.GONE
                } else {
                    rl_data.visibility = View.VISIBLE
                }
                if (mTotal == 0) {
                    ViewUtil.setEmptyView(
                        mContext, "暂无流水记录",
                        R.mipmap.ic_no_trans_order,
                        refresh_view
                    )
                    tv_current_total.text = "暂无数据"
                } else {
                    // The monthly income figure comes from the first record's accountFlowMonthDto,
                    // so the header shows one summary value for the selected month.
                    tv_current_total.text = "收入￥" + data.records[0].accountFlowMonthDto.incomeAmount
                    // If everything fits in the first page, for example a total of 8 with size 10,
                    // further loading is switched off at once.
                    if (mTotal <= mSize) {
                        refresh_view.onNoMore()
                    }
                }
            }
            // For load-more this appends after existing rows; for refresh it fills the list just
            // cleared above.
            mData.addAll(data.records)
            mFlowRecordAdapter.notifyDataSetChanged()
        }

        override fun onFail(err: String) {
            if (mLoadStatus == 2) mCurrent--
            showToast(err)
        }

        override fun onNetWorkFail(err: String) {
            if (mLoadStatus == 2) mCurrent--
            showToast(err)
            // Only a network failure swaps in the error view; a business failure from onFail just
            // shows a toast and keeps the current rows.
            refresh_view.setErrorView()
        }

        override fun hideRefresh() {
            refresh_view.complete()
        }
    }

    private fun iniTimePicker() {
        val date = Date(System.currentTimeMillis())
        // Java's double parsing ignores surrounding whitespace, so the trailing space in the
        // pattern does not stop the year, month and day from parsing to plain integers.
        val year: Int = SimpleDateFormat("yyyy ").format(date).toDouble().toInt()
        val month: Int = SimpleDateFormat("MM ").format(date).toDouble().toInt()
        val day: Int = SimpleDateFormat("dd ").format(date).toDouble().toInt()

        val selectedDate: Calendar = Calendar.getInstance()

        //起始时间
        val startDate: Calendar = Calendar.getInstance()
        startDate.set(1900, 0, 1)
        //结束时间
        val endDate: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, hence month - 1; the range ends today, so future months
        // cannot be picked.
        endDate.set(year, month - 1, day)

        mTimePickerView = TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                //选中事件回调
                tv_current_time.text = TimeUtils.getTime(date, "yyyy年MM月")
                // Label and query month are set from the same date so they stay in step; the list
                // is then put back into its refreshing state for the new month.
                mMonth = TimeUtils.getTime(date, "yyyy-MM")
                refresh_view.isRefreshing = true

            }
        })
            .setType(booleanArrayOf(true, true, false, false, false, false)) // 只显示年、月
            .setLabel("年", "月", "", "", "", "")
            .isCenterLabel(false) //是否显示为对齐样式
            .setDate(selectedDate)
            .setDecorView(fl_root)
            .setLineSpacingMultiplier(1.8f)
            .setTextXOffset(0, 0, 0, 0, 0, 0)
            .setRangDate(startDate, endDate)
            .setSubmitText("完成")
            .setCancelText("取消")
            .setTitleText("")
            .setSubCalSize(16)
            .setTitleSize(16)
            .setTitleColor(Color.BLACK)
            .setSubmitColor(resources.getColor(R.color.color_1790FF))
            .setCancelColor(resources.getColor(R.color.colorText111))
            .setTitleBgColor(resources.getColor(R.color.colorWhite))
            .setBgColor(resources.getColor(R.color.colorWhite))
            .setContentTextSize(16) //自定义布局
            .setLayoutRes(R.layout.item_picker_time) { view ->
                view.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
                    // The custom layout's finish button stands in for the default submit:
                    // returnData passes the wheel selection to onTimeSelect before the picker is
                    // dismissed.
                    mTimePickerView.returnData()
                    mTimePickerView.dismiss()
                }
            }.build()

    }
}
