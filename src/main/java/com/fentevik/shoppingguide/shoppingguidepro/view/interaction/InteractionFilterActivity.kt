/*
 * Shows a guide's interaction labels as grouped, checkable lists and lets the user pick labels to
 * filter members, add labels from a bottom dialog, or delete labels. Server groups come from
 * GetInterlabelPresenter. Three groups built locally in mFixedData take their counts from the same
 * response and are appended after the server groups in mData, the list the main adapter shows. An
 * EventBus message with code 28 fetches addable labels, which fill mLabelList and open the dialog;
 * confirming posts the checked ids. The toolbar item toggles mStatus between browsing and delete
 * mode, and every successful add or delete ends in a full reload.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.interaction

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.AddInterlabelBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.InterLabelBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.labelListDto
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddInterLabelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddLabelSelectionContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DeleteInterLabelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetInterLabelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.AddInterLabelPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.AddLabelSelectionPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.DeleteInterLabelPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetInterlabelPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.InterAddLabelAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.InteractionFilterAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.DividerItemDecoration
import com.google.gson.Gson
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import kotlinx.android.synthetic.main.activity_interaction_filter.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.Serializable
import java.util.ArrayList

/**
 * Implements View.OnClickListener only for btn_next, whose clicks are routed through onClick.
 */
class InteractionFilterActivity : BaseActivity(), View.OnClickListener {

    /**
     * Rows shown by mInteractionAdapter. The adapter keeps this same instance, so after initView
     * the list is only cleared and refilled, never reassigned.
     */
    private lateinit var mData: ArrayList<InterLabelBean.GuideLabelSelectionViewBean>
    /**
     * Three fixed groups built once in initData. The same objects are appended to mData on every
     * reload, so their counts are overwritten in place and any flags set on their items stay
     * across reloads.
     */
    private lateinit var mFixedData: ArrayList<InterLabelBean.GuideLabelSelectionViewBean>

    private lateinit var mInteractionAdapter: InteractionFilterAdapter
    private lateinit var mInterlabelPresenter: GetInterlabelPresenter

    /**
     * Read from SP in onCreate and passed to every presenter call.
     */
    private var mToken = ""

    private var mAddInterLabelPresenter: AddInterLabelPresenter? = null

    private lateinit var mInterAddLabelAdapter: InterAddLabelAdapter

    private var mAddLabelSelectionPresenter: AddLabelSelectionPresenter? = null

    /**
     * Created on the first showLabelDialog and reused afterwards.
     */
    private var mDialog: DialogPlus? = null

    /**
     * Title for the add dialog, taken from the name in the code-28 event that triggered the fetch.
     */
    private var mTypeName = ""

    /**
     * Addable labels from the last code-28 fetch. The dialog adapter holds this instance, so it is
     * refilled in place.
     */
    private var mLabelList: ArrayList<AddInterlabelBean> = arrayListOf()

    /**
     * True until setDialogView has attached mInterAddLabelAdapter to the dialog's list.
     */
    private var mFirst = true

    private var mDeleteInterLabelPresenter: DeleteInterLabelPresenter? = null

