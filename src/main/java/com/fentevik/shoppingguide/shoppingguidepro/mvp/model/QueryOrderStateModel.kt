/*
 * Asks the API service for the state of a total order. The state comes back as a BaseBean wrapping
 * a plain String, passed through switchThread.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.QueryOrderStateContract
import rx.Observable

class QueryOrderStateModel : QueryOrderStateContract.Model {

    override fun queryOrderState(
        guideLoginId: String,
        totalOrderId: String
    ): Observable<BaseBean<String>> {
        // No parsing of the returned state string happens here. Interpreting its values is left to
        // whoever subscribes.
        return ApiEngine.getInstance().apiService.queryOrderState(guideLoginId, totalOrderId)
            .compose(RxSchedulers.switchThread<BaseBean<String>>())
    }
}
