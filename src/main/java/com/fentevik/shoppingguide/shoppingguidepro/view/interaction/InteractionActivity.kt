/*
 * Works as a menu for marketing tools, where each text entry opens its own activity. The two
 * CouponActivity entries share one screen and are told apart by their typeId and title extras.
 * onCreate sets the layout, then sets up the toolbar back button and registers this activity as
 * the click listener for every entry.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.interaction

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity

import kotlinx.android.synthetic.main.activity_interaction.*

class InteractionActivity : BaseActivity(),View.OnClickListener{
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.tv_seckill -> startActivity(Intent(mContext,SecKillActivity::class.java))//限时秒杀
            // typeId is put as a String extra, so the receiving screen has to read it with
            // getStringExtra; reading it as an int would give the default value.
            R.id.tv_coupon -> startActivity(Intent(mContext,CouponActivity::class.java)
                                    .putExtra("typeId","7")
                                    .putExtra("title","优惠券"))
            R.id.tv_redpacket -> startActivity(Intent(mContext,CouponActivity::class.java)
                                    .putExtra("typeId","8")
                                    .putExtra("title","红包"))
            R.id.tv_new_product -> startActivity(Intent(mContext,NewProductActivity::class.java))//新品推送
            R.id.tv_open_red_packet -> startActivity(Intent(mContext,OpenRedPacketActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interaction)
        initView()
        initEvent()
    }

    // Every view registered here needs a branch in onClick, or its tap does nothing. A branch
    // whose view is not registered here never fires.
    private fun initEvent() {
        tv_seckill.setOnClickListener(this)
        tv_coupon.setOnClickListener(this)
        tv_redpacket.setOnClickListener(this)
        tv_new_product.setOnClickListener(this)
        tv_open_red_packet.setOnClickListener(this)
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }

        })
        toolbar_title.text = "互动营销"
    }
}
