/*
 * Lets the user pick one of a member's saved delivery addresses. On creation it asks
 * MemberAddressListPresenter for the list, and the presenter calls back through the contract's
 * showDialog, onSucceed, onFail and hideDialog to fill the RecyclerView. Tapping a row posts an
 * EventBus message with code 15 that carries id, address, consignee and phone in a Bundle, then
 * closes the screen. The activity stays registered on the default EventBus from onCreate until
 * onDestroy, so a code-17 message received in that time reloads the list with the same token and
 * member id.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.goods

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberAddressListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberAddressListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.MemberAddressListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.ChooReceAddrAdapter
import kotlinx.android.synthetic.main.activity_choo_rece_addr.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooReceAddrActivity : BaseActivity(), MemberAddressListContract.View {

    private lateinit var mMemberAddressListPresent: MemberAddressListPresenter
    /**
     * Backing list shared with the adapter. onSucceed replaces its contents in place, so the
     * adapter keeps the same reference.
     */
    private lateinit var mData: ArrayList<MemberAddressListBean>
    private lateinit var mChooReceAddrAdapter: ChooReceAddrAdapter

    /**
     * Id of the member whose addresses are listed. It is read from the "memberId" extra, which the
     * caller must supply, and reused for reloads and for the add-address screen.
     */
    private var mMemberId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choo_rece_addr)
        EventBus.getDefault().register(this)
        mMemberId = intent.getStringExtra("memberId")
        mMemberAddressListPresent = MemberAddressListPresenter(this)
        mMemberAddressListPresent.memberAddress(SP.getToken(this), mMemberId)
        // initView must run before initEvent, because initEvent attaches the click listener to the
        // adapter that initView creates.
        initView()
        initEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        when (event.what) {
            // Code 17 re-runs the original request, so the list can be refreshed while this screen
            // stays open, for example after an address is added.
            17 ->
                mMemberAddressListPresent.memberAddress(SP.getToken(this), mMemberId)
        }
    }

    private fun initEvent() {
        btn_add_receive_address.setOnClickListener {
            // With an empty member id the add-address screen is not opened, and a toast is shown
            // instead.
            if (TextUtils.isEmpty(mMemberId)) {
                showToast("请选择会员")
                return@setOnClickListener
            }
            startActivity(Intent(mContext, AddAddressActivity::class.java).putExtra("memberId", mMemberId))
        }
        mChooReceAddrAdapter.setOnItemClickLitener(object :OnItemClickListener{
            override fun onItemClick(view: View, position: Int) {
                val event = EventMessage(15)
                val bundle = Bundle()
                // position indexes mData, which is the adapter's own list, so the tapped row and
                // the entry stay aligned. The bean's name is sent under the key "consignee" and
                // its telephone under "phone".
                bundle.putString("id",mData[position].id)
                bundle.putString("address", mData[position].address)
                bundle.putString("consignee",mData[position].name)
                bundle.putString("phone",mData[position].telephone)
                event.bundle = bundle
                EventBus.getDefault().post(event)
                // The screen closes right after posting, so one tap selects exactly one address.
                finish()
            }
        })
    }

    private fun initView() {
        toolbar_title.text = "选择收货地址"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        mData = ArrayList()
        mChooReceAddrAdapter = ChooReceAddrAdapter(this, mData)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = mChooReceAddrAdapter
    }

    override fun showDialog() {
        showLoading()
    }

    override fun onSucceed(data: List<MemberAddressListBean>) {
        mData.clear()
        mData.addAll(data)
        mChooReceAddrAdapter.notifyDataSetChanged()
        // The empty-state view follows the size of the returned list. For example, 0 addresses
        // makes ll_no_data visible, and 3 addresses hide it.
        if (data.isEmpty()) {
            ll_no_data.visibility = View.VISIBLE
        } else {
            ll_no_data.visibility = View.GONE
        }
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun hideDialog() {
        hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The EventBus registration made in onCreate is removed here, so later posts no longer
        // reach this destroyed instance.
        mMemberAddressListPresent.unSubscribe()
        EventBus.getDefault().unregister(this)
    }
}
