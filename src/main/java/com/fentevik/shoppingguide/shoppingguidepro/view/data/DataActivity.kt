/*
 * Shows a sales data screen. On create, it reads the stored token, asks DataInfoPresenter for
 * summary figures, and fills text fields and two ring charts in onSucceed. Three DayDataFragment
 * pages with type 0, 1 and 2 sit in a ViewPager under tabs. Pull-to-refresh asks the presenter and
 * all three pages to load again. The refresh spinner is turned on before the first request and
 * turned off only through hideDialog.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.data

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.DataInfoNewBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DataInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.DataInfoPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.MathUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.StatusBarUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.VpAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.PieChartManager
import com.github.mikephil.charting.data.PieEntry
import android.support.v4.view.ViewPager
import kotlinx.android.synthetic.main.activity_data.*

class DataActivity : BaseActivity(),DataInfoContract.View {


    // These three are set in setupViewPager during onCreate, before initEvent registers the
    // refresh listener that calls request on each of them.
    private lateinit var mMonthDataFra: DayDataFragment
    private lateinit var mWeekDataFra: DayDataFragment
    private lateinit var mDayDataFra: DayDataFragment
    // Built on the first tap of the query icon and reused on every later tap.
    private var window: PopupWindow? = null
    private lateinit var mDataInfoPresenter: DataInfoPresenter
    // Filled once in onCreate from SP, and reused by every refresh request.
    private var mToken = ""
    private lateinit var tvQuery: TextView


    // Money values go through MathUtil.m2, while member and adviser counts are shown exactly as
    // the bean's strings.
    override fun onSucceed(data: DataInfoNewBean) {
        tv_month_extract_num.text = MathUtil.m2(data.monthCommission)

        tv_month_sale_money.text = MathUtil.m2(data.monthSale)

        tv_new_add_member.text = data.newMemberWeek

        tv_total_member.text = data.memberTotalCount

        tv_new_add_adviser.text = data.newConsultantWeek

        tv_total_adviser.text = data.consultantTotalCount

        tv_today_total_momey.text = MathUtil.m2(data.consumeDataVo.todayMoney)

        tv_yesterday_total_money.text = MathUtil.m2(data.consumeDataVo.yesterdayMoney)

        showMemberPieView(data)

        showAdviserPieView(data)
    }



    override fun onFail(err: String) {

        showToast(err)
    }

    override fun showDialog() {

    }

    override fun hideDialog() {

        // This is the only place the spinner is turned off, whether the first load or a
        // pull-to-refresh started it.
        srl.isRefreshing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data)


        mToken = SP.getToken(mContext)

        mDataInfoPresenter = DataInfoPresenter(this)

        // The request goes out before initView. The synthetic views already exist after
        // setContentView, so the callbacks can write to them.
        mDataInfoPresenter.dataInfo(mToken)

        // Shows the spinner for the first load, since no pull gesture started it.
        srl.isRefreshing = true

        initView()

        initEvent()
    }

    private fun showMemberPieView(data: DataInfoNewBean) {
        val mPieChatManager = PieChartManager(member_chart)
        val pieList = ArrayList<PieEntry>()

        // The slices are the new count and the total itself, not the total minus the new count.
        // For example, 2 new and 10 total draws slices 2 and 10, so the new ring takes 2/12 of the
        // circle.
        pieList.add(PieEntry((data.newMemberWeek).toFloat(),""))
        // A total of zero is replaced by a slice of 1, so the ring still has something to draw.
        // For example, 0 new and 0 total gives slices 0 and 1.
        if((data.memberTotalCount).toFloat() == 0f){
            pieList.add(PieEntry(1f,""))

        }else{
            pieList.add(PieEntry((data.memberTotalCount).toFloat(),""))
        }

        val colors = ArrayList<Int>()

        //新增会员环

        colors.add(resources.getColor(R.color.color_add_member))
        // 总会员环
        colors.add(resources.getColor(R.color.color_total_member))
        // Colors match pieList by position: the first is the new-member slice and the second is
        // the total slice. The center label is the raw total string.
        mPieChatManager.showRingPieChart(pieList, colors, data.memberTotalCount)
    }

    private fun showAdviserPieView(data: DataInfoNewBean) {
        val mPieChatManager = PieChartManager(adviser_chart)
        val pieList = ArrayList<PieEntry>()

        pieList.add(PieEntry((data.newConsultantWeek).toFloat(),""))

        // Same placeholder rule as the member chart: a zero total becomes a slice of 1.
        if((data.consultantTotalCount).toFloat() == 0f){
            pieList.add(PieEntry(1f,""))

        }else{
            pieList.add(PieEntry((data.consultantTotalCount).toFloat(),""))
        }

        val colors = ArrayList<Int>()

        //新增导购环
        colors.add(resources.getColor(R.color.color_add_adviser))
        // 总导购环
        colors.add(resources.getColor(R.color.color_total_adviser))
        mPieChatManager.showRingPieChart(pieList, colors, data.consultantTotalCount)
    }

    private fun initEvent() {

        srl.setOnRefreshListener {
            mDataInfoPresenter.dataInfo(mToken)
            // A pull also reloads each period page, so the whole screen refreshes together.
            mDayDataFra.request()
            mWeekDataFra.request()
            mMonthDataFra.request()
        }
        iv_query.setOnClickListener{

            showQueryDialog()
        }
    }

    private fun initView() {


        // A limit of 2 keeps all three pages alive, so the refresh listener always calls request
        // on fragments that are still attached.
        vp.setOffscreenPageLimit(2);
        initToorbar()
        setupViewPager(vp)
        tl.setupWithViewPager(vp)
    }

    private fun initToorbar() {
        toolbar.setNavigationIcon(R.mipmap.ic_back_white)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        toolbar_title.text = "数据中心"

        //更改状态栏颜色
        StatusBarUtil.zhuangtailan2(this)

        // From Lollipop on, toolbar content is pushed down by 25dp of top padding, and the
        // toolbar, header and spacer heights are set to 69dp, 180dp and 35dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //调整ToolBar的高度
            val paramsSF1 = toolbar.getLayoutParams()
            toolbar.setPadding(0, DensityUtil.dip2px(this, 25f), 0, 0)
            paramsSF1.height = DensityUtil.dip2px(this, 69f)
            toolbar.setLayoutParams(paramsSF1)

            val paramsRL = rl.getLayoutParams()
            paramsRL.height = DensityUtil.dip2px(this, 180f)
            rl.setLayoutParams(paramsRL)

            val paramsSpace = sp.getLayoutParams()
            paramsSpace.height = DensityUtil.dip2px(this, 35f)
            sp.setLayoutParams(paramsSpace)

        }
    }


    /**
     * 给ViewPager设置适配器
     */
    private fun setupViewPager(vp: ViewPager) {
        val adapter = VpAdapter(getSupportFragmentManager())



        mDayDataFra = DayDataFragment()
        val bundle1 = Bundle()
        // The type argument picks the period: 0 for 本日, 1 for 本周, 2 for 本月. This matches the tab
        // order added below.
        bundle1.putInt("type",0)
        mDayDataFra.setArguments(bundle1)


        mWeekDataFra = DayDataFragment()
        val bundle2 = Bundle()
        bundle2.putInt("type",1)
        mWeekDataFra.setArguments(bundle2)


        mMonthDataFra = DayDataFragment()
        val bundle3 = Bundle()
        bundle3.putInt("type",2)
        mMonthDataFra.setArguments(bundle3)


        mDayDataFra = restoredPage(0) ?: mDayDataFra
        mWeekDataFra = restoredPage(1) ?: mWeekDataFra
        mMonthDataFra = restoredPage(2) ?: mMonthDataFra

        adapter.addFragment(mDayDataFra, "本日")
        adapter.addFragment(mWeekDataFra, "本周")
        adapter.addFragment(mMonthDataFra, "本月")

        vp.adapter = adapter
    }

    private fun restoredPage(type: Int): DayDataFragment? =
            supportFragmentManager.fragments.filterIsInstance<DayDataFragment>()
                    .firstOrNull { it.arguments?.getInt("type") == type }


    private fun showQueryDialog() {
        // The text is chosen from the stored type only when the popup is first built. Any type
        // other than 0 or 1 keeps the layout's own text.
        if (window == null) {
            val view = LayoutInflater.from(this).inflate(R.layout.dialog_query_data, null)
            window = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            tvQuery = view.findViewById(R.id.tv_query)
            val type = SP.get(this,"type",0) as Int
            if (type == 0){
                tvQuery.text = "本店员直属会员数据，包含同商户下跨门店会员下单产生数据!"
            }else if(type == 1){
                tvQuery.text = "本门店直属会员数据，包含同商户下跨门店会员下单产生数据!"

            }

        }

        // Focusable plus outside-touchable lets a touch outside the popup close it. update applies
        // these flags before the popup is shown.
        window!!.isFocusable = true
        window!!.isOutsideTouchable = true
        window!!.update()

        // Offsets are in pixels from the window's top-right corner: the icon's width plus 40, and
        // its height plus 80.
        window!!.showAtLocation(
                iv_query,
                Gravity.TOP or Gravity.RIGHT,
                iv_query.width + 40,
                iv_query.height + 80
        )
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the presenter's subscription when the activity is destroyed.
        mDataInfoPresenter.unSubscribe()
    }
}
