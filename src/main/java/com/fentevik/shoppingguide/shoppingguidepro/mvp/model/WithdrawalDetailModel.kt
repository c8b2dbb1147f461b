/*
 * Fetches one withdrawal's detail for a guide login from apiService via ApiEngine, returning an
 * Observable of BaseBean<WithdrawalDetailBean> with RxSchedulers.switchThread() applied through
 * compose.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalDetailBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.WithdrawalDetailContract
import rx.Observable

class WithdrawalDetailModel : WithdrawalDetailContract.Model {

    override fun withdrawalDetail(guideLoginId: String, withdrawalId: String): Observable<BaseBean<WithdrawalDetailBean>> {
        // withdrawalId is passed as a String, unchecked, in second position after guideLoginId.
        return ApiEngine.getInstance().apiService.withdrawalDetail(guideLoginId, withdrawalId)
                .compose(RxSchedulers.switchThread())
    }
}
