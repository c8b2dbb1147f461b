/*
 * Shows member records as rows for handing out coupons. Each row has an avatar, level, name,
 * 30-day spend, last consume time, coupons already sent and a checkbox. The checkbox state lives
 * in each record's isCheck field. A click writes the box state back to the record and posts
 * EventMessage(10) on the default EventBus, so other code can react to the selection change. Row
 * clicks go to the listener given to setOnItemClickLitener. setData swaps the list without any
 * notify call, so the caller must refresh the adapter afterwards.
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
import android.widget.RelativeLayout
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.CouponMemberKBListBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class SendCoupMemberAdapter(/**
          * 上下文
          */
        var mContext: Context, var mList: ArrayList<CouponMemberKBListBean.RecordsBean>) : RecyclerView.Adapter<SendCoupMemberAdapter.ViewHolder>() {

    /**
     * 监听器
     */
    private var mOnItemClickLitener: OnItemClickListener? = null

    /**
     * Row clicks are ignored until a listener is set here, because the click handler checks for
     * null.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickListener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    /**
     * Only the backing list is replaced; visible rows keep the old data until the caller triggers
     * a notify.
     */
    fun setData(list: ArrayList<CouponMemberKBListBean.RecordsBean>) {
        this.mList = list
    }


    /**
     * 创建[ViewHolder]
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_member, parent, false)
        return ViewHolder(itemView)
    }

    //获得数据长度
    override fun getItemCount(): Int {
        return mList.size
    }

    //当部件滚动至屏幕内，绑定数据
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The white background, hidden arrow and hidden divider are set on every bind, giving this
        // layout its fixed look in this list.
        holder.itemView.findViewById<RelativeLayout>(R.id.rl_root_members).setBackgroundResource(R.drawable.white_shape)
        holder.itemView.findViewById<ImageView>(R.id.img_next).visibility = View.GONE

        var smallIcon: String? = mList[position].smallIcon

        // Relative paths get the image host prefix, values containing "http" anywhere are used as
        // they are, and null is passed to Glide unchanged.
        if (smallIcon != null && !smallIcon.contains("http")) {
            smallIcon = "http://image.cdn.example/" + smallIcon
        }

        Glide.with(mContext)
                .load(smallIcon)
                .placeholder(R.mipmap.ic_avater_default)
                .error(R.mipmap.ic_avater_default)
                .transform(GlideCircleTransform(mContext))
                .into(holder.itemView.findViewById<ImageView>(R.id.img_member_avater))

        // A gradeLevel of 3 shows as "Lv3".
        holder.itemView.findViewById<TextView>(R.id.tv_member_rank).text = "Lv" + mList[position].gradeLevel

        holder.itemView.findViewById<CheckBox>(R.id.img_account_type).visibility = View.VISIBLE

        holder.itemView.findViewById<BoldTextView>(R.id.tv_member_name).text = mList[position].nickName

        // A null spend displays as zero, giving "近30天消费：0元".
        val thirtyConsume: String? = mList[position].thirtyConsume ?: "0"

        holder.itemView.findViewById<TextView>(R.id.tv_lately_consume).text = "近30天消费：" + thirtyConsume + "元"

        var lastConsumeTime = "暂无"
        // Null or empty time keeps "暂无"; otherwise the text is parsed with toLong, which throws
        // NumberFormatException on non-numeric text.
        if (!TextUtils.isEmpty(mList[position].lastConsumeTime)) {
            lastConsumeTime = TimeUtils.stampToDateMDHS(mList[position].lastConsumeTime.toLong())
        }
        holder.itemView.findViewById<TextView>(R.id.tv_consume_time).text = "最近消费：" + lastConsumeTime

        // The comparison is on strings, so any value other than exactly "0", null included, shows
        // the counter; "5" gives "已派发5张".
        if (mList[position].count != "0") {
            holder.itemView.findViewById<TextView>(R.id.tv_send_num).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_send_num).text = "已派发" + mList[position].count + "张"
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_send_num).visibility = View.GONE
        }

        // The check state comes from the record on each bind, so a recycled row does not keep the
        // previous record's tick.
        holder.itemView.findViewById<CheckBox>(R.id.img_account_type).isChecked = mList[position].isCheck

        // The listener is replaced on every bind, which keeps it pointing at the record for this
        // position.
        holder.itemView.findViewById<CheckBox>(R.id.img_account_type).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The CheckBox has already toggled when the click arrives, so isChecked is the new
                // state stored into the record.
                mList[position].isCheck = holder.itemView.findViewById<CheckBox>(R.id.img_account_type).isChecked
                EventBus.getDefault().post(EventMessage(10))
            }

        })

        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (mOnItemClickLitener != null) {
                    // Passes the position captured when the row was bound.
                    mOnItemClickLitener?.onItemClick(holder.itemView, position)
                }
            }
        })

        holder.itemView.findViewById<View>(R.id.view_line).visibility = View.GONE
    }

    /**
     * 保存并提供对View的访问
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
