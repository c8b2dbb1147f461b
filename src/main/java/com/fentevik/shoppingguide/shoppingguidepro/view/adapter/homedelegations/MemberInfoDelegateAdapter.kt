/*
 * Fills the home list's member-info card: a header with the guide's avatar, name and store, and
 * four statistic tiles whose labels and values depend on the "type" value stored in SP. Each bind
 * calls updateUI, which runs only while the bean's isCanRefresh flag is set, clears the flag,
 * relabels the tiles and starts the guide-info and member-count requests with mToken. Both
 * presenters are built in the ViewHolder's init and write their results into that holder's views.
 * When either presenter hides its dialog, the swipe-refresh spinner stops, and a login error opens
 * a shared dialog that clears SP and restarts Main2Activity.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter.homedelegations

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.HomeDelegateType
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeDelegateBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCountBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberCountContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GuideInfoPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.MemberCountPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ToastUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.data.DataActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.InviteMemberActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting.SettingActivity
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.fentevik.shoppingguide.shoppingguidepro.widget.MyTextView
import com.bumptech.glide.Glide

/**
 * mContext serves as the context for SP, Glide, dialogs and every activity launch, and srl is only
 * used to switch its refreshing state off.
 */
class MemberInfoDelegateAdapter(val mContext: Main2Activity, val mToken: String, val srl: SwipeRefreshLayout) :
        IDelegateAdapter {

    /**
     * Both presenter fields are reassigned in every ViewHolder's init, so updateUI always goes
     * through the presenters of the most recently created holder, and their results land in that
     * holder's views.
     */
    private lateinit var mGuideInfoPresent: GuideInfoPresenter
    private lateinit var mMemberCountPresent: MemberCountPresenter
    /**
     * Created on the first login-expired failure and reused for any later one.
     */
    private var mDialog: CommonDialog? = null


    override fun isForViewType(bean: HomeDelegateBean): Boolean {
        return bean.type == HomeDelegateType.TYPE_MEMBER_INFO
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_templat_member_info, parent, false)
        return ViewHolder(inflate)
    }

    /**
     * The click listeners are set again on every bind, even when updateUI returns early because
     * the bean needs no refresh.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, bean: HomeDelegateBean) {
        val holder1 = holder as ViewHolder
        holder1.updateUI(bean)

        holder.itemView.findViewById<LinearLayout>(R.id.ll_user_data).setOnClickListener {
            mContext.startActivity(Intent(mContext, SettingActivity::class.java))
        }
        holder.itemView.findViewById<MyTextView>(R.id.tv_invite_code).setOnClickListener {
            mContext.startActivity(Intent(mContext, InviteMemberActivity::class.java))
        }

        holder.itemView.findViewById<RelativeLayout>(R.id.rl_data).setOnClickListener {
            // A stored type of 2 makes the data tile do nothing, while any other value, including
            // the default 0, opens DataActivity.
            val type = SP.get(mContext, "type", 0) as Int
            if (type != 2) {
                mContext.startActivity(Intent(mContext, DataActivity::class.java))
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            mGuideInfoPresent = GuideInfoPresenter(object : GuideInfoContract.View {
                override fun onSucceed(data: GuideInfoBean) {
                    //缓存导购信息
                    SP.saveGuideInfo(mContext, data)
                    if (!TextUtils.isEmpty(data.smallIcon)) {
                        var img = data.smallIcon!!
                        if (!img.contains("http")) {
                            img = "http://image.shoppingguide.example/" + data.smallIcon
                        }
                        Glide.with(mContext)
                                .load(img)
                                .placeholder(R.mipmap.ic_avater_default)
                                .error(R.mipmap.ic_avater_default)
                                .transform(GlideCircleTransform(mContext))
                                .into(itemView.findViewById<ImageView>(R.id.img_guide_avater))
                    }
                    itemView.findViewById<BoldTextView>(R.id.tv_guide_name).text = data.realName
                    itemView.findViewById<TextView>(R.id.tv_store).text = data.storeName
                    // Passes the same real name to the activity so it can show its greeting.
                    mContext.setHello(data.realName)
                }

                override fun onFail(err: String) {
                    // Only an error text containing "请登录" (please log in) is treated as an expired
                    // session. Any other error is shown as a toast.
                    if (err.contains("请登录")) {
                        if (mDialog == null) {
                            mDialog = CommonDialog(mContext, 0)
                        }
                        // The dialog has a single button, so only onNegtiveClick does anything,
                        // and onPositiveClick is left empty.
                        mDialog!!.setMessage("您的登录信息已过期，请重新登录").setTitle("提示").setSingle(true).setNegtive("确定").setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                            override fun onPositiveClick() {

                            }

                            override fun onNegtiveClick() {
                                mDialog!!.dismiss()
                                // All saved preferences, including the guide info cached on
                                // success, are cleared before Main2Activity is started with the
                                // EXIST extra.
                                SP.clear(mContext)
                                mContext.startActivity(Intent(mContext, Main2Activity::class.java)
                                        .putExtra(Main2Activity.EXIST, true))
                            }
                        }).show()
                    } else {
                        ToastUtil.show(mContext, err)
                    }
                }

                override fun showDialog() {
                }

                // Each presenter clears the spinner on its own, so refreshing stops as soon as
                // either request hides its dialog.
                override fun hideDialog() {
                    srl.isRefreshing = false
                }
            })

            mMemberCountPresent = MemberCountPresenter(object : MemberCountContract.View {
                override fun onSucceed(data: MemberCountBean) {
                    val type = SP.get(mContext, "type", 0) as Int
                    // With type 2 the tiles show store count, employee count and month order
                    // count. Otherwise they show today's views, joins and orders, matching the
                    // labels set in updateUI.
                    if (type == 2) {
                        itemView.findViewById<BoldTextView>(R.id.tv_online_member).text = data.storeNum
                        itemView.findViewById<BoldTextView>(R.id.tv_new_add_member).text = data.employeesNum
                        itemView.findViewById<BoldTextView>(R.id.tv_today_order).text = data.monthOrderCount
                    } else {
                        itemView.findViewById<BoldTextView>(R.id.tv_online_member).text = data.todayViewCount
                        itemView.findViewById<BoldTextView>(R.id.tv_new_add_member).text = data.todayJoinCount
                        itemView.findViewById<BoldTextView>(R.id.tv_today_order).text = data.todayOrderCount
                    }


                    // A null value leaves the month-money text as it was.
                    if (data.monthSaleMoneyShow != null) {
                        val monthSaleMoneyShow = data.monthSaleMoneyShow!!
                        // The last character is dropped on the assumption that "万" ends the
                        // string, and "万" is then re-added in a doubly reduced font. For example,
                        // "12.5万" becomes "12.5" followed by a small "万".
                        if (monthSaleMoneyShow.contains("万")) {
                            val substring = monthSaleMoneyShow.substring(0, data.monthSaleMoneyShow!!.length - 1)
                            itemView.findViewById<BoldTextView>(R.id.tv_month_money).text = Html.fromHtml(substring + "<small><small>万</small></small>")
                        } else {
                            itemView.findViewById<BoldTextView>(R.id.tv_month_money).text = data.monthSaleMoneyShow
                        }
                    }
                }

                override fun onFail(err: String) {
                    ToastUtil.show(mContext, err)
                }

                override fun showDialog() {
                }

                override fun hideDialog() {
                    srl.isRefreshing = false
                }
            })
        }

        fun updateUI(bean: HomeDelegateBean) {
            // The flag acts as a one-shot guard, so rebinding the same bean while scrolling
            // neither relabels nor refetches. New requests go out only after the flag is set true
            // again.
            if (!bean.isCanRefresh) {
                return
            }
            bean.isCanRefresh = false
            val type = SP.get(mContext, "type", 0) as Int
            if (type == 2) {
                // Type 2 hides the invite code and switches the tiles to store-wide labels: store
                // total, clerk total, month orders and month amount.
                itemView.findViewById<MyTextView>(R.id.tv_invite_code).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tv_text1).text = "门店总数"
                itemView.findViewById<TextView>(R.id.tv_text2).text = "店员总数"
                itemView.findViewById<TextView>(R.id.tv_text3).text = "本月订单"
                itemView.findViewById<TextView>(R.id.tv_text4).text = "本月金额"
            } else {
                itemView.findViewById<MyTextView>(R.id.tv_invite_code).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tv_text1).text = "今日访客"
                itemView.findViewById<TextView>(R.id.tv_text2).text = "新增会员"
                itemView.findViewById<TextView>(R.id.tv_text3).text = "今日订单"
                itemView.findViewById<TextView>(R.id.tv_text4).text = "本月金额"
            }
            // Both requests use the same token, and each presenter fills its own tiles when its
            // result arrives.
            mGuideInfoPresent.guideInfo(mToken)
            mMemberCountPresent.memberCount(mToken)
        }
    }

}
