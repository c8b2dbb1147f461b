/*
 * Binds each entry of a goods SKU list to a row with a title and a LabelsView of its values, and
 * posts every label click through EventBus as an EventMessage carrying the constructor's what
 * code. Selected label indexes are kept per row in chosenLabels, so a recycled row can restore
 * them on rebind, but only while that entry's isChoose flag is true.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsSkuListBean
import com.donkingliang.labels.LabelsView
import org.greenrobot.eventbus.EventBus

class DialogShopCartAdapter(
        var mContext: Context,
        var mList: ArrayList<GoodsSkuListBean.GuideGoodsSkuArrListVosBean>,
        var what: Int
) :
        RecyclerView.Adapter<DialogShopCartAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Selected label indexes per adapter position; an entry is replaced with a fresh copy on each
     * click and never removed.
     */
    private val chosenLabels = HashMap<Int, List<Int>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_shopping_cart, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = mList[position].name
        var labels = holder.itemView.findViewById<LabelsView>(R.id.labels)
        // A null or empty values list still calls setLabels with an empty list, so a recycled row
        // does not keep the previous entry's labels.
        if (null != mList[position].values && mList[position].values.isNotEmpty()) {
            labels.setLabels(mList[position].values)
        } else {
            labels.setLabels(arrayListOf())
        }
        val selectPosList = ArrayList<Int>()
        if (mList[position].isChoose) {
            selectPosList.addAll(chosenLabels[position] ?: arrayListOf())
        }
        holder.itemView.findViewById<LabelsView>(R.id.labels).setSelects(selectPosList)
        // The handler captures position and labels from this bind and updates isChoose and
        // chosenLabels before posting; the bundle's position is one-based, so a click in row 0
        // posts 1.
        holder.itemView.findViewById<LabelsView>(R.id.labels).setOnLabelClickListener { label, data, labelPosition ->
            mList[position].isChoose = label!!.isSelected
            chosenLabels[position] = ArrayList(labels.selectLabels)
            val eventMessage = EventMessage(what)
            val bundle = Bundle()
            bundle.putBoolean("isSelect", label.isSelected)
            bundle.putString("value", data.toString())
            bundle.putInt("position", position + 1)
            eventMessage.bundle = bundle
            EventBus.getDefault().post(eventMessage)
        }
    }
}
