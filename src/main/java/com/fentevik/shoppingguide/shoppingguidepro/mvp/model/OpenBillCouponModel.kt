/*
 * Posts a caller-built okhttp3 RequestBody with a guide login id to openBillCouponList, returning
 * an Observable of a BaseBean that wraps a list of OpenBillCouponBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenBillCouponBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OpenBillCouponContract

import okhttp3.RequestBody

import rx.Observable

class OpenBillCouponModel : OpenBillCouponContract.Model {

  /**
   * The method name and the service call differ; the body goes through unchanged, so its content
   * and media type are the caller's task.
   */
  override fun openBillCoupon(
    guideLoginId: String,
    body: RequestBody
  ): Observable<BaseBean<List<OpenBillCouponBean>>> {
    return ApiEngine.getInstance()
        .apiService
        .openBillCouponList(guideLoginId, body)
        .compose(RxSchedulers.switchThread())
  }
}
