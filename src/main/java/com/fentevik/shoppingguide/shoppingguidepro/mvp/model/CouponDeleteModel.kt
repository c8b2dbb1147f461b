/*
 * Deletes a member coupon by passing the guide login ID, type and promotion coupon member ID to
 * the shared API service, as the coupon-delete contract's model.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CouponDeleteContract
import rx.Observable

class CouponDeleteModel : CouponDeleteContract.Model {
    /**
     * Arguments pass through unchanged, then RxSchedulers.switchThread() is composed.
     */
    override fun memberCouponDelete(guideLoginId: String, type: String, promotionCouponMemberId: String): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.memberCouponDelete(guideLoginId,type,promotionCouponMemberId).compose(RxSchedulers.switchThread())
    }
}
