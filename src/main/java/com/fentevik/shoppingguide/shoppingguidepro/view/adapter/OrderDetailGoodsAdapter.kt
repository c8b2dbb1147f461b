/*
 * Shows the goods of one order as RecyclerView rows, each with an image, name, specification,
 * price, quantity and refund label. onCreateViewHolder inflates a row, and onBindViewHolder passes
 * the matching mList entry to ViewHolder.updateUI, which fills every view. Every branch sets each
 * view it touches, so a recycled row never keeps the previous item's state. mList is held by
 * reference, so changes to it must be followed by the adapter's notify calls.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderDetailBean
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideRoundTransform
import com.bumptech.glide.Glide

import java.util.ArrayList

class OrderDetailGoodsAdapter(
        var mContext: Context,
        var mList: ArrayList<OrderDetailBean.AppOrderDetailVoListBean>
) : RecyclerView.Adapter<OrderDetailGoodsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_goods, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.updateUI(mList[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looks up each view with findViewById on every bind and rewrites it from bean.
         */
        fun updateUI(bean: OrderDetailBean.AppOrderDetailVoListBean) {
            // A null itemImage loads the bare base prefix. The placeholder shows while loading and
            // the error image on failure, with corners rounded by 4.
            Glide.with(mContext)
                    .load("http://images.example/" + (bean.itemImage ?: ""))
                    .placeholder(R.mipmap.ic_goods_defult)
                    .error(R.mipmap.ic_goods_defult)
                    .transform(GlideRoundTransform(mContext, 4))
                    .into(itemView.findViewById(R.id.img_goods) as ImageView)
            itemView.findViewById<TextView>(R.id.tv_goods_name).text = bean.itemName
            // A null specification clears tv_detail, so a recycled holder does not keep the text
            // from the previous item.
            if (bean.specification != null) {
                if (bean.specification.contains(":")){
                    // Keeps the text between the first and second colon and widens semicolons into
                    // two spaces. For example, "Color:red;L" becomes "red  L".
                    val property = bean.specification.split(":")[1].replace(";", "  ")
                    itemView.findViewById<TextView>(R.id.tv_detail).text = property

                }else {
                    itemView.findViewById<TextView>(R.id.tv_detail).text = bean.specification

                }
            } else {
                itemView.findViewById<TextView>(R.id.tv_detail).text = ""
            }
            // When both prices are equal, the struck-through price is hidden. Its paint flags are
            // reset to 0 so a recycled row drops the strikethrough.
            if (bean.goodPreferentialPrice== bean.defaultPrice){
                // The two nested big tags enlarge the amount relative to the ￥ sign.
                itemView.findViewById<TextView>(R.id.tv_price).text = Html.fromHtml("￥<big><big>" + bean.goodPreferentialPrice + "</big></big>")
                itemView.findViewById<TextView>(R.id.tv_defult_price).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_defult_price).paint.flags = 0

            }else{
                //会员价
                itemView.findViewById<TextView>(R.id.tv_price).text = Html.fromHtml("￥<big><big>" + bean.goodPreferentialPrice + "</big></big>")
                itemView.findViewById<TextView>(R.id.tv_defult_price).visibility = View.VISIBLE
                //中划线
                itemView.findViewById<TextView>(R.id.tv_defult_price).text = bean.defaultPrice
                itemView.findViewById<TextView>(R.id.tv_defult_price).paint.isAntiAlias = true
                // Assigning flags replaces all earlier paint flags, so anti-aliasing is set here
                // together with the strikethrough.
                itemView.findViewById<TextView>(R.id.tv_defult_price).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
            itemView.findViewById<TextView>(R.id.tv_goods_num).text = "×" + bean.goodsNum
            // Only "2" and "4" show tv_refund. Any other value, including null, hides it.
            when (bean.refundTextType){
                "2"->{
                    //售后中
                    itemView.findViewById<TextView>(R.id.tv_refund).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_refund).text = "售后中"
                }
                "4"->{
                    itemView.findViewById<TextView>(R.id.tv_refund).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_refund).text = "已退款"

                }
                else->{
                    itemView.findViewById<TextView>(R.id.tv_refund).visibility = View.GONE

                }
            }
        }

    }
}
