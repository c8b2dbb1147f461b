/*
 * Sends a guide's promotion to members by passing the guide login id and a RequestBody built by
 * the caller to the API service. The Observable is returned after RxSchedulers.switchThread().
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuidePromotionToMemberContract
import okhttp3.RequestBody
import rx.Observable

class GuidePromotionToMemberModel: GuidePromotionToMemberContract.Model {
    /**
     * The body is forwarded untouched, so the caller sets its content and media type. The response
     * data is typed Any, so this model fixes no shape for it.
     */
    override fun guidePromotionToMember(guideLoginId: String, body: RequestBody): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.guidePromotionToMember(guideLoginId, body).compose(RxSchedulers.switchThread())
    }
}
