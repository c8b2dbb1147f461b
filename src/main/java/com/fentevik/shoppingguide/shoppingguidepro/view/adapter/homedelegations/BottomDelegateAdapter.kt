/*
 * Provides the view holder for home list beans of the bottom type by inflating a fixed bottom-item
 * layout. Its bind step uses neither the bean nor the position, so the row always shows whatever
 * that layout defines.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.HomeDelegateType
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeDelegateBean

class BottomDelegateAdapter :IDelegateAdapter{
    override fun isForViewType(bean: HomeDelegateBean): Boolean {
        return bean.type == HomeDelegateType.TYPE_BOTTOM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot lets the parent only supply layout parameters, because
        // RecyclerView attaches item views itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_templat_bottom, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HomeDelegateBean) {

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
