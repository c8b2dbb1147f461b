/*
 * Shows label groups as rows, where each row holds a three-column grid run by its own
 * InteractionLabelAdapter. On bind, the outer adapter writes each group's position into its bean.
 * It also puts that bean into the row's one-item list and pushes the shared status into the nested
 * adapter.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.InterLabelBean
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView

class InteractionFilterAdapter(
        var mContext: Context,
        var mList: ArrayList<InterLabelBean.GuideLabelSelectionViewBean>,
        private var mStatus: Int) : RecyclerView.Adapter<InteractionFilterAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_interaction_filter, parent, false)

        return ViewHolder(view)
    }

    /**
     * Rebinding all rows is how the new status reaches every nested adapter.
     */
    fun setStatus(status: Int) {
        mStatus = status
        notifyDataSetChanged()
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val typeName = holder.itemView.findViewById<BoldTextView>(R.id.tv_interaction_name)
        typeName.text = mList[position].labelTypeName
        mList[position].typePosition = position
        //最后三项标记为固定
        if (position == mList.size - 1 || position == mList.size - 2||position ==mList.size-3) {
            mList[position].fixed = true
        }
        // Clearing first keeps exactly one bean when a recycled holder shows another group.
        holder.list.clear()
        holder.list.add(mList[position])
        
        holder.mInteractionLabelAdapter.mChildStatus = this.mStatus
        holder.mInteractionLabelAdapter.notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var list = ArrayList<InterLabelBean.GuideLabelSelectionViewBean>()
        /**
         * The nested adapter is built with this same list, so refilling it in onBindViewHolder
         * changes what the grid shows.
         */
        var mInteractionLabelAdapter = InteractionLabelAdapter(mContext, list,mStatus)

        init {
            val gridLayoutManager = GridLayoutManager(mContext, 3)
            itemView.findViewById<RecyclerView>(R.id.no_rv).layoutManager = gridLayoutManager
            itemView.findViewById<RecyclerView>(R.id.no_rv).adapter = mInteractionLabelAdapter
        }
    }
}
