/*
 * Fetches the RealNameAndTelBean for a guide login id through the API service and returns the
 * Observable composed with RxSchedulers.switchThread().
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.RealNameAndTelBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetRealNameAndTelContract
import rx.Observable

/**
 * Holds no fields, so one instance can serve any number of calls, and each call builds a new chain
 * from ApiEngine.getInstance().
 */
class GetRealNameAndTelModel : GetRealNameAndTelContract.Model{
    override fun getRealNameAndTel(guideLoginId: String): Observable<BaseBean<RealNameAndTelBean>> {
        return ApiEngine.getInstance().apiService.getRealNameAndTel(guideLoginId).compose(RxSchedulers.switchThread())
    }
}
