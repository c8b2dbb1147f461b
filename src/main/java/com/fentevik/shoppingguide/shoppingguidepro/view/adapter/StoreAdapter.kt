/*
 * Binds store records into the item_store layout: a round logo, the store's distance from the
 * coordinates held on App in kilometres, the store name and its navigation address. Every row
 * click is forwarded to the listener given to setOnItemClickLitener, with the row view and the
 * position captured at bind time.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fentevik.shoppingguide.shoppingguidepro.App
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreBean
import com.fentevik.shoppingguide.shoppingguidepro.util.DistanceUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.MathUtil
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide

class StoreAdapter(var mContext: Context, var mList: ArrayList<StoreBean.RecordsBean>) : RecyclerView.Adapter<StoreAdapter.ViewHolder>() {

    private var mOnItemClickLitener: OnItemClickListener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val it = LayoutInflater.from(mContext).inflate(R.layout.item_store, parent, false)
        return ViewHolder(it)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A null logoUrl becomes an empty string, and any value lacking "http" is treated as a
        // relative path and prefixed with the image host. Placeholder and error both use
        // ic_store_default, so a missing or failing logo shows that image.
        var url = mList[position].logoUrl
        if (url != null) {
            // relative paths are served from the image host
            if (!url.contains("http")) {
                url = "http://image.example/" + url
            }
        } else {
            url = ""
        }

        Glide.with(mContext).load(url).placeholder(R.mipmap.ic_store_default).error(R.mipmap.ic_store_default).transform(GlideCircleTransform(mContext)).into(holder.itemView.findViewById<ImageView>(R.id.iv_store))
        // The store's longitude and latitude are passed first, then App's current longitude and
        // latitude. The result is turned into a string because MathUtil.divide takes strings.
        val distance = DistanceUtil.getDistance(mList[position].longitude, mList[position].latitude, App.getContext().mLongitude, App.getContext().mLatitude).toString()
        // Divides by "1000" for the "km" label, so a distance of 2500 reads as 2.5 before any
        // formatting MathUtil applies.
        val disKm = MathUtil.divide(distance, "1000")
        holder.itemView.findViewById<TextView>(R.id.tv_store_distance).text = disKm + "km"
        holder.itemView.findViewById<TextView>(R.id.tv_store_name).text = mList[position].storeName
        holder.itemView.findViewById<TextView>(R.id.tv_store_loc).text = mList[position].navigationAddress


        // Nothing happens on a tap until a listener has been set.
        holder.itemView.setOnClickListener {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener?.let { it1 -> it1.onItemClick(holder.itemView, position) }
            }
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
