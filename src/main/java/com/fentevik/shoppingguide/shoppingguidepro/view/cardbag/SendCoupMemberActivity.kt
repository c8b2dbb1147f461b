/*
 * Shows a paged list of members for one promotion coupon and lets the guide tick members to
 * receive it. Members can be ticked one by one, all at once, or from a list of member ids sent
 * back over EventBus. The ticked member ids and the coupon id are then sent as a JSON body to
 * issue the coupon. onCreate must call initData before initView and initEvent: initData registers
 * with EventBus and builds the list presenter, initView creates the adapter over mData, and
 * initEvent attaches listeners to that adapter and turns on refreshing. Both presenters report
 * through anonymous view objects that update mData, the counter text and the issue button. The
 * selection lives only in each record's isCheck flag, so every count is recomputed from mData.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.cardbag

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.CouponMemberKBListBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromotionToMemberSingleParam
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CouponMemberKBListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuidePromotionToMemberContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.CouponMemberKBListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GuidePromotionToMemberPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.SendCoupMemberAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.goods.SearchMemberActivity
import com.fentevik.shoppingguide.shoppingguidepro.widget.DividerItemDecoration
import com.example.refreshview.CustomRefreshView
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_send_coup_member.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 派发卡券 - 派发会员界面
 */
class SendCoupMemberActivity : BaseActivity(),View.OnClickListener {

