/*
 * Loads the SKU list of one item for a guide through the API service. It returns the service's
 * Observable with RxSchedulers.switchThread() applied.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsSkuListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GoodsSkuListContract
import rx.Observable

class GoodsSkuListModel : GoodsSkuListContract.Model {
    /**
     * The contract method goodsSku maps onto apiService.goodsSkuList, and both ids are forwarded
     * unchanged.
     */
    override fun goodsSku(guideLoginId: String, itemId: String): Observable<BaseBean<GoodsSkuListBean>> {
        return ApiEngine.getInstance().apiService.goodsSkuList(guideLoginId, itemId).compose(RxSchedulers.switchThread())
    }
}
