/*
 * Requests a page of goods for a guide. It passes the paging values, item name, filter type, price
 * range and goods type to the API service and returns the Observable after
 * RxSchedulers.switchThread() is applied.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GoodsListContract
import rx.Observable

class GoodsListModel : GoodsListContract.Model {
    /**
     * All eight arguments are forwarded in the same order, with no checks or defaults. The price
     * bounds travel as strings, so this model does no parsing or handling of empty values for
     * them.
     */
    override fun goodsList(guideLoginId: String, current: Int, size: Int, itemName: String, filterType: String, priceLowerLimit: String, priceCap: String, goodsType: String): Observable<BaseBean<GoodsListBean>> {
        return ApiEngine.getInstance().apiService.goodsList(guideLoginId, current, size, itemName, filterType, priceLowerLimit, priceCap, goodsType).compose(RxSchedulers.switchThread())
    }
}
