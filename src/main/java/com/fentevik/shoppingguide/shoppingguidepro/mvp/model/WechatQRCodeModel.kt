/*
 * Asks apiService for a WeChat QR code for a guide login and returns an Observable of
 * BaseBean<String> after RxSchedulers.switchThread(); the eight parameters are forwarded in
 * declared order.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.WechatQRCodeContract
import rx.Observable

class WechatQRCodeModel : WechatQRCodeContract.Model {

    override fun generateWechatQRCode(guideLoginId: String, type: Int, wechatType: Int, hyaline: Boolean,
                                      merchantId: String, goodsId: String, page: String, inviteeInvitationCode: String)
            : Observable<BaseBean<String>> {
        // No argument is checked or defaulted here, so empty strings reach apiService as given.
        return ApiEngine.getInstance().apiService
                .generateWechatQRCode(guideLoginId, type, wechatType, hyaline, merchantId, goodsId, page, inviteeInvitationCode)
                .compose(RxSchedulers.switchThread())
    }
}
