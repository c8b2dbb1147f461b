/*
 * Binds a list of promotion goods records to RecyclerView rows. Each row shows an image, name,
 * price, an optional reward line and a sales count. Taps on the share and QR icons become EventBus
 * messages. onBindViewHolder fills the row and saves the position in the holder, and the holder's
 * onClick reads the same mList entry at that position, so mList has to stay unchanged between
 * binding and a click. A QR tap posts EventMessage(4) with a Bundle of item fields, and a share
 * tap posts EventMessage(3) with the record itself.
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
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromotionItemListBean
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideRoundTransform
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_goods.view.*
import org.greenrobot.eventbus.EventBus

class PromotionGoodsAdapter(var mContext: Context,var mList:ArrayList<PromotionItemListBean.RecordsBean>):RecyclerView.Adapter<PromotionGoodsAdapter.ViewHolder>(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(mContext).inflate(R.layout.item_goods,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var bean = mList.get(position)
        // A null itemImage becomes an empty suffix, so only the host prefix is requested. While
        // loading, and if loading fails, the default goods icon is shown, and
        // GlideRoundTransform(mContext,4) rounds the corners.
        Glide.with(mContext).load("http://image.shop.example/"+if (bean.itemImage==null) "" else bean.itemImage).placeholder(R.mipmap.ic_goods_defult).error(R.mipmap.ic_goods_defult).transform(GlideRoundTransform(mContext,4)).into(holder.itemView.img_goods)
        holder.itemView.tv_goods_name.text = bean.itemName
        // The price sits inside two nested big tags, so it renders larger than the currency sign.
        // For example, 12.50 shows as a normal ￥ followed by an enlarged 12.50.
        holder.itemView.tv_goods_price.text = Html.fromHtml("￥<big><big>${bean.optionPrice}</big></big>")
        // Hide the reward row when there is no meaningful reward value
        if(TextUtils.isEmpty(bean.estimatedReward)||bean.estimatedReward=="0"||bean.estimatedReward=="0.00"||bean.estimatedReward=="null"){
            holder.itemView.tv_reward.visibility = View.GONE
            holder.itemView.view_reward.visibility = View.GONE
        }else{
            // Both views are set back to VISIBLE because holders are reused, and a holder that hid
            // them for an earlier record would otherwise stay hidden.
            holder.itemView.tv_reward.visibility = View.VISIBLE
            holder.itemView.view_reward.visibility = View.VISIBLE
            holder.itemView.tv_reward.text = "预估奖励${bean.estimatedReward}元"
        }
        holder.itemView.tv_goods_stock.text = "销量${bean.saleVolume}件"
        // The holder is the listener for both icons, and onClick tells them apart by view id.
        holder.itemView.img_share.setOnClickListener(holder)
        holder.itemView.img_QR.setOnClickListener(holder)
        // The position is updated on every bind, so the click handler reads the record this holder
        // shows now, not the first one it showed.
        holder.mPosition = position
    }
    inner class ViewHolder(view:View):RecyclerView.ViewHolder(view),View.OnClickListener{

        var mPosition:Int = 0
        override fun onClick(p0: View?) {
            when(p0?.id){
                R.id.img_QR->{
                    var bean = mList.get(mPosition)
                    var itemUrl = bean.itemUrl
                    var itemId = bean.itemId
                    // With base itemUrl U, itemId 7 and invitationCode A, this yields
                    // "U?goodsId=7&invitationCode=A".
                    itemUrl = "$itemUrl?goodsId=$itemId&invitationCode=${bean.invitationCode}"
                    var itemPrice = bean.optionPrice
                    var bun = Bundle()
                    bun.putString("itemUrl",itemUrl)
                    bun.putString("itemName",bean.itemName)
                    bun.putString("itemImage",bean.itemImage)
                    bun.putString("itemPrice",itemPrice)
                    bun.putString("itemId",bean.itemId)
                    bun.putString("invitationCode",bean.invitationCode)
                    // Type 4 marks a QR request, and the receiver gets the item fields from the
                    // attached bundle.
                    var mess = EventMessage(4)
                    mess.bundle = bun
                    EventBus.getDefault().post(mess)
                }
                R.id.img_share->{
                    // Type 3 carries the whole record instead of a bundle.
                    EventBus.getDefault().post(EventMessage(3,mList.get(mPosition)))
                }
            }
        }
    }
}
