/*
 * Binds each OpenBillBean in the list to a row that shows its image, name, spec, price and count,
 * and posts money changes over EventBus when the user ticks items or edits quantities. One shared
 * Bundle and one EventMessage are refilled and posted for every change. They carry the keys money,
 * status and cbox: status is 1 on checking or raising a count and 2 on unchecking or lowering it,
 * and cbox is true only for checkbox events. mOldAmountList holds the last count per position, so
 * a quantity edit posts only the difference. setStatus switches all rows between the amount editor
 * and the fixed count row.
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
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenBillBean
import com.fentevik.shoppingguide.shoppingguidepro.util.MathUtil
import com.fentevik.shoppingguide.shoppingguidepro.widget.AmountView
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideRoundTransform
import com.bumptech.glide.Glide

import org.greenrobot.eventbus.EventBus

class OpenBillAdapter
(var mContext: Context, private var mList: ArrayList<OpenBillBean>, private var mStatus: Int) : RecyclerView.Adapter<OpenBillAdapter.ViewHolder>() {
    // Holds the last count seen for each position. It is padded with zeros on bind so every bound
    // position has an entry, and quantity edits are measured against it.
    private var mOldAmountList: MutableList<Int> = ArrayList()
    // Reused for every post; its bundle is set to the shared bundle just before each post.
    private val eventMessage = EventMessage(8)

    private val bundle = Bundle()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * 1 shows the amount editor, 2 shows the fixed count row.
     */
    fun setStatus(status: Int) {
        mStatus = status
        // Rebinds every row so that rows already on screen switch mode too.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(mContext).inflate(R.layout.item_open_bill, parent, false)
        var viewHolder: ViewHolder = ViewHolder(view)
        return viewHolder
    }

    override fun getItemCount(): Int {
        return mList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Uses the sku's sale image when it is non-empty and falls back to the goods item image
        // otherwise.
        if (!TextUtils.isEmpty(mList!![position].goodsSkuVosBean!!.saleImage)) {

            var imageUrl: String = mList!![position].goodsSkuVosBean!!.saleImage!!
            setGoodsImage(imageUrl, holder)
        } else {
            var imageUrl: String = mList!![position].goodsBean!!.itemImage!!
            setGoodsImage(imageUrl, holder)
        }

        // Pads with zeros up to this position, so size 2 at position 4 adds three entries. The
        // current count then becomes the baseline for later edits.
        while (mOldAmountList.size <= position) mOldAmountList.add(0)
        mOldAmountList[position] = mList!![position].goodsNum


            holder.itemView.findViewById<TextView>(R.id.tv_goods_name).text = mList!![position].goodsBean!!.itemName
            holder.itemView.findViewById<TextView>(R.id.tv_goods_sku).text = mList!![position].goodsSkuVosBean!!.saleValues
            holder.itemView.findViewById<TextView>(R.id.tv_price).text = Html.fromHtml("\uffe5<big><big>" + mList!![position].goodsSkuVosBean!!.price + "</big></big>")
            holder.itemView.findViewById<TextView>(R.id.tv_goods_num).text = "×" + mList!![position].goodsNum
            // Any other mStatus leaves both views as the recycled row last had them.
            when (mStatus) {
                1 -> {
                    holder.itemView.findViewById<AmountView>(R.id.amount_view).visibility = View.VISIBLE
                    holder.itemView.findViewById<LinearLayout>(R.id.ll).visibility = View.GONE
                }
                2 -> {
                    holder.itemView.findViewById<AmountView>(R.id.amount_view).visibility = View.GONE
                    holder.itemView.findViewById<LinearLayout>(R.id.ll).visibility = View.VISIBLE
                }
            }


        // On toggle, posts the line total of goodsNum times price, so 3 units at 12.5 send 37.5.
        // Status is 1 when the box is now checked and 2 when unchecked.
        holder.itemView.findViewById<CheckBox>(R.id.img_account_type).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val cBox = holder.itemView.findViewById<CheckBox>(R.id.img_account_type)
                if (cBox.isChecked) {
                    mList!![position].isCheck = true
                    val money = MathUtil.multiply(mList!![position].goodsNum.toString(), mList!![position].goodsSkuVosBean!!.price.toString())
                    bundle.putDouble("money", money.toDouble())
                    bundle.putInt("status", 1)
                    bundle.putBoolean("cbox", true)
                    eventMessage.bundle = bundle
                    EventBus.getDefault().post(eventMessage)

                } else {
                    mList!![position].isCheck = false
                    val money = MathUtil.multiply(mList!![position].goodsNum.toString(), mList!![position].goodsSkuVosBean!!.price.toString())
                    bundle.putDouble("money", money.toDouble())
                    bundle.putInt("status", 2)
                    bundle.putBoolean("cbox", true)
                    eventMessage.bundle = bundle
                    EventBus.getDefault().post(eventMessage)
                }
            }
        })
        // Set after the listener is attached; setting isChecked in code does not fire a click
        // listener, so restoring the state here posts nothing.
        holder.itemView.findViewById<CheckBox>(R.id.img_account_type).isChecked = mList!![position].isCheck
        // Detaches the listener while the count and stock limit are filled in, so any change
        // callback those writes trigger reaches no listener.
        holder.itemView.findViewById<AmountView>(R.id.amount_view).setOnAmountChangeListener(null)
        holder.itemView.findViewById<AmountView>(R.id.amount_view).etAmount.setText(mList!![position].goodsNum.toString())
        holder.itemView.findViewById<AmountView>(R.id.amount_view).setGoods_storage(mList!![position].goodsSkuVosBean!!.stockNumber)

        holder.itemView.findViewById<AmountView>(R.id.amount_view).setOnAmountChangeListener(object : AmountView.OnAmountChangeListener {
            override fun onAmountChange(view: View?, amount: Int) {

                // Stores the new count in the bean, so later toggles and rebinds use it.
                mList!![position].goodsNum = amount

                // Only checked items post money; unchecked ones just update their counts.
                if (mList!![position].isCheck) {
                    // The money sent is the unit price times the number of units changed.
                    bundle.putDouble("money", MathUtil.multiply(mList!![position].goodsSkuVosBean!!.price.toString(), Math.abs(amount - mOldAmountList[position]).toString()).toDouble())
                    // From 2 to 5 at price 10 posts 30 with status 1, and from 5 to 2 posts 30
                    // with status 2. An unchanged amount posts nothing.
                    if (amount > mOldAmountList[position]) {
                        bundle.putInt("status", 1)
                        bundle.putBoolean("cbox", false)
                        eventMessage.bundle = bundle
                        EventBus.getDefault().post(eventMessage)
                    } else if (amount < mOldAmountList[position]) {
                        bundle.putInt("status", 2)
                        bundle.putBoolean("cbox", false)
                        eventMessage.bundle = bundle
                        EventBus.getDefault().post(eventMessage)
                    }
                }
                // The baseline moves to the new amount whether or not anything was posted.
                mOldAmountList[position] = amount
            }
        })
    }

    // Prefixes the relative path with a fixed host, shows the default goods image while loading
    // and on failure, and rounds the image with GlideRoundTransform.
    private fun setGoodsImage(imageUrl: String, holder: OpenBillAdapter.ViewHolder) {
        Glide.with(mContext).load("http://cdn.example/" + imageUrl)//图片地址
                .placeholder(R.mipmap.ic_goods_defult)//加载过程中显示的图片
                .error(R.mipmap.ic_goods_defult)//图片加载失败显示的图片
                .transform(GlideRoundTransform(mContext, 4)).into(holder.itemView.findViewById<ImageView>(R.id.img_goods))
    }
}
