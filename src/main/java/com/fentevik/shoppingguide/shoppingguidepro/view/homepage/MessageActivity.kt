/*
 * Shows the message list for the stored token, with pull-to-refresh, paged loading and deletion of
 * single messages. initData reads the token, builds the list presenter and posts the first refresh
 * 350 ms later. refreshList and the swipe helper request pages into mData, and mGetMessageListView
 * either replaces or extends that list according to mLoadStatus. Deleting goes through a confirm
 * dialog and a presenter created on first use, and a successful delete reloads from page one. Both
 * presenters are unsubscribed in onDestroy.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MessageListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DeleteMessageContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetMessageListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.DeleteMessagePresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetMessageListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.MessageAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import com.fentevik.shoppingguide.shoppingguidepro.widget.RvSwipeRefreshHelper
import kotlinx.android.synthetic.main.activity_message.*

/**
 * 消息通知
 */
class MessageActivity: BaseActivity() {

    private lateinit var mGetMessageListPresenter: GetMessageListPresenter
    private var mDeleteMessagePresenter: DeleteMessagePresenter? = null
    // The adapter holds this same list instance, so it is only changed in place (clear, addAll)
    // and followed by notifyDataSetChanged, never reassigned.
    var mData = ArrayList<MessageListBean.RecordsBean>()
    private lateinit var mMessageAdapter:MessageAdapter
    private var mToken = ""
    // 1-based page number sent to the presenter; mSize is the page size.
    private var mCurrent = 1
    private var mSize = 10
    // Read in onSucceed to decide whether the returned records replace the list or are appended to
    // it.
    private var mLoadStatus = 1 //1刷新 2加载更多
    // Total record count from the last response; onLoad compares it with mCurrent*mSize to decide
    // whether another page exists.
    private var mTotal = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        // onSucceed uses the lateinit mMessageAdapter, so initView must finish before any response
        // arrives; the delayed post in initData starts the first request only after onCreate has
        // run initView and initEvent.
        initData()
        initView()
        initEvent()
    }

    private fun initData(){
        val token = SP.getToken(mContext)
        mToken = token
        mGetMessageListPresenter = GetMessageListPresenter(mGetMessageListView)

        Handler().postDelayed(object : Runnable{
            override fun run() {
                refreshList()
            }
        },350)
    }

    // Initialized when the activity is constructed, so it is already set when initData passes it
    // to the presenter even though it is declared later.
    private val mGetMessageListView = object : GetMessageListContract.View{
        override fun onSucceed(data: MessageListBean) {
            slv.closeMenu()
            mTotal = data.total
            // On a refresh the old rows are dropped first; on load-more the new page is only
            // appended after the existing rows.
            if(mLoadStatus == 1){
                mData.clear()
                // The empty view follows the server total, not the size of this page's records.
                if((mTotal == 0)){
                    ll_no_data.visibility = View.VISIBLE
                    tv_no_data.text = "暂无消息"
                }else{
                    ll_no_data.visibility = View.GONE
                }
            }
            mData.addAll(data.records)
            mMessageAdapter.notifyDataSetChanged()
        }

        override fun onFail(err: String) {
            if (mLoadStatus == 2) mCurrent--
            showToast(err)
        }

        override fun onNetWorkFail(err: String) {
            if (mLoadStatus == 2) mCurrent--
            showToast(err)
        }

        // Stops the spinner started by refreshList or by the swipe gesture.
        override fun hideRefresh() {
            srl.isRefreshing = false
        }
    }

    private fun initView(){
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        toolbar_title.text = "消息中心"
        mMessageAdapter = MessageAdapter(mContext,mData)
        slv.layoutManager = LinearLayoutManager(this)
        slv.adapter = mMessageAdapter
    }

    private fun initEvent(){

        RvSwipeRefreshHelper().create(srl,slv,object : RvSwipeRefreshHelper.OnSwipeRefreshListener{
            override fun onRefresh() {
                mLoadStatus = 1
                mCurrent = 1
                mGetMessageListPresenter.getMessageList(mToken,mCurrent,mSize)
            }

            override fun onLoad() {
                mLoadStatus = 2
                // With mSize 10 and mTotal 25, page 1 gives 10<25 so page 2 loads, then 20<25
                // loads page 3, then 30<25 fails and the toast shows.
                if(mCurrent*mSize<mTotal){
                    mCurrent++
                    mGetMessageListPresenter.getMessageList(mToken,mCurrent,mSize)
                }else{
                    showToast("没有更多数据了")
                }
            }
        },R.color.colorBlack)


        mMessageAdapter.setOnDeleteClickListener(object :MessageAdapter.OnDeleteClickLister{
            override fun onDeleteClick(view: View, position: Int) {
                // One dialog is reused; its bottom listener is replaced on every click, so
                // confirming acts on the position clicked last.
                if(mDialog == null){
                    mDialog = CommonDialog(mContext, 0)
                }
                mDialog!!.setMessage("确认删除该条消息?").setTitle("提示")
                        .setSingle(false).setPositive("确认").setNegtive("取消")
                        .setOnClickBottomListener(object :CommonDialog.OnClickBottomListener{
                            override fun onPositiveClick() {
                                // The id is read from mData at confirm time, using the adapter
                                // position passed to onDeleteClick.
                                deleteMessage(mData.get(position).messageId)
                                mDialog!!.dismiss()
                            }

                            override fun onNegtiveClick() {
                                mDialog!!.dismiss()
                            }
                        }).show()
            }
        })
    }




    var mDialog: CommonDialog? = null


    fun deleteMessage(messageId: String){
        // Created on the first delete and reused afterwards.
        if(mDeleteMessagePresenter == null){
            mDeleteMessagePresenter = DeleteMessagePresenter(object : DeleteMessageContract.View{
                override fun showDialog() {
                    showLoading()
                }

                override fun onSucceed(data: BaseBean<Any>) {
                    showToast("已删除消息")
                    // Reloads from page one instead of removing the row locally, so the list and
                    // mTotal come from the server again.
                    refreshList()
                }

                override fun onFail(err: String) {
                    showToast(err)
                }

                override fun hideDialog() {
                    hideLoading()
                }
            })
        }
        mDeleteMessagePresenter!!.deleteMessage(mToken,messageId)
    }

    private fun refreshList(){
        // Shows the spinner itself, since a call from code does not go through the swipe gesture.
        srl.isRefreshing = true
        mLoadStatus = 1
        mCurrent = 1
        mGetMessageListPresenter.getMessageList(mToken,mCurrent,mSize)
    }

    override fun onDestroy() {
        super.onDestroy()
        mGetMessageListPresenter.unSubscribe()
        // Only a delete creates this presenter, so it may still be null here.
        if(mDeleteMessagePresenter != null){
            mDeleteMessagePresenter!!.unSubscribe()
        }
    }
}
