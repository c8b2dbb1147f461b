/*
 * Loads a member's info for a guide login id and member id through the API service's getMemberInfo
 * call, returning an Observable of a wrapped MemberInfoBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberInfoContract

import rx.Observable

class MemberInfoModel : MemberInfoContract.Model {

  /**
   * Both ids go to the service in guide-then-member order, and the method name differs from the
   * service call it makes.
   */
  override fun memberInfo(
    guideLoginId: String,
    memberId: String
  ): Observable<BaseBean<MemberInfoBean>> {
    return ApiEngine.getInstance()
        .apiService
        .getMemberInfo(guideLoginId, memberId)
        .compose(RxSchedulers.switchThread())
  }
}
