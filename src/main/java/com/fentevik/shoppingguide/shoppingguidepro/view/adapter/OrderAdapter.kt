/*
 * Binds a list of order records to RecyclerView rows, each showing member, order number, goods
 * count, total with freight, a type tag, a state label and a nested vertical list of the order's
 * goods. Each ViewHolder builds its nested OrderGoodsAdapter once in init and shares its mData
 * list with it. onBindViewHolder stores the row position, fills the text and button visibility,
 * then refills mData. Row taps go to the listener set through setOnItemClickLitener. The cancel,
 * pay-code and logistics buttons post EventMessage objects on the default EventBus, reading the
 * record at the holder's stored position when tapped.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean
import com.fentevik.shoppingguide.shoppingguidepro.widget.DividerItemDecoration
import kotlinx.android.synthetic.main.item_order.view.*
import org.greenrobot.eventbus.EventBus

/**
 * 订单适配器
 */
class OrderAdapter(var mContext: Context, var mList: ArrayList<OrderListBean.RecordsBean>) :
    RecyclerView.Adapter<OrderAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set by onBindViewHolder through setPosition; the click handlers read it at tap time
         * rather than capturing a position when init runs.
         */
        private var mPosition: Int = 0
        /**
         * The same list instance is passed to the nested adapter below, so each bind clears and
         * refills it in place instead of replacing it.
         */
        var mData: ArrayList<OrderListBean.RecordsBean.OrderDetailVosBean> = ArrayList()
        //设置子条目Adapter
        var adapter: OrderGoodsAdapter<OrderListBean.RecordsBean.OrderDetailVosBean>

        init {
            //添加条目点击监听
            itemView.setOnClickListener {
                // The listener is optional; when none has been set, a row tap does nothing.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener?.onItemClick(itemView, mPosition)
                }
            }
            // The row's actions go to the showing OrderFragment (position -1) as events 23/24/25.
            itemView.tv_cancel_order.setOnClickListener {
                EventBus.getDefault().post(EventMessage(23, mList[mPosition].orderId, -1))
            }
            itemView.tv_pay_code.setOnClickListener {
                val message = EventMessage(24, "", -1)
                // The pay-code event carries the order id and its payable total in the bundle,
                // while its string argument is left empty.
                message.bundle = Bundle().apply { putString("orderId", mList[mPosition].orderId); putString("money", mList[mPosition].orderPayTotal) }
                EventBus.getDefault().post(message)
            }
            itemView.tv_logistics.setOnClickListener {
                val order = mList[mPosition]
                val message = EventMessage(25, "", -1)
                message.bundle = Bundle().apply {
                    putString("company", order.logisticsTypeName); putString("number", order.logisticsNo)
                    // The image sent with the logistics event is taken from the first goods entry
                    // of the order.
                    putString("imgApi", order.orderDetailVos[0].itemImage); putString("total", order.totalGoodsNum)
                }
                EventBus.getDefault().post(message)
            }
            //设置子条目Adapter
            adapter =
                OrderGoodsAdapter(
                    mContext,
                    mData
                )
            //设置子条目布局
            itemView.rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            //设置子条目分割线
            val itemDecoration = DividerItemDecoration(
                mContext,
                LinearLayoutManager.VERTICAL,
                mContext.resources.getDimensionPixelOffset(R.dimen.lineHight),
                mContext.resources.getColor(R.color.colorLine)
            )
            itemView.rv.addItemDecoration(itemDecoration)
            // The nested list is kept from taking focus, and its own scrolling is disabled, so the
            // outer list does the scrolling.
            itemView.rv.isFocusable = false
            itemView.rv.isNestedScrollingEnabled = false//禁止RecyclerView滚动
            itemView.rv.setHasFixedSize(true)
            itemView.rv.adapter = adapter
        }

        fun setPosition(position: Int) {
            mPosition = position
        }
    }

    private var mOnItemClickLitener: OnItemClickListener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_order,
                parent,
                false
            )
        )

    /**
     * Returning the position makes every row its own view type, so a holder is only reused for the
     * same position and is never shared between rows.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Scrolling of the nested list is switched off again on each bind, as well as once in the
        // holder's init.
        holder.itemView.rv.isNestedScrollingEnabled = false
        holder.itemView.tv_member.text = "会员：" + mList[position].memberName
        holder.itemView.tv_id_time.text = "ID:" + mList[position].orderNo
        holder.itemView.tv_goods_num.text = "共" + mList[position].totalGoodsNum + "件商品"
        val goodsPrice = mList[position].orderPayTotal
        // For example, a total of "12.50" and a freight of "0" render "合计：￥12.50 (含运费￥0)", with
        // the amount enlarged and coloured #333333.
        holder.itemView.tv_goods_price.text = Html.fromHtml("合计：<font color='#333333'>￥<big>$goodsPrice</big></font> (含运费￥${mList[position].actutalFreight})")
        // An orderType outside 1 to 4 leaves the tag's text and background untouched.
        when (mList[position].orderType) {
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
        // Open states (10, 20, 30, 50) are shown in red, and the rest in grey. Any code not listed
        // falls to the else branch and is shown as completed.
        when (mList[position].orderState) {
            10 -> {
                holder.itemView.tv_state.setTextColor(mContext.resources.getColor(R.color.color_FF0000))
                holder.itemView.tv_state.text = "待付款"
            }
            20 -> {
                holder.itemView.tv_state.setTextColor(mContext.resources.getColor(R.color.color_FF0000))
                // For state 20, delivery orders (type 4) read "待配送" and all other types read
                // "待发货".
                if (mList[position].orderType == 4){
                    holder.itemView.tv_state.text = "待配送"
                }else{
                    holder.itemView.tv_state.text = "待发货"
                }
            }
            30 -> {
                holder.itemView.tv_state.setTextColor(mContext.resources.getColor(R.color.color_FF0000))
                // For state 30, self-pickup orders (type 3) read "待自提" and all other types read
                // "待收货".
                if (mList[position].orderType == 3){
                    holder.itemView.tv_state.text = "待自提"
                }else{
                    holder.itemView.tv_state.text = "待收货"
                }
            }
            50 -> {
                holder.itemView.tv_state.setTextColor(mContext.resources.getColor(R.color.color_FF0000))
                holder.itemView.tv_state.text = "待评价"
            }
            90 -> {
                holder.itemView.tv_state.setTextColor(mContext.resources.getColor(R.color.colorTextGrey01))
                holder.itemView.tv_state.text = "已取消"
            }
            99 -> {
                holder.itemView.tv_state.setTextColor(mContext.resources.getColor(R.color.colorTextGrey01))
                holder.itemView.tv_state.text = "已关闭"
            }
            else -> {
                holder.itemView.tv_state.setTextColor(mContext.resources.getColor(R.color.colorTextGrey01))
                holder.itemView.tv_state.text = "已完成"
            }
        }
        holder.itemView.tv.visibility = View.GONE
        holder.itemView.tv_navigation.visibility = View.GONE
        // Cancel and pay-code are shown only for state 10 (awaiting payment). The pay button
        // copies the cancel button's visibility, so the two always appear together.
        holder.itemView.tv_cancel_order.visibility = if (mList[position].orderState == 10) View.VISIBLE else View.GONE
        holder.itemView.tv_pay_code.visibility = holder.itemView.tv_cancel_order.visibility
        // The logistics button appears only when the order has a non-empty tracking number.
        holder.itemView.tv_logistics.visibility = if (mList[position].logisticsNo.isNullOrEmpty()) View.GONE else View.VISIBLE
        //添加子条目数据
        holder.setPosition(position)
        // The list is cleared before adding, so the goods of a previously bound order do not
        // remain.
        holder.mData.clear()
        holder.mData.addAll(mList[position].orderDetailVos)
        // The refilled shared list is handed to the nested adapter through setDaTa.
        holder.adapter.setDaTa(holder.mData)
    }

}
