/*
 * Shows a paged list of material records in a pull-to-refresh list and opens a tapped record in
 * WebActivity. onCreate reads the token and store id from SP, then builds the adapter and wires
 * the listeners. The refresh and load-more callbacks ask GetAllMaterialPresenter for a page, and
 * the presenter answers through onSucceed, onFail, onNetWorkFail and hideRefresh. mData is shared
 * by the adapter and the click handler, and mLoadStatus tells onSucceed whether the answer
 * replaces the list or extends it. The presenter is unsubscribed in onDestroy.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.WebActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.AllMaterialBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetAllMaterialContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetAllMaterialPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.AllMaterialAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.CustomRefreshFooterView
import com.example.refreshview.CustomRefreshView
import com.umeng.socialize.UMShareAPI
import kotlinx.android.synthetic.main.activity_image_text.*

/**
 * 图文公告
 */
class ImageTextActivity : BaseActivity(), GetAllMaterialContract.View {
    // Page number sent to the presenter; it starts at 1 and goes back to 1 on every refresh.
    private var mCurrent = 1
    private val mSize = 10
    private val mData = ArrayList<AllMaterialBean.RecordsBean>()
    private var mQuideLoginId = ""
    private var mStoreId = ""
    // 1 marks a refresh in flight and 2 a load-more; onSucceed clears mData only for 1.
    private var mLoadStatus = 1
    private lateinit var mAllMaterialAdapter: AllMaterialAdapter
    private lateinit var mGetAllMaterialPresenter: GetAllMaterialPresenter
    // Total record count from the last response, which onLoadMore uses to decide whether another
    // page exists.
    var mTotal=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_text)
        mGetAllMaterialPresenter = GetAllMaterialPresenter(this)
        mQuideLoginId = SP.getToken(mContext)
        mStoreId = SP.get(mContext, "storeId", "") as String
        // initView must run before initEvent, because initEvent uses the lateinit adapter that
        // initView creates.
        initView()
        initEvent()
    }

    private fun initEvent() {
        mAllMaterialAdapter.setOnItemClickLitener(object : OnItemClickListener {
            override fun onItemClick(view: View?, i: Int) {
                // i indexes mData, the same list the adapter shows, so the tapped row and the
                // record passed on always match.
                val url = "https://app.guide-host.example/#/articleDetail_20190305?id=${mData[i].id}&storeId=$mStoreId"
                startActivity(Intent(mContext, WebActivity::class.java)
                        .putExtra("title", mData[i].title)
                        .putExtra("url", url)
                        .putExtra("bean", mData[i])
                        .putExtra("isNoticeDetail", true)
                )
            }
        })
        crv.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                mLoadStatus = 1
                mCurrent = 1
                mGetAllMaterialPresenter.getAllMaterial(mQuideLoginId, mCurrent, mStoreId, mSize)
            }

            override fun onLoadMore() {
                mLoadStatus = 2
                // With a total of 25 and a size of 10, pages 2 and 3 are fetched (10 < 25, then 20
                // < 25); on page 3 the test 30 < 25 fails and the list is marked as having no
                // more.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    mGetAllMaterialPresenter.getAllMaterial(mQuideLoginId, mCurrent, mStoreId, mSize)
                } else {
                    crv.onNoMore()
                }
            }
        })
        crv.isRefreshing = true

    }

    private fun initView() {
        toolbar_title.text = "图文/公告"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        crv.setFooterView(CustomRefreshFooterView(this))
        mAllMaterialAdapter = AllMaterialAdapter(mContext, mData)
        crv.setAdapter(mAllMaterialAdapter)
    }

    override fun onNetWorkFail(err: String) {
        showToast(err)
        if (mLoadStatus == 2 && mCurrent > 1) mCurrent--
        crv.setErrorView()
    }

    override fun hideRefresh() {
        crv.complete()
    }

    override fun onSucceed(data: AllMaterialBean) {
        mTotal=data.total
        if (mLoadStatus == 1) {
            mData.clear()
            // A total of zero shows the empty placeholder instead of rows.
            if (mTotal == 0) {
                ViewUtil.setEmptyView(mContext, "暂无图文公告", R.mipmap.ic_no_data, crv)
            } else {
                // When every record fits in the first page, for example 7 records with a size of
                // 10, load-more is shut off at once.
                if (mTotal <= mSize) {
                    crv.onNoMore()
                }
            }
        }
        // Records are appended after the optional clear, so a refresh replaces the list and a
        // load-more extends it.
        mData.addAll(data.records)
        mAllMaterialAdapter.notifyDataSetChanged()
    }

    override fun onFail(err: String) {
        showToast(err)
        if (mLoadStatus == 2 && mCurrent > 1) mCurrent--
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is passed to UMShareAPI only when an Intent came back.
        if (data != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mGetAllMaterialPresenter.unSubscribe()
    }
}
