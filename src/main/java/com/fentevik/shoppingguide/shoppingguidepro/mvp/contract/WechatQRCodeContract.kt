/*
 * Generates a WeChat QR code from eight values. The Model returns an rx.Observable of
 * BaseBean<String>, and the Presenter declares the identical parameter list with no return value.
 * The View receives the String result or an error message, bracketed by its dialog pair.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import rx.Observable

interface WechatQRCodeContract {

    interface Model : BaseModel {
        /**
         * All String parameters are non-null in Kotlin, so a caller with no merchantId, goodsId,
         * page or inviteeInvitationCode must still pass a String. The parameters are positional
         * and two are Ints, so swapping type and wechatType compiles without error.
         */
        fun generateWechatQRCode(
            guideLoginId: String,
            type: Int,
            wechatType: Int,
            hyaline: Boolean,
            merchantId: String,
            goodsId: String,
            page: String,
            inviteeInvitationCode: String
        ): Observable<BaseBean<String>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onSucceed(data: String)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun generateWechatQRCode(
            guideLoginId: String,
            type: Int,
            wechatType: Int,
            hyaline: Boolean,
            merchantId: String,
            goodsId: String,
            page: String,
            inviteeInvitationCode: String
        )
    }
}
