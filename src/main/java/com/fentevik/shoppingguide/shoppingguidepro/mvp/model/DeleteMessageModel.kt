/*
 * Deletes a single message by ID for a guide, forwarding both strings to the shared API service
 * and composing RxSchedulers.switchThread() onto the result.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DeleteMessageContract
import rx.Observable

class DeleteMessageModel: DeleteMessageContract.Model {
    /**
     * The ID strings are not checked here before being sent.
     */
    override fun deleteMessage(guideLoginId: String, messageId: String): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.deleteMessage(guideLoginId, messageId).compose(
            RxSchedulers.switchThread())
    }
}
