/*
 * Binds clerk records into RecyclerView rows built from the member-item layout, hiding the rank,
 * consume-time and arrow views. Each bind styles the row by its place in the list and loads a
 * circular avatar with Glide. It then fills in the name, the 30-day transaction amount and the
 * store name. The row's position is stored in its holder, so a click can report it to the listener
 * set through setOnItemClickLitener.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.ClerkBean
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide

import java.util.ArrayList

class ClerkAdapter(var mContext: Context, var mList: ArrayList<ClerkBean.RecordsBean>) : RecyclerView.Adapter<ClerkAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickLitener is called, and clicks before then do nothing.
     */
    private var mOnItemClickLitener: OnItemClickListener? = null

    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * viewType is ignored here, so every row inflates the same layout whatever getItemViewType
     * returned.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClerkAdapter.ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_member, parent, false)
        return ViewHolder(view)

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The last position is tested first, so a one-item list (size 1, position 0) gets the
        // bottom-rounded background with the divider hidden, not the top-rounded one.
        if (position == mList.size - 1) {
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_members).setBackgroundResource(R.drawable.rect_6_bl_br_white)
            holder.itemView.findViewById<View>(R.id.view_line).visibility = View.INVISIBLE
        } else if (position == 0) {
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_members).setBackgroundResource(R.drawable.rect_6_tl_tr_white)
            holder.itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_members).setBackgroundColor(mContext.resources.getColor(R.color.colorWhite))
            holder.itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE

        }
        holder.itemView.findViewById<ImageView>(R.id.img_next).visibility = View.GONE
        val imgUrl = mList[position].clerkLogo
        var url = ""

        // Relative logo paths are resolved against the image host
        if (imgUrl !=null ) {
            // Any value containing "http" anywhere is used as is; otherwise, e.g. "a/1.png", the
            // image host is put in front of it.
            if (!imgUrl.contains("http")){
                url = "http://images.guide-media.example/"+imgUrl
            }else{
                url = imgUrl
            }

        }


        Glide.with(mContext).load(url)
                .placeholder(R.mipmap.ic_avater_default)
                .error(R.mipmap.ic_avater_default)
                .transform(GlideCircleTransform(mContext))
                .into(holder.itemView.findViewById<ImageView>(R.id.img_member_avater))
        holder.itemView.findViewById<BoldTextView>(R.id.tv_member_name).text = mList[position].realName

        holder.itemView.findViewById<TextView>(R.id.tv_member_rank).visibility = View.GONE
        val price = mList[position].payAmount
        // A null payAmount shows as 0, so the label then reads 近30天交易金额：0元.
        val money = price?:"0"
        holder.itemView.findViewById<TextView>(R.id.tv_lately_consume).text = "近30天交易金额："+money+"元"
        holder.itemView.findViewById<TextView>(R.id.tv_consume_time).visibility = View.GONE
        holder.itemView.findViewById<TextView>(R.id.tv_store_name).visibility = View.VISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_store_name).text = mList[position].storeName


        // Saved for the click listener, which reports this stored position rather than asking the
        // holder for its adapter position.
        holder.mPosition = position
    }

    /**
     * Each position is its own view type, so RecyclerView only reuses a holder for the same
     * position and each row gets its own inflated view.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var mPosition: Int = 0

        init {
            // Registered once per holder, it reads mPosition at click time, so it reports
            // whichever row was last bound to this holder.
            itemView.setOnClickListener {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener?.onItemClick(itemView, mPosition)
                }
            }
        }

    }

}