    private lateinit var mSendCoupMemberAdapter: SendCoupMemberAdapter
    /**
     * The adapter holds this same list. It is cleared only on a first-page result and appended on
     * later pages, so every change must be followed by notifyDataSetChanged.
     */
    private val mData =ArrayList<CouponMemberKBListBean.RecordsBean>()
    private lateinit var mCouponMemberKBListPresenter: CouponMemberKBListPresenter
    private var mGuideLoginId = ""
    /**
     * Total record count from the last list response. Paging compares it with mCurrent * mSize.
     */
    var mTotal = 0
    private var mCurrent = 1
    private var mSize = 10
    /**
     * A value of 1 means the next list result replaces mData (refresh), and 2 means it is appended
     * (load more).
     */
    private var mLoadStatus = 1
    /**
     * Created lazily on the first issue tap, so onDestroy unsubscribes it only if it exists.
     */
    private var mGuidePromotionToMemberPresenter: GuidePromotionToMemberPresenter? = null
    /**
     * Remaining coupon count, passed in as text and only shown in the counter line.
     */
    private  var mHaveNum = ""
    private var mPromotionCouponId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_send_coup_member)

        initData()
        initView()
        initEvent()
    }



    private fun initData() {
        // Registered here and unregistered in onDestroy, so events 10 and 11 reach this screen
        // only while it is alive.
        EventBus.getDefault().register(this)

        mGuideLoginId =SP.getToken(this)
        mHaveNum =intent.getStringExtra("haveNum")
        mPromotionCouponId =intent.getStringExtra("promotionId")

        // Must exist before initEvent sets up the refresh listener that calls it, or the lateinit
        // access would throw.
        mCouponMemberKBListPresenter = CouponMemberKBListPresenter(mCouponMemberKBListView)

    }


    private val mCouponMemberKBListView = object : CouponMemberKBListContract.View {
        override fun onSucceed(data: CouponMemberKBListBean) {
            mTotal = data.total
            // On a first-page result the counter and button are reset, because mData is cleared
            // and no earlier selection survives.
            if (mLoadStatus == 1) {
                tv_checked.text = "剩余$mHaveNum" + "券" + "  已选0人"
                setButton(false)
                mData.clear()
                if (mTotal == 0) {
                    ViewUtil.setEmptyView(mContext, "暂无会员", R.mipmap.ic_no_hot_goods, refresh_view)
                } else {
                    // With mSize 10 and a total of 7, one page holds everything, so load more is
                    // turned off at once.
                    if (mTotal <= mSize) {
                        refresh_view.onNoMore()
                    }
                }
            }
            mData.addAll(data.records)
            mSendCoupMemberAdapter.notifyDataSetChanged()
            cb_total_choose.isChecked = false
        }

        override fun onNetWorkFail(err: String) {
            if (mLoadStatus == 2) mCurrent -= 1
            showToast(err)
            refresh_view.setErrorView()
        }

        override fun onFail(err: String) {
            if (mLoadStatus == 2) mCurrent -= 1
            showToast(err)
        }

        override fun hideRefresh() {
            refresh_view.complete()
        }

    }

    /**
     * EventBus 消息接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Event 10 recomputes the selection summary. Event 11 carries a "list" of member ids whose
        // matching rows in mData get ticked.
        when (event.what) {
            10 -> //单个会员点击
            {
                val checkNum = chooseNum()
                // The select-all box shows whether every loaded row is ticked. With an empty mData
                // and zero ticked, 0 == 0 makes it true.
                cb_total_choose.isChecked = checkNum == mData.size
                tv_checked.text = "剩余$mHaveNum" + "券" + "  " + "已选" + checkNum + "人"
                if (checkNum == 0){
                    setButton(false)
                }else{
                    setButton(true)
                }
            }
            //社群等选择会员处赚回来的数据 将数据处理
            11 -> {
                val list = event.bundle.getStringArrayList("list")
                // Ids not found among the loaded pages are ignored, and rows already ticked stay
                // ticked; nothing is unticked here.
                if (list.isNotEmpty() && mData.isNotEmpty()) {
                    for (i  in mData.indices) {
                        for (j  in list.indices) {
                            // The nested scan compares every row with every id, so 30 rows and 5
                            // ids make 150 comparisons.
                            if (mData[i].memberId== list[j]) { //根据会员id判断是否一致 改变勾选状态
                                mData[i].isCheck = true
                            }
                        }
                    }
                    mSendCoupMemberAdapter.notifyDataSetChanged()
                    val checkNum = chooseNum()
                    cb_total_choose.isChecked = checkNum == mData.size
                    tv_checked.text = "剩余$mHaveNum" + "券" + "  " + "已选" + checkNum + "人"
                    if (checkNum == 0){
                        setButton(false)
                    }else{
                        setButton(true)
                    }
                }
            }
        }
    }


    /**
     * Counts ticked rows among loaded records only; rows on pages not yet loaded are never
     * counted.
     */
    private fun chooseNum(): Int {
        var count = 0
        for (i  in mData.indices){
            if (mData[i].isCheck){
                count++
            }
        }
        return count
    }

    private fun initEvent() {
        cb_total_choose.setOnClickListener(this)
        btn_open_distribute.setOnClickListener(this)

        // A row tap posts event 9 with the member's id and name instead of changing any state
        // here.
        mSendCoupMemberAdapter.setOnItemClickLitener(object : OnItemClickListener {//单个赚回选择
            override fun onItemClick(view: View, pos: Int) {
                val eventMessage = EventMessage(9)
                val bundle = Bundle()
                bundle.putString("id", mData[pos].memberId)
                bundle.putString("name", mData[pos].nickName)
                eventMessage.bundle =bundle
                EventBus.getDefault().post(eventMessage)

            }
        })
        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onLoadMore() {
                mLoadStatus = 2
                // With mSize 10 and mTotal 25, 10 < 25 loads page 2, then 20 < 25 loads page 3,
                // then 30 ≥ 25 calls onNoMore.
                if (mCurrent * mSize < mTotal) {
                    mCurrent += 1
                    mCouponMemberKBListPresenter.couponMemberKBList(mGuideLoginId,mCurrent,mSize,mPromotionCouponId)
                } else {
                    refresh_view.onNoMore()
                }
            }

            override fun onRefresh() {
                refreshGoodsList()
            }

        })
        refresh_view.isRefreshing = true


    }

    /**
     * Resets to page 1 and replace mode, so onSucceed clears mData before adding the new records.
     */
    private fun refreshGoodsList() {
        mLoadStatus = 1
        mCurrent = 1
        mCouponMemberKBListPresenter.couponMemberKBList(mGuideLoginId,mCurrent,mSize,mPromotionCouponId)
    }


    private fun initView(){
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "会员"
        toolbar.setNavigationOnClickListener {
            finish()
        }
        toolbar.inflateMenu(R.menu.img_search_menu)
        toolbar.setOnMenuItemClickListener {
            startActivity(
                    Intent(mContext,SearchMemberActivity::class.java)
                    .putExtra("type","1"))
            false
        }

        // The adapter is given mData itself, so list edits show up after notifyDataSetChanged.
        mSendCoupMemberAdapter = SendCoupMemberAdapter(this,mData)
        val decoration = DividerItemDecoration(mContext, 1, mContext.resources.getDimensionPixelOffset(R.dimen.space), mContext.resources.getColor(R.color.colorActBg2))
        refresh_view.recyclerView.addItemDecoration(decoration)

        refresh_view.setAdapter(mSendCoupMemberAdapter)
    }

    /**
     * Sets every loaded row to the same flag. The caller is responsible for refreshing the
     * adapter.
     */
    private fun totalChoose(isSelect: Boolean) {
        for (i in mData.indices){
            mData[i].isCheck =isSelect
        }
    }



    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.cb_total_choose -> {
                // With no rows the tap changes no data, even though the box itself toggles.
                if (mData.isNotEmpty()){
                    if (cb_total_choose.isChecked){ //全选
                        totalChoose(true)
                        // The count shown is mData.size because every loaded row is now ticked.
                        tv_checked?.text = "剩余$mHaveNum" + "券" + "  " + "已选" + mData.size + "人"
                        setButton(true)
                    }else{
                        totalChoose(false)
                        tv_checked?.text = "剩余$mHaveNum" + "券" + "  " + "已选0人"
                        setButton(false)
                    }
                    mSendCoupMemberAdapter.notifyDataSetChanged()
                }

            }
            R.id.btn_open_distribute -> {
                distributeCoupons()
            }
        }
    }


    /**
     * 派发卡券
     */
    private fun distributeCoupons(){
        if (mGuidePromotionToMemberPresenter == null) {
            mGuidePromotionToMemberPresenter = GuidePromotionToMemberPresenter(mGuidePromotionToMemberView)
        }
        // Collects the ids of ticked rows in list order.
        val mIds = ArrayList<String>()
        for (i in mData.indices){
            if (mData[i].isCheck){
                mIds.add(mData[i].memberId)
            }

        }
        val param = PromotionToMemberSingleParam()
        param.memberIds = mIds
        param.promotionCouponId = mPromotionCouponId
        // Gson turns the param object into JSON, which is sent as the request body with an
        // application/json media type.
        val jsonParpmStr = Gson().toJson(param)
        val requestBody = RequestBody.create(MediaType.parse("application/json"), jsonParpmStr)
        mGuidePromotionToMemberPresenter?.guidePromotionToMember(mGuideLoginId,requestBody)
    }

    private val mGuidePromotionToMemberView =object :GuidePromotionToMemberContract.View{
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: BaseBean<Any>) {
            showToast("派送成功~")
            // Event 31 is posted before finish so that other subscribers can react to a completed
            // issue.
            EventBus.getDefault().post(EventMessage(31))
            finish()
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }

    /**
     * The button is recoloured and its enabled state is set together, so its look always matches
     * whether it can be tapped.
     */
    private fun setButton(isCan : Boolean){ //不可用时为灰色背景
        if(!isCan){
            btn_open_distribute?.setBackgroundResource(R.drawable.btn_gray_right_angle_shape)
        }else{
            btn_open_distribute?.setBackgroundResource(R.drawable.btn_primary_right_angle_sel)
        }
        btn_open_distribute?.isEnabled =isCan
    }


    /**
     * Releases both presenters' subscriptions and the EventBus registration. The list presenter is
     * lateinit and always exists by this point, because initData ran in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCouponMemberKBListPresenter.unSubscribe()
        mGuidePromotionToMemberPresenter?.unSubscribe()
        EventBus.getDefault().unregister(this)
    }
}
