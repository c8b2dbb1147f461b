/*
 * Shows flash-sale promotion records as list rows. Each row has the promotion price enlarged, the
 * original price struck through, the name, the stock count and a rounded thumbnail. Every bind
 * stores the row's position in its ViewHolder, and that holder is also the click listener for
 * three icons. A push-icon click goes to the listener given to setOnItemClickLitener. A share
 * click posts EventMessage(3, record) on the default EventBus. A QR click posts EventMessage(4)
 * with a Bundle of link, name, image and price.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.StorePromotionListBean
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideRoundTransform
import com.bumptech.glide.Glide

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class SecKillAdapter(/**
          * 上下文
          */
        var mContext: Context, var mList: ArrayList<StorePromotionListBean.RecordsBean>) : RecyclerView.Adapter<SecKillAdapter.ViewHolder>() {

    /**
     * 监听器
     */
    private var mOnItemClickLitener: OnItemClickListener? = null

    /**
     * Push-icon clicks do nothing until this is called, because onClick skips a null listener.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * 创建[ViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SecKillAdapter.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_seckill, parent, false)
        return ViewHolder(itemView)
    }

    //获得数据长度
    override fun getItemCount(): Int {
        return mList.size
    }

    //当部件滚动至屏幕内，绑定数据
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both big tags wrap only the number, so it renders larger than the yuan sign;
        // promotionPrice 9.9 shows as "￥9.9" with "9.9" enlarged twice.
        holder.itemView.findViewById<TextView>(R.id.tv_goods_price).setText(Html.fromHtml("￥<big><big>${mList[position].promotionPrice}</big></big>"))
        holder.itemView.findViewById<TextView>(R.id.tv_goods_price_old).text = "￥${mList[position].defaultPrice}"
        holder.itemView.findViewById<TextView>(R.id.tv_goods_price_old).getPaint().setAntiAlias(true)
        // setFlags replaces every paint flag with anti-alias plus strike-through, so the old price
        // appears crossed out and the previous line's setting is repeated here.
        holder.itemView.findViewById<TextView>(R.id.tv_goods_price_old).getPaint().setFlags(Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG)
        holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text = mList[position].itemName
        holder.itemView.findViewById<TextView>(R.id.tv_goods_stock).text = "库存" + mList[position].stockNumber + "件"

        // A null itemImage becomes an empty string, so the request then goes to the bare host
        // prefix.
        val smallIcon: String? = mList[position].itemImage ?: ""

        // The image path is appended to a fixed host prefix, and the default goods icon shows
        // while loading and on error.
        Glide.with(mContext)
                .load("http://image.cdn.example/" + smallIcon)
                .placeholder(R.mipmap.ic_goods_defult)
                .error(R.mipmap.ic_goods_defult)
                .transform(GlideRoundTransform(mContext, 4))
                .into(holder.itemView.findViewById<ImageView>(R.id.img_goods))

        // One holder handles all three icons and tells them apart by view id in onClick.
        holder.itemView.findViewById<ImageView>(R.id.img_Push).setOnClickListener(holder)
        holder.itemView.findViewById<ImageView>(R.id.img_share).setOnClickListener(holder)
        holder.itemView.findViewById<ImageView>(R.id.img_QR).setOnClickListener(holder)

        // Holders are reused across rows, so the position must be refreshed on every bind for
        // onClick to index the right record.
        holder.setPosition(position)
    }

    /**
     * 保存并提供对View的访问
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        /**
         * Position of the record last bound to this holder; it is 0 until the first bind.
         */
        private var mPosition: Int = 0

        fun setPosition(position: Int) {
            mPosition = position
        }

        override fun onClick(p0: View?) {
            val id = p0?.id

            when (id) {
                R.id.img_Push -> {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener?.onItemClick(itemView, mPosition)
                    }
                }
                R.id.img_share -> {
                    // Share posts message type 3 carrying the whole record.
                    EventBus.getDefault().post(EventMessage(3, mList[mPosition]))
                }
                R.id.img_QR -> {
                    // The link appends the goods id as a query parameter; itemUrl "a/b" and itemId
                    // 7 give "a/b?goodsId=7".
                    val url = mList[mPosition].itemUrl + "?goodsId=" + mList[mPosition].itemId
                    val bundle = Bundle()
                    bundle.putString("itemUrl", url)
                    bundle.putString("itemName", mList[mPosition].itemName)
                    bundle.putString("itemImage", mList[mPosition].itemImage)
                    // promotionPrice is stored as text, so the bundle holds only strings under the
                    // keys itemUrl, itemName, itemImage and itemPrice.
                    bundle.putString("itemPrice", mList[mPosition].promotionPrice.toString())
                    var message = EventMessage(4)
                    message.bundle = bundle
                    EventBus.getDefault().post(message)
                }
            }
        }
    }
}
