package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideRoundTransform
import com.bumptech.glide.Glide

import java.util.ArrayList

/**
 * mList is read on every bind, so changes to it only show after the adapter is notified.
 */
class HomeOrderAdapter(var mContext: Context,var mList:ArrayList<OrderListBean.RecordsBean>): RecyclerView.Adapter<HomeOrderAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_home_order, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the first order detail is shown per row. When there is none the row's fields are
        // cleared, so a recycled row does not keep whatever the previous order put there.
        if(mList[position].orderDetailVos.getOrNull(0)!=null){
            Glide.with(mContext)
                .load("http://img.shop.example/"+(mList[position].orderDetailVos[0].itemImage?:""))
                .placeholder(R.mipmap.ic_goods_defult)
                .error(R.mipmap.ic_goods_defult)
                .transform(GlideRoundTransform(mContext, 4))
                .into(holder.itemView.findViewById<ImageView>(R.id.img_goods))
            // Status text depends on order state, and for some states also on order type
            when(mList[position].orderState){
                10 -> holder.itemView.findViewById<BoldTextView>(R.id.tv_status).text="待付款"
                // State 20 shows a different label only when orderType is 4.
                20 -> if(mList[position].orderType==4)holder.itemView.findViewById<BoldTextView>(R.id.tv_status).text="待配送" else holder.itemView.findViewById<BoldTextView>(R.id.tv_status).text="待发货"
                // State 30 shows a different label only when orderType is 3.
                30 -> if(mList[position].orderType==3)holder.itemView.findViewById<BoldTextView>(R.id.tv_status).text="待自提" else holder.itemView.findViewById<BoldTextView>(R.id.tv_status).text="待收货"
                50 -> holder.itemView.findViewById<BoldTextView>(R.id.tv_status).setText("待评价")
                90 -> holder.itemView.findViewById<BoldTextView>(R.id.tv_status).setText("已取消")
                99 -> holder.itemView.findViewById<BoldTextView>(R.id.tv_status).setText("已关闭")
                else -> holder.itemView.findViewById<BoldTextView>(R.id.tv_status).setText("已完成")
            }
            holder.itemView.findViewById<TextView>(R.id.tv_goods_name).setText(mList[position].orderDetailVos[0].itemName)
            holder.itemView.findViewById<TextView>(R.id.tv_goods_specify).setText(mList[position].orderDetailVos[0].specification)
        } else {
            Glide.with(mContext).load(R.mipmap.ic_goods_defult).into(holder.itemView.findViewById<ImageView>(R.id.img_goods))
            holder.itemView.findViewById<BoldTextView>(R.id.tv_status).text=""
            holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text=""
            holder.itemView.findViewById<TextView>(R.id.tv_goods_specify).text=""
        }
        // The divider's visibility is set for every row because rows are recycled; a view hidden
        // for the last item would otherwise stay hidden when reused at another position.
        if(position==mList.size-1)holder.itemView.findViewById<View>(R.id.line).visibility=View.GONE else holder.itemView.findViewById<View>(R.id.line).visibility=View.VISIBLE

    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view)

}
