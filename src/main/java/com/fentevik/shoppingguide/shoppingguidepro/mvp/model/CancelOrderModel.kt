/*
 * Forwards a guide's store-order cancellation to the API service, passing the login id, the guide
 * id and the store order id, and returns the composed Observable.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CancelOrderContract
import rx.Observable

/**
 * PS:导购取消订单
 */
class CancelOrderModel : CancelOrderContract.Model {
    /**
     * guideLoginId and guideId are both String and both sent, so swapping them would not be caught
     * by the compiler or by this method.
     */
    override fun cancelOrder(guideLoginId: String, guideId: String, storeOrderId: String): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.cancelOrder(guideLoginId, guideId, storeOrderId)
                .compose(RxSchedulers.switchThread())
    }
}
