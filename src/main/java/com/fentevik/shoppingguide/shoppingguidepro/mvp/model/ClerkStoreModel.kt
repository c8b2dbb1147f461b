/*
 * Fetches the store record list for a guide login ID through the shared API service, as the model
 * side of the clerk store contract.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ClerkStoreContract
import rx.Observable

class ClerkStoreModel : ClerkStoreContract.Model {
    /**
     * Forwards the ID unchanged and composes RxSchedulers.switchThread() onto the service
     * Observable before returning it.
     */
    override fun getStoreQueryList(guideLoginId: String): Observable<BaseBean<List<StoreBean.RecordsBean>>> {
        return ApiEngine.getInstance().apiService.getStoreQueryList(guideLoginId).compose(RxSchedulers.switchThread())
    }
}
