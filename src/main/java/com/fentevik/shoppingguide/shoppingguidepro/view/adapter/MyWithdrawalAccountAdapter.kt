/*
 * Binds withdrawal accounts into item_my_account_list rows through the slide RecyclerView base
 * adapter, which calls onBindData for each row. Each row shows the account type, icon and holder
 * details. Its delete icon reports the row position to a listener registered with
 * setOnDeleteClickListener. When built with isChoose true, tapping the row also broadcasts that
 * account's fields on the default EventBus.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.adapter

import android.content.Context
import android.os.Bundle
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawAccountListBean
import com.fentevik.shoppingguide.shoppingguidepro.widget.slideRecyclerView.BaseRecyclerViewAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.slideRecyclerView.RecyclerViewHolder
import kotlinx.android.synthetic.main.item_my_account_list.view.*

import org.greenrobot.eventbus.EventBus

class MyWithdrawalAccountAdapter(var mContext: Context, var mList: List<WithdrawAccountListBean>, private val isChoose: Boolean) : BaseRecyclerViewAdapter<WithdrawAccountListBean>(mContext, mList, R.layout.item_my_account_list) {

    private var mDeleteClickListener: OnDeleteClickLister? = null

    override fun onBindData(holder: RecyclerViewHolder, bean: WithdrawAccountListBean, position: Int) {


        // accountType 1 is shown as WeChat with the real name only; every other value falls to the
        // Alipay branch, which shows the name and account number separated by three spaces.
        if (bean.accountType == 1) {
            holder.itemView.tv_account_type.text = "微信"
            holder.itemView.img_account_type.setImageResource(R.mipmap.ic_wallet_wechat_pay)
            holder.itemView.tv_account.text = "${bean.realName}"
        } else {
            holder.itemView.tv_account_type.text = "支付宝"
            holder.itemView.img_account_type.setImageResource(R.mipmap.ic_wallet_alipay)
            holder.itemView.tv_account.text = "${bean.realName}" + "   " + "${bean.accountNo}"
        }

        // The tag is refreshed on every bind, but the click listener is attached only once per
        // view, so a recycled view's single listener reads the current position from the tag
        // rather than from a captured value.
        holder.getView<View>(R.id.iv_delete).tag = position
        if (!holder.getView<View>(R.id.iv_delete).hasOnClickListeners()) {
            holder.getView<View>(R.id.iv_delete).setOnClickListener {
                // Clicks made before any listener is registered are ignored.
                if (mDeleteClickListener != null) {
                    mDeleteClickListener!!.onDeleteClick(it, it.tag as Int)
                }
            }
        }

        // The row listener captures this bean, so it is set again on each bind to keep the posted
        // data in step with the row; without isChoose no row listener is set here.
        if (isChoose) {
            holder.itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("accountId", bean.accountId)
                bundle.putInt("accountType", bean.accountType)
                bundle.putString("accountNo", bean.accountNo)
                bundle.putString("realName", bean.realName)
                // Subscribers receive the account as a message with code 55 carrying the four
                // bundle keys above.
                val message = EventMessage(55)
                message.bundle = bundle
                EventBus.getDefault().post(message)
            }
        }
    }

    fun setData(list: List<WithdrawAccountListBean>) {

        this.mList = list;

    }

    fun setOnDeleteClickListener(listener: OnDeleteClickLister) {
        mDeleteClickListener = listener
    }

    interface OnDeleteClickLister {
        fun onDeleteClick(view: View, position: Int)
    }

}
