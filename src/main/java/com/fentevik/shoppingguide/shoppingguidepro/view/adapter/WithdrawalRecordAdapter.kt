/*
 * Binds each record of mList to an item_withdrawal_record row, looking the views up on every bind,
 * and passes taps on a row to the listener set through setOnItemClickLitener.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalRecordListBean

/**
 * Rows of a month's withdrawals: the account type, the amount, the day applied and the state; a
 * tap opens the withdrawal.
 */
class WithdrawalRecordAdapter(var mContext: Context, var mList: ArrayList<WithdrawalRecordListBean.UserWithdrawalDetailDtoBean>) : RecyclerView.Adapter<WithdrawalRecordAdapter.ViewHolder>() {
    /**
     * Null until set, and taps do nothing until then; the click lambda reads it at tap time, so
     * setting it after rows are bound still works.
     */
    private var mOnItemClickLitener: OnItemClickListener? = null

    fun setOnItemClickLitener(listener: OnItemClickListener) {
        mOnItemClickLitener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_withdrawal_record, parent, false))

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = mList[position]
        // As on the withdrawal detail screen: accountType "1" is WeChat, any other Alipay; status "1"
        // waits, "3" is paid out, any other failed.
        val wechat = bean.accountType == "1"
        holder.itemView.findViewById<ImageView>(R.id.img_type).setImageResource(
                if (wechat) R.mipmap.ic_withdrawa_record_wechat else R.mipmap.ic_withdrawa_record_alipay)
        holder.itemView.findViewById<TextView>(R.id.tv_type).text = if (wechat) "提现到微信" else "提现到支付宝"
        // The amount is shown as received with a minus sign in front, so "50.00" shows as
        // "-50.00".
        holder.itemView.findViewById<TextView>(R.id.tv_money).text = "-" + bean.withdrawalAmount
        // applyTime is shown as received, with no formatting.
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = bean.applyTime
        holder.itemView.findViewById<TextView>(R.id.tv_state).text = when (bean.withdrawalStatus) {
            "1" -> "待处理"
            "3" -> "已到账"
            else -> "提现失败"
        }
        // adapterPosition is read at tap time, so it follows rows that moved after binding, and
        // during a removal it can be RecyclerView.NO_POSITION. Each bind replaces the row's
        // earlier click listener.
        holder.itemView.setOnClickListener { mOnItemClickLitener?.onItemClick(it, holder.adapterPosition) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
