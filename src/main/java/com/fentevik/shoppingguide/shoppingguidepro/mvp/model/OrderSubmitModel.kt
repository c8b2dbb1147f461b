/*
 * Builds the order-submission request. The guide login id and a prebuilt request body go unchanged
 * to the API service, and the resulting stream passes through the switchThread transformer before
 * it is returned.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderSubmitBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OrderSubmitContract
import okhttp3.RequestBody
import rx.Observable

class OrderSubmitModel : OrderSubmitContract.Model {

    override fun orderSubmit(
        guideLoginId: String,
        body: RequestBody
    ): Observable<BaseBean<OrderSubmitBean>> {
        // The method only assembles the Observable and never subscribes itself, so nothing is sent
        // until the caller subscribes.
        return ApiEngine.getInstance().apiService.orderSubmit(guideLoginId, body)
            .compose(RxSchedulers.switchThread<BaseBean<OrderSubmitBean>>())
    }
}
