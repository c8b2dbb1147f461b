/*
 * Builds the member-invite screen: on creation it asks InviteUrlPresenter for an invite link using
 * the stored token, and the presenter reports back through this activity's View callbacks. A
 * successful reply stores the link, draws it as a QR code and fills the guide name, store name and
 * round avatar from values read through SP. Tapping the invite text shares the link through
 * ShareUtil, but only after a link has arrived and storage permission is granted. Share results
 * coming back through onActivityResult are passed on to UMShareAPI.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.InviteUrlContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.InviteUrlPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.SaveImageUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ShareUtil
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide
import com.github.yoojia.qrcode.qrcode.QRCodeEncoder
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.media.UMImage
import kotlinx.android.synthetic.main.activity_invite_member.*

class InviteMemberActivity : BaseActivity(), InviteUrlContract.View {
    // Created on the first successful share tap and reused on later taps.
    private var mShareUtil: ShareUtil? = null //友盟分享
    private var mStoreName = ""  //店铺名称
    private var mSmallIcon = ""  //头像
    private var mGuideName = ""  //导购名称
    // Stays empty until onSucceed runs, and the invite tap is ignored while it is empty, so
    // nothing can be shared before the link exists.
    private var mUrl = "" //链接Url
    private lateinit var mInviteUrlPresenter: InviteUrlPresenter
    override fun showDialog() {
        showLoading()
    }

    // The returned string is the invite link itself. It is encoded at 245dp converted to pixels
    // for both width and height, so the QR bitmap is square and matches the density of the device.
    override fun onSucceed(data: String) {
        mUrl = data
        //设置邀请链接二维码图片
        val imageLogo: Bitmap? = QRCodeEncoder.Builder()
            .width(DensityUtil.dip2px(this, 245f))
            .height(DensityUtil.dip2px(this, 245f))
            .paddingPx(0)
            .marginPt(3)
            .build().encode(data)
        img_qrcode.setImageBitmap(imageLogo)
        // Each profile value is read with an empty default and is read again on every success, so
        // any change in SP is picked up the next time a link arrives.
        mSmallIcon = SP.get(mContext, "smallIcon", "").toString()
        mGuideName = SP.get(mContext, "realName", "").toString()
        mStoreName = SP.get(mContext, "storeName", "").toString()
        // An empty name or store name leaves the layout's own text in place instead of blanking
        // it.
        if (!TextUtils.isEmpty(mGuideName)) {
            tv_guide_name.text = mGuideName
        }
        if (!TextUtils.isEmpty(mStoreName)) {
            tv_store_name.text = mStoreName
        }

        // The avatar is loaded only when a key is stored. The default avatar serves both as
        // placeholder and as error image, and the circle transform crops it round.
        if (!TextUtils.isEmpty(mSmallIcon)) {
            Glide.with(mContext).load("http://image.cdn.example/$mSmallIcon")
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
        mInviteUrlPresenter =
            InviteUrlPresenter(
                this
            )
        val token = SP.getToken(this)
        // The token and 0 are sent to the presenter, and the reply arrives later through onSucceed
        // or onFail on this activity.
        mInviteUrlPresenter.inviteUrl(token, 0)
        initView()
        initEvent()
    }

    private fun initEvent() {
        tv_invite.setOnClickListener {
            if (!TextUtils.isEmpty(mUrl)) {
                // When permission is missing, the code requests it with request code 1 and does
                // not share on this tap, so sharing happens only on a later tap once permission is
                // granted.
                if (ContextCompat.checkSelfPermission(
                        mContext,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    ActivityCompat.requestPermissions(
                        this,
                        SaveImageUtil.PERMISSIONS, 1
                    )
                } else {
                    if (mShareUtil == null) {
                        mShareUtil =
                            ShareUtil(mContext)
                    }
                    // The share thumbnail is a bundled logo, compressed as PNG.
                    val imgLogo = UMImage(mContext, R.mipmap.ic_share_logo)
                    imgLogo.compressFormat = Bitmap.CompressFormat.PNG
                    // The title is the guide name, then "邀请加入", then the store name, then "会员".
                    // For example, guide "Li" and store "S1" give "Li邀请加入S1会员".
                    mShareUtil?.setData(
                        "$mGuideName" + "邀请加入" + "$mStoreName" + "会员",
                        "加入会员享受更多优惠折扣，快来加入吧！",
                        mUrl,
                        imgLogo
                    )
                    showShareDialog(mShareUtil!!)
                }

            }
        }
    }

    private fun initView() {
        toolbar_title.text = "邀请会员"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the share SDK only when an Intent came back.
        if (data != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is always set in onCreate, so the lateinit field is initialized by the
        // time this runs.
        mInviteUrlPresenter.unSubscribe()
    }
}
