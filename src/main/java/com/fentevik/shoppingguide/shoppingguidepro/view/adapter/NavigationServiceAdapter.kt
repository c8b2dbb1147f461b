/*
 * Shows a plain list of strings, one per row, in the item_navigation_store_service layout's tv
 * text view.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import kotlinx.android.synthetic.main.item_navigation_store_service.view.*

/**
 * <p>
 * 门店服务列表对应的适配器
 * </p>
 */
class NavigationServiceAdapter(
        var mContext: Context,
        var mList: ArrayList<String>) : RecyclerView.Adapter<NavigationServiceAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_navigation_store_service, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    // The row count follows mList.size, so a caller that changes mList must notify the adapter for
    // the rows to match.
    override fun onBindViewHolder(holder: NavigationServiceAdapter.ViewHolder, position: Int) {

        val servicePoint = mList[position]
        holder.updateUI(servicePoint)

    }

    // updateUI sets the tv text through the synthetic accessor on itemView; the holder keeps no
    // other state.
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun updateUI(str: String) {
            itemView.tv.text = str
        }
    }

}
