/*
 * Binds hot-selling goods records into RecyclerView rows in one of two layouts, chosen once by the
 * constructor's type: 1 gives the home-page row and any other value gives the item_hot_goods row.
 * onCreateViewHolder and onBindViewHolder both branch on that same type, so the layout inflated
 * and the view ids looked up must match. In type 2 rows, the share and QR icons send their clicks
 * to the ViewHolder. The ViewHolder reads the record at its stored position and posts an EventBus
 * message: code 3 carries the record, and code 4 carries a Bundle.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.HotGoodsListBean
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideRoundTransform
import com.bumptech.glide.Glide

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

//首页热销商品及热销好货页面adapter
class HotGoodsAdapter(var mContext: Context, var mList: ArrayList<HotGoodsListBean.RecordsBean>, val type: Int) : RecyclerView.Adapter<HotGoodsAdapter.ViewHolder>(){
    /**
     * The type is fixed per adapter and viewType is not used, so every row of one adapter shares a
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (type == 1) {
            return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_hot_goods, parent, false))
        } else {
            return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot_goods, parent, false))
        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null itemImage becomes an empty suffix, so the concatenation does not append the text
        // "null". The placeholder and error drawables cover a failed load.
        val url = mList[position].itemImage?:""
        if (type == 1) {
            //首页热销商品
            Glide.with(mContext).load("http://image.example/" + url).placeholder(R.mipmap.ic_goods_defult)
                    .error(R.mipmap.ic_goods_defult)
                    .transform(GlideRoundTransform(mContext,4)).into(holder.itemView.findViewById<ImageView>(R.id.home_img_goods))
            holder.itemView.findViewById<BoldTextView>(R.id.home_goods_name).text=mList[position].itemName
            // Only the last row hides its divider line. The VISIBLE branch is needed because a
            // recycled holder may have been the last row before.
            if (position == mList.size-1){
                holder.itemView.findViewById<View>(R.id.home_goods_line).visibility = View.GONE
            } else {
                holder.itemView.findViewById<View>(R.id.home_goods_line).visibility = View.VISIBLE
            }
            holder.itemView.findViewById<TextView>(R.id.home_goods_specify).text= "规格 "+mList[position].specification
            holder.itemView.findViewById<TextView>(R.id.home_goods_sales).text= "销量 "+mList[position].saleVolume +"件"
        } else if (type == 2) {
            Glide.with(mContext).load("http://image.example/" + url).placeholder(R.mipmap.ic_goods_defult)
                    .error(R.mipmap.ic_goods_defult)
                    .transform(GlideRoundTransform(mContext,4)).into(holder.itemView.findViewById<ImageView>(R.id.img_goods))

            holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text=mList[position].itemName
            // Reward text shows only when estimatedProfit is non-empty and is not "0", "0.00" or
            // the literal "null". For example, "3.50" shows 预估奖励3.50元, while "0.00" hides both the
            // text and its companion view.
            if (!TextUtils.isEmpty(mList[position].estimatedProfit)&&mList[position].estimatedProfit!="0"&&mList[position].estimatedProfit!="0.00"
                    &&mList[position].estimatedProfit!="null") {
                holder.itemView.findViewById<TextView>(R.id.tv_reward).visibility=View.VISIBLE
                holder.itemView.findViewById<View>(R.id.view_reward).visibility=View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_reward).text="预估奖励" + mList[position].estimatedProfit + "元"
            } else {
                holder.itemView.findViewById<TextView>(R.id.tv_reward).visibility=View.GONE
                holder.itemView.findViewById<View>(R.id.view_reward).visibility=View.GONE
            }
            // ↓下面操作为使价格字体变大
            holder.itemView.findViewById<TextView>(R.id.tv_goods_price).text= Html.fromHtml("￥<big><big>" + mList[position].optionPrice + "</big></big>")
            holder.itemView.findViewById<TextView>(R.id.tv_goods_stock).text="销量 "+mList[position].saleVolume +"件"
            // Both icons share the holder as their listener, and onClick tells them apart by view
            // id.
            holder.itemView.findViewById<ImageView>(R.id.img_share).setOnClickListener(holder)
            holder.itemView.findViewById<ImageView>(R.id.img_QR).setOnClickListener(holder)

            // Saved so onClick can index mList. It is set only in this branch, which is also the
            // only branch that attaches the click listeners.
            holder.mPosition=position
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var mPosition:Int = 0
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.img_share-> {
                    EventBus.getDefault().post(EventMessage(3,mList[mPosition]))
                }
                R.id.img_QR-> {
                    // Appends goodsId and invitationCode as query parameters. For example, itemUrl
                    // "u", itemId "7" and invitationCode "ab" give
                    // "u?goodsId=7&invitationCode=ab".
                    val itemUrl = mList[mPosition].itemUrl + "?goodsId=" + mList[mPosition].itemId + "&invitationCode=" + mList[mPosition].invitationCode
                    val goodsPrice = mList[mPosition].optionPrice

                    var bundle = Bundle()
                    bundle.putString("itemUrl", itemUrl)
                    bundle.putString("itemName", mList[mPosition].itemName)
                    bundle.putString("itemImage", mList[mPosition].itemImage)
                    bundle.putString("itemPrice", goodsPrice)
                    bundle.putString("itemId", mList[mPosition].itemId)
                    bundle.putString("invitationCode", mList[mPosition].invitationCode)
                    var messageEvent = EventMessage(4)
                    messageEvent.bundle=bundle
                    EventBus.getDefault().post(messageEvent)
                }
            }
        }

    }

}
