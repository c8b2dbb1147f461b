/*
 * Checks a phone verification code against a telephone number through the API service's
 * checkVerification and returns the Observable after composing RxSchedulers.switchThread.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CheckVerifyCodeContract
import rx.Observable

/**
 * PS:校验手机验证码
 */
class CheckVerifyCodeModel : CheckVerifyCodeContract.Model {


    /**
     * No login id is passed here, only the telephone and the code, and the payload type is Any.
     */
    override fun checkVerification(telephone: String, verification: String): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.checkVerification(telephone, verification)
                .compose(RxSchedulers.switchThread())
    }
}
