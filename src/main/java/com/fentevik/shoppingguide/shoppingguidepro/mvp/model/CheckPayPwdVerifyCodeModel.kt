/*
 * Passes a payment-password verification code for a guide to the API service's
 * checkVerificationCode and returns a String-bearing Observable with RxSchedulers.switchThread
 * applied.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CheckPayPwdVerifyCodeContract
import rx.Observable

/**
 * PS:校验支付密码验证码
 */
class CheckPayPwdVerifyCodeModel : CheckPayPwdVerifyCodeContract.Model {
    /**
     * Unlike CheckVerifyCodeModel, this keys the check on guideLoginId rather than a telephone
     * number and expects a String payload.
     */
    override fun checkVerification(guideLoginId: String, verification: String): Observable<BaseBean<String>> {
        return ApiEngine.getInstance().apiService.checkVerificationCode(guideLoginId, verification)
                .compose(RxSchedulers.switchThread())
    }
}
