/*
 * Calls the service's sendCaptchaToGuide endpoint with the guide login id and an id card string.
 * The untyped Any response is returned through switchThread.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SendCaptchaToGuideContract
import rx.Observable

class SendCaptchaToGuideModel : SendCaptchaToGuideContract.Model {

    override fun sendCaptchaToGuide(
        guideLoginId: String,
        idCard: String
    ): Observable<BaseBean<Any>> {
        // The id card value is passed without format checks. Subscribers can only learn whether
        // the call succeeded, not any typed data.
        return ApiEngine.getInstance().apiService.sendCaptchaToGuide(guideLoginId, idCard)
            .compose(RxSchedulers.switchThread<BaseBean<Any>>())
    }
}
