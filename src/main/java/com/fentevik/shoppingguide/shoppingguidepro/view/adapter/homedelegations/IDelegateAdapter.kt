/*
 * Contract for one home list row kind, which HomeAdapter consults to claim beans, create holders
 * and bind them.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeDelegateBean

interface IDelegateAdapter {
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HomeDelegateBean)
    /**
     * Returns true for beans this delegate should display; HomeAdapter uses the first delegate
     * that returns true.
     */
    fun isForViewType(bean: HomeDelegateBean): Boolean
}
