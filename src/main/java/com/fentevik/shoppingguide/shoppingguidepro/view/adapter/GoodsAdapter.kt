/*
 * Binds a list of goods records into item_goods rows and turns taps on each row's buttons into
 * EventBus messages or an activity launch. Each ViewHolder acts as its own click listener and
 * keeps the position it was last bound to, so onClick reads the record from mList by that index.
 * mType picks which event codes are posted for cart, share and QR taps, and any value other than 1
 * or 2 posts nothing. mVisiblePush decides whether the push button is shown and wired to the
 * holder.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsListBean
import com.fentevik.shoppingguide.shoppingguidepro.view.interaction.InteractionFilterActivity
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideRoundTransform
import com.bumptech.glide.Glide

import java.util.ArrayList

import kotlinx.android.synthetic.main.item_goods.view.*

import org.greenrobot.eventbus.EventBus

/**
 * 推广商品分享Adapter
 */
class GoodsAdapter(var mContext: Context, var mList: ArrayList<GoodsListBean.RecordsBean>, var mType:Int,var mVisiblePush:Boolean) : RecyclerView.Adapter<GoodsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_goods, parent, false)
        return ViewHolder(view)
    }
    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null itemImage is replaced by an empty string, so the request goes to the bare host
        // path. The placeholder and the error image are the same default drawable, and
        // GlideRoundTransform is given 4 as its corner argument.
        Glide.with(mContext).load("http://image.cdn.example/" +(mList[position].itemImage ?: ""))
                .placeholder(R.mipmap.ic_goods_defult).error(R.mipmap.ic_goods_defult).transform(GlideRoundTransform(mContext,4)).into(holder.itemView.img_goods)
        holder.itemView.tv_goods_name.text=mList[position].itemName
        // TextUtils.isEmpty also returns true for null. The literal strings "0", "0.00" and "null"
        // hide the reward as well, so a value of "12.5" shows 预估奖励12.5元 while "0.00" hides both
        // the label and view_reward.
        if (!TextUtils.isEmpty(mList[position].estimatedReward) && mList[position].estimatedReward!="0"&& mList[position].estimatedReward!="0.00"&& mList[position].estimatedReward!="null"){
            holder.itemView.tv_reward.visibility=View.VISIBLE
            holder.itemView.view_reward.visibility=View.VISIBLE
            holder.itemView.tv_reward.text="预估奖励"+ mList[position].estimatedReward+"元"
        }else{
            holder.itemView.tv_reward.visibility=View.GONE
            holder.itemView.view_reward.visibility=View.GONE
        }
        // Wrapping the price in two big tags makes the digits render larger than the ￥ sign before
        // them.
        holder.itemView.tv_goods_price.text= Html.fromHtml("￥<big><big>"+mList[position].optionPrice+"</big></big>")
        holder.itemView.tv_goods_stock.text="销量"+mList[position].saleVolume+"件"
        // The push button gets the holder as its listener only in this branch, so its click case
        // in onClick can only fire when mVisiblePush is true.
        if(mVisiblePush){
            holder.itemView.img_Push.visibility = View.VISIBLE
            holder.itemView.img_Push.setOnClickListener(holder)
        }
        holder.itemView.img_shopping_cart.setOnClickListener(holder)
        holder.itemView.img_share.setOnClickListener(holder)
        holder.itemView.img_QR.setOnClickListener(holder)
        // Holders are recycled, so the index is rewritten on every bind. onClick uses this stored
        // value rather than asking the holder for its current position.
        holder.mPosition=position
    }

    /**
     * Declared inner so that onClick can read mList, mType and mContext from the adapter.
     */
    inner class ViewHolder( view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var mPosition: Int = 0
        override fun onClick(v: View?) {
            when (v?.id) {
                //加入购物车
                R.id.img_shopping_cart -> {
                    // With mType 1 the record is posted with code 2, and with mType 2 it is posted
                    // with code 19.
                    when (mType) {
                        1 -> {
                            EventBus.getDefault().post(EventMessage(2,mList[mPosition]))
                        }
                        2-> {
                            EventBus.getDefault().post(EventMessage(19,mList[mPosition]))
                        }
                        else -> {

                        }
                    }
                }
                R.id.img_share->{
                    // The share codes follow the same split by mType: 3 for type 1 and 20 for type
                    // 2.
                    when (mType) {
                        1 -> {
                            EventBus.getDefault().post(EventMessage(3,mList[mPosition]))
                        }
                        2-> {
                            EventBus.getDefault().post(EventMessage(20,mList[mPosition]))
                        }
                        else -> {

                        }
                    }
                }
                R.id.img_QR->{
                    // With itemUrl "u", itemId "7" and invitationCode "ab", this builds
                    // "u?goodsId=7&invitationCode=ab". In a Kotlin string concatenation a null
                    // field appears as the text "null".
                    val itemUrl=mList[mPosition].itemUrl+"?goodsId="+mList[mPosition].itemId+"&invitationCode="+mList[mPosition].invitationCode
                    val itemPrice= mList[mPosition].optionPrice
                    val mBundle  = Bundle()
                    mBundle.putString("itemUrl", itemUrl)
                    mBundle.putString("itemName", mList[mPosition].itemName)
                    mBundle.putString("itemImage", mList[mPosition].itemImage)
                    mBundle.putString("itemPrice", itemPrice)
                    mBundle.putString("itemId", mList[mPosition].itemId)
                    mBundle.putString("invitationCode", mList[mPosition].invitationCode)
                    // The bundle is built before mType is checked. It is posted with code 4 for
                    // type 1 and code 21 for type 2, and is simply dropped for any other type.
                    when (mType) {
                        1 -> {
                            val searchQr = EventMessage(4)
                            searchQr.bundle=mBundle
                            EventBus.getDefault().post(searchQr)
                        }
                        2-> {
                            val subjectQr = EventMessage(21)
                            subjectQr.bundle=mBundle
                            EventBus.getDefault().post(subjectQr)
                        }
                        else -> {

                        }
                    }
                }

                R.id.img_Push->{
                    // The type extra is passed as the string "3", not as an Int, so the receiving
                    // activity must read it as a string.
                    mContext.startActivity(Intent(mContext, InteractionFilterActivity::class.java).putExtra("itemId", mList[mPosition].itemId).putExtra("type", "3"))
                }
            }
        }
    }
}
