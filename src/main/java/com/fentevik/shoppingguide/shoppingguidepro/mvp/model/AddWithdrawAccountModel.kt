/*
 * Passes a new withdrawal account to the API service for a guide and returns the Observable with
 * RxSchedulers.switchThread applied. The account is given by its type, its code and the holder's
 * real name.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddWithdrawAccountContract
import rx.Observable

/**
 * PS:添加提现账号
 */
class AddWithdrawAccountModel : AddWithdrawAccountContract.Model {
    /**
     * Arguments are forwarded unchanged and in the declared order, and none of accountType, code
     * or realName is validated here.
     */
    override fun addWithdrawAccount(guideLoginId: String, accountType: String, code: String, realName: String): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.addWithdrawAccount(guideLoginId, accountType, code, realName)
                .compose(RxSchedulers.switchThread())
    }
}
