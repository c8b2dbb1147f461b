/*
 * Requests member count data for one guide login id through the API service and returns an
 * Observable of a wrapped MemberCountBean, after it passes through the switchThread transformer.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCountBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberCountContract

import rx.Observable

class MemberCountModel : MemberCountContract.Model {

  /**
   * Takes only the guide login id, so the result depends on that id alone.
   */
  override fun memberCount(guideLoginId: String): Observable<BaseBean<MemberCountBean>> {
    return ApiEngine.getInstance()
        .apiService
        .memberCount(guideLoginId)
        .compose(RxSchedulers.switchThread())
  }
}
