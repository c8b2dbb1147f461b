/*
 * Loads the details of one order for a guide login id and order id through the API service,
 * returning an Observable of a wrapped OrderDetailBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderDetailBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OrderDetailContract

import rx.Observable

class OrderDetailModel : OrderDetailContract.Model {

  /**
   * The order id is passed on unchanged after the guide id, and an empty id is not rejected here.
   */
  override fun orderDetail(
    guideLoginId: String,
    orderId: String
  ): Observable<BaseBean<OrderDetailBean>> {
    return ApiEngine.getInstance()
        .apiService
        .orderDetail(guideLoginId, orderId)
        .compose(RxSchedulers.switchThread())
  }
}
