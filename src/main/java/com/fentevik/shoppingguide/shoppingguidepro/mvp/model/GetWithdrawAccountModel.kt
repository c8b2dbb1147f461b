/*
 * Fetches the list of withdraw accounts for a guide login id from the API service and returns the
 * Observable after applying RxSchedulers.switchThread().
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawAccountListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetWithdrawAccountContract
import rx.Observable

class GetWithdrawAccountModel : GetWithdrawAccountContract.Model{
    /**
     * Returns the composed Observable without subscribing, so no result or error is handled in
     * this class.
     */
    override fun getWithdrawAccount(guideLoginId: String): Observable<BaseBean<List<WithdrawAccountListBean>>> {
        return ApiEngine.getInstance().apiService.getWithdrawAccount(guideLoginId).compose(RxSchedulers.switchThread())
    }
}
