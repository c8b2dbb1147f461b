/*
 * Fetches home-page material for a guide and a store through the API service. It returns the
 * Observable with RxSchedulers.switchThread() composed on.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeMaterialBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.HomeMaterialContract
import rx.Observable

class HomeMaterialModel : HomeMaterialContract.Model {
    /**
     * Both ids go through unchanged, in the same order as the service method takes them.
     */
    override fun homeMaterial(guideLoginId: String, storeId: String): Observable<BaseBean<HomeMaterialBean>> {
        return ApiEngine.getInstance().apiService.homeMaterial(guideLoginId, storeId).compose(RxSchedulers.switchThread())
    }
}
