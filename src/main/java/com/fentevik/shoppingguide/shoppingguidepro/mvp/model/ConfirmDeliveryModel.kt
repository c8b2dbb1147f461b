/*
 * Sends a delivery confirmation for one order on behalf of a guide, as the model of the
 * confirm-delivery contract.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ConfirmDeliveryContract
import rx.Observable

class ConfirmDeliveryModel : ConfirmDeliveryContract.Model {
    /**
     * Both IDs go to the service in the same order, and the payload of the result is typed only as
     * Any.
     */
    override fun confirmDelivery(guideLoginId: String, orderId: String): Observable<BaseBean<Any>>{
        return ApiEngine.getInstance().apiService.confirmDelivery(guideLoginId, orderId).compose(RxSchedulers.switchThread())
    }
}
