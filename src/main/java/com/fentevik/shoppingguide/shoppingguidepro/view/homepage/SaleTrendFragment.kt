/*
 * Shows one sales-trend screen: when the view is created it reads the type argument and the stored
 * guide login id, and asks a SaleTrendPresenter for sale statistics. The presenter answers through
 * the SaleTrendContract.View callbacks. A reply with statistic records shows the sales total and
 * plots one line chart. An empty or null list swaps in the no-data layout instead, and failures
 * only raise a toast.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseFragment
import com.fentevik.shoppingguide.shoppingguidepro.bean.SaleTrendBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SaleTrendContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.SaleTrendPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView
import com.fentevik.shoppingguide.shoppingguidepro.widget.LineChartManager
import com.github.mikephil.charting.charts.LineChart

class SaleTrendFragment : BaseFragment(), SaleTrendContract.View {
    private var mType = 0
    private lateinit var saleTrendPresenter: SaleTrendPresenter
    private var mQuideLoginId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_sale_trend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment must be created with an arguments bundle, because the !! throws without
        // one. A missing "type" key reads as 0.
        mType = arguments!!.getInt("type")
        mQuideLoginId = SP.get(mContext, "guideLoginId", "") as String
        saleTrendPresenter = SaleTrendPresenter(this)
        // The presenter is created here, so onDestroyView depends on this having run first.
        saleTrendPresenter.getSaleStatistic(mQuideLoginId, mType)
    }

    override fun onSucceed(data: SaleTrendBean) {
        // A null list and an empty list are treated alike: only the no-data layout stays visible.
        if(data.distributorSaleStatisticBos == null || data.distributorSaleStatisticBos.size == 0){
            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_data).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_data).visibility = View.VISIBLE
            val tv_sales_money= requireView().findViewById<BoldTextView>(R.id.tv_sales_money)
            // The total is shown in big text with the unit suffix in small text.
            tv_sales_money.text = Html.fromHtml("<big>"+data.saleAmountTotal+"</big><small>元</small>")
            setChartData(data)
        }
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun onNetWorkFail(err: String) {
        showToast(err)
    }

    /**
     * 设置线性图表的数据
     */
    private fun setChartData(data: SaleTrendBean) {
        val line = requireView().findViewById<LineChart>(R.id.line_chart)
        val chartManager = LineChartManager(line)
        val xenumerator = ArrayList<Float>()
        // X positions are just the record indices, so three records give 0f, 1f and 2f.
        val size = data.distributorSaleStatisticBos.size
        for (i in 0 until size) {
            //构造x轴数据
            xenumerator.add(0f + i)
        }
        val xValue = ArrayList<String>()
        val y1 = ArrayList<Float>()
        // Labels and amounts are added in the same record order as the x positions, so all three
        // lists have equal length.
        data.distributorSaleStatisticBos.forEach {
            xValue.add(it.statisticTime)
            y1.add(it.saleAmount)
        }
        chartManager.showLineChart(xenumerator,y1, "", Color.parseColor("#4CA2FF"), xValue)
    }

    override fun onDestroyView() {
        // This releases the presenter before the view goes away. Because saleTrendPresenter is
        // lateinit, this throws if onViewCreated never ran.
        saleTrendPresenter.unSubscribe()
        super.onDestroyView()
    }
}
