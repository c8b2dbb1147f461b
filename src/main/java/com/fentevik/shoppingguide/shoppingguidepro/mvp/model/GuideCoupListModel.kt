/*
 * Requests a paged list of a guide's coupons filtered by state and type id. Every argument goes to
 * the API service, and the Observable is returned after RxSchedulers.switchThread() is applied.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideCoupListContract
import rx.Observable

class GuideCoupListModel : GuideCoupListContract.Model{
    /**
     * This calls the five-argument guideCouponList overload, which yields a GuideCouponBean.
     * GuideCouponListModel uses the two-argument overload of the same name, which yields a list.
     */
    override fun guideCoupList(guideLoginId: String, current: Int, size: Int, state: Int, typeId: String): Observable<BaseBean<GuideCouponBean>> {
        return ApiEngine .getInstance().apiService.guideCouponList(guideLoginId, current, size, state, typeId).compose(RxSchedulers.switchThread())
    }

}
