/*
 * Fetches a guide's orders from one of two endpoints, chosen by interfaceType, and returns either
 * result as the same Observable type of a wrapped OrderListBean. Both branches apply the same
 * switchThread transformer.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OrderListContract

import rx.Observable

class OrderListModel : OrderListContract.Model {

  /**
   * current, size, orderState and orderType are forwarded without checks, in the same order, to
   * whichever endpoint is chosen.
   */
  override fun orderList(
    guideLoginId: String,
    current: Int,
    size: Int,
    orderState: Int,
    orderType: Int,
    interfaceType: Int
  ): Observable<BaseBean<OrderListBean>> {
    // interfaceType only picks the endpoint. A value of 0 calls guideDeliveryOrders, and any other
    // value, such as 1 or -1, calls guideOrderList.
    if (interfaceType == 0) {
      return ApiEngine.getInstance()
          .apiService
          .guideDeliveryOrders(guideLoginId, current, size, orderState, orderType)
          .compose(RxSchedulers.switchThread())
    } else {
      // This branch takes every nonzero interfaceType, so adding a third endpoint would need its
      // own check before it.
      return ApiEngine.getInstance()
          .apiService
          .guideOrderList(guideLoginId, current, size, orderState, orderType)
          .compose(RxSchedulers.switchThread())
    }
  }
}
