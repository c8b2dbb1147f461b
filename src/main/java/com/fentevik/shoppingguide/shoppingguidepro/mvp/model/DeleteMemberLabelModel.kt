/*
 * Removes one member label mapping, picked by mappingId, through the shared API service for the
 * given guide login ID.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DeleteMemberLabelContract
import rx.Observable

class DeleteMemberLabelModel: DeleteMemberLabelContract.Model {
    /**
     * Unlike the list-based label delete above, this takes a single mapping ID.
     */
    override fun deleteMemberLabel(guideLoginId: String, mappingId: String): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.deleteMemberLabel(guideLoginId, mappingId).compose(
            RxSchedulers.switchThread())
    }
}
