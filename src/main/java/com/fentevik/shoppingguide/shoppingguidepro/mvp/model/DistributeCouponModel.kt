/*
 * Hands out coupons in bulk: a list of member IDs and a list of promotion IDs go to the shared API
 * service together with the guide login ID.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DistributeCouponContract
import rx.Observable

class DistributeCouponModel : DistributeCouponContract.Model{
    /**
     * Both lists are forwarded whole, in a single service call.
     */
    override fun distributeCoupon(guideLoginId: String, memberIds: List<String>, promotionIds: List<String>): Observable<BaseBean<Any>> {
       return ApiEngine.getInstance().apiService.distributeCoupon(guideLoginId,memberIds,promotionIds).compose(RxSchedulers.switchThread())
    }

}
