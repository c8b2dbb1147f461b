/*
 * Shows the shop's new-goods list in a pull-to-refresh list and routes its button taps and
 * EventBus messages to cart, share and QR-code helpers it inherits. onCreate sets the layout and
 * mEventWhat. Then initView binds the toolbar and a GoodsAdapter over mData, and initEvent
 * attaches click and load listeners before setting the list refreshing. Paging uses the inherited
 * mCurrent, mSize, mTotal and mLoadStatus, and each page is asked for through mPresenter.goodsList
 * with every filter argument empty.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.interaction

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseGoodsActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.GoodsAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.goods.SearchGoodsActivity
import com.example.refreshview.CustomRefreshView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 新品
 */
class NewProductActivity : BaseGoodsActivity(),  View.OnClickListener{
    /**
     * One handler serves the dialog and toolbar buttons; an id not listed here falls through and
     * does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_close -> {
                mDialog?.apply {
                    if (mDialog?.isShowing!!) {
                        mDialog?.dismiss()
                    }
                }
            }
            // Both cart buttons call addCart and differ only by the flag: true for add-to-cart,
            // false for buy-directly.
            R.id.btn_add_cart -> addCart(true)
            R.id.btn_buy_directly -> addCart(false)
            R.id.img_search -> startActivity(//点击搜索，跳转搜索界面
                    Intent(mContext, SearchGoodsActivity::class.java)
                            .putExtra("newGoodsFlag", true)
            )
            R.id.img_share -> mDialog?.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_product)
        mEventWhat = 5
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.ic_back)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
               finish()
            }
        })
        findViewById<TextView>(R.id.toolbar_title).text = "本店新品"
        adapter = GoodsAdapter(this, mData, 1, false)
        findViewById<CustomRefreshView>(R.id.refresh_view).setAdapter(adapter as RecyclerView.Adapter<*>)
    }

    private fun initEvent() {
        setClick(this@NewProductActivity)
        findViewById<ImageView>(R.id.img_search).setOnClickListener(this@NewProductActivity)
        findViewById<CustomRefreshView>(R.id.refresh_view).setOnLoadListener(object:CustomRefreshView.OnLoadListener{
            override fun onLoadMore() {
                mLoadStatus = 2
                // Pages start at 1, so mCurrent * mSize counts the rows already asked for. With
                // mSize 10 and mTotal 25, mCurrent 2 gives 20 < 25 and page 3 is loaded. At
                // mCurrent 3, 30 < 25 fails and the list shows no more.
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    mPresenter.goodsList(mQuideLoginId, mCurrent, mSize, "", "", "", "", "")
                } else {
                    findViewById<CustomRefreshView>(R.id.refresh_view).onNoMore()
                }

            }

            override fun onRefresh() {
                // Refresh marks the load as a reset and goes back to page 1.
                mLoadStatus = 1
                mCurrent = 1
                mPresenter.goodsList(mQuideLoginId, mCurrent, mSize, "", "", "", "", "")
            }
        })
        // Runs last, once the load listener is attached.
        findViewById<CustomRefreshView>(R.id.refresh_view).setRefreshing(true)
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // Only codes 2 to 5 are handled; any other what value is ignored.
        when (event.what) {
            2 -> {
                shoppingCartRequest(event)
            }
            3 -> {
                goodsShare(2, event)
            }
            4 -> { //显示二维码
                val bundle = event.bundle
                showQRCodeDialog(bundle)
            }
            5 -> { //查看购物车
                shoppingCartSelect(event) //购物车列表
            }
        }
    }

}
