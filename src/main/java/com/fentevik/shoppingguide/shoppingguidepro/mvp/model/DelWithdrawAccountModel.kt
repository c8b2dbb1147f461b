/*
 * Removes one withdraw account, picked by id, for a guide by forwarding both values to the shared
 * API service.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DelWithdrawAccountContract
import rx.Observable

class DelWithdrawAccountModel: DelWithdrawAccountContract.Model {
    /**
     * The result is a BaseBean typed as Any, so callers get no typed payload back.
     */
    override fun delWithdrawAccount(guideLoginId: String, id: String): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.delWithdrawAccount(guideLoginId,id).compose(RxSchedulers.switchThread())
    }

}
