/*
 * Passes an ID card number and the guide's login id to the API service for checking, and returns
 * the Observable with RxSchedulers.switchThread composed.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CheckIdCardNoContract
import rx.Observable

/**
 * PS:检查身份证号
 */
class CheckIdCardNoModel : CheckIdCardNoContract.Model {
    /**
     * The reply is typed BaseBean<Any>, so callers read the outcome from the BaseBean wrapper
     * rather than from a typed payload.
     */
    override fun checkIdCardNo(guideLoginId: String, idCard: String): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.checkIdCardNo(guideLoginId, idCard)
                .compose(RxSchedulers.switchThread())
    }
}
