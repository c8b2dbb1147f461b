/*
 * Requests guide member sales data for an integer type. The service stream is handed back after
 * the switchThread transformer.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.SaleDataBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SaleDataContract
import rx.Observable

class SaleDataModel : SaleDataContract.Model {

    override fun getGuideMemberSalesData(
        guideLoginId: String,
        type: Int
    ): Observable<BaseBean<SaleDataBean>> {
        // The type value is not validated here, so any Int reaches the service. The engine is
        // looked up per call, and the class holds no state.
        return ApiEngine.getInstance().apiService.getGuideMemberSalesData(guideLoginId, type)
            .compose(RxSchedulers.switchThread<BaseBean<SaleDataBean>>())
    }
}
