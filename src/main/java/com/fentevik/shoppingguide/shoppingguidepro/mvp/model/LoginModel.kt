/*
 * Sends a login request for a password and telephone number through the API service held by
 * ApiEngine, and returns an Observable the caller must subscribe to; the class keeps no state of
 * its own.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.LoginBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.LoginContract

import rx.Observable

class LoginModel : LoginContract.Model {

  /**
   * The arguments are passed on in the same order, password before telephone, so swapping them
   * here would send each value in the other's place.
   */
  override fun login(password: String, telephone: String): Observable<BaseBean<LoginBean>> {
    return ApiEngine.getInstance()
        .apiService
        .login(password, telephone)
        .compose(RxSchedulers.switchThread())
  }
}
