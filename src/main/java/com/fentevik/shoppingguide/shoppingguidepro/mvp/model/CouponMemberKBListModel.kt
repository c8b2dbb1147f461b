/*
 * Requests one page of the members tied to a promotion coupon, using current and size for paging,
 * and hands back the service Observable with the thread transformer applied.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.CouponMemberKBListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CouponMemberKBListContract
import rx.Observable

class CouponMemberKBListModel: CouponMemberKBListContract.Model {
    /**
     * Paging values come before promotionCouponId, matching the order of the service call they are
     * passed to.
     */
    override fun couponMemberKBList(guideLoginId: String, current: Int, size: Int, promotionCouponId: String): Observable<BaseBean<CouponMemberKBListBean>> {
        return ApiEngine.getInstance().apiService.couponMemberKBList(guideLoginId,current,size,promotionCouponId).compose(RxSchedulers.switchThread())
    }
}
