/*
 * Shows each member record as a row with a round avatar, nickname, 30-day spend and last
 * consumption time, plus a confirm button. A caller registers an OnItemClickListener through the
 * setter, and the button hands that listener the row view and position. Each bind reads mList
 * directly, so changes to the list only appear once the adapter is notified.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.RecentJoinListBean
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide

import java.util.ArrayList

class OpenBillMemberAdapter(
    var mContext: Context,
    var mList: ArrayList<RecentJoinListBean.RecordsBean>
) : RecyclerView.Adapter<OpenBillMemberAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickLitener is called, so confirm taps before then do nothing.
     */
    private var mOnItemClickLitener: OnItemClickListener? = null


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned row itself.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_open_bill_member, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null smallIcon becomes an empty string, so Glide always gets a model and shows the
        // default avatar as placeholder and on error.
        val headUrl = mList[position].smallIcon ?: ""
        //设置头像
        Glide.with(mContext)
            .load(headUrl)
            .placeholder(R.mipmap.ic_avater_default)
            .error(R.mipmap.ic_avater_default)
            .transform(GlideCircleTransform(mContext))
            .into(holder.itemView.findViewById<ImageView>(R.id.img_member_avater))

        holder.itemView.findViewById<TextView>(R.id.tv_member_name).text = mList[position].nickName

        //近30天消费金额
        val consume = mList[position].thirtyConsume?:"0"
        holder.itemView.findViewById<TextView>(R.id.tv_lately_consume).text = "近30天消费金额："+consume +"元"
        //最近消费时间
        val consumeTime = if (!TextUtils.isEmpty(mList[position].lastConsumeTime)){
            val consume = mList[position].lastConsumeTime.toLong()
            TimeUtils.stampToDate(consume)
        }else{
            "暂无"
        }
        holder.itemView.findViewById<TextView>(R.id.tv_consume_time).text = "最近消费时间：" + consumeTime

        // The click listener is set again on every bind and passes the position captured at that
        // bind.
        holder.itemView.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            if (null != mOnItemClickLitener) {
                mOnItemClickLitener!!.onItemClick(holder.itemView, position)
            }
        }
    }

    /**
     * Caches no child views, so every bind looks each one up again with findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }

}
