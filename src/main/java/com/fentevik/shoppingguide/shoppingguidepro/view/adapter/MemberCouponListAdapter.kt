/*
 * Binds a list of member coupon beans into RecyclerView rows inflated from item_member_coupon,
 * with one row per list entry. onCreateViewHolder builds an empty row. onBindViewHolder reads the
 * bean at that position and fills in the amount, condition, channel range, quantity, name and
 * validity period. The list is held by reference, so changes to it appear only after the adapter
 * is notified.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCouponListBean2
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import kotlinx.android.synthetic.main.item_member_coupon.view.*

class MemberCouponListAdapter(
    var mContext: Context,
    var mList: ArrayList<MemberCouponListBean2>
) : RecyclerView.Adapter<MemberCouponListAdapter.ViewHolder>() {

    // Passing parent with attachToRoot false lets the row root take its layout params from parent
    // while RecyclerView does the attaching.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.item_member_coupon,
                parent, false
            )
        )
    }

    // Holds no view references, so each bind looks up child views through the synthetic itemView
    // accessors.
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // The two nested big tags enlarge the amount twice relative to the currency sign, so
        // discountAmount 20 shows as ￥ followed by a larger 20.
        holder.itemView.tv_amount_money.text = Html.fromHtml("￥<big><big>" + mList[position].discountAmount + "</big></big>")
        holder.itemView.tv_condition.text = "满" + mList[position].meetAmount + "可用"
        // Channels 1, 2 and 3 pick three fixed range texts, and any other value clears the text so
        // a recycled row does not keep an older range.
        when (mList[position].channel) {
            1 -> {
                holder.itemView.tv_range.text = "仅门店购物通用"
            }
            2 -> {
                holder.itemView.tv_range.text = "仅线上购物通用"
            }
            3 -> {
                holder.itemView.tv_range.text = "线上/门店购物通用"
            }
            else -> {
                holder.itemView.tv_range.text = ""
            }
        }
        holder.itemView.tv_num.text = mList[position].totalQuantity.toString() + "张"
        holder.itemView.tv_coupon_name.text = mList[position].name
        // Both timestamps go through the same TimeUtils.stampToDate, and the period reads as
        // start, then 至, then end.
        val stampToDate1 = TimeUtils.stampToDate(mList[position].startTime)
        val stampToDate2 = TimeUtils.stampToDate(mList[position].endTime)
        holder.itemView.tv_term.text = "有效期：$stampToDate1" + "至" + stampToDate2
    }
}
