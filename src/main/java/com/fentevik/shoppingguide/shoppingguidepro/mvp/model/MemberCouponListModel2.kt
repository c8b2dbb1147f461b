/*
 * Fetches a member's coupons through the memberCouponList2 endpoint, which takes no paging values
 * and returns a list of MemberCouponListBean2 inside one BaseBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCouponListBean2
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberCouponListContract2

import rx.Observable

class MemberCouponListModel2 : MemberCouponListContract2.Model {

  /**
   * Unlike MemberCouponListModel, there are no current or size arguments here.
   */
  override fun memberCoupon(
    guideLoginId: String,
    memberId: String
  ): Observable<BaseBean<List<MemberCouponListBean2>>> {
    return ApiEngine.getInstance()
        .apiService
        .memberCouponList2(guideLoginId, memberId)
        .compose(RxSchedulers.switchThread())
  }
}
