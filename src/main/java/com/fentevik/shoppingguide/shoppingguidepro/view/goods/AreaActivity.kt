/*
 * Lists the child districts of the district whose id and name arrive in the "id" and "name"
 * extras, and reports the user's pick back through EventBus. onCreate asks ChildDistrictPresenter
 * for the children using the stored token. onSucceed replaces the contents of mData, the list the
 * adapter was built on, and refreshes the adapter. Tapping a row appends that district's fullName
 * to the parent name, posts an EventMessage with what == 16 holding the combined "name" and the
 * row's "areaId", and then closes.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.goods

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.ChildDistrictBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ChildDistrictContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.ChildDistrictPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.DistrictAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.DividerItemDecoration

import org.greenrobot.eventbus.EventBus

class AreaActivity : BaseActivity(), ChildDistrictContract.View {
    private lateinit var mChildDistrictPresenter: ChildDistrictPresenter
    private var mParentDistrictName = ""
    private var mParentDistrictId = ""
    private lateinit var mDistrictAdapter: DistrictAdapter<ChildDistrictBean>
    private lateinit var mData: ArrayList<ChildDistrictBean>
    /**
     * initView must run before initEvent, because initEvent attaches the click listener to the
     * adapter that initView creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_province)
        mParentDistrictId = intent.getStringExtra("id")
        mParentDistrictName = intent.getStringExtra("name")
        mChildDistrictPresenter = ChildDistrictPresenter(this)
        val token = SP.getToken(mContext)
        mChildDistrictPresenter.childDistrict(token, mParentDistrictId)
        initView()
        initEvent()
    }

    /**
     * @Description:点击事件
     */
    private fun initEvent() {
        mDistrictAdapter.setOnItemClickLitener(object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // The child name is joined to the parent with two spaces, so a parent "A" and a
                // child "B" become "A  B". The field itself is extended, and the activity finishes
                // right after.
                mParentDistrictName += "  " + mData[position].fullName
                val eventMessage = EventMessage(16)
                val bundle = Bundle()
                bundle.putString("name", mParentDistrictName)
                bundle.putString("areaId", mData[position].id)
                eventMessage.bundle = bundle
                EventBus.getDefault().post(eventMessage)
                finish()
            }

        })
    }

    /**
     * @Description:初始化界面
     */
    private fun initView() {
        findViewById<TextView>(R.id.toolbar_title).text = "选择区域"
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.ic_back)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            this@AreaActivity.finish()
        }
        mData = ArrayList()
        mDistrictAdapter = DistrictAdapter(this, mData)
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(this)
        // Despite their names, left holds the pixel size of the lineHight dimension and right
        // holds the colorLine color; both are passed to DividerItemDecoration along with the value
        // 1.
        val left = mContext.resources.getDimensionPixelOffset(R.dimen.lineHight)
        val right = mContext.resources.getColor(R.color.colorLine)
        val itemDecoration = DividerItemDecoration(mContext, 1, left, right)
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDecoration)
        findViewById<RecyclerView>(R.id.rv).adapter = mDistrictAdapter
    }

    override fun showDialog() {
        showLoading()
    }

    /**
     * mData is the list passed to the adapter's constructor, so it is refilled in place rather
     * than replaced.
     */
    override fun onSucceed(data: List<ChildDistrictBean>) {
        mData.clear()
        mData.addAll(data)
        mDistrictAdapter.notifyDataSetChanged()
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun hideDialog() {
        hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        mChildDistrictPresenter.unSubscribe()
    }
}
