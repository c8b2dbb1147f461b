/*
 * Renders filter labels as checkboxes in a RecyclerView and enforces single choice across the
 * list. Each click updates the isCheck flags of the beans in mList, stores the selected index in
 * mOldPosition, posts an EventBus message with the chosen id or an empty string, then redraws
 * every row from the flags. The ViewHolder chooses the label text, id field and event code from
 * the item's runtime type, for category, brand and reward interval beans. mType is passed
 * unchanged in every event.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.FilterConditionBean

import org.greenrobot.eventbus.EventBus

// 商品列表筛选标签adapter
class GoodsFilterLabelAdapter<T>(var mContext: Context, var mList: ArrayList<T>, var mType: Int) : RecyclerView.Adapter<GoodsFilterLabelAdapter<T>.ViewHolder<T>>() {
    /**
     * Index in mList of the checked item, or -1 when none is checked; all three bean branches
     * share it.
     */
    var mOldPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> {
        // Passing parent with attachToRoot false applies the row's layout params while leaving
        // attachment to the RecyclerView.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_filter_label, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        // The position is handed down so the click listener knows which index it toggles.
        holder.updateUI(mList[position], position)
    }

    inner class ViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {
        fun updateUI(t: T, position: Int) {
            // Items of any other type get no text, check state or listener.
            if (t is FilterConditionBean.HostCategoryListBean) {
                itemView.findViewById<CheckBox>(R.id.cb_label).text = t.categoryName
                // Holders are recycled, so the check state is reset from the bean and the listener
                // is replaced on every bind.
                itemView.findViewById<CheckBox>(R.id.cb_label).isChecked = t.isCheck
                itemView.findViewById<CheckBox>(R.id.cb_label).setOnClickListener {
                    // Example: with nothing checked, clicking row 2 checks it and stores 2;
                    // clicking row 2 again unchecks it and stores -1; clicking row 5 while row 2
                    // is checked unchecks row 2's bean, checks row 5 and stores 5.
                    if (mOldPosition == -1) {
                        t.isCheck = true
                        mOldPosition = position
                    } else {
                        if (mOldPosition == position) {
                            t.isCheck = false
                            mOldPosition = -1
                        } else {
                            (mList[mOldPosition] as FilterConditionBean.HostCategoryListBean).isCheck = false
                            t.isCheck = true
                            mOldPosition = position
                        }
                    }

                    // Runs after the toggle, so the event describes the new state; an empty id
                    // means the selection was cleared.
                    if (t.isCheck) {
                        EventBus.getDefault().post(EventMessage(52, t.categoryId, mType))
                    } else {
                        EventBus.getDefault().post(EventMessage(52, "", mType))
                    }

                    // A full refresh is needed because the previously checked row is another view
                    // that must now show unchecked.
                    notifyDataSetChanged()
                }
            } else if (t is FilterConditionBean.HostBrandListBean) {
                itemView.findViewById<CheckBox>(R.id.cb_label).text = t.brandName
                itemView.findViewById<CheckBox>(R.id.cb_label).isChecked = t.isCheck
                itemView.findViewById<CheckBox>(R.id.cb_label).setOnClickListener {
                    if (mOldPosition == -1) {
                        t.isCheck = true
                        mOldPosition = position
                    } else {
                        if (mOldPosition == position) {
                            t.isCheck = false
                            mOldPosition = -1
                        } else {
                            (mList[mOldPosition] as FilterConditionBean.HostBrandListBean).isCheck = false
                            t.isCheck = true
                            mOldPosition = position
                        }
                    }

                    if (t.isCheck) {
                        EventBus.getDefault().post(EventMessage(53, t.brandId, mType))
                    } else {
                        EventBus.getDefault().post(EventMessage(53, "", mType))
                    }

                    notifyDataSetChanged()
                }
            } else if (t is FilterConditionBean.RewardIntervalListBean) {
                itemView.findViewById<CheckBox>(R.id.cb_label).text = t.name
                itemView.findViewById<CheckBox>(R.id.cb_label).isChecked = t.isCheck
                itemView.findViewById<CheckBox>(R.id.cb_label).setOnClickListener {
                    if (mOldPosition == -1) {
                        t.isCheck = true
                        mOldPosition = position
                    } else {
                        if (mOldPosition == position) {
                            t.isCheck = false
                            mOldPosition = -1
                        } else {
                            (mList[mOldPosition] as FilterConditionBean.RewardIntervalListBean).isCheck = false
                            t.isCheck = true
                            mOldPosition = position
                        }
                    }

                    if (t.isCheck) {
                        EventBus.getDefault().post(EventMessage(54, t.id, mType))
                    } else {
                        EventBus.getDefault().post(EventMessage(54, "", mType))
                    }

                    notifyDataSetChanged()
                }
            }
        }
    }
}
