/*
 * Supplies the home list's trading-order row: it claims beans of the trading-order type, inflates
 * the row, and fetches a short order list into a nested RecyclerView. Each ViewHolder creates a
 * HomeOrderPresenter whose callback switches between the list and an empty placeholder, or shows a
 * toast on failure. updateUI starts the request once per bean, and onBindViewHolder wires the
 * all-orders link to OrderActivity. The presenter, adapter and data are fields of the delegate, so
 * every holder shares them.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.HomeDelegateType
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeDelegateBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.HomeOrderContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.HomeOrderPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.ToastUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.HomeOrderAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity
import com.fentevik.shoppingguide.shoppingguidepro.view.order.OrderActivity
import com.fentevik.shoppingguide.shoppingguidepro.widget.NoRv

import java.util.ArrayList

class TradindOrderDelegateAdapter(val mContext: Main2Activity, val mToken : String) :IDelegateAdapter{

    private lateinit var homeOrderAdapter: HomeOrderAdapter
    /**
     * Assigned in each ViewHolder's init, so updateUI on any holder calls the presenter created by
     * the newest holder, whose callback updates that holder's views.
     */
    private lateinit var homeOrderPresenter: HomeOrderPresenter
    private var mData = ArrayList<OrderListBean.RecordsBean>()

    override fun isForViewType(bean: HomeDelegateBean): Boolean {
        return bean.type == HomeDelegateType.TYPE_TRADING_ORDER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_templat_trading_order, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HomeDelegateBean) {
        (holder as ViewHolder).updateUI(bean)
        // The listener is set again on every bind, replacing the earlier one, while updateUI
        // returns early after the first bind of a bean.
        holder.itemView.findViewById<TextView>(R.id.tv_all_order).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                mContext.startActivity(Intent(mContext, OrderActivity::class.java))
            }
        })
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

        init {
            homeOrderPresenter = HomeOrderPresenter(object : HomeOrderContract.View {
                override fun onSucceed(data: OrderListBean) {
                    // The cast needs records to be an ArrayList at runtime; the result replaces
                    // mData rather than being merged into it.
                    mData = data.records as ArrayList<OrderListBean.RecordsBean>
                    // A non-empty result hides the placeholder, shows the list and gives it a
                    // fresh adapter over the new data; an empty result does the reverse and leaves
                    // any earlier adapter attached but hidden.
                    if(mData.size>0){
                        itemView.findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                        itemView.findViewById<NoRv>(R.id.rv_order).visibility = View.VISIBLE
                        homeOrderAdapter = HomeOrderAdapter(mContext, mData)
                        itemView.findViewById<NoRv>(R.id.rv_order).layoutManager = LinearLayoutManager(mContext)
                        itemView.findViewById<NoRv>(R.id.rv_order).adapter = homeOrderAdapter
                    }else{
                        itemView.findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                        itemView.findViewById<NoRv>(R.id.rv_order).visibility = View.GONE
                    }
                }

                // Both failure paths only show the message as a toast, so the row keeps whatever
                // it showed before.
                override fun onFail(err: String) {
                    ToastUtil.show(mContext,err)
                }

                override fun onNetWorkFail(err: String) {
                    ToastUtil.show(mContext,err)
                }

            })
        }
        fun updateUI(bean: HomeDelegateBean){
            // The flag is cleared before the request is sent, so a rebind of the same bean sends
            // no second request, whether this one is still pending, succeeded or failed.
            if (!bean.isCanRefresh) {
                return
            }
            bean.isCanRefresh = false

            //http请求数据
            homeOrderPresenter.getGuideOrderListForHomePage(mToken,1,3)    //请求订单列表
        }
    }
}
