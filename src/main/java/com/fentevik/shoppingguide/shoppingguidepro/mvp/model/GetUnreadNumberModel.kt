/*
 * Fetches an Int for a guide login id through the API service's getUnreadNumber and returns the
 * composed Observable.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetUnreadUnumberContract
import rx.Observable

class GetUnreadNumberModel : GetUnreadUnumberContract.Model {
    /**
     * The override name getUnreadUnumber differs from the service's getUnreadNumber because it
     * must match the contract interface.
     */
    override fun getUnreadUnumber(guideLoginId: String): Observable<BaseBean<Int>> {
        return ApiEngine.getInstance().apiService.getUnreadNumber(guideLoginId).compose(RxSchedulers.switchThread())
    }
}
