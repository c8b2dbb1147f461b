/*
 * Gets an invite URL string for a guide by forwarding the login id and an integer type to the API
 * service. RxSchedulers.switchThread() is then composed onto the Observable.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.InviteUrlContract
import rx.Observable

class InviteUrlModel : InviteUrlContract.Model {
    /**
     * The type value is passed through unchecked.
     */
    override fun inviteUrl(guideLoginId: String, type: Int): Observable<BaseBean<String>> {
        return ApiEngine.getInstance().apiService.inviteUrl(guideLoginId, type).compose(RxSchedulers.switchThread())
    }
}
