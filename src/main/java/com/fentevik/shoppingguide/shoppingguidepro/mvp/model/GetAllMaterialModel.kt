/*
 * Fetches one page of material for a guide and store from the API service and returns its
 * Observable with RxSchedulers.switchThread() applied.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.AllMaterialBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetAllMaterialContract
import rx.Observable

class GetAllMaterialModel : GetAllMaterialContract.Model {
    override fun getAllMaterial(guideLoginId: String, current: Int,storeId: String, size: Int): Observable<BaseBean<AllMaterialBean>> {
        // apiService.allMaterial takes size before storeId, so the last two arguments are swapped
        // here; callers of this method pass storeId third and size last.
        return ApiEngine.getInstance().apiService.allMaterial(guideLoginId, current, size, storeId).compose(RxSchedulers.switchThread())
    }
}
