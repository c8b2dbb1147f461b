/*
 * Forwards a pay-password request for one guide login to apiService from ApiEngine and hands back
 * the Observable, with RxSchedulers.switchThread() applied through compose.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SetPayPasswordContract
import okhttp3.RequestBody
import rx.Observable

class SetPayPasswordModel : SetPayPasswordContract.Model {

    override fun setPayPassword(guideLoginId: String, body: RequestBody): Observable<BaseBean<Any>> {
        // The body is forwarded as given, with no checks or changes here.
        return ApiEngine.getInstance().apiService.setPayPassword(guideLoginId, body)
                .compose(RxSchedulers.switchThread())
    }
}
