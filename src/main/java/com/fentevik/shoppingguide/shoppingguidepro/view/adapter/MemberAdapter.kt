/*
 * Binds each RecentJoinListBean.RecordsBean to an item_member row showing a circular avatar,
 * nickname, grade level, 30-day spend and last consume time. Row taps go to an optional
 * OnItemClickListener along with the position the holder was last bound to. The type value hides
 * the img_next arrow when it is 1 and shows it for any other value. The last row gets a drawable
 * background and an invisible divider, while every other row gets a white background and a visible
 * divider.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.RecentJoinListBean
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide

/**
 * 会员列表适配器
 */
class MemberAdapter(var mContext: Context, var mList: ArrayList<RecentJoinListBean.RecordsBean>, var type: Int) : RecyclerView.Adapter<MemberAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickLitener is called, so taps before then do nothing.
     */
    internal var mOnItemClickLitener: OnItemClickListener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_member, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each branch sets both the background and the divider because holders are rebound. With 3
        // items, only position 2 takes the drawable and the hidden divider.
        if (position == mList.size - 1) {
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_members).setBackgroundResource(R.drawable.rect_6_bl_br_white)
            val view_line = holder.itemView.findViewById<View>(R.id.view_line)
            view_line.visibility = View.INVISIBLE
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_members).setBackgroundColor(mContext.resources.getColor(R.color.colorWhite))
            val view_line = holder.itemView.findViewById<View>(R.id.view_line)
            view_line.visibility = View.VISIBLE
        }
        if (type == 1) {
            holder.itemView.findViewById<ImageView>(R.id.img_next).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.img_next).visibility = View.VISIBLE
        }
        // Relative icon paths are resolved against the image host; a missing icon loads as empty
        val smallIcon: String = mList[position].smallIcon?.let { if (it.contains("http")) it else "http://images.shop.example/$it" } ?: ""
        Glide.with(mContext).load(smallIcon)
            .placeholder(R.mipmap.ic_avater_default)
            .error(R.mipmap.ic_avater_default)
            .transform(GlideCircleTransform(mContext))
            .into(holder.itemView.findViewById<ImageView>(R.id.img_member_avater))
        holder.itemView.findViewById<BoldTextView>(R.id.tv_member_name).text = mList[position].nickName
        holder.itemView.findViewById<TextView>(R.id.tv_member_rank).text = "Lv" + mList[position].gradeLevel
        // A null thirtyConsume is shown as 0.
        val thirtyConsume = mList[position].thirtyConsume?:"0"
        holder.itemView.findViewById<TextView>(R.id.tv_lately_consume).text = "近30天消费金额：" + thirtyConsume + "元"
        // TextUtils.isEmpty is true for both null and empty, and those cases get the fallback
        // text. Any other value must parse as a Long timestamp for stampToDateMDHS.
        if (!TextUtils.isEmpty(mList[position].lastConsumeTime)) {
            holder.itemView.findViewById<TextView>(R.id.tv_consume_time).text = "最近消费时间：" + TimeUtils.stampToDateMDHS(mList[position].lastConsumeTime.toLong())
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_consume_time).text = "最近消费时间：暂无"
        }
        // Stores the bound position for the click listener, which reports this value rather than
        // looking the position up at tap time.
        holder.mPosition = position

    }

    /**
     * Returning the position gives every row its own view type, so a holder made for one position
     * is only reused for that same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var mPosition: Int = 0

        init {
            // The listener is attached once, when the holder is created, and reads mPosition on
            // each tap to report the current row.
            itemView.setOnClickListener {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener?.onItemClick(itemView, mPosition)
                }
            }
        }

    }
}
