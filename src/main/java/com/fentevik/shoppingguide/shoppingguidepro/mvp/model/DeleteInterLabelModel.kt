/*
 * Deletes one or more labels together: the whole labelId list goes to the shared API service in
 * one call, alongside the guide login ID.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DeleteInterLabelContract
import rx.Observable

class DeleteInterLabelModel: DeleteInterLabelContract.Model {
    /**
     * An empty list is forwarded as is.
     */
    override fun deleteInterLabel(guideLoginId: String, labelId: List<String>): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.deleteInterLabel(guideLoginId, labelId).compose(
            RxSchedulers.switchThread())
    }

}
