/*
 * Shows GuideCouponListBean coupons as item_card_bag rows with the amount, spending threshold,
 * channel range, quantity, name, validity period and a collapsible explanation. The ViewHolder is
 * the click listener for three child views and routes each tap by view id, using the mPosition
 * that onBindViewHolder stores at the end of every bind. The expanded state lives in each bean's
 * isOpen. onClick flips both the bean and the view, and onBindViewHolder restores visibility from
 * isOpen when a recycled holder is reused. Taps on the distribute view go to the item listener,
 * while taps on the label view open PromotionGoodsActivity for that coupon.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponListBean
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.view.cardbag.PromotionGoodsActivity
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView

import java.util.ArrayList

class CardBagAdapter(var mContext: Context, var mList: ArrayList<GuideCouponListBean>) : RecyclerView.Adapter<CardBagAdapter.ViewHolder>() {

    private var mOnItemClickLitener: OnItemClickListener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Declared inner so onClick can read mList, mContext and the adapter's listener.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {


        /**
         * Stays -1 until onBindViewHolder calls setPosition. onClick indexes mList with it, so
         * clicks depend on a bind having run first.
         */
        private var mPosition: Int = -1

        fun setPosition(position: Int) {
            this.mPosition = position
        }

        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.tv_use_explain -> {
                    // The flag is stored in the bean, not only in the view, so the expanded state
                    // survives when the row scrolls away and is bound again.
                    if (mList[mPosition].isOpen) {
                        mList[mPosition].isOpen = false
                        itemView.findViewById<TextView>(R.id.tv_explain).visibility = View.GONE
                    } else {
                        mList[mPosition].isOpen = true
                        itemView.findViewById<TextView>(R.id.tv_explain).visibility = View.VISIBLE
                    }
                }
                R.id.tv_distribute -> {
                    if (mOnItemClickLitener != null) {
                        // Hands the row's itemView and its bound position to the listener.
                        mOnItemClickLitener?.onItemClick(this.itemView, mPosition)
                    }
                }
                R.id.tv_lable -> {
                    // The coupon's promotionCouponId is passed under the extra key "promotionId".
                    mContext.startActivity(Intent(mContext, PromotionGoodsActivity::class.java).putExtra("promotionId", mList[mPosition].promotionCouponId))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_card_bag, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Html.fromHtml renders the three nested big tags, enlarging the amount three steps
        // relative to the currency sign before it.
        holder.itemView.findViewById<TextView>(R.id.tv_amount_money).text = Html.fromHtml("￥<big><big><big>" + mList[position].discountAmount + "</big></big></big>")
        holder.itemView.findViewById<TextView>(R.id.tv_condition).text = "满" + mList[position].meetAmount + "可用"
        // channel holds string codes "1", "2" and "3". Any other value blanks the text, so a
        // recycled row does not keep the previous coupon's range.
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
        // totalQuantity is joined as a string with a unit suffix.
        holder.itemView.findViewById<TextView>(R.id.tv_num).text = mList[position].totalQuantity + "张"
        holder.itemView.findViewById<BoldTextView>(R.id.tv_coupon_name).text = mList[position].name
        // Both timestamps are formatted by TimeUtils.stampToDate and then joined into one from-to
        // line.
        var startTime = TimeUtils.stampToDate(mList[position].startTime)
        var endtime = TimeUtils.stampToDate(mList[position].endTime)
        holder.itemView.findViewById<TextView>(R.id.tv_term).text = "有效期：" + startTime + "至" + endtime
        var tvStoreList = ""
        // A suitShop of "1" selects the all-stores text. Any other value lists the store names, if
        // there are any.
        if (mList[position].suitShop == "1") {
            tvStoreList = "适用门店：全部门店"
        } else {
            if (mList[position].storeList != null && mList[position].storeList!!.size != 0) {
                var buffer = StringBuffer()
                // Puts "、" between names and nothing after the last one, so [A, B, C] gives
                // "A、B、C". With a null or empty list, tvStoreList stays empty.
                for (index in 0 until mList[position].storeList!!.size) {
                    if (index == mList[position].storeList.size - 1) {
                        buffer.append((mList[position].storeList!!)[index])
                    } else {
                        buffer.append((mList[position].storeList!!)[index] + "、")
                    }
                }
                tvStoreList = "适用门店：${buffer}"
            }
        }
        // The description and the store line are separated by a newline. With no store line, the
        // text ends in that newline.
        holder.itemView.findViewById<TextView>(R.id.tv_explain).text = "使用说明：" + mList[position].description + "\n" + tvStoreList

        // Visibility is set on every bind because a recycled holder may still show the state of
        // another row.
        if (mList[position].isOpen) {
            holder.itemView.findViewById<TextView>(R.id.tv_explain).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_explain).visibility = View.GONE
        }
        // One holder instance handles all three views, and onClick tells them apart by id.
        holder.itemView.findViewById<TextView>(R.id.tv_use_explain).setOnClickListener(holder)
        holder.itemView.findViewById<TextView>(R.id.tv_distribute).setOnClickListener(holder)
        holder.itemView.findViewById<TextView>(R.id.tv_lable).setOnClickListener(holder)
        // Set last so that onClick reads the position of the row now bound.
        holder.setPosition(position)
    }
}
