/*
 * Shows member search results as rows with an avatar, nickname, 30-day spend and last consume
 * time. Taps on a row's confirm button are reported to a listener set through
 * setOnItemClickLitener. Binding normalises each field before display: relative avatar paths get
 * the image host prefix, a null spend shows as 0, and an empty timestamp shows as 暂无. The listener
 * is read when the button is tapped, not when the row is bound, so it can be set after the adapter
 * is attached.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.RecentJoinListBean
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_open_bill_member.view.*

class SearchMemberAdapter(var mContext: Context, var mList:ArrayList<RecentJoinListBean.RecordsBean>):RecyclerView.Adapter<SearchMemberAdapter.ViewHolder>(){
    // This stays null until setOnItemClickLitener is called, and until then confirm taps do
    // nothing.
    private var mOnItemClickLitener: OnItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view  = LayoutInflater.from(mContext).inflate(R.layout.item_open_bill_member,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var bean = mList.get(position)
        var smallIcon = bean.smallIcon
        // Relative icon paths are resolved against the image host
        if(smallIcon!=null){
            // Any path containing "http" anywhere counts as absolute. For example, "a/b.png"
            // becomes the host followed by "a/b.png".
            if(!smallIcon.contains("http")){
                smallIcon = "http://image.shop.example/"+smallIcon
            }
        }else{
            // A null icon becomes an empty string, and the default avatar serves as both
            // placeholder and error image.
            smallIcon = ""
        }
        Glide.with(mContext).load(smallIcon).placeholder(R.mipmap.ic_avater_default).error(R.mipmap.ic_avater_default).transform(GlideCircleTransform(mContext)).into(holder.itemView.img_member_avater)
        holder.itemView.tv_member_name.text = bean.nickName
        var spend = bean.thirtyConsume
        if(spend == null){
            spend = "0"
        }
        holder.itemView.tv_lately_consume.text = "近30天消费金额：${spend}元"
        var consumeTime = "暂无"
        if(!TextUtils.isEmpty(bean.lastConsumeTime)){
            // lastConsumeTime is parsed as a Long before TimeUtils.stampToDate formats it, so a
            // non-numeric value throws NumberFormatException here.
            consumeTime = TimeUtils.stampToDate(bean.lastConsumeTime.toLong())
        }
        holder.itemView.tv_consume_time.text = "最近消费时间：$consumeTime"
        // The lambda captures the position at bind time, and each bind replaces the previous
        // listener on this button.
        holder.itemView.btn_confirm.setOnClickListener{
            if (mOnItemClickLitener!=null){
                mOnItemClickLitener?.onItemClick(holder.itemView,position)
            }
        }
    }
    fun setOnItemClickLitener(mOnItemClickLitener:OnItemClickListener){
        this.mOnItemClickLitener = mOnItemClickLitener
    }
    // The holder has no fields, and its views are reached through itemView's synthetic properties.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        
    }
}
