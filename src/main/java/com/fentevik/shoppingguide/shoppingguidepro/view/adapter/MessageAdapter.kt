/*
 * Shows message records in a list built on BaseRecyclerViewAdapter with layout item_message_list,
 * where onBindData fills one row from its bean. Each row's delete view stores its position in its
 * tag. A single click listener reads that tag and passes the view and position to the listener set
 * by setOnDeleteClickListener. The creation time appears twice, once in a short format and once in
 * a full format, and messageType selects the title.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.MessageListBean
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.widget.slideRecyclerView.BaseRecyclerViewAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.slideRecyclerView.RecyclerViewHolder
import kotlinx.android.synthetic.main.item_message_list.view.*

class MessageAdapter(
    var mContext: Context,
    var mList: List<MessageListBean.RecordsBean>
) :
    BaseRecyclerViewAdapter<MessageListBean.RecordsBean>(mContext, mList, R.layout.item_message_list) {
    // Callback for taps on a row's delete view, where position is the value stored in that view's
    // tag at the last bind.
    interface OnDeleteClickLister {
        fun onDeleteClick(
            view: View,
            position: Int
        )
    }

    // Null until setOnDeleteClickListener is called, and the safe call in the click handler
    // ignores taps made before then.
    private var mDeleteClickListener: OnDeleteClickLister? = null

    fun setOnDeleteClickListener(listener: OnDeleteClickLister) {
        mDeleteClickListener = listener
    }

    override fun onBindData(
        holder: RecyclerViewHolder,
        bean: MessageListBean.RecordsBean,
        position: Int
    ) {
        val tvDelete = holder.getView<TextView>(R.id.tv_delete_item)
        // The tag is rewritten on every bind, so a recycled view reports the position of the row
        // it now shows.
        tvDelete.tag = position
        // createdTime is converted with toLong and shown as month/day hour:minute, and the same
        // stamp appears again below with the year.
        holder.itemView.tv_time.text =
            TimeUtils.stampToDateCommon(bean.createdTime.toLong(), "MM/dd HH:mm")
        // Types 1 to 9 each get a fixed title, and other values clear it so a recycled row does
        // not keep an old title.
        when (bean.messageType) {
            1 -> {
                holder.itemView.tv_message_name.text = "实名认证通知"
            }
            2 -> {
                holder.itemView.tv_message_name.text = "安全密码通知"
            }
            3 -> {
                holder.itemView.tv_message_name.text = "销售奖励通知"
            }
            4 -> {
                holder.itemView.tv_message_name.text = "余额提现通知"
            }
            5 -> {
                holder.itemView.tv_message_name.text = "交易订单通知"
            }
            6 -> {
                holder.itemView.tv_message_name.text = "奖励提现通知"
            }
            7 -> {
                holder.itemView.tv_message_name.text = "团队顾问通知"
            }
            8 -> {
                holder.itemView.tv_message_name.text = "团队会员通知"
            }
            9 -> {
                holder.itemView.tv_message_name.text = "推荐奖励通知"
            }
            else -> {
                holder.itemView.tv_message_name.text = ""
            }
        }
        holder.itemView.tv_message_time.text =
            TimeUtils.stampToDateCommon(bean.createdTime.toLong(), "yyyy/MM/dd HH:mm")
        holder.itemView.tv_message_content.text = bean.description
        // The listener is attached only once per view, and because it reads the tag when clicked,
        // rebinding never needs to replace it.
        if (!tvDelete.hasOnClickListeners()) {
            tvDelete.setOnClickListener {
                mDeleteClickListener?.onDeleteClick(
                    it, it.tag as Int
                )
            }
        }
    }

    // Only reassigns this class's mList reference and does not itself notify the adapter of the
    // change.
    fun setData(list: List<MessageListBean.RecordsBean>) {
        mList = list
    }
}