    /**
     * 1 means browsing: btn_next is visible, and the menu item reads 编辑 and switches to delete
     * mode. 2 means delete mode: the button is hidden, and the menu item reads 删除 and submits the
     * marked labels. Only toEdit and toComplete change it.
     */
    private var mStatus = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interaction_filter)
        EventBus.getDefault().register(this)

        // Which extras are read depends on type. Each one read must be present, because the fields
        // it lands in are non-null Strings.
        mType = intent.getStringExtra("type")
        when (mType) {
            "1" -> {
                mPromotionId = intent.getStringExtra("promotionId")
                mSkuId = intent.getStringExtra("skuId")
                mItemId = intent.getStringExtra("itemId")
            }

            "2" -> {
                mPromotionId = intent.getStringExtra("promotionId")
                mMemberPromotionId = intent.getStringExtra("memberPromotionId")
            }

            "3" -> mItemId = intent.getStringExtra("itemId")
        }

        mToken = SP.getToken(mContext)
        // The request is issued before initData and initView. Its success callback therefore
        // relies on arriving after onCreate returns, since it uses mData and mFixedData, which
        // those methods create.
        mInterlabelPresenter = GetInterlabelPresenter(mGetInterlabelView)
        mInterlabelPresenter.getInterlabel(mToken)
        initData()
        initView()
        initEvent()
    }

    /**
     * Although declared after onCreate, these are initialised in the constructor, so they already
     * hold empty strings when onCreate assigns them.
     */
    private var mPromotionId = ""
    private var mMemberPromotionId = ""
    private var mSkuId = ""
    private var mItemId = ""
    private var mType = ""

    // 28: load the labels that can be added for the chosen type; 30: close this screen
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.what) {
            28 -> {
                val bundle = event.bundle
                val category = bundle.getString("category")
                val typeId = bundle.getString("typeId")
                mTypeName = bundle.getString("name")

                // Created lazily on the first code-28 event and reused afterwards; onDestroy
                // unsubscribes it only if it exists.
                if (mAddInterLabelPresenter == null) {
                    mAddInterLabelPresenter = AddInterLabelPresenter(mAddInterLabelView)
                }
                // A missing category or typeId is sent as an empty string. A non-empty response
                // opens the dialog via mAddInterLabelView.
                mAddInterLabelPresenter!!.addInterLabel(mToken, category ?: "", typeId ?: "")
            }

            30 -> finish()
        }
    }

    /**
     * Builds the fixed groups in the order that the count mapping in mGetInterlabelView.onSucceed
     * depends on: group 0 has two items, group 1 six and group 2 three. Changing an order or size
     * here must be mirrored there, or indexes such as mFixedData[1].labelList[5] break.
     */
    private fun initData() {

        mFixedData = arrayListOf()
        val list = arrayListOf<InterLabelBean.GuideLabelSelectionViewBean.LabelListBean>()
        val bean = InterLabelBean.GuideLabelSelectionViewBean.LabelListBean("193", "男", 0)
        val bean2 = InterLabelBean.GuideLabelSelectionViewBean.LabelListBean("194", "女", 0)
        list.add(bean)
        list.add(bean2)
        val bean3 = InterLabelBean.GuideLabelSelectionViewBean("性别", true, list)

        mFixedData.add(bean3)

        val list2 = arrayListOf<InterLabelBean.GuideLabelSelectionViewBean.LabelListBean>()
        val bean4 = InterLabelBean.GuideLabelSelectionViewBean.LabelListBean("0", "本周消费", 0)
        val bean5 = InterLabelBean.GuideLabelSelectionViewBean.LabelListBean("1", "本月消费", 0)
        val bean6 = InterLabelBean.GuideLabelSelectionViewBean.LabelListBean("2", "季度消费", 0)
        val bean7 = InterLabelBean.GuideLabelSelectionViewBean.LabelListBean("3", "本周未消费", 0)
        val bean8 = InterLabelBean.GuideLabelSelectionViewBean.LabelListBean("4", "本月未消费", 0)
        val bean9 = InterLabelBean.GuideLabelSelectionViewBean.LabelListBean("5", "季度未消费", 0)
        list2.add(bean4)
        list2.add(bean5)
        list2.add(bean6)
        list2.add(bean7)
        list2.add(bean8)
        list2.add(bean9)
        val bean10 = InterLabelBean.GuideLabelSelectionViewBean("消费", true, list2)
        mFixedData.add(bean10)

        val list3 = arrayListOf<InterLabelBean.GuideLabelSelectionViewBean.LabelListBean>()
        val bean11 = InterLabelBean.GuideLabelSelectionViewBean.LabelListBean("6", "已绑定微信", 0)
        val bean12 = InterLabelBean.GuideLabelSelectionViewBean.LabelListBean("7", "已绑定手机", 0)
        val bean13 = InterLabelBean.GuideLabelSelectionViewBean.LabelListBean("8", "已实名认证", 0)
        list3.add(bean11)
        list3.add(bean12)
        list3.add(bean13)
        val bean14 = InterLabelBean.GuideLabelSelectionViewBean("其他", true, list3)
        mFixedData.add(bean14)
    }

    /**
     * Runs after initView, so this listener replaces the no-op one installed there.
     */
    private fun initEvent() {
        btn_next.setOnClickListener(this)
        toolbar.setOnMenuItemClickListener {
            if (mStatus == 1) {
                toComplete()
            } else {
                deleteLabel()
            }
            // Reports the click as not consumed; the mode switch or delete request has already
            // been started.
            return@setOnMenuItemClickListener false
        }
    }

    /**
     * Collects the ids of every item flagged isDelete across all groups, fixed ones included, and
     * sends them in one request. With nothing flagged it just returns to browsing mode.
     */
    private fun deleteLabel() {
        val deleteLabel = arrayListOf<String>()
        for (i in 0 until mData.size) {
            for (j in 0 until mData[i].labelList.size) {
                if (mData[i].labelList[j].isDelete) {
                    deleteLabel.add(mData[i].labelList[j].labelId)
                }
            }
        }

        if (deleteLabel.size != 0) {
            if (mDeleteInterLabelPresenter == null) {
                mDeleteInterLabelPresenter = DeleteInterLabelPresenter(mDeleteInterLabelView)
            }
            mDeleteInterLabelPresenter!!.deleteInterLabel(mToken, deleteLabel)
        } else {
            toEdit()
        }

    }


    /**
     * Sets up the toolbar with a back arrow that finishes the screen and a single menu item, then
     * binds the still-empty mData to the adapter with the current mStatus.
     */
    private fun initView() {

        toolbar_title.text = "标签"
        this.toolbar.setNavigationIcon(R.mipmap.ic_back)
        this.toolbar.setNavigationOnClickListener { finish() }
        this.toolbar.inflateMenu(R.menu.text_menu)
        toolbar.menu.getItem(0).title = "编辑"
        // Placeholder handler that initEvent replaces right after.
        this.toolbar.setOnMenuItemClickListener {
            false
        }

        mData = arrayListOf()
        mInteractionAdapter = InteractionFilterAdapter(this, mData, mStatus)
        rv.layoutManager = LinearLayoutManager(this)
        rv.addItemDecoration(DividerItemDecoration(mContext, 1, resources.getDimensionPixelOffset(R.dimen.space), resources.getColor(R.color.colorActBg)))
        rv.adapter = mInteractionAdapter
    }


    /**
     * Returns to browsing mode. Called when nothing is marked for deletion and after a successful
     * delete.
     */
    private fun toEdit() {
        mStatus = 1
        setButton(true)
        toolbar.menu.getItem(0).title = "编辑"
        mInteractionAdapter.setStatus(mStatus)
    }

    /**
     * Enters delete mode. Hiding btn_next keeps nextStep unreachable while labels are being
     * marked.
     */
    private fun toComplete() {
        mStatus = 2
        setButton(false)
        toolbar.menu.getItem(0).title = "删除"
        mInteractionAdapter.setStatus(mStatus)
    }

    private fun setButton(b: Boolean) {
        btn_next.visibility = if (b) View.VISIBLE else View.GONE
    }

    /**
     * Builds the dialog only once. Both buttons dismiss it, but only the complete button submits
     * the checked labels first.
     */
    private fun showLabelDialog() {
        if (mDialog == null) {
            mDialog = DialogPlus.newDialog(this)
                    .setContentHolder(ViewHolder(R.layout.dialog_add_label))
                    .setGravity(Gravity.BOTTOM)
                    .setPadding(0, 500, 0, 0)
                    .setContentBackgroundResource(R.color.colorTransparent)
                    .setOnClickListener { dialog, view ->
                        when (view.id) {
                            R.id.btn_dialog_complete -> {
                                addLabel()
                                dialog.dismiss()
                            }

                            R.id.btn_dialog_reset -> dialog.dismiss()
                        }
                    }
                    .create()
        }

        // Runs on every show so the title and list reflect the latest fetch.
        setDialogView()

        mDialog?.show()
    }

    /**
     * Gathers the ids of checked entries in mLabelList in list order, wraps them in labelListDto
     * and posts them as a JSON body. For example, entries checked at positions 0 and 2 give
     * labelList [id0, id2]. On success the main list is reloaded.
     */
    private fun addLabel() {

        if (mAddLabelSelectionPresenter == null) {
            mAddLabelSelectionPresenter = AddLabelSelectionPresenter(mAddLabelSelectionView)
        }

        val labelIds = arrayListOf<String>()
        for (bean in mLabelList) {
            if (bean.isCheck) {
                labelIds.add(bean.labelId)
            }
        }
        val dto = labelListDto()
        dto.labelList = labelIds
        val body = RequestBody.create(MediaType.parse("application/json"), Gson().toJson(dto))
        mAddLabelSelectionPresenter!!.addLabelSelection(mToken, body)
    }

    private val mAddLabelSelectionView = object : AddLabelSelectionContract.View {
        override fun showDialog() {
            showLoading()
        }

        // Reloads the whole list so the newly added labels appear in mData.
        override fun onSucceed(data: BaseBean<Any>) {
            showToast("标签已添加~")
            mInterlabelPresenter.getInterlabel(mToken)
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }

    /**
     * Requires mDialog to exist, so it is only called from showLabelDialog after the dialog is
     * created. The adapter is attached once; later calls only notify it, which works because
     * mLabelList was refilled in place.
     */
    private fun setDialogView() {
        val view = mDialog!!.holderView
        val title = view.findViewById<TextView>(R.id.tv_dialog_title)
        val rv = view.findViewById<RecyclerView>(R.id.rv_dialog)
        title.text = mTypeName
        if (mFirst) {
            rv.layoutManager = LinearLayoutManager(this)
            mInterAddLabelAdapter = InterAddLabelAdapter(this, mLabelList)
            rv.adapter = mInterAddLabelAdapter
            mFirst = false
        } else {
            mInterAddLabelAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> nextStep()
        }
    }

    /**
     * Walks every group, server and fixed, collecting the ids of checked items in display order.
     * Type 3 goes to FilterMemberPushActivity along with the item id; any other type goes to
     * FilterMember2Activity. With no checked item it only shows a toast.
     */
    private fun nextStep() {
        val labels = arrayListOf<String>()
        for (i in 0 until mData.size) {
            for (j in 0 until mData[i].labelList.size) {
                if (mData[i].labelList[j].isCheck) {
                    labels.add(mData[i].labelList[j].labelId)
                }
            }
        }
        if (labels.size != 0) {
            if (mType == "3") {
                // ArrayList is Serializable, so the cast only selects the Serializable overload of
                // putExtra.
                startActivity(Intent(mContext, FilterMemberPushActivity::class.java)
                        .putExtra("labelIds", labels as Serializable)
                        .putExtra("itemId", mItemId))
            } else {
                startActivity(Intent(mContext, FilterMember2Activity::class.java)
                        .putExtra("labelIds", labels as Serializable))
            }
        } else {
            showToast("请选择标签")
        }
    }

    private val mDeleteInterLabelView = object : DeleteInterLabelContract.View {
        override fun showDialog() {
            showLoading()
        }

        // Leaves delete mode before reloading, so the refreshed rows are drawn in browsing mode.
        override fun onSucceed(data: BaseBean<Any>) {
            toEdit()
            mInterlabelPresenter.getInterlabel(mToken)
            showToast("标签已删除~")
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }

    private val mGetInterlabelView = object : GetInterLabelContract.View {
        override fun showDialog() {
            showLoading()
        }

        // Rebuilds mData as the server groups followed by the three fixed groups, after copying
        // the response counts into the fixed items by position. For example, weekConsume goes to
        // group 1 item 0 and quarterNotConsume to group 1 item 5.
        override fun onSucceed(data: InterLabelBean) {
            mData.clear()
            mData.addAll(data.guideLabelSelectionView)
            val vo = data.consumeAndOtherDataVo
            mFixedData[0].labelList[0].count = vo.male
            mFixedData[0].labelList[1].count = vo.female
            mFixedData[1].labelList[0].count = vo.weekConsume
            mFixedData[1].labelList[1].count = vo.monthConsume
            mFixedData[1].labelList[2].count = vo.quarterConsume
            mFixedData[1].labelList[3].count = vo.weekNotConsume
            mFixedData[1].labelList[4].count = vo.monthNotConsume
            mFixedData[1].labelList[5].count = vo.quarterNotConsume
            mFixedData[2].labelList[0].count = vo.bindWeChat
            mFixedData[2].labelList[1].count = vo.bindTelephone
            mFixedData[2].labelList[2].count = vo.realNameAuthentication
            mData.addAll(mFixedData)
            mInteractionAdapter.notifyDataSetChanged()
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }

    private val mAddInterLabelView = object : AddInterLabelContract.View {
        override fun showDialog() {
            showLoading()
        }

        // An empty result keeps the previous mLabelList and shows a toast instead of the dialog.
        override fun onSucceed(data: List<AddInterlabelBean>) {
            if (data.isNotEmpty()) {
                mLabelList.clear()
                mLabelList.addAll(data)
                showLabelDialog()
            } else {
                showToast("暂无可添加标签~")
            }
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }

    /**
     * Unregisters from EventBus, matching the register in onCreate, and unsubscribes each
     * presenter. The lazily created presenters are skipped if they were never made.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mInterlabelPresenter.unSubscribe()
        mAddInterLabelPresenter?.unSubscribe()
        mAddLabelSelectionPresenter?.unSubscribe()
        mDeleteInterLabelPresenter?.unSubscribe()
    }

}
