/*
 * Queries express info for a company and number on behalf of a guide and returns the service's
 * Observable of a list, composed with RxSchedulers.switchThread().
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ExpressInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetExpressInfoContract
import rx.Observable

class GetExpressInfoModel : GetExpressInfoContract.Model{
    /**
     * The order guideLoginId, company, number matches the service call, so no arguments are
     * reordered.
     */
    override fun getExpressInfo(guideLoginId: String, company: String, number: String): Observable<BaseBean<List<ExpressInfoBean>>> {
        return ApiEngine.getInstance().apiService.getExpressInfo(guideLoginId,company, number).compose(RxSchedulers.switchThread())
    }
}
