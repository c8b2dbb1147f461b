/*
 * Fetches one store's detail for a guide login by delegating to apiService from ApiEngine,
 * returning an Rx Observable of BaseBean wrapping StoreDetailBean after the
 * RxSchedulers.switchThread() transformer.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreDetailBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.StoreDetailContract
import rx.Observable

class StoreDetailModel : StoreDetailContract.Model {

    override fun storeDetail(guideLoginId: String, storeId: String): Observable<BaseBean<StoreDetailBean>> {
        // Both ids go to apiService unchanged; empty strings are not rejected here.
        return ApiEngine.getInstance().apiService.storeDetail(guideLoginId, storeId)
                .compose(RxSchedulers.switchThread())
    }
}
