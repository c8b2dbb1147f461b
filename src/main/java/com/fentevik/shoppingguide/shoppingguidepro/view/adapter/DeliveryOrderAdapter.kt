/*
 * Shows delivery orders as rows of the item_order layout, each with a nested list of its goods
 * shown by OrderGoodsAdapter. onCreateViewHolder inflates a row, and the ViewHolder's init sets up
 * the click handlers and the nested list once per holder. onBindViewHolder fills the order's
 * texts, type badge and state, saves the position in the holder, and refills the goods list. Taps
 * on tv and tv_navigation pass that saved position to the listeners set through the two setters;
 * while a listener is unset, its tap does nothing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.widget.DividerItemDecoration
import kotlinx.android.synthetic.main.item_order.view.*

class DeliveryOrderAdapter(var mContext: Context, var mList: ArrayList<OrderListBean.RecordsBean>) : RecyclerView.Adapter<DeliveryOrderAdapter.ViewHolder>() {

    // Stays null until setOnItemClickLitener is called; the tv click handler checks for null
    // first.
    private var mOnItemClickLitener: OnItemClickListener? = null

    // Stays null until setOnNavigationClickLitener is called; the tv_navigation handler checks for
    // null first.
    private var mOnNavigationClickLitener: OnNavigationClickListener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    fun setOnNavigationClickLitener(mOnNavigationClickLitener: OnNavigationClickListener) {
        this.mOnNavigationClickLitener = mOnNavigationClickLitener
    }

    // Gets the row's itemView and the position saved at its last bind.
    interface OnNavigationClickListener {
        fun onNavigationClick(view: View, pos: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_order, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    // Every field is read from mList[position] for each bind, so changes to mList show only once
    // rows are bound again.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //嵌套RecyclerView取消滑动
        holder.itemView.rv.isNestedScrollingEnabled = false
        //显示时间
        holder.itemView.tv_time.visibility = View.VISIBLE
        //日期
        holder.itemView.tv_time.text = TimeUtils.stampToDate(mList[position].getOrderTime())
        //会员名
        holder.itemView.tv_member.text = "会员：" + mList[position].getMemberName()
        //订单id
        holder.itemView.tv_id_time.text = "ID:" + mList[position].getOrderId()
        //商品数量
        holder.itemView.tv_goods_num.text = "共" + mList[position].getTotalGoodsNum() + "件商品"
        //合计：￥479.00(含运费￥5.00)
        var orderPayTotal = mList[position].getOrderPayTotal()
        // With orderPayTotal 479.00 and freight 5.00, this shows "合计：￥479.00 (含运费￥5.00)", with the
        // amount enlarged and colored #333333.
        holder.itemView.tv_goods_price.text = Html.fromHtml("合计：<font color='#333333'>￥<big>" + orderPayTotal + "</big></font> (含运费￥" + mList[position].getActutalFreight() + ")")
        //订单类型-1普通订单 2门店 3自提 4配送
        when (mList[position].getOrderType()) {
            // An order type outside 1 to 4 matches no branch, so the badge keeps the text and
            // background it already had.
            1 -> {
                holder.itemView.tv_order_type.text = "普通订单"
                holder.itemView.tv_order_type.setBackgroundResource(R.drawable.order_common_shape)
            }
            2 -> {
                holder.itemView.tv_order_type.text = "门店订单"
                holder.itemView.tv_order_type.setBackgroundResource(R.drawable.order_store_shape)
            }
            3 -> {
                holder.itemView.tv_order_type.text = "自提订单"
                holder.itemView.tv_order_type.setBackgroundResource(R.drawable.order_self_shape)
            }
            4 -> {
                holder.itemView.tv_order_type.text = "配送订单"
                holder.itemView.tv_order_type.setBackgroundResource(R.drawable.order_delivery_shape)
            }
        }

        //分割线
        holder.itemView.view_line.visibility = View.VISIBLE
        //订单状态 20待配送
        if (mList[position].getOrderState() != 20) {
            //待收货
            holder.itemView.tv_state.text = "待收货"
            // The tv button is hidden in this branch. The else branch sets it back to visible, so
            // a rebound holder does not keep the state an earlier bind left.
            holder.itemView.ll_button.visibility = View.VISIBLE
            holder.itemView.tv.visibility = View.GONE
        } else {

            //待配送
            holder.itemView.tv_state.text = "待配送"
            // Only state 20 shows tv, so only those rows can reach mOnItemClickLitener.
            holder.itemView.ll_button.visibility = View.VISIBLE
            holder.itemView.tv.visibility = View.VISIBLE
        }

        //传递编号
        holder.setPosition(position)

        // mData is the same list that OrderGoodsAdapter got in init, so it is refilled in place.
        // Clearing it first keeps goods from an earlier bind from piling up before the list goes
        // to setDaTa.
        holder.mData.clear()
        holder.mData.addAll(mList[position].getOrderDetailVos())
        holder.adapter.setDaTa(holder.mData)
    }

    // Each position is its own view type, so RecyclerView reuses a holder only for the same
    // position and builds a new one for every other position.
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set by setPosition on each bind. The click handlers read this value, not the holder's
         * own adapter position.
         */
        private var mPosition: Int = 0
        var mData: ArrayList<OrderListBean.RecordsBean.OrderDetailVosBean> = ArrayList()
        var adapter: OrderGoodsAdapter<OrderListBean.RecordsBean.OrderDetailVosBean>
        init {
            view.tv.setOnClickListener {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener!!.onItemClick(itemView, mPosition)
                }
            }
            view.tv_navigation.setOnClickListener {
                if (mOnNavigationClickLitener != null) {
                    mOnNavigationClickLitener!!.onNavigationClick(itemView, mPosition)
                }
            }
            // An empty listener makes the row clickable, but tapping it does nothing.
            view.setOnClickListener {  }

            // mData is declared above this block, so it already exists when the child adapter is
            // built around it.
            adapter = OrderGoodsAdapter(mContext, mData)

            itemView.rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            // The divider takes its thickness from R.dimen.lineHight and its color from
            // R.color.colorLine.
            val decoration = DividerItemDecoration(mContext, 1, mContext.resources.getDimensionPixelOffset(R.dimen.lineHight), mContext.resources.getColor(R.color.colorLine))
            itemView.rv.addItemDecoration(decoration)
            itemView.rv.adapter = adapter
        }

        /**
         * onBindViewHolder calls this before it refreshes the goods list.
         */
        fun setPosition(position: Int) {
            mPosition = position
        }
    }

}
