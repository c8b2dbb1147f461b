/*
 * Requests a page of goods recommended for a guide within a date range. It passes the range and
 * paging values to the API service and applies RxSchedulers.switchThread() to the result.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.HotGoodsListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.HotGoodsListContract
import rx.Observable

class HotGoodsListModel : HotGoodsListContract.Model {
    /**
     * The contract method and the service method share the name getGuideRecommendGoods. dateRange
     * is a plain string, and its format is not checked here.
     */
    override fun getGuideRecommendGoods(guideLoginId: String, dateRange: String, current: Int, size: Int): Observable<BaseBean<HotGoodsListBean>> {
        return ApiEngine.getInstance().apiService.getGuideRecommendGoods(guideLoginId, dateRange, current, size).compose(RxSchedulers.switchThread())
    }
}
