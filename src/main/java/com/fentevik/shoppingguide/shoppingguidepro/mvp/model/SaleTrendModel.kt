/*
 * Requests the guide's sale statistics for an integer type. The service's typed trend stream is
 * returned after the switchThread transformer.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.SaleTrendBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SaleTrendContract
import rx.Observable

class SaleTrendModel : SaleTrendContract.Model {

    override fun getSaleStatistic(
        guideLoginId: String,
        type: Int
    ): Observable<BaseBean<SaleTrendBean>> {
        // Like the sales-data model, this method forwards type without checking it and never
        // subscribes. The request runs only when a caller subscribes.
        return ApiEngine.getInstance().apiService.getSaleStatistic(guideLoginId, type)
            .compose(RxSchedulers.switchThread<BaseBean<SaleTrendBean>>())
    }
}
