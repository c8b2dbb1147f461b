/*
 * Shows the list of first-level districts and opens CityActivity for the entry the user taps.
 * onCreate registers with EventBus and asks OneLevelDistrictPresenter for the list using the
 * stored token. It then builds the list view and its click handler. The presenter reports back
 * through the contract callbacks, and onSucceed refills the mData list that the adapter was built
 * on. The screen closes on its back arrow or when an EventMessage with what equal to 16 arrives,
 * and onDestroy unsubscribes the presenter and unregisters from EventBus.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.goods

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.OneLevelDistrictBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OneLevelDistrictContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.OneLevelDistrictPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.DistrictAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.DividerItemDecoration

import kotlinx.android.synthetic.main.activity_province.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProvinceActivity : BaseActivity(), OneLevelDistrictContract.View {

    private lateinit var mOneLevelDistrictPresenter: OneLevelDistrictPresenter
    /**
     * onSucceed clears and refills this same list and then notifies mDistrictAdapter, which was
     * constructed with it.
     */
    private lateinit var mData: ArrayList<OneLevelDistrictBean>
    private lateinit var mDistrictAdapter: DistrictAdapter<OneLevelDistrictBean>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_province)
        EventBus.getDefault().register(this)

        mOneLevelDistrictPresenter = OneLevelDistrictPresenter(this)
        val token = SP.getToken(mContext)
        // onSucceed and the click handler read mData and mDistrictAdapter, which initView sets up
        // below, so the presenter's results must arrive after onCreate returns.
        mOneLevelDistrictPresenter.oneLevelDistrict(token)

        initView()
        initEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Every EventMessage posted to the default bus reaches this while the activity is
        // registered; only the value 16 closes the screen, and all others are ignored.
        if (event.what == 16) {
            finish()
        }
    }

    private fun initEvent() {
        mDistrictAdapter.setOnItemClickLitener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes mData directly, which matches the adapter's rows because mData
                // only changes in onSucceed, and the adapter is notified there; the chosen entry's
                // id and fullName go to CityActivity as the "id" and "name" extras.
                startActivity(Intent(mContext, CityActivity::class.java)
                        .putExtra("id", mData[position].id)
                        .putExtra("name", mData[position].fullName)
                )
            }

        })
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        toolbar_title.text = "选择省"


        mData = ArrayList()
        mDistrictAdapter = DistrictAdapter(this, mData)
        rv.layoutManager = LinearLayoutManager(this)
        val dimensionPixelOffset = mContext.resources.getDimensionPixelOffset(R.dimen.lineHight)
        val color = mContext.resources.getColor(R.color.colorLine)
        // Divider thickness is R.dimen.lineHight converted to whole pixels, and its colour is
        // R.color.colorLine.
        val divider = DividerItemDecoration(mContext, 1, dimensionPixelOffset, color)
        rv.addItemDecoration(divider)
        rv.adapter = mDistrictAdapter
    }

    override fun showDialog() {
        showLoading()
    }

    override fun onSucceed(data: List<OneLevelDistrictBean>) {
        // The response replaces the current rows instead of being appended, so a repeated response
        // never duplicates entries; an empty response leaves the list blank.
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
        mOneLevelDistrictPresenter.unSubscribe()
        EventBus.getDefault().unregister(this)
    }

}
