/*
 * Loads the InterLabelBean for a guide login id from the API service and returns its Observable
 * composed with RxSchedulers.switchThread().
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.InterLabelBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetInterLabelContract
import rx.Observable

class GetInterLabelModel : GetInterLabelContract.Model {
    /**
     * The override is named getInterlabel while the service method is getInterLabel, so renaming
     * either one must keep the contract interface in step.
     */
    override fun getInterlabel(guideLoginId: String): Observable<BaseBean<InterLabelBean>> {
        return ApiEngine.getInstance().apiService.getInterLabel(guideLoginId).compose(RxSchedulers.switchThread())
    }
}
