/*
 * Requests a code for a telephone number and template code through the API service and returns the
 * composed Observable, whose payload is a String.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetCodeContract
import rx.Observable

class GetCodeModel : GetCodeContract.Model {
    /**
     * Both arguments are forwarded unchanged and in the same order.
     */
    override fun getCode(telephone: String, templateCode: String): Observable<BaseBean<String>> {
        return ApiEngine.getInstance().apiService.getCode(telephone, templateCode).compose(RxSchedulers.switchThread())
    }
}
