/*
 * Sends coupons from a guide to members by forwarding the guide login id and a RequestBody built
 * by the caller to the API service. RxSchedulers.switchThread() is then applied to the returned
 * Observable.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideToMemberCouponsContract
import okhttp3.RequestBody
import rx.Observable

class GuideToMemberCouponsModel : GuideToMemberCouponsContract.Model{
    /**
     * The body is not inspected here. The response data is typed Any, so callers get no typed
     * payload from this model.
     */
    override fun guideToMemberCoupons(guideLoginId: String, body: RequestBody): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.guideToMemberCoupons(guideLoginId, body).compose(RxSchedulers.switchThread())
    }


}
