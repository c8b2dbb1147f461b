/*
 * Binds a list of PromMemberHDListBean entries into item_member rows, each with a checkbox, a
 * round avatar, the name, a count label and consumption details. RecyclerView calls
 * onCreateViewHolder to inflate a row and onBindViewHolder to fill it for a position, with every
 * value read from mList. Ticking a checkbox writes the new state back into that list's bean and
 * posts EventMessage(29) on the default EventBus so listeners can react.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromMemberHDListBean
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_member.view.*
import org.greenrobot.eventbus.EventBus

class FilterMemberAdapter(
        var mContext: Context,
        var mList:ArrayList<PromMemberHDListBean>) : RecyclerView.Adapter<FilterMemberAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_member, parent, false)
       return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Visibility is set on every bind so that a recycled view never carries over a different
        // state.
        holder.itemView.img_account_type.visibility = View.VISIBLE
        holder.itemView.img_next.visibility = View.GONE
        holder.itemView.tv_send_num.visibility = View.VISIBLE
        holder.itemView.tv_send_num.text = "已派发"+mList[position].count+"张"
        // The bean's checked state is restored before the listener is attached, so a recycled view
        // shows this row's selection rather than the previous row's.
        holder.itemView.img_account_type.isChecked = mList[position].isCheck
        holder.itemView.img_account_type.setOnClickListener {
            // The click has already toggled the button by the time this runs, so isChecked is the
            // new state.
            mList[position].isCheck = holder.itemView.img_account_type.isChecked
            EventBus.getDefault().post(EventMessage(29))
        }

        // relative icon paths are resolved against the image host
        val imgUrl = if (null != mList[position].smallIcon) {
            // Any path containing "http" is used as it is, and anything else gets the host prefix,
            // so "a/b.png" becomes the host plus "a/b.png". A null icon becomes an empty URL.
            if (!mList[position].smallIcon!!.contains("http")) {
                "http://image.cdn.example/" + mList[position].smallIcon
            } else {
                mList[position].smallIcon
            }
        } else {
            ""
        }
        // The default avatar shows while loading and again if the load fails. The image is passed
        // through GlideCircleTransform.
        Glide.with(mContext)
                .load(imgUrl)
                .placeholder(R.mipmap.ic_avater_default)
                .error(R.mipmap.ic_avater_default)
                .transform(GlideCircleTransform(mContext))
                .into(holder.itemView.img_member_avater)
        holder.itemView.tv_member_name.text = mList[position].nickName

        // A null thirtyConsume is shown as "0".
        val totalConsume = if (null != mList[position].thirtyConsume) {
            mList[position].thirtyConsume
        } else {
            "0"
        }
        holder.itemView.tv_lately_consume.text = "累计消费："+totalConsume+"元"
        // A non-empty lastConsumeTime must be a numeric timestamp, because toLong() throws on
        // anything else. An empty value gets the fixed fallback text.
        if (!TextUtils.isEmpty(mList[position].lastConsumeTime)) {
            holder.itemView.tv_consume_time.text = "最近消费时间：" +
                    TimeUtils.stampToDate(mList[position].lastConsumeTime.toLong())
        } else {
            holder.itemView.tv_consume_time.text = "最近消费时间：暂无"
        }
    }

    /**
     * The holder has no fields, and views are reached through the synthetic properties on
     * itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
