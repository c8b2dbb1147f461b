/*
 * Shows an order's goods in a RecyclerView, one row per item of a list whose elements may be
 * either PickUpCodeBean.PosOrderDetailsBean or OrderListBean.RecordsBean.OrderDetailVosBean.
 * onCreateViewHolder inflates the same item_order_goods row for every position, and
 * onBindViewHolder branches on the element's runtime type to fill image, name, specification,
 * price and quantity. setDaTa swaps the backing list and redraws all rows. Any other element type
 * is skipped by the when, so its row keeps whatever a recycled holder last showed.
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
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PickUpCodeBean
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideRoundTransform
import com.bumptech.glide.Glide

import java.util.ArrayList

/**
 * T is unbounded, so the compiler accepts any list, but binding only recognizes the two bean types
 * matched in onBindViewHolder.
 */
class OrderGoodsAdapter<T>(var mContext: Context, var mList: ArrayList<T>) : RecyclerView.Adapter<OrderGoodsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_goods, parent, false))
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Replaces the list reference instead of copying items, then notifyDataSetChanged rebinds
     * every visible row, since no per-item change is computed.
     */
    fun setDaTa(list: ArrayList<T>) {
        this.mList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val obj = mList[position]
        when (obj) {
            is PickUpCodeBean.PosOrderDetailsBean -> {
                // A null itemImage appends an empty string, so only the base path is requested,
                // and Glide shows the default goods drawable while loading or on error.
                Glide.with(mContext).load("http://image.shop.example/" + (obj.itemImage ?: ""))
                        .placeholder(R.mipmap.ic_goods_defult)
                        .error(R.mipmap.ic_goods_defult)
                        .transform(GlideRoundTransform(mContext, 4))
                        .into(holder.itemView.findViewById<View>(R.id.img_goods) as ImageView)
                holder.itemView.findViewById<View>(R.id.tv_goods_name).apply { (this as TextView).text = obj.itemName }
                // A null specification clears tv_detail, so a recycled holder does not keep the
                // previous row's text.
                if(obj.specification != null){
                    // Only the text after the first colon is kept, with semicolons widened to two
                    // spaces, e.g. "Spec:Red;XL" becomes "Red  XL". A value without a colon is
                    // shown unchanged.
                    if(obj.specification.contains(":")){
                        val content = obj.specification.split(":")[1].replace(";","  ")
                        holder.itemView.findViewById<View>(R.id.tv_detail).apply {(this as TextView).text = content }
                    }else
                        holder.itemView.findViewById<View>(R.id.tv_detail).apply {(this as TextView).text = obj.specification }


                }else
                    holder.itemView.findViewById<View>(R.id.tv_detail).apply {(this as TextView).text = "" }
                // The two nested big tags enlarge only the number, so the ￥ sign stays at normal
                // size.
                holder.itemView.findViewById<View>(R.id.tv_price).apply { (this as TextView).text = Html.fromHtml("￥<big><big>"+obj.optionPrice+"</big></big>") }
                holder.itemView.findViewById<View>(R.id.tv_goods_num).apply { (this as TextView).text = "×" + obj.goodsNum }
            }
            is OrderListBean.RecordsBean.OrderDetailVosBean -> {
                Glide.with(mContext).load("http://image.shop.example/" + (obj.itemImage ?: ""))
                        .placeholder(R.mipmap.ic_goods_defult)
                        .error(R.mipmap.ic_goods_defult)
                        .transform(GlideRoundTransform(mContext, 4))
                        .into(holder.itemView.findViewById<View>(R.id.img_goods) as ImageView)
                holder.itemView.findViewById<View>(R.id.tv_goods_name).apply { (this as TextView).text = obj.itemName }
                if(obj.specification != null){
                    if(obj.specification.contains(":")){
                        val content = obj.specification.split(":")[1].replace(";","  ")
                        holder.itemView.findViewById<View>(R.id.tv_detail).apply {(this as TextView).text = content }
                    }else
                        holder.itemView.findViewById<View>(R.id.tv_detail).apply {(this as TextView).text = obj.specification }


                }else
                    holder.itemView.findViewById<View>(R.id.tv_detail).apply {(this as TextView).text = "" }
                // A price differing from defaultPrice counts as a discount. For example,
                // goodPreferentialPrice "80" and defaultPrice "100" show ￥80 large, with "100"
                // visible and struck through.
                if(obj.goodPreferentialPrice!=obj.defaultPrice){
                    holder.itemView.findViewById<View>(R.id.tv_price).apply { (this as TextView).text = Html.fromHtml("￥<big><big>"+obj.goodPreferentialPrice+"</big></big>") }
                    holder.itemView.findViewById<View>(R.id.tv_defult_price).apply {visibility = View.VISIBLE }
                    holder.itemView.findViewById<View>(R.id.tv_defult_price).apply {(this as TextView).text = obj.defaultPrice }
                    holder.itemView.findViewById<View>(R.id.tv_defult_price).apply {(this as TextView).paint.apply {
                        isAntiAlias=true
                    } }
                    // strike through the original price
                    holder.itemView.findViewById<View>(R.id.tv_defult_price).apply {(this as TextView).paint.apply {
                        // Assigning flags replaces the whole set instead of adding to it, so the
                        // strike-through and anti-alias flags are the only ones left on this
                        // paint.
                        flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    } }

                }else{
                    holder.itemView.findViewById<View>(R.id.tv_price).apply { (this as TextView).text = Html.fromHtml("￥<big><big>"+obj.goodPreferentialPrice+"</big></big>") }
                    // Hiding the original price and zeroing its paint flags is needed because
                    // holders are recycled. Without it, a row reused from a discounted item would
                    // keep a struck-through or visible old price.
                    holder.itemView.findViewById<View>(R.id.tv_defult_price).apply {visibility = View.GONE }
                    holder.itemView.findViewById<View>(R.id.tv_defult_price).apply {(this as TextView).paint.apply {
                        flags = 0
                    } }
                }
                holder.itemView.findViewById<View>(R.id.tv_goods_num).apply { (this as TextView).text = "×" + obj.goodsNum }
            }
        }

    }

    /**
     * Holds no view references, so every bind looks each child up again with findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
