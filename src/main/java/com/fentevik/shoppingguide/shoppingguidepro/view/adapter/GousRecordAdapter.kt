/*
 * Shows consumption records in a RecyclerView, one row per RecordsBean in mList.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.ConsRecordsBean

class GousRecordAdapter(var mContext: Context, var mList: ArrayList<ConsRecordsBean.RecordsBean>) : RecyclerView.Adapter<GousRecordAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_cons_record, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each bind fills four text fields. Example: totalPrice 12.5, buyNum 3 and orderId 88
        // display as "￥12.5", "3件" and "ID：88", with orderTime shown as given.
        holder.itemView.findViewById<TextView>(R.id.tv_money).text = "￥"+mList[position].totalPrice
        holder.itemView.findViewById<TextView>(R.id.tv_num).text = mList[position].buyNum.toString() + "件"
        holder.itemView.findViewById<TextView>(R.id.tv_order_id).text = "ID："+mList[position].orderId
        holder.itemView.findViewById<TextView>(R.id.tv_some_data).text = mList[position].orderTime
    }

    /**
     * Holds no view references, so each bind looks the views up with findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }
}
