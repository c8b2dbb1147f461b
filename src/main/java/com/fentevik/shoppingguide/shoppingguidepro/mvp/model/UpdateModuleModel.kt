/*
 * Sends a common-module update body for a guide login to apiService via ApiEngine and returns an
 * Observable of BaseBean<Any> after RxSchedulers.switchThread() is applied.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.UpdateModuleContract
import okhttp3.RequestBody
import rx.Observable

class UpdateModuleModel : UpdateModuleContract.Model {

    override fun updateCommonModule(guideLoginId: String, body: RequestBody): Observable<BaseBean<Any>> {
        // The body is forwarded as given; the Any payload is not inspected here.
        return ApiEngine.getInstance().apiService.updateCommonModule(guideLoginId, body)
                .compose(RxSchedulers.switchThread())
    }
}
