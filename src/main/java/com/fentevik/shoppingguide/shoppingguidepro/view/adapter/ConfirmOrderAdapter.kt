/*
 * Shows the goods of a bill as RecyclerView rows built from the open-bill item layout, with the
 * account-type checkbox hidden. Each bind reads one OpenBillBean and picks the SKU image or, if
 * that is empty, the goods image. It loads that image through setGoodsImage with rounded corners,
 * then fills in the name, SKU values, price and quantity.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenBillBean
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideRoundTransform
import com.bumptech.glide.Glide

import java.util.ArrayList

class ConfirmOrderAdapter(var mContext: Context, var mList: ArrayList<OpenBillBean>) : RecyclerView.Adapter<ConfirmOrderAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfirmOrderAdapter.ViewHolder {

        val view = LayoutInflater.from(mContext).inflate(R.layout.item_open_bill, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Prefer the SKU image, fall back to the goods image
        if (!TextUtils.isEmpty(mList[position].goodsSkuVosBean.saleImage)) setGoodsImage(mList[position].goodsSkuVosBean.saleImage,holder) else setGoodsImage(mList[position].goodsBean.itemImage,holder)

        holder.itemView.findViewById<CheckBox>(R.id.img_account_type).visibility = View.GONE

        holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text = mList[position].goodsBean.itemName
        holder.itemView.findViewById<TextView>(R.id.tv_goods_sku).text = mList[position].goodsSkuVosBean.saleValues
        // The two nested big tags enlarge the price number relative to the ￥ sign in front of it.
        holder.itemView.findViewById<TextView>(R.id.tv_price).text = Html.fromHtml("￥<big><big>" + mList[position].goodsSkuVosBean.price + "</big></big>")
        // The quantity follows a × sign, e.g. a goodsNum of 3 gives ×3.
        holder.itemView.findViewById<TextView>(R.id.tv_goods_num).text = "×" + mList[position].goodsNum?.toString()

    }

    /**
     * Always puts the image host in front of imageUrl, so imageUrl is expected to be a relative
     * path; unlike ClerkAdapter, there is no check for a full URL. The placeholder and the error
     * image are both the default goods image.
     */
    private fun setGoodsImage(imageUrl:String, holder: ViewHolder){
        Glide.with(mContext).load("http://images.guide-media.example/" + imageUrl)
                .placeholder(R.mipmap.ic_goods_defult)
                .error(R.mipmap.ic_goods_defult)
                .transform(GlideRoundTransform(mContext, 4))
                .into(holder.itemView.findViewById<ImageView>(R.id.img_goods))
    }

    /**
     * Holds no view references, so every bind looks up its views by id on itemView.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
