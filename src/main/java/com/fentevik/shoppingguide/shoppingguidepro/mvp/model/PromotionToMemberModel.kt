/*
 * Sends a promotion to members using a request body built by the caller. The response payload is
 * typed as Any, so subscribers get no typed result data from this call.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PromotionToMemberContract
import okhttp3.RequestBody
import rx.Observable

class PromotionToMemberModel : PromotionToMemberContract.Model {

    override fun promotionToMember(
        guideLoginId: String,
        body: RequestBody
    ): Observable<BaseBean<Any>> {
        // The body is forwarded as given. Building its content and media type is entirely the
        // caller's job, and the stream is composed with switchThread.
        return ApiEngine.getInstance().apiService.promotionToMember(guideLoginId, body)
            .compose(RxSchedulers.switchThread<BaseBean<Any>>())
    }
}
