/*
 * Fetches one member's coupon list with the paging-style values current and size, returning an
 * Observable of a single wrapped MemberCouponListBean rather than a plain list.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCouponListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberCouponListContract

import rx.Observable

class MemberCouponListModel : MemberCouponListContract.Model {

  /**
   * current and size are forwarded as given; zero or negative values reach the service unchanged,
   * because nothing checks them here.
   */
  override fun memberCoupon(
    guideLoginId: String,
    memberId: String,
    current: Int,
    size: Int
  ): Observable<BaseBean<MemberCouponListBean>> {
    return ApiEngine.getInstance()
        .apiService
        .memberCouponList(guideLoginId, memberId, current, size)
        .compose(RxSchedulers.switchThread())
  }
}
