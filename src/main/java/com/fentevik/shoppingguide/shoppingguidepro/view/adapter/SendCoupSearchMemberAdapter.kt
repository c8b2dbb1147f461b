/*
 * Binds member search records into the item_member layout, filling each row's round avatar, grade
 * level, name, thirty-day spend and last consume time. The mType string sets how rows behave. With
 * "1", each row gets a checkbox whose state is written back to the record and announced on the
 * default EventBus. With "2", row taps go to the listener given to setOnItemClickLitener. Any
 * other value adds neither behaviour. The checkbox writes land in the records of the list passed
 * to the constructor.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.SearchMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus

class SendCoupSearchMemberAdapter(var mContext: Context, var mList: ArrayList<SearchMemberBean.RecordsBean>, var mType: String) : RecyclerView.Adapter<SendCoupSearchMemberAdapter.ViewHolder>() {


    /**
     * Stays null until set, so a row tap in mode "2" does nothing before a listener is registered.
     */
    private var mOnItemClickLitener: OnItemClickListener? = null
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val it = LayoutInflater.from(mContext).inflate(R.layout.item_member, parent, false)
        return ViewHolder(it)
    }

    override fun getItemCount(): Int {

        return mList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // A null smallIcon is loaded as an empty string. Placeholder and error both use
        // ic_avater_default, so a missing or failing avatar shows that image.
        val url = mList[position].smallIcon ?: ""
        Glide.with(mContext).load(url).placeholder(R.mipmap.ic_avater_default).error(R.mipmap.ic_avater_default).transform(GlideCircleTransform(mContext)).into(holder.itemView.findViewById<ImageView>(R.id.img_member_avater))
        holder.itemView.findViewById<TextView>(R.id.tv_member_rank).text = "Lv" + mList[position].gradeLevel
        holder.itemView.findViewById<BoldTextView>(R.id.tv_member_name).text = mList[position].nickName
        // A null thirtyConsume is shown as "0" before the currency suffix.
        val consume = mList[position].thirtyConsume ?: "0"
        holder.itemView.findViewById<TextView>(R.id.tv_lately_consume).text = "近30天消费金额：$consume" + "元"

        // This fallback text stays when lastConsumeTime is null or empty. Otherwise the string is
        // parsed to a Long and formatted by TimeUtils.stampToDate.
        var lastConsume = "暂无"
        if (!TextUtils.isEmpty(mList[position].lastConsumeTime)) {
            lastConsume = TimeUtils.stampToDate(mList[position].lastConsumeTime.toLong())
        }

        holder.itemView.findViewById<TextView>(R.id.tv_consume_time).text = "最近消费时间：" + lastConsume
        // Each branch sets only its own views and listeners. Rows for other mType values keep
        // whatever state the inflated or recycled view already had.
        when (mType) {
            "1" -> {
                holder.itemView.findViewById<ImageView>(R.id.img_next).visibility = View.GONE
                holder.itemView.findViewById<CheckBox>(R.id.img_account_type).visibility = View.VISIBLE
                // Set from the record on every bind, so a recycled checkbox shows this record's
                // state rather than the one it last displayed.
                holder.itemView.findViewById<CheckBox>(R.id.img_account_type).isChecked = mList[position].isChecked
                holder.itemView.findViewById<CheckBox>(R.id.img_account_type).setOnClickListener {
                    // Runs after the click has toggled the box, so the record takes the new
                    // checked state before EventMessage(12) tells subscribers that the selection
                    // changed.
                    mList.get(position).isChecked = holder.itemView.findViewById<CheckBox>(R.id.img_account_type).isChecked
                    EventBus.getDefault().post(EventMessage(12))
                }
            }
            "2" -> {
                holder.itemView.setOnClickListener {
                    if (mOnItemClickLitener != null) {
                        // Passes the row view and the position captured when this row was bound.
                        mOnItemClickLitener?.let { it1 -> it1.onItemClick(holder.itemView, position) }
                    }
                }
            }
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
