/*
 * Lists the member's saved addresses, one row each with name, phone and address. A caller
 * registers an OnItemClickListener through setOnItemClickLitener. Each row's click handler then
 * forwards the row view and its position to that listener.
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
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberAddressListBean

import java.util.ArrayList

class ChooReceAddrAdapter(var mContext: Context, var mList: ArrayList<MemberAddressListBean>) : RecyclerView.Adapter<ChooReceAddrAdapter.ViewHolder>() {
    /**
     * Stays null until a caller sets it, and row clicks are ignored until then.
     */
    private var mOnItemClickLitener: OnItemClickListener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choo_rece_addr, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_name).text = mList[position].name
        holder.itemView.findViewById<TextView>(R.id.tv_phone).text = mList[position].telephone
        holder.itemView.findViewById<TextView>(R.id.tv_address).text = mList[position].address
        // The lambda keeps the position from bind time. If mList changes without a rebind, it can
        // report a stale index.
        holder.itemView.setOnClickListener {
            if (null != mOnItemClickLitener) {
                mOnItemClickLitener?.onItemClick(holder.itemView, position)
            }
        }
    }

    /**
     * The holder holds no view references, so onBindViewHolder looks up each TextView on every
     * bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
