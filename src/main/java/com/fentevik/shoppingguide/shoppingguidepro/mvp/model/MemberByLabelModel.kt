/*
 * Posts a caller-built okhttp3 RequestBody with a guide login id to the memberByLabel endpoint,
 * returning an Observable of a wrapped MemberByLabelBean; the body's contents are built elsewhere.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberByLabelBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberByLabelContract

import okhttp3.RequestBody

import rx.Observable

class MemberByLabelModel : MemberByLabelContract.Model {

  /**
   * The RequestBody is passed on untouched, so its media type and content must be set by the
   * caller before this is called.
   */
  override fun memberByLabel(
    guideLoginId: String,
    body: RequestBody
  ): Observable<BaseBean<MemberByLabelBean>> {
    return ApiEngine.getInstance()
        .apiService
        .memberByLabel(guideLoginId, body)
        .compose(RxSchedulers.switchThread())
  }
}
