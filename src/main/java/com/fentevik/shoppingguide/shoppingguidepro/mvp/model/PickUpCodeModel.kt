/*
 * Looks up a pick-up code for a guide. Both strings go straight to the API service, and the typed
 * response stream is returned after the switchThread transformer.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PickUpCodeBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PickUpCodeContract
import rx.Observable

class PickUpCodeModel : PickUpCodeContract.Model {

    override fun pickUpCode(
        guideLoginId: String,
        pickUpCode: String
    ): Observable<BaseBean<PickUpCodeBean>> {
        // The engine is fetched on every call rather than stored, so this class keeps no fields.
        // The caller owns subscribing and unsubscribing.
        return ApiEngine.getInstance().apiService.pickUpCode(guideLoginId, pickUpCode)
            .compose(RxSchedulers.switchThread<BaseBean<PickUpCodeBean>>())
    }
}
