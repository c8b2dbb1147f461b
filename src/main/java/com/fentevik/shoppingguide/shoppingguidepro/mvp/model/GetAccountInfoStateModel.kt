/*
 * Looks up the account info state for one guide login id through the API service and returns the
 * Observable after composing RxSchedulers.switchThread().
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.AccountInfoStateBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetAccountInfoStateContract
import rx.Observable

class GetAccountInfoStateModel : GetAccountInfoStateContract.Model {
    /**
     * Only builds the Observable; the BaseBean<AccountInfoStateBean> result type is the one
     * declared for the service call and the composed chain.
     */
    override fun getAccountInfoState(guideLoginId: String): Observable<BaseBean<AccountInfoStateBean>> {
        return ApiEngine.getInstance().apiService.getAccountInfoState(guideLoginId).compose(RxSchedulers.switchThread())
    }
}
