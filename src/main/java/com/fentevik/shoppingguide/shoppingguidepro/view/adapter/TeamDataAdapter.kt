/*
 * Binds each record of mList to an item_team_data row, looking the views up again on every bind.
 * The avatar loads through Glide with a circular transform, and the default avatar shows while it
 * loads and when loading fails.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.TeamMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform

/**
 * Rows of the team tabs: a member's or counselor's avatar, name, phone, joining day and spending.
 */
class TeamDataAdapter(var mContext: Context, var mList: ArrayList<TeamMemberBean.MemberDtoListBean.RecordsBean>) : RecyclerView.Adapter<TeamDataAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_team_data, parent, false))

    /**
     * mList is read live, so a caller that changes or replaces it must notify the adapter.
     */
    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mList[position]
        Glide.with(mContext).load(bean.smallIcon ?: "").placeholder(R.mipmap.ic_avater_default)
                .error(R.mipmap.ic_avater_default).transform(GlideCircleTransform(mContext))
                .into(holder.itemView.findViewById<ImageView>(R.id.img_member_avater))
        holder.itemView.findViewById<TextView>(R.id.tv_member_name).text = bean.nickName
        holder.itemView.findViewById<TextView>(R.id.tv_phone).text = bean.telephone
        // createdTime is a millisecond count as text, shown as yyyy-MM-dd; null or empty shows
        // nothing, and non-numeric text makes TimeUtils.stampToDate throw NumberFormatException.
        holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                if (bean.createdTime.isNullOrEmpty()) "" else TimeUtils.stampToDate(bean.createdTime)
        // Example: totalConsume "12.5" shows "￥12.5", and null shows "￥0".
        holder.itemView.findViewById<TextView>(R.id.tv_money).text = "￥" + (bean.totalConsume ?: "0")
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
