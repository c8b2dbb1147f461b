/*
 * Shows the signed-in user's withdrawal records for one month in a pull-to-refresh list. Each
 * refresh passes the stored token and mMonth to WithdrawalRecordListPresenter, which answers
 * through the mWithdrawalRecordListView callback object. A successful answer replaces the contents
 * of mData in place and notifies the adapter. A month chosen in the year-month picker is stored in
 * mMonth and puts the list back into refreshing. Tapping a row opens WithdrawalDetailActivity with
 * that record's withdrawalId.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalRecordListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.WithdrawalRecordListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.WithdrawalRecordListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.WithdrawalRecordAdapter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.example.refreshview.CustomRefreshView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_withdrawal_record.*

class WithdrawalRecordActivity : BaseActivity() {
    private var mToken = ""
    // The adapter is given this same list object, so it must only be mutated in place and never
    // reassigned, or the adapter would keep showing the old list.
    private var mData = ArrayList<WithdrawalRecordListBean.UserWithdrawalDetailDtoBean>()
    private lateinit var mWithdrawalRecordAdapter: WithdrawalRecordAdapter
    // Empty until a month is picked. Otherwise it holds the picked month in yyyy-MM form and is
    // sent unchanged with every refresh.
    private var mMonth = ""
    private lateinit var mTimePickerView: TimePickerView
    private lateinit var mWithdrawalRecordListPresenter: WithdrawalRecordListPresenter
    // Size of the last loaded list. Zero selects the empty view in onSucceed.
    var mTotal = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdrawal_record)
        // The order matters. initEvent uses the presenter and the adapter, which are lateinit and
        // only set by initData and initView. Calling it first would throw on first access.
        initData()
        initView()
        initEvent()
    }

    private fun initData() {
        mToken = SP.getToken(mContext)
        mWithdrawalRecordListPresenter = WithdrawalRecordListPresenter(mWithdrawalRecordListView)
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        toolbar_title.text = "提现记录"
        tv_current_time.text = TimeUtils.getTodayDate("MM月")

        mWithdrawalRecordAdapter = WithdrawalRecordAdapter(mContext, mData)
        refresh_view.setAdapter(mWithdrawalRecordAdapter)
        refresh_view.recyclerView.setBackgroundResource(R.drawable.white_shape)
        // The whole month arrives in one response, so paging is off and onLoadMore does nothing.
        refresh_view.isLoadMoreEnable = false
        iniTimePicker()
    }

    private fun initEvent() {
        click(img_choose_time).subscribe {
            mTimePickerView.show()
        }
        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {

            }

            override fun onRefresh() {
                mWithdrawalRecordListPresenter.withdrawalRecordList(mToken, mMonth)
            }
        })
        // Starts the first load, sent with the empty mMonth.
        refresh_view.setRefreshing(true)
        mWithdrawalRecordAdapter.setOnItemClickLitener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Indexing mData is correct only because it is the same list the adapter displays,
                // so positions match.
                startActivity(Intent(this@WithdrawalRecordActivity, WithdrawalDetailActivity::class.java).putExtra("withdrawalId", mData[position].withdrawalId))

            }
        })
    }

    private val mWithdrawalRecordListView = object : WithdrawalRecordListContract.View {
        override fun hideRefresh() {
            // Ends the refreshing state, whatever the outcome of the request.
            refresh_view.complete()
        }

        override fun onSucceed(data: WithdrawalRecordListBean) {
            mTotal = data.userWithdrawalDetailDtoList.size
            // Clearing first makes each response replace the list rather than append to it.
            mData.clear()
            if (mTotal == 0) {
                rl_data.visibility = View.GONE
                // With no records, the summary row is hidden and an empty-state view with a
                // message is shown instead.
                ViewUtil.setEmptyView(mContext, "暂无提现记录", R.mipmap.ic_no_trans_order, refresh_view)
            } else {
                rl_data.visibility = View.VISIBLE
                tv_current_total.text = "提现￥" + data.incomeAmount
                // Marks the list as complete, since no further pages exist.
                refresh_view.onNoMore()
            }
            mData.addAll(data.userWithdrawalDetailDtoList)
            mWithdrawalRecordAdapter.notifyDataSetChanged()

        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun onNetWorkFail(err: String) {
            showToast(err)
            // After a network failure, the error view replaces the list content.
            refresh_view.setErrorView()
        }
    }

    private fun iniTimePicker() {
        val date = Date(System.currentTimeMillis())
        // The pattern ends in a space, and the space is tolerated because Double parsing trims
        // whitespace. For example, "MM " gives "07 ", which parses to 7.0 and then 7.
        val year = SimpleDateFormat("yyyy ").format(date).toDouble().toInt()
        val month = SimpleDateFormat("MM ").format(date).toDouble().toInt()


        val day = SimpleDateFormat("dd ").format(date).toDouble().toInt()
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        startDate.set(1900, 0, 1)
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, hence month - 1. The range ends today, so future months
        // cannot be picked.
        endDate.set(year, month - 1, day)
        //时间选择器
        mTimePickerView = TimePickerBuilder(mContext, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) { //选中事件回调
                // The label shows only the month, while mMonth keeps the year as well so the
                // request is unambiguous.
                tv_current_time.text = TimeUtils.getTime(date, "MM月")
                mMonth = TimeUtils.getTime(date, "yyyy-MM")
                refresh_view.setRefreshing(true)
            }
        })
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setDate(selectedDate)
                .setDecorView(fl_root)
                .setLineSpacingMultiplier(1.8f)
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .setRangDate(startDate, endDate)
                .setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("") //标题文字
                .setSubCalSize(16)
                .setTitleSize(16)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(resources.getColor(R.color.color_1790FF))
                .setCancelColor(resources.getColor(R.color.colorText111))
                .setTitleBgColor(resources.getColor(R.color.colorWhite))
                .setBgColor(resources.getColor(R.color.colorWhite))
                .setContentTextSize(16)
                .setLayoutRes(R.layout.item_picker_time, object : CustomListener {
                    override fun customLayout(v: View) {
                        val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                        tvFinish.setOnClickListener {
                            // returnData hands the wheel's current year and month to onTimeSelect
                            // before the picker closes. Dismissing alone would discard the choice.
                            mTimePickerView.returnData();
                            mTimePickerView.dismiss();
                        }
                    }
                })
                .build()
    }
}
