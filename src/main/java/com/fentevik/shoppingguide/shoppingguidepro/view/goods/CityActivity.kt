/*
 * Shows the child districts of the district passed in the "id" extra, loaded through
 * ChildDistrictPresenter, whose contract callbacks toggle the loading indicator, fill the list or
 * show an error toast. Tapping a row opens AreaActivity with that row's id and a label built by
 * appending the row's fullName to the name received here. The activity listens on the default
 * EventBus from onCreate to onDestroy and finishes itself on a code-16 message, so a post made
 * elsewhere can close it as well as its back arrow.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.goods

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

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
import kotlinx.android.synthetic.main.activity_province.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CityActivity : BaseActivity(), ChildDistrictContract.View {

    private lateinit var mChildDistrictPresenter: ChildDistrictPresenter
    private lateinit var mData: ArrayList<ChildDistrictBean>
    private lateinit var mDistrictAdapter: DistrictAdapter<ChildDistrictBean>

    /**
     * Parent id and name come from the "id" and "name" extras. The id drives the request, and the
     * name prefixes the labels passed onward.
     */
    private var mParentDistrictId: String = ""
    private var mParentDistrictName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_province)
        EventBus.getDefault().register(this)
        mParentDistrictId = intent.getStringExtra("id")
        mParentDistrictName = intent.getStringExtra("name")
        mChildDistrictPresenter = ChildDistrictPresenter(this)
        mChildDistrictPresenter.childDistrict(SP.getToken(mContext),mParentDistrictId)
        initView()
        initEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.what) {
            // Code 16 finishes this screen even when it is not in front, because the subscription
            // lasts until onDestroy.
            16 ->
                finish()
        }
    }

    private fun initEvent() {
        mDistrictAdapter.setOnItemClickLitener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The label grows with a space separator. For example, a parent name "A" and a row
                // fullName "B" give "A B", which AreaActivity receives as its "name" extra.
                startActivity(Intent(mContext, AreaActivity::class.java)
                        .putExtra("id",mData[position].id)
                        .putExtra("name",mParentDistrictName + " " + mData[position].fullName))
            }
        })
    }

    private fun initView() {
        toolbar_title.text = "选择城市"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        mData = ArrayList()
        mDistrictAdapter = DistrictAdapter(this, mData)
        rv.layoutManager = LinearLayoutManager(this)
        // Draws a divider between rows, using the lineHight dimension for its size and the
        // colorLine colour.
        rv.addItemDecoration(DividerItemDecoration(mContext, 1,
                mContext.resources.getDimensionPixelOffset(R.dimen.lineHight),mContext.resources.getColor(R.color.colorLine)))
        rv.adapter = mDistrictAdapter
    }

    override fun showDialog() {
        showLoading()
    }

    /**
     * Contents are replaced in place. Unlike the address chooser, this screen has no empty-state
     * view, so an empty result leaves a blank list.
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
        // Presenter cleanup and EventBus unregistration undo the setup done in onCreate.
        mChildDistrictPresenter.unSubscribe()
        EventBus.getDefault().unregister(this)
    }
}
