/*
 * Looks up an item by bar code for a guide by delegating to the API service. It returns the
 * Observable after RxSchedulers.switchThread() is applied.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ItemByBarCodeBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ItemByBarCodeContract
import rx.Observable

class ItemByBarCodeModel : ItemByBarCodeContract.Model {
    /**
     * The bar code string is sent as received, so any trimming or format checks must happen before
     * this call.
     */
    override fun itemByBarCode(guideLoginId: String, barCode: String): Observable<BaseBean<ItemByBarCodeBean>> {
        return ApiEngine.getInstance().apiService.itemByBarCode(guideLoginId, barCode).compose(RxSchedulers.switchThread())
    }
}
