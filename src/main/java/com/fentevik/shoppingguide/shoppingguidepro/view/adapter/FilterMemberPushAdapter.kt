/*
 * Shows MemberByLabelBean.RecordsBean entries as item_filter_member rows with a checkbox, avatar,
 * name, level and consumption details. Unlike the position-based binding in the sibling adapter,
 * the inner ViewHolder registers its listeners once in init and acts on whichever bean was last
 * given to updateUI. Tapping the row opens MemberInfoActivity with the member id. Tapping the
 * checkbox stores the state in the bean and posts EventMessage(29).
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberByLabelBean
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.view.member.MemberInfoActivity
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_filter_member.view.*
import org.greenrobot.eventbus.EventBus

class FilterMemberPushAdapter(
        var mContext: Context,
        var mList:ArrayList<MemberByLabelBean.RecordsBean>) : RecyclerView.Adapter<FilterMemberPushAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_filter_member, parent, false)
       return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // All binding lives in the holder, so the adapter only picks the bean by position.
        holder.updateUI(mList[position])
    }

    /**
     * It is declared inner so the listeners and Glide can use the adapter's mContext.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * This is null until the first updateUI. The listeners use safe calls, so an early click
         * sends a null memberId or changes nothing.
         */
        var mBean: MemberByLabelBean.RecordsBean? = null

        init {
            itemView.setOnClickListener {
                mContext.startActivity(Intent(mContext, MemberInfoActivity::class.java)
                        .putExtra("memberId", mBean?.id))
            }
            // The ticked state goes back to the bean; the screen recounts on event code 29.
            itemView.img_account_type.setOnClickListener {
                mBean?.isCheck = itemView.img_account_type.isChecked
                EventBus.getDefault().post(EventMessage(29))
            }

        }

        fun updateUI(bean: MemberByLabelBean.RecordsBean){
            // This must be set first, because the listeners registered in init read mBean and must
            // act on this row's bean after recycling.
            this.mBean = bean
            // The checked state is restored from the bean so a reused view does not show the
            // previous row's selection.
            itemView.img_account_type.isChecked = bean.isCheck

            // relative icon paths are resolved against the image host
            val imgUrl = if (null != bean.smallIcon) {
                // Same rule as before: a path without "http" gets the host prefix, and a null icon
                // becomes an empty URL.
                if (!bean.smallIcon!!.contains("http")) {
                    "http://image.cdn.example/" + bean.smallIcon
                } else {
                    bean.smallIcon
                }
            } else {
                ""
            }
            Glide.with(mContext)
                    .load(imgUrl)
                    .placeholder(R.mipmap.ic_avater_default)
                    .error(R.mipmap.ic_avater_default)
                    .transform(GlideCircleTransform(mContext))
                    .into(itemView.img_member_avater)
            itemView.tv_member_name.text = bean.nickName

            // The level is appended directly, so a gradeLevel of 3 shows as "Lv3".
            itemView.tv_member_rank.text = "Lv"+bean.gradeLevel

            // A null totalConsume is shown as "0".
            val totalConsume = if (null != bean.totalConsume) {
                bean.totalConsume
            } else {
                "0"
            }
            itemView.tv_lately_consume.text = "累计消费："+totalConsume+"元"
            // A non-empty lastConsumeTime must parse as a Long timestamp. An empty value shows the
            // fixed fallback text.
            if (!TextUtils.isEmpty(bean.lastConsumeTime)) {
                itemView.tv_consume_time.text = "最近消费时间：" +
                        TimeUtils.stampToDate(bean.lastConsumeTime.toLong())
            } else {
                itemView.tv_consume_time.text = "最近消费时间：暂无"
            }
        }
    }
}
