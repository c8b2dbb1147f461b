/*
 * Passes a withdrawal application to the API service and returns a String-bearing BaseBean
 * Observable after composing RxSchedulers.switchThread. The application names the bound account,
 * the amount, the payment password and the ratio.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ApplyWithdrawalContract
import rx.Observable

/**
 * PS:申请提现
 */
class ApplyWithdrawalModel : ApplyWithdrawalContract.Model {
    /**
     * applyAmount and withdrawalRatio are strings, so no numeric parsing, rounding or range check
     * happens here, and payPwd is forwarded as given.
     */
    override fun applyWithdrawal(guideLoginId: String, accountBindId: String, applyAmount: String, payPwd: String, withdrawalRatio: String): Observable<BaseBean<String>> {
        return ApiEngine.getInstance().apiService.applyWithdrawal(guideLoginId, accountBindId, applyAmount, payPwd, withdrawalRatio)
                .compose(RxSchedulers.switchThread())
    }
}
