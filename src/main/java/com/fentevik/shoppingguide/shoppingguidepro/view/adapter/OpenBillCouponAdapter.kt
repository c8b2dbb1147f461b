/*
 * Lists OpenBillCouponBean names, one per row, and passes row clicks to an optional
 * OnItemClickListener with the row view and its position. The divider is hidden on the last row
 * only, so the list ends without a trailing line.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenBillCouponBean

class OpenBillCouponAdapter(var mContext: Context, var mList: ArrayList<OpenBillCouponBean>) : RecyclerView.Adapter<OpenBillCouponAdapter.ViewHolder>() {

    private var mOnItemClickLitener: OnItemClickListener? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Clicks read this field when they happen, so a listener set after binding still takes effect.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(mContext).inflate(R.layout.item_open_bill_coupon, parent, false)
        var viewHolder: ViewHolder = ViewHolder(view)

        return viewHolder
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Visibility is set both ways because recycled rows keep the state of the row they last
        // showed.
        if (position == mList.size - 1) {
            holder.itemView.findViewById<View>(R.id.view_line).visibility = View.GONE
        } else {
            holder.itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = mList[position].name
        // The position is captured at bind time; with no listener set, a click does nothing.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener?.onItemClick(holder.itemView, position)
                }
            }
        })
    }
}
