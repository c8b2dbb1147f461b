/*
 * Shows a list of AllMaterialBean.RecordsBean records in a RecyclerView, one row per record, built
 * from the item_image_text layout with a cover image, title, source label and creation time.
 * onCreateViewHolder inflates each row, onBindViewHolder looks up the row's views by id on every
 * bind and fills them from the record at that position, and getItemCount reports the size of
 * mList. A listener set through setOnItemClickLitener receives row taps along with the bound
 * position.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.AllMaterialBean
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.bumptech.glide.Glide
import com.xiaweizi.cornerslibrary.CornersProperty
import com.xiaweizi.cornerslibrary.RoundCornersTransformation

import java.util.ArrayList

class AllMaterialAdapter(var mContext: Context, var mList: ArrayList<AllMaterialBean.RecordsBean>) : RecyclerView.Adapter<AllMaterialAdapter.ViewHolder>() {

    /**
     * Optional listener; while it is null, row taps do nothing.
     */
    private var mOnItemClickLitener: OnItemClickListener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Holds no view references, so every bind finds its views again with findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from( mContext).inflate(R.layout.item_image_text, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rounds only the top corners, with a 5dp radius converted to pixels. A new transformation
        // is built on every bind.
        val transformation = RoundCornersTransformation(mContext, CornersProperty().setCornersRadius(DensityUtil.dip2px(mContext,5f)).setCornersType(CornersProperty.CornerType.TOP))
        // The same drawable serves as placeholder and error image, so a missing or failing
        // coverUrl still shows the default picture.
        Glide.with(mContext).load(mList[position].coverUrl).placeholder(R.mipmap.ic_img_text_nomal).error(R.mipmap.ic_img_text_nomal).bitmapTransform(transformation).into(holder.itemView.findViewById<ImageView>(R.id.img))
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = mList[position].title
        // Only source types 1 and 2 set a label text. Any other value clears the label.
        if (mList[position].sourceType == 1) {
            holder.itemView.findViewById<TextView>(R.id.tv_citation).text = "平台 图文/公告"
        } else if (mList[position].sourceType == 2) {
            holder.itemView.findViewById<TextView>(R.id.tv_citation).text = "商家 图文/公告"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_citation).text = ""
        }
        // createdTime is converted to Long and formatted with the pattern month/day and 24-hour
        // hour:minute.
        holder.itemView.findViewById<TextView>(R.id.tv_create_time).text = TimeUtils.stampToDateCommon(mList[position].createdTime.toLong(), "MM/dd HH:mm")
        // The listener captures this bind's position and is replaced each time the row is rebound.
        holder.itemView.setOnClickListener {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener?.onItemClick(holder.itemView, position)
            }
        }
    }
}
