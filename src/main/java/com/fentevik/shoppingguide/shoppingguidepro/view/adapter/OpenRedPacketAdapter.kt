/*
 * Lists red-packet records by name, one row each. Tapping a row's share icon does not call a
 * listener; it posts an EventMessage on the default EventBus with code 27, an empty string and the
 * row position. A subscriber handling that code then has to map the position back to the record.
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
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenRedPacketBean

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class OpenRedPacketAdapter(
    var mContext: Context,
    var mList: ArrayList<OpenRedPacketBean.RecordsBean>
) : RecyclerView.Adapter<OpenRedPacketAdapter.ViewHolder>() {
    private var mOnItemClickLitener: OnItemClickListener? = null


    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates item_open_red_packet with attachToRoot false, leaving the attaching to
        // RecyclerView.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.item_open_red_packet, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_title).text = mList[position].name
        holder.itemView.findViewById<ImageView>(R.id.img_share).setOnClickListener {
            // The position sent is the one captured when this row was last bound, and the record
            // itself is not included.
            EventBus.getDefault().post(EventMessage(27,"",position))
        }
    }

    /**
     * Caches no views, so binds look up the title and share icon each time.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }
}
