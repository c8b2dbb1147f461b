/*
 * Shows every available function entry with an add button, and lets an outside OnItemAddListener
 * decide whether a tapped entry may be added. Each bind loads the image, sets the name, and shows
 * a selected or add icon based on the item's isSelect flag. When an unselected item is tapped, it
 * is offered to the listener. Only if add returns true is the item marked selected and the whole
 * list redrawn, which swaps its icon. Taps on items that are already selected are ignored.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.FunctionItemBean
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_function.view.*

class FunctionAllAdapter(var mContext: Context, var data: ArrayList<FunctionItemBean>) : RecyclerView.Adapter<FunctionAllAdapter.ViewHolder>() {
    // Null until setOnItemAddListener is called. While it is null, taps change nothing.
    var listener: OnItemAddListener? = null
    fun setOnItemAddListener(listener: OnItemAddListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionAllAdapter.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_function, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, index: Int) {
        val bean = data[index]
        val imageUrl = bean.imageUrl
        setImage(imageUrl, holder.itemView.iv)
        holder.itemView.text.text = bean.name
        if (bean.isSelect) {
            holder.itemView.btn.setImageResource(R.mipmap.ic_block_selected)
        } else {
            holder.itemView.btn.setImageResource(R.mipmap.ic_block_add)
        }
        holder.itemView.btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val bean = data[index]
                if (!bean.isSelect && listener != null) {
                    // The listener's return value is the only gate. If it returns false, isSelect
                    // stays false and the icon stays as the add icon.
                    if (listener!!.add(bean)) {
                        bean.isSelect = true
                        // A full redraw rebinds every row, so the tapped row's icon reflects its
                        // new flag.
                        notifyDataSetChanged()
                    }
                }
            }
        })
    }

    private fun setImage(url: String, iv: ImageView?) {
        Glide.with(mContext).load("http://images.example/" + url).placeholder(R.mipmap.ic_apply_defult).error(R.mipmap.ic_apply_defult).into(iv)
    }

    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView)

    // Implemented by the owner. add returns whether the item was accepted, and the adapter marks
    // the item selected only when it returns true.
    interface OnItemAddListener {
        fun add(item: FunctionItemBean): Boolean
    }
}
