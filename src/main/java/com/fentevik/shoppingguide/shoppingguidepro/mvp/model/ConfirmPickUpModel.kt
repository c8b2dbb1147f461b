/*
 * Confirms a pick-up by sending a guide login ID and a pick-up code to the shared API service, as
 * the confirm-pick-up contract's model.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ConfirmPickUpContract
import rx.Observable

class ConfirmPickUpModel : ConfirmPickUpContract.Model {
    /**
     * Returns the service Observable with RxSchedulers.switchThread() composed on.
     */
    override fun confirmPickUp(guideLoginId: String, pickUpCode: String): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.confirmPickUp(guideLoginId, pickUpCode).compose(RxSchedulers.switchThread())
    }
}
