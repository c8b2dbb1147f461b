/*
 * Lists online members, with each row showing a circle-cropped avatar loaded by Glide, the
 * nickname and the telephone number from GetOnlineMemberBean. Rows inflate item_online_member. The
 * view holder stores nothing, because binding reads the views directly from itemView.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.GetOnlineMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_online_member.view.*

/**
 * <p>
 * 线上会员数据适配器
 * </p>
 */
class OnlineMemberAdapter(var mContext: Context, var mList: ArrayList<GetOnlineMemberBean>) : RecyclerView.Adapter<OnlineMemberAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_online_member, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A relative icon path is made absolute by prefixing the fixed image host: "a.png" becomes
        // host plus "a.png". Any value containing "http" anywhere is kept as is, and an empty
        // non-null value becomes the bare host.
        var img = mList[position].smallIcon
        if (img != null) {
            if (!img.contains("http")) {
                img = "http://image.example/" + img
            }
        }else{
            // A null icon becomes an empty string so that Glide gets a non-null model; the default
            // avatar serves as both the placeholder and the error image.
            img = ""
        }
        // Loading is tied to the adapter's context, and GlideCircleTransform crops the image to a
        // circle before it is set on img_avater.
        Glide.with(mContext)
                .load(img)
                .placeholder(R.mipmap.ic_avater_default)
                .error(R.mipmap.ic_avater_default)
                .transform(GlideCircleTransform(mContext))
                .into(holder.itemView.img_avater)

        holder.itemView.tv_member_name.text = mList[position].nickName
        holder.itemView.tv_phone.text = mList[position].telephone
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
