/*
 * Shows function entries from data, each with an image loaded through Glide and its name. The
 * image address is a fixed base address followed by the item's imageUrl. The per-item button is
 * hidden. A tap on the rl_apply area is passed to the OnItemClickListener set through
 * setOnItemClickLitener, along with the row view and its position. Until a listener is set, taps
 * do nothing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.FunctionItemBean
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_function.view.*

class FunctionAdapter(val mContext: Context, val data: ArrayList<FunctionItemBean>) : RecyclerView.Adapter<FunctionAdapter.ViewHolder>() {
    private var mOnItemClickLitener: OnItemClickListener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_function, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The same default image shows while loading and when the load fails, so a missing or bad
        // imageUrl still shows an icon.
        Glide.with(mContext)
                .load("http://images.example/" + data[position].imageUrl)
                .placeholder(R.mipmap.ic_apply_defult)
                .error(R.mipmap.ic_apply_defult)
                .into(holder.itemView.iv)
        holder.itemView.text.text = data[position].name

        // The shared item_function layout has a button that this adapter does not use, so it is
        // hidden on every bind.
        holder.itemView.btn.visibility = View.GONE

        // Each bind replaces the click listener, so a recycled view reports the position from its
        // latest bind. The position is the value captured at bind time and is not read again when
        // the tap happens.
        holder.itemView.rl_apply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener?.onItemClick(holder.itemView, position);
                }
            }
        })
    }

    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView)
}
