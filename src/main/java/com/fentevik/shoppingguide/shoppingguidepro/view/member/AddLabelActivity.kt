/*
 * Lets the user pick labels for one member. onCreate reads memberId and category from the intent
 * and asks LabelListPresenter for the label groups. The result fills the list and seeds
 * mLabelIdList with every label whose flag is 0. An EventMessage with what 6 makes the activity
 * rebuild mLabelIdList from the objects in mData. Tapping the toolbar menu item opens a confirm
 * dialog; confirming sends the id list through AddLabelPresenter, and on success the activity
 * posts EventMessage(7) and closes. Both presenters are unsubscribed in onDestroy.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.member

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.App
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.LabelListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddLabelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.LabelListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.AddLabelPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.LabelListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.LabelListAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog

import kotlinx.android.synthetic.main.activity_add_label.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddLabelActivity : BaseActivity() {
    /**
     * Label groups shown in the list; LabelListAdapter receives this same list instance, and the
     * what-6 rebuild reads the flags from it.
     */
    private val mData: ArrayList<LabelListBean> = ArrayList()
    /**
     * Ids of labels whose flag is 0; this is the set submitted on confirm. It is filled on load
     * and rebuilt on event 6.
     */
    private val mLabelIdList: ArrayList<String> = ArrayList()
    private var mMemberId: String = ""
    private var mCategory: String = ""
    private lateinit var mLabelListAdapter: LabelListAdapter
    private lateinit var mLabelListPresent: LabelListPresenter
    /**
     * Created lazily on the first confirmed submit, so it stays null if the user never confirms.
     */
    private var mAddLabelPresent: AddLabelPresenter? = null
    private var mDialog: CommonDialog? = null

    private val mLabelListView = object : LabelListContract.View {
        override fun showDialog() {
            showLoading()
        }

        // An empty result only shows the no-data view and never sets an adapter or layout manager
        // on rv. A non-empty list has its ids collected before it is appended to mData.
        override fun onSucceed(list: List<LabelListBean>) {
            if (list.isNotEmpty()) {
                getSelectedLabel(list)
                mData.addAll(list)
                mLabelListAdapter = LabelListAdapter(mContext, mData)
                rv.layoutManager = LinearLayoutManager(mContext)
                rv.adapter = mLabelListAdapter
            } else {
                ll_no_data.visibility = View.VISIBLE
            }
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }
    }

    private val mAddLabelView = object : AddLabelContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: BaseBean<Any>) {
            // Broadcasts an EventMessage with what 7 before the toast and finish().
            EventBus.getDefault().post(EventMessage(7))
            showToast("添加标签成功")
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
        setContentView(R.layout.activity_add_label)
        // Paired with unregister in onDestroy; without it onMessageEvent never receives the what-6
        // messages.
        EventBus.getDefault().register(this)
        mMemberId = intent.getStringExtra("memberId")
        mCategory = intent.getStringExtra("category")
        mLabelListPresent = LabelListPresenter(mLabelListView)
        // The result comes back through mLabelListView, which uses rv and ll_no_data from the
        // layout set above.
        mLabelListPresent.labelList(SP.getToken(this), mMemberId, mCategory)
        initView()
    }

    /**
     * Runs on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.what) {
            // Rebuild the selected label ids from the current data
            6 -> {
                // Clearing first stops ids from being listed twice; for example, groups flagged
                // [0, 1] and [0] give exactly two ids.
                mLabelIdList.clear()
                for (i in 0 until mData.size) {
                    for (j in 0 until mData[i].memberLabelVos.size) {
                        if (mData[i].memberLabelVos[j].flag == 0) {
                            mLabelIdList.add(mData[i].memberLabelVos[j].id)
                        }
                    }
                }
                // Only logs the size of the rebuilt list.
                Log.e("tag", "---${mLabelIdList.size}")
            }
        }
    }


    /**
     * Appends without clearing, so it relies on being called once per load; a group with an empty
     * memberLabelVos adds nothing.
     */
    private fun getSelectedLabel(list: List<LabelListBean>) {
        for (i in list.indices) {
            if (list[i].memberLabelVos.isNotEmpty()) {
                for (j in 0 until list[i].memberLabelVos.size) {
                    if (list[i].memberLabelVos[j].flag == 0) {
                        mLabelIdList.add(list[i].memberLabelVos[j].id)
                    }
                }
            }
        }
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener(View.OnClickListener { finish() })
        // Categories other than "1" and "2" keep the layout's default title text.
        when (mCategory) {
            "1" -> toolbar_title.text = "会员标签"
            "2" -> toolbar_title.text = "宝宝标签"
        }
        toolbar.inflateMenu(R.menu.text_menu)
        val menuItem = toolbar.menu.getItem(0)
        menuItem.title = "完成"
        // Each tap opens the confirm dialog; returning false reports the click as not consumed.
        toolbar.setOnMenuItemClickListener {
            addLabelRequest()
            false
        }
    }

    private fun addLabelRequest() {
        // The dialog is built once and reused; each call resets its texts and listener before
        // show().
        if (mDialog == null) {
            mDialog = CommonDialog(mContext, 0)
        }
        mDialog!!
            .setMessage("确认提交?")
            .setTitle("提示")
            .setSingle(false)
            .setPositive("确认")
            .setNegtive("取消")
            .setOnClickBottomListener(object :
                CommonDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    if (mAddLabelPresent == null) {
                        mAddLabelPresent = AddLabelPresenter(mAddLabelView)
                    }
                    // Sends the current mLabelIdList, which is empty if no label has flag 0.
                    mAddLabelPresent!!.addLabel(
                        SP.getToken(App.getContext()),
                        mMemberId, mLabelIdList, mCategory
                    )
                    // Dismissed right after the request starts, without waiting for its result.
                    mDialog!!.dismiss()
                }

                override fun onNegtiveClick() {
                    mDialog!!.dismiss()
                }
            })
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mLabelListPresent.unSubscribe()
        // Unsubscribes only if a submit was confirmed, because that presenter is created lazily.
        mAddLabelPresent?.apply {
            unSubscribe()
        }
    }
}
