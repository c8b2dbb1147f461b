/*
 * Shows a paged list of stores for the signed-in user and opens a location screen for a tapped
 * store. onCreate reads the token from SP, builds the presenter, then wires the views and
 * listeners in that order. Pull-to-refresh and load-more both call
 * StorePresenter.getStoreListByUserId, and the results come back through onSucceed, onFail or
 * onNetWorkFail. The listener sets the paging state (mCurrent, mLoadStatus) before each request,
 * and onSucceed reads it together with mTotal when the answer arrives.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.store

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.App
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.StoreContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.StorePresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.StoreAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.CustomRefreshFooterView
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.activity_store.*

class  StoreActivity: BaseActivity(), StoreContract.View {

    private lateinit var mStorePresenter: StorePresenter
    // Page number sent to the presenter, counting from 1; reset to 1 on refresh and advanced only
    // when more records remain.
    private var mCurrent = 1
    // Page size; onSucceed also uses it to tell that the first page already holds every store.
    private val mSize = 10
    private var mLoadStatus = 1   //1.刷新  2.加载更多
    private lateinit var mStoreAdapter: StoreAdapter
    private val mData = ArrayList<StoreBean.RecordsBean>()
    // Total record count from the latest response, compared against mCurrent * mSize to decide
    // whether another page exists.
    var mTotal = 0
    // Token from SP, sent as the first argument of every list request.
    private var mQuideLoginId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store)
        mQuideLoginId = SP.getToken(mContext)
        mStorePresenter = StorePresenter(this)
        // initView must run before initEvent, which attaches a click listener to the mStoreAdapter
        // created in initView.
        initView()
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Error code 12 gets its own toast and returns early so the generic failure toast below is
        // not shown as well; zero means no error.
        if (App.getContext().mErrorCode == 12) {
            showToast("请先开启定位权限")
            return
        }
        if(App.getContext().mErrorCode != 0)
        {
            showToast("定位失败")
        }


    }

    private fun initView() {
        toolbar_title.text = "门店"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        crv.setFooterView(CustomRefreshFooterView(this))


        // The adapter holds mData itself, so later edits to that list appear after
        // notifyDataSetChanged.
        mStoreAdapter = StoreAdapter(mContext, mData)
        crv.setAdapter(mStoreAdapter)
    }


    private fun initEvent() {
        mStoreAdapter.setOnItemClickLitener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Sends the current coordinates kept in App together with the tapped store's
                // coordinates and id; position indexes mData directly.
                startActivity(Intent(mContext, StoreLocationActivity::class.java)
                        .putExtra("startLongitude",App.getContext().mLongitude)
                        .putExtra("startLatitude",App.getContext().mLatitude)
                        .putExtra("endLongitude",mData[position].longitude)
                        .putExtra("endLatitude",mData[position].latitude)
                        .putExtra("storeId",mData[position].storeId))
            }
        })

        crv.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                mLoadStatus = 1
                // Going back to page 1 with status 1 makes onSucceed clear the list instead of
                // appending.
                mCurrent = 1
                mStorePresenter.getStoreListByUserId(mQuideLoginId,mCurrent, mSize)
            }

            override fun onLoadMore() {
                mLoadStatus = 2
                // Example: with mSize 10 and mTotal 25, page 2 checks 20 < 25 and asks for page 3;
                // on page 3 the check 30 < 25 fails and the footer shows no more.
                if ((mCurrent * mSize) < mTotal) {
                    mCurrent++
                    mStorePresenter.getStoreListByUserId(mQuideLoginId,mCurrent, mSize)
                }else{
                    crv.onNoMore()
                }
            }
        })
        // Runs after the load listener is attached; pages are requested only from that listener.
        crv.setRefreshing(true)

    }


    override fun hideRefresh() {
        crv.complete()
    }

    override fun onSucceed(data: StoreBean) {
        mTotal = data.total
        // Only a refresh replaces the list; a load-more response is appended to what is already
        // there.
        if(mLoadStatus ==1)
        {
            mData.clear()
            if(mTotal == 0)
            {
                ViewUtil.setEmptyView(mContext,"暂无门店",R.mipmap.ic_no_store_default,crv)
            }else if(mTotal <= mSize){
                crv.onNoMore()
            }
        }
        mData.addAll(data.records)
        mStoreAdapter.notifyDataSetChanged()
    }

    override fun onFail(err: String) {
        if (mLoadStatus == 2) mCurrent--
        showToast(err)
    }

    override fun onNetWorkFail(err: String) {
        if (mLoadStatus == 2) mCurrent--
        showToast(err)
        // Unlike onFail, which only shows a toast, a network failure also switches the list to its
        // error view.
        crv.setErrorView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the presenter's subscriptions once the activity is destroyed.
        mStorePresenter.unSubscribe()
    }



}
