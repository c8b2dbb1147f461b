/*
 * Asks the API service to log out one guide login id and returns the call's Observable, with its
 * payload typed as Any inside the BaseBean wrapper.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.LogoutContract

import rx.Observable

class LogoutModel : LogoutContract.Model {

  override fun logout(guideLoginId: String): Observable<BaseBean<Any>> {
    // The service is looked up through ApiEngine.getInstance() on each call, so this model keeps
    // no fields.
    return ApiEngine.getInstance()
        .apiService
        .logout(guideLoginId)
        .compose(RxSchedulers.switchThread())
  }
}
