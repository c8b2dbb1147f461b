/*
 * Shows a list of coupons with amount, spend threshold, usage channel, quantity, name and expiry,
 * plus a checkbox bound to each coupon's isCheck flag. Each ViewHolder is also the checkbox's
 * click listener and remembers the position it was last bound to. A click writes the checkbox
 * state back into mList and posts EventMessage(13), so a subscriber can re-read the selections.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponListBean
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView
import org.greenrobot.eventbus.EventBus

class DistributCouponAdapter(
        var mContext: Context,
        var mList: ArrayList<GuideCouponListBean>)
    : RecyclerView.Adapter<DistributCouponAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_member_coupon, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<CheckBox>(R.id.img_account_type).visibility = View.VISIBLE
        // Two nested big tags make the amount render larger than the currency sign.
        holder.itemView.findViewById<TextView>(R.id.tv_amount_money).text =
                (Html.fromHtml("￥<big><big>${mList[position].discountAmount}</big></big>"))
        holder.itemView.findViewById<TextView>(R.id.tv_condition).text = "满" + mList[position].meetAmount + "可用"
        var channel = mList[position].channel
        var range = holder.itemView.findViewById<TextView>(R.id.tv_range)
        // Channel codes "1", "2" and "3" map to store-only, online-only and both; any other value,
        // null included, clears the text so a recycled row shows nothing stale.
        when (channel) {
            "1" -> range.text = "仅门店购物通用"
            "2" -> range.text = "仅线上购物通用"
            "3" -> range.text = "线上/门店购物通用"
            else -> range.text = ""
        }
        val num = "${mList[position].totalQuantity}张"
        holder.itemView.findViewById<TextView>(R.id.tv_num).text = num
        holder.itemView.findViewById<BoldTextView>(R.id.tv_coupon_name).text = mList[position].name

        val startTime = TimeUtils.stampToDate(mList[position].startTime)

        val endTime = TimeUtils.stampToDate(mList[position].endTime)
        // Only the end time is shown as the validity date.
        holder.itemView.findViewById<TextView>(R.id.tv_term).text = "有效期：$endTime"

        // The listener is a click listener rather than a checked-change listener, so setting
        // isChecked here during binding posts no event.
        holder.itemView.findViewById<CheckBox>(R.id.img_account_type).isChecked = mList[position].isCheck
        holder.itemView.findViewById<CheckBox>(R.id.img_account_type).setOnClickListener(holder)
        // Holders are reused, so the position is refreshed on every bind for onClick to update the
        // right coupon.
        holder.setPosition(position)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {

        private var mPosition: Int = 0

        fun setPosition(position: Int) {
            mPosition = position
        }

        override fun onClick(p0: View?) {
            when (p0?.id) {
                R.id.img_account_type -> {
                    // When onClick runs, the CheckBox has already toggled itself, so isChecked is
                    // the new state; the event carries only its code, no bundle.
                    mList[mPosition].isCheck = itemView.findViewById<CheckBox>(R.id.img_account_type).isChecked
                    EventBus.getDefault().post(EventMessage(13))
                }
            }
        }
    }
}
