/*
 * Shows each AddInterlabelBean as a checkbox labelled with its labelName. Each tap writes the
 * checked state back into that bean's isCheck, so mList itself holds the current selection.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.AddInterlabelBean

import java.util.ArrayList

class InterAddLabelAdapter(var mContext: Context, var mList: ArrayList<AddInterlabelBean> ) : RecyclerView.Adapter<InterAddLabelAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_interaction_add_label,parent,false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<CheckBox>(R.id.cb).text=mList[position].labelName
        // Set on every bind because a recycled checkbox keeps the state of the row it showed
        // before.
        holder.itemView.findViewById<CheckBox>(R.id.cb).isChecked=mList[position].isCheck
        // A new listener replaces the old one on each bind and captures this bind's position. The
        // click fires after the toggle, so isChecked already holds the new state.
        holder.itemView.findViewById<CheckBox>(R.id.cb).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                mList[position].isCheck=holder.itemView.findViewById<CheckBox>(R.id.cb).isChecked
            }
        })
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

}
