/*
 * Fills the home list's notice card. The adapter claims beans of TYPE_NOTICE, inflates the card
 * layout and, on every bind, makes the "more" icon open ImageTextActivity. Each ViewHolder owns a
 * HomeMaterPresenter whose callbacks write the fetched title, citation, source label and cover
 * image into that holder's itemView. updateUI starts the fetch only while the bean's isCanRefresh
 * flag is set and clears the flag first, so binding the same bean again sends no new request.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.HomeDelegateType
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeDelegateBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeMaterialBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.HomeMaterialContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.HomeMaterPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ToastUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.ImageTextActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView
import com.bumptech.glide.Glide
import com.xiaweizi.cornerslibrary.CornersProperty
import com.xiaweizi.cornerslibrary.RoundCornersTransformation

/**
 * 公告
 */
class NoticeDelegateAdapter(val mContext: Main2Activity, val mToken: String) : IDelegateAdapter {
    override fun isForViewType(bean: HomeDelegateBean): Boolean {
        return bean.type == HomeDelegateType.TYPE_NOTICE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false, so RecyclerView attaches the view itself while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_templat_notice, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HomeDelegateBean) {
        (holder as ViewHolder).updateUI(bean)
        val itemView = holder.itemView
        // The listener is set again on every bind, unlike the card data, which loads only once per
        // bean.
        itemView.findViewById<ImageView>(R.id.iv_more).setOnClickListener {
            //公告更多
            mContext.startActivity(Intent(mContext, ImageTextActivity::class.java))
        }

    }

    inner class ViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        // Each holder has its own presenter, so a reply fills the holder that asked for it.
        private val mHomeMaterPresenter: HomeMaterPresenter

        init {
            // The anonymous view is created inside the inner holder, so its callbacks reach this
            // holder's itemView and the outer mContext.
            mHomeMaterPresenter = HomeMaterPresenter(object : HomeMaterialContract.View {
                override fun onSucceed(data: HomeMaterialBean) {
                    // TextUtils.isEmpty counts null as empty, so a missing title also takes the
                    // fixed fallback text below, and the cover image is then left as it was.
                    if (!TextUtils.isEmpty(data.title)) {
                        itemView.findViewById<BoldTextView>(R.id.tv_notice_title).text = data.title
                        itemView.findViewById<TextView>(R.id.tv_notice_content).text = data.citation
                        // Only "1" and "2" set the source label; any other value keeps whatever
                        // text the view already had.
                        when (data.sourceType) {
                            "1" -> itemView.findViewById<TextView>(R.id.tv_notice_confrom).text = "来自 平台"
                            "2" -> itemView.findViewById<TextView>(R.id.tv_notice_confrom).text = "来自 商家"
                        }
                        // Only the top corners are rounded, using a 5dp radius converted to pixels
                        // for this screen's density.
                        val transformation: RoundCornersTransformation = RoundCornersTransformation(
                                mContext,
                                CornersProperty()
                                        .setCornersRadius(DensityUtil.dip2px(mContext, 5f))
                                        .setCornersType(CornersProperty.CornerType.TOP))
                        // The same icon shows while loading and if loading fails.
                        Glide.with(mContext)
                                .load(data.coverUrl)
                                .placeholder(R.mipmap.ic_home_notice)
                                .error(R.mipmap.ic_home_notice)
                                .bitmapTransform(transformation)
                                .into(itemView.findViewById<ImageView>(R.id.iv_notice))
                    } else {
                        itemView.findViewById<BoldTextView>(R.id.tv_notice_title).text = "导购助手"
                        itemView.findViewById<TextView>(R.id.tv_notice_content).text = "手机秒变导购助手，工作既方便又快捷"
                        itemView.findViewById<TextView>(R.id.tv_notice_confrom).text = "来自 商家"
                    }
                    // The card gets its click handler only once onSucceed has run, whichever
                    // branch was taken.
                    itemView.findViewById<RelativeLayout>(R.id.rl_notice).setOnClickListener({
                        mContext.startActivity(Intent(mContext, ImageTextActivity::class.java))
                    })
                }

                // A failure only shows a toast and leaves the card's views unchanged.
                override fun onFail(err: String) {
                    ToastUtil.show(mContext, err)
                }

                // The loading callbacks are empty, so no progress dialog appears for this card.
                override fun showDialog() {
                }

                override fun hideDialog() {
                }

            })
        }

        fun updateUI(bean: HomeDelegateBean) {
            // The flag is cleared before the request, and onFail does not set it again, so a
            // failed fetch is not retried on later binds.
            if (!bean.isCanRefresh) return
            bean.isCanRefresh = false
            // The store id is read from SP under "storeId", defaults to an empty string and is
            // cast to String.
            mHomeMaterPresenter.homeMaterial(mToken, SP[mContext, "storeId", ""] as String)
        }
    }
}
