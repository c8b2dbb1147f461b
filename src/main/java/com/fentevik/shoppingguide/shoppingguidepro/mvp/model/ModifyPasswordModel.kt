/*
 * Sends a password change for a guide login id with the old password, the new one and its repeat,
 * returning an Observable whose BaseBean payload is typed as Any.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ModifyPasswordContract

import rx.Observable

class ModifyPasswordModel : ModifyPasswordContract.Model {

  /**
   * password and rePassword are not compared here; all four strings are forwarded as given, in
   * this order.
   */
  override fun modifyPassword(
    guideLoginId: String,
    oldPassword: String,
    password: String,
    rePassword: String
  ): Observable<BaseBean<Any>> {
    return ApiEngine.getInstance()
        .apiService
        .modifyPassword(guideLoginId, oldPassword, password, rePassword)
        .compose(RxSchedulers.switchThread())
  }
}
