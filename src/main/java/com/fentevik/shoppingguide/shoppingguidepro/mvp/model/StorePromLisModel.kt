/*
 * Loads a paged store promotion list, filtered by typeId, for a guide login; the
 * StorePromListContract.Model method wraps apiService.storePromotionList and applies
 * RxSchedulers.switchThread() with compose.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.StorePromotionListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.StorePromListContract
import rx.Observable

class StorePromLisModel : StorePromListContract.Model {

    override fun storePromList(guideLoginId: String, current: Int, size: Int, typeId: Int)
            : Observable<BaseBean<StorePromotionListBean>> {
        // Arguments keep the order guideLoginId, current, size, typeId that storePromotionList
        // takes; none is checked here.
        return ApiEngine.getInstance().apiService.storePromotionList(guideLoginId, current, size, typeId)
                .compose(RxSchedulers.switchThread())
    }
}
