/*
 * Shows a QR code for an invite string fetched by InviteUrlPresenter, together with the user's
 * name, store name and avatar read from SP. onCreate starts the request with the saved token
 * before initView runs. The presenter replies through showDialog, hideDialog, onSucceed or onFail,
 * and it is unsubscribed in onDestroy.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.InviteUrlContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.InviteUrlPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide
import com.github.yoojia.qrcode.qrcode.QRCodeEncoder
import kotlinx.android.synthetic.main.activity_invite_member.*

/**
 * 邀请同事
 */
class InviteColleagueActivity : BaseActivity(), InviteUrlContract.View {

    private lateinit var mInviteUrlPresenter: InviteUrlPresenter

    override fun showDialog() {
        showLoading()
    }

    override fun onSucceed(data: String) {
        // The returned string is encoded into a square bitmap 280 dp on each side, converted to
        // pixels for this screen, with no padding and a margin of 3.
        val bitmap = QRCodeEncoder.Builder().width(DensityUtil.dip2px(this, 280f))
                .height(DensityUtil.dip2px(this, 280f)).paddingPx(0)
                .marginPt(3).build().encode(data)
        img_qrcode.setImageBitmap(bitmap)
        // Profile values come from SP rather than from the response; toString turns whatever is
        // stored into text, and a missing key falls back to the empty default.
        val smallIcon = SP.get(mContext, "smallIcon", "").toString()
        val userName = SP.get(mContext, "userName", "").toString()
        val storeName = SP.get(mContext, "storeName", "").toString()
        tv_guide_name.text = userName
        tv_store_name.text = storeName
        // The avatar is requested only when an icon path is stored; otherwise the view keeps what
        // the layout gives it. The default avatar shows while loading and on error, and the image
        // goes through GlideCircleTransform.
        if (!TextUtils.isEmpty(smallIcon)) {
            Glide.with(mContext).load("http://image.guide-host.example/$smallIcon")
                    .placeholder(R.mipmap.ic_avater_default)
                    .error(R.mipmap.ic_avater_default)
                    .transform(GlideCircleTransform(mContext))
                    .into(img_guide_avater)
        }
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun hideDialog() {
        hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_member)
        mInviteUrlPresenter = InviteUrlPresenter(this)
        mInviteUrlPresenter.inviteUrl(SP.getToken(this), 1)
        initView()
    }

    private fun initView() {
        toolbar_title.text = "邀请同事"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        tv_invite.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        mInviteUrlPresenter.unSubscribe()
    }
}
