/*
 * Requests a list of clerks for a store from the API service, using the current and size values
 * plus a type code, and returns a BaseBean of ClerkBean with RxSchedulers.switchThread composed.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ClerkBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ClerkContract
import rx.Observable

/**
 * PS:店员列表
 */
class ClerkModel : ClerkContract.Model {
    /**
     * current, size and type are plain Ints with no bounds check, so zero or negative values reach
     * apiService.clerkPageList as they are.
     */
    override fun clerkPageList(guideLoginId: String, current: Int, size: Int, type: Int, storeId: String): Observable<BaseBean<ClerkBean>> {
        return ApiEngine.getInstance().apiService.clerkPageList(guideLoginId, current, size, type, storeId)
                .compose(RxSchedulers.switchThread())
    }
}
