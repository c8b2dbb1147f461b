/*
 * Fetches a guide's coupons for a given type as a BaseBean wrapping a List of GuideCouponListBean.
 * RxSchedulers.switchThread() is applied to the API service's Observable.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideCouponListContract
import rx.Observable

class GuideCouponListModel : GuideCouponListContract.Model {
    /**
     * Uses the two-argument guideCouponList overload, while GuideCoupListModel calls the paged
     * five-argument one under the same name.
     */
    override fun guideCouponList(guideLoginId: String, type: String): Observable<BaseBean<List<GuideCouponListBean>>> {
        return ApiEngine.getInstance().apiService.guideCouponList(guideLoginId, type).compose(RxSchedulers.switchThread())
    }
}
