/*
 * Lists districts of either the top level or a child level in one generic adapter, shows each
 * item's full name and forwards row taps to an optional OnItemClickListener together with the
 * adapter position.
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
import com.fentevik.shoppingguide.shoppingguidepro.bean.ChildDistrictBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OneLevelDistrictBean

class DistrictAdapter<T>(var mContext: Context, var mList: ArrayList<T>) :
        RecyclerView.Adapter<DistrictAdapter.ViewHolder>() {

    private var mOnItemClickLitener: OnItemClickListener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_district, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only OneLevelDistrictBean and ChildDistrictBean set the name; an item of any other type
        // leaves tv_name with whatever the recycled view last showed.
        when (val data = mList[position]) {
            is OneLevelDistrictBean -> {
                holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.getFullName()
            }
            is ChildDistrictBean -> {
                holder.itemView.findViewById<TextView>(R.id.tv_name).text = data.getFullName()
            }
        }
        // The listener is replaced on every bind and captures this bind's position; with no
        // listener set, taps do nothing.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (null != mOnItemClickLitener) {
                    mOnItemClickLitener?.onItemClick(holder.itemView, position)
                }
            }
        })
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
