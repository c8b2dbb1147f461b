/*
 * Renders one row per LabelListBean: a bold type name above a LabelsView of that bean's member
 * labels, with labels whose flag is 0 shown as selected. Tapping a label writes its selection back
 * into the same shared list as flag 0 or -1, then posts EventMessage(6) on the default EventBus.
 * Whoever holds mList therefore reads the updated flags from the list itself, not from the
 * adapter.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.LabelListBean
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView
import com.donkingliang.labels.LabelsView
import org.greenrobot.eventbus.EventBus

/**
 * 标签适配器
 */
class LabelListAdapter(var mContext: Context, var mList: ArrayList<LabelListBean>) : RecyclerView.Adapter<LabelListAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_label, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tv_label_type = holder.itemView.findViewById<BoldTextView>(R.id.tv_label_type)
        tv_label_type.text = mList[position].typeName
        val labels = holder.itemView.findViewById<LabelsView>(R.id.labels)
        if (mList[position].memberLabelVos.isNotEmpty()) {
            labels.setLabels(mList[position].memberLabelVos,
                    LabelsView.LabelTextProvider<LabelListBean.MemberLabelVosBean> { _, _, data ->
                        data.name
                    })
        } else {
            // Rows can be rebound, so a row with no labels is cleared to stop it showing another
            // row's labels.
            val empty = holder.itemView.findViewById<LabelsView>(R.id.labels)
            empty.setLabels(arrayListOf())
        }
        // Collects the index of every label with flag 0. For example, flags [0, -1, 0] give
        // selects [0, 2], and an empty label list selects nothing.
        var arr = ArrayList<Int>()
        for (i in 0 until mList[position].memberLabelVos.size) {
            if (mList[position].memberLabelVos[i].flag == 0) {
                arr.add(i)
            }
        }
        labels.setSelects(arr)
        // position1 is the label's index within this row, and position is the row index captured
        // when the row was bound.
        labels.setOnLabelClickListener { label, data, position1 ->
            Log.e("tag", "position----" + position + " size-----" + mList[position].memberLabelVos.size)
            // The flag follows the label's selected state when the listener runs: selected gives
            // 0, anything else gives -1.
            if (label.isSelected()) {
                mList[position].memberLabelVos[position1].flag = 0
            } else {
                mList[position].memberLabelVos[position1].flag = -1
            }
            EventBus.getDefault().post(EventMessage(6))
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
