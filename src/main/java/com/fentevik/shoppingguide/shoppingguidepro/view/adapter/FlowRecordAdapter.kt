/*
 * Shows a list of flow records, one row per element of mList, each inflated from item_flow_record.
 * onBindViewHolder passes each record and its position to the inner ViewHolder. The holder first
 * styles the row by where it sits in the list, then fills in the type label, icon, amount and
 * time. The holder reads mList directly, so the row style depends on the list size at the moment
 * of binding.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.FlowRecordListBean

class FlowRecordAdapter(var mContext: Context, var mList: ArrayList<FlowRecordListBean.RecordsBean>) : RecyclerView.Adapter<FlowRecordAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_flow_record, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(position, mList!![position])

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
          @SuppressLint("NewApi")
        fun setData(position: Int, recordsBean: FlowRecordListBean.RecordsBean) {
            // The last row gets the bottom-rounded background and hides its divider. This is
            // checked before position 0, so in a one-item list (size 1, position 0 equals size-1)
            // the only row is drawn as a last row, not a first row.
            if(position == mList.size-1){
                itemView.findViewById<ConstraintLayout>(R.id.cl_root).setBackgroundResource(R.drawable.rect_6_bl_br_white)
                itemView.findViewById<View>(R.id.view_line).visibility =  View.INVISIBLE
            }else if(position ==0){
                itemView.findViewById<ConstraintLayout>(R.id.cl_root).setBackgroundResource(R.drawable.rect_6_tl_tr_white)
                itemView.findViewById<View>(R.id.view_line).visibility =  View.VISIBLE
            }else{
                // Middle rows use plain white. Every branch sets both the background and the
                // divider visibility, because a recycled view keeps whatever its previous bind
                // set.
                itemView.findViewById<ConstraintLayout>(R.id.cl_root).setBackgroundColor(mContext.resources.getColor(R.color.colorWhite))
                itemView.findViewById<View>(R.id.view_line).visibility =  View.VISIBLE
            }
            // flowType 1 and 3 each get their own label and icon. Any other value shows an empty
            // label with the same icon as type 3.
            when(recordsBean.flowType){
                1->{
                    itemView.findViewById<TextView>(R.id.tv_type).setText("销售奖励")
                    itemView.findViewById<ImageView>(R.id.img_type).setImageResource(R.mipmap.ic_flow_reward)
                }
                3->{
                    itemView.findViewById<TextView>(R.id.tv_type).setText("推荐奖励")
                    itemView.findViewById<ImageView>(R.id.img_type).setImageResource(R.mipmap.ic_flow_withdrawal)
                }

                else->{
                    itemView.findViewById<TextView>(R.id.tv_type).setText("")
                    itemView.findViewById<ImageView>(R.id.img_type).setImageResource(R.mipmap.ic_flow_withdrawal)
                }
            }
            // The amount always gets a leading plus sign, so an amount of 12.5 shows as +12.5.
            itemView.findViewById<TextView>(R.id.tv_money).setText("+"+recordsBean.amount)
            itemView.findViewById<TextView>(R.id.tv_time).setText(recordsBean.createdTime)

        }
    }


}
