/*
 * Shows one card per expired coupon in mList, binding its amount, spending threshold, channel
 * scope, quantity, name and validity period. Each ViewHolder listens for long presses on its row
 * layout, and onBindViewHolder records the bound index in it. A long press posts an EventBus
 * message carrying that coupon's promotionCouponMemberId, so another subscriber handles the
 * action.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponListBean
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class CardBagInvalidAdapter(var mContext: Context, var mList: ArrayList<GuideCouponListBean>) : RecyclerView.Adapter<CardBagInvalidAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_card_bag_invalid, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row position is stored as the delete icon's tag, so a click handler elsewhere can
        // read which coupon the icon belongs to.
        holder.itemView.findViewById<ImageView>(R.id.img_delete).tag = position
        // The nested big tags enlarge only the amount, leaving the currency sign small; for a
        // discountAmount of 20 the markup is "￥<big><big><big>20</big></big></big>".
        holder.itemView.findViewById<TextView>(R.id.tv_amount_money).text = Html.fromHtml("￥<big><big><big>" + mList[position].discountAmount + "</big></big></big>")
        holder.itemView.findViewById<TextView>(R.id.tv_condition).text = "满" + mList[position].meetAmount + "可用"
        // Channel codes 1, 2 and 3 map to in-store only, online only, or both.
        when (mList[position].channel) {
            "1" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_range).text = "仅门店购物通用"
            }
            "2" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_range).text = "仅线上购物通用"
            }
            "3" -> {
                holder.itemView.findViewById<TextView>(R.id.tv_range).text = "线上/门店购物通用"
            }
            else -> {
                holder.itemView.findViewById<TextView>(R.id.tv_range).text = ""
            }
        }
        holder.itemView.findViewById<TextView>(R.id.tv_num).text = mList[position].totalQuantity + "张"
        holder.itemView.findViewById<BoldTextView>(R.id.tv_coupon_name).text = mList[position].name
        // Start and end timestamps are formatted separately and joined with a hyphen into one
        // validity line.
        val s = TimeUtils.stampToDate(mList[position].startTime)
        val e = TimeUtils.stampToDate(mList[position].endTime)
        holder.itemView.findViewById<TextView>(R.id.tv_term).text = "有效期：$s-$e"
        holder.itemView.findViewById<LinearLayout>(R.id.ll_layout).setOnLongClickListener(holder)
        // This must run on every bind, because a recycled holder would otherwise report the coupon
        // it showed before.
        holder.setPosition(position)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnLongClickListener {
        /**
         * Stays at -1 until the first bind, so a long press before binding would index the list
         * out of range.
         */
        private var mPosition = -1
        fun setPosition(position: Int) {
            mPosition = position
        }

        override fun onLongClick(v: View?): Boolean {
            when (v?.id) {
                R.id.ll_layout -> {
                    EventBus.getDefault().post(EventMessage(33, mList[mPosition].promotionCouponMemberId))
                }
            }
            // Returning true consumes the long press for every view id, so no normal click follows
            // it.
            return true
        }
    }
}
