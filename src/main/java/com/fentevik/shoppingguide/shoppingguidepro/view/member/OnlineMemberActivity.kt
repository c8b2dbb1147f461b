/*
 * Shows the list returned by GetOnlineMemberPresenter in a pull-to-refresh view titled as recent
 * visitors. onCreate reads the token from SP and creates the presenter. initView then builds the
 * shared data list and adapter, and initEvent registers the refresh listener and starts the first
 * refresh. Each refresh requests the full list with the token. Results return through onSucceed,
 * onFail and hideRefresh, and onDestroy calls unSubscribe on the presenter.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.member

import android.os.Bundle
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.GetOnlineMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetOnlineMemberContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GetOnlineMemberPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.OnlineMemberAdapter
import com.example.refreshview.CustomRefreshView
import kotlinx.android.synthetic.main.activity_online_member.*

class OnlineMemberActivity : BaseActivity(), GetOnlineMemberContract.View {


    private var mToken = ""
    private lateinit var mOnlineMemberAdapter: OnlineMemberAdapter
    // Holds the size of the latest result; for example, three visitors give 3 and an empty result
    // gives 0.
    private var mTotal=0
    private lateinit var mGetOnlineMemberPresenter: GetOnlineMemberPresenter
    // Created in initView before the adapter is built from it; reading it before then throws,
    // because it is lateinit.
    private lateinit var mData: ArrayList<GetOnlineMemberBean>

    override fun onSucceed(data: List<GetOnlineMemberBean>) {
        mTotal = data.size
        // Cleared first, so an empty result also removes the previous visitors before the empty
        // view is shown.
        mData.clear()
        if(!data.isEmpty()) {
            mData.addAll(data)
        }else{
            ViewUtil.setEmptyView(mContext,"暂无访客",R.mipmap.ic_no_member, refresh_view )
        }
        mOnlineMemberAdapter.notifyDataSetChanged()
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun hideRefresh() {
        refresh_view.complete()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_member)
        mToken = SP.getToken(mContext)
        // Must exist before initEvent runs, because the refresh started there calls
        // getOnlineMember on it.
        mGetOnlineMemberPresenter = GetOnlineMemberPresenter(this)
        initView()
        initEvent()
    }

    private fun initEvent() {
        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                mGetOnlineMemberPresenter.getOnlineMember(mToken)
            }

            override fun onLoadMore() {

            }

        })
        refresh_view.setRefreshing(true)
    }

    private fun initView() {
        toolbar_title.text = "最近访客"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                finish()
            }

        })
        mData = ArrayList()
        // Only full refreshes are used, and onLoadMore is left empty.
        refresh_view.setLoadMoreEnable(false)
        mOnlineMemberAdapter = OnlineMemberAdapter(this,mData)
        refresh_view.setAdapter(mOnlineMemberAdapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        mGetOnlineMemberPresenter.unSubscribe()
    }
}
