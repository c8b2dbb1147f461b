/*
 * Shows the user's withdrawal accounts, loads them through a fetch presenter and removes one
 * through a delete presenter after the user confirms. onCreate runs initData, then initView, then
 * initEvent. initData registers with EventBus, reads the choose flag and token, and schedules the
 * first load. initView builds the adapter over the shared mData list, and initEvent wires
 * pull-to-refresh and delete clicks. Both presenter views report back into mData and the refresh
 * spinner, and a successful delete reloads the list. EventBus messages can reload or close the
 * screen; the registration is undone in onDestroy.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawAccountListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DelWithdrawAccountContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetWithdrawAccountContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.DelWithdrawAccountPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetWithdrawAccountPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.MyWithdrawalAccountAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import com.fentevik.shoppingguide.shoppingguidepro.widget.DividerItemDecoration
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import kotlinx.android.synthetic.main.activity_my_withdrawal_account.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyWithdrawalAccountActivity : BaseActivity() {

    var mDialog: DialogPlus? = null
    private var mIsChoose: Boolean = false
    private lateinit var mMyWithdrawalAccountAdapter: MyWithdrawalAccountAdapter
    private lateinit var mGetWithdrawAccountPresenter: GetWithdrawAccountPresenter
    var dialog: CommonDialog? = null
    /**
     * The adapter holds this same list instance, so fetch results are cleared and refilled into it
     * rather than assigned as a new list.
     */
    var mData = ArrayList<WithdrawAccountListBean>()
    private var mToken = ""
    private val mHandler = Handler()
    private var mDelWithdrawAccountPresenter: DelWithdrawAccountPresenter? = null
    /**
     * Callbacks for the delete request: on success they show a toast and reload the list; on
     * failure they show the error text.
     */
    private val mDelWithdrawAccountView = object : DelWithdrawAccountContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: BaseBean<Any>) {
            showToast("已解除绑定")
            refreshList()
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }

    private fun initEvent() {
        srl.setOnRefreshListener {
            mGetWithdrawAccountPresenter.getWithdrawAccount(mToken)
        }
        mMyWithdrawalAccountAdapter.setOnDeleteClickListener(object : MyWithdrawalAccountAdapter.OnDeleteClickLister {
            override fun onDeleteClick(view: View, position: Int) {
                // The confirm dialog is built on the first delete click and reused afterwards, but
                // its texts and listener are set again on every click.
                if (dialog == null) {
                    dialog = CommonDialog(mContext, 0)
                }
                dialog!!.setMessage("确认删除该提现账号?")
                    .setTitle("提示")
                    .setSingle(false).setPositive("确认")
                    .setNegtive("取消").setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                        override fun onPositiveClick() {
                            // The position is the one the adapter reported for the clicked row,
                            // and it is used to look up that row's accountId in mData.
                            deleteAccount(mData[position].accountId)

                            dialog!!.dismiss()
                        }

                        override fun onNegtiveClick() {
                            dialog!!.dismiss()
                        }
                    }).show()
            }

        })

    }

    private val mGetWithdrawAccountView = object : GetWithdrawAccountContract.View {
        override fun onSucceed(data: List<WithdrawAccountListBean>) {
            // closeMenu is called on slv before the rows are replaced.
            slv.closeMenu()
            // The no-data layout is shown only when the fetch returns an empty list; otherwise it
            // is hidden.
            if (data.isEmpty()) {
                ll_no_data.visibility = View.VISIBLE
            } else {
                ll_no_data.visibility = View.GONE
            }
            mData.clear()
            mData.addAll(data)
            mMyWithdrawalAccountAdapter.notifyDataSetChanged()
        }

        override fun onFail(err: String) {
            showToast(err)

        }

        override fun onNetWorkFail(err: String) {
            showToast(err)
        }

        // Stops the spinner started either by the pull gesture or by refreshList.
        override fun hideRefresh() {
            srl.isRefreshing = false
        }
    }

    fun deleteAccount(accountId: String) {
        // The delete presenter is created on the first delete and reused for later ones.
        if (mDelWithdrawAccountPresenter == null) {
            mDelWithdrawAccountPresenter = DelWithdrawAccountPresenter(mDelWithdrawAccountView)
        }
        mDelWithdrawAccountPresenter!!.delWithdrawAccount(mToken, accountId)

    }

    private fun initData() {
        EventBus.getDefault().register(this)
        // Defaults to false when the extra is absent; initView passes it to the adapter, so it
        // must be read first.
        mIsChoose = intent.getBooleanExtra("isChoose", false)
        mToken = SP.getToken(mContext)

        mGetWithdrawAccountPresenter = GetWithdrawAccountPresenter(mGetWithdrawAccountView)
        // The posted load runs 350 ms later, after onCreate has finished, so initView and
        // initEvent have already set up the views and the adapter.
        mHandler.postDelayed({
            refreshList()

        }, 350)


    }

    private fun refreshList() {
        // A programmatic load does not trigger the pull gesture, so the spinner is turned on here
        // and turned off by hideRefresh.
        srl.isRefreshing = true
        mGetWithdrawAccountPresenter.getWithdrawAccount(mToken)
    }


    private fun initView() {
        toolbar_title.text = "提现账户"

        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
        iv_add.setOnClickListener { showAccountTypeDialog() }
        mMyWithdrawalAccountAdapter = MyWithdrawalAccountAdapter(mContext, mData, mIsChoose)
        slv.layoutManager = LinearLayoutManager(this)
        slv.addItemDecoration(DividerItemDecoration(mContext, 1, mContext.resources!!.getDimensionPixelOffset(R.dimen.space), mContext.resources!!.getColor(R.color.colorActBg2)))
        slv.adapter = mMyWithdrawalAccountAdapter

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {

        // Code 55 closes the screen, code 51 reloads the list, and any other code is ignored.
        when (event.what) {

            55 -> finish()
            51 -> refreshList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_withdrawal_account)
        // initData must run before initView, because the adapter needs mIsChoose. initView must
        // run before initEvent, because initEvent uses the lateinit adapter.
        initData()
        initView()
        initEvent()
    }

    private fun showAccountTypeDialog() {
        // The bottom sheet is built once and reused. Any click inside it dismisses it, and only
        // the two option views start an add-account screen.
        if (mDialog == null) {
            mDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(ViewHolder(R.layout.dialog_add_withdrawal_account))
                    .setGravity(Gravity.BOTTOM)
                    .setOnClickListener { dialog, view ->

                        when (view.id) {
                            R.id.tv_add_alipay -> startActivity(Intent(mContext, AddAlipayAccountActivity::class.java))
                            R.id.tv_add_wechat_pay -> startActivity(Intent(mContext, AddWechatPayAccountActivity::class.java))
                        }
                        dialog.dismiss()
                    }
                    .setExpanded(false)
                    .setCancelable(true)
                    .create()

        }

        mDialog?.show()


    }

    override fun onDestroy() {
        super.onDestroy()
        // The delayed first load and the requests in flight stop with the screen.
        mHandler.removeCallbacksAndMessages(null)
        mGetWithdrawAccountPresenter.unSubscribe()
        mDelWithdrawAccountPresenter?.unSubscribe()
        // Pairs with the register call in initData, so that events stop reaching the destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }
}
