/*
 * Shows the chosen function entries, each with a delete button. A tap removes the entry at its
 * bound index from data, which is the caller's list and is changed in place. The removed item is
 * then passed to the OnItemRemoveListener, if one is set, and the whole list is redrawn.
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

class FunctionSelAdapter(val mContext: Context, val data: ArrayList<FunctionItemBean>) : RecyclerView.Adapter<FunctionSelAdapter.ViewHolder>() {
    var listener: OnItemRemoveListener? = null
    fun setOnItemRemoveListener(listener: OnItemRemoveListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionSelAdapter.ViewHolder {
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
        holder.itemView.btn.setImageResource(R.mipmap.ic_block_delete)
        holder.itemView.btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // index was captured at bind time. The notifyDataSetChanged below rebinds every
                // row, so later taps use the shifted indices. For example, removing index 1 from
                // three items moves the old index 2 to index 1 before the next tap.
                val bean = data.removeAt(index)
                if (listener != null) {
                    // data is already one item shorter when remove is called.
                    listener!!.remove(bean)
                }
                notifyDataSetChanged()
            }
        })
    }

    private fun setImage(url: String, iv: ImageView?) {
        Glide.with(mContext).load("http://images.example/" + url).placeholder(R.mipmap.ic_apply_defult).error(R.mipmap.ic_apply_defult).into(iv)
    }

    class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView)

    // remove receives the item that was just taken out. It returns nothing, so the removal stands
    // whatever the listener does.
    interface OnItemRemoveListener {
        fun remove(item: FunctionItemBean)
    }
}
