/*
 * Passes an identity-verification submission to the API service from ApiEngine.getInstance(): two
 * image values, a card number and a real name. It then returns that Observable with
 * RxSchedulers.switchThread composed onto it.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddCertificationContract
import rx.Observable

/**
 * PS:添加认证
 */
class AddCertificationModel : AddCertificationContract.Model {
    /**
     * All five strings go through unchanged and in the declared order, with backImg before
     * frontImg, and empty values are not checked here.
     */
    override fun addCertification(guideLoginId: String, backImg: String, frontImg: String, cardNo: String, realName: String): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.addCertification(guideLoginId, backImg, frontImg, cardNo, realName)
                .compose(RxSchedulers.switchThread())
    }
}
